package com.ixretix.polyhome.utils;

import android.text.TextUtils;

import com.ixretix.corelib.utils.file.PreferenceUtils;
import com.ixretix.polyhome.user.UserManager;

/**
 * The LAN address of each family's gateway, kept per family id (the current family's is the one
 * read and written).
 */
public class HostIpHelper {

    private static final String KEY_HOST_IP = "key_host_ip_";
    private static final HostIpHelper INSTANCE = new HostIpHelper();

    public static HostIpHelper getInstance() {
        return INSTANCE;
    }

    private String key() {
        return KEY_HOST_IP + UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id");
    }

    /** "" when none is known. */
    public String getFamilyHostIp() {
        return PreferenceUtils.get(key(), "");
    }

    /** "" or null forgets it. */
    public void saveHostIpToFamily(String ip) {
        PreferenceUtils.save(key(), ip == null ? "" : ip);
    }

    public boolean hostIpExist() {
        return !TextUtils.isEmpty(getFamilyHostIp());
    }
}
