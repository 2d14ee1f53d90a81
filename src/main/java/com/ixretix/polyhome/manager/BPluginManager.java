/*
 * Sets up the app from a Bundle passed in when it runs as a plugin. init records the plugin flag,
 * calls logout on UserManager and then saves user and current-family values from the extras. If
 * the extras also hold family info as JSON, the binding state, host IP, lc_mobile account and
 * manager id are saved as well. The flag stays in the singleton for isBplugin to report.
 */
package com.ixretix.polyhome.manager;

import android.os.Bundle;

import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.entity.QueryFamilyEntity;
import com.ixretix.polyhome.user.UserManager;
import com.ixretix.polyhome.utils.HostIpHelper;

public class BPluginManager {

    /**
     * Bundle keys read by init; the user keys are written as literals there instead.
     */
    public static final String KEY_IS_B_PLUGIN = "key_is_b_plugin";
    public static final String KEY_FAMILY_INFO = "key_family_info";

    private boolean mIsBplugin;

    /**
     * Holder class: INSTANCE is created when getInstance first touches this class, and JVM class
     * initialization makes that happen once without explicit locking.
     */
    private static class SingletonInstance {
        private static final BPluginManager INSTANCE = new BPluginManager();
    }

    private BPluginManager() {
    }

    public static BPluginManager getInstance() {
        return BPluginManager.SingletonInstance.INSTANCE;
    }

    public void init(Bundle extras) {
        // A null or empty bundle returns at once, leaving the flag and the stored user data
        // unchanged.
        if (extras == null || extras.size() == 0) {
            return;
        }

        boolean value = extras.getBoolean(KEY_IS_B_PLUGIN, false);
        getInstance().setBplugin(value);


        UserManager.INSTANCE.logout(false);

        // Keys missing from the bundle are saved as empty strings, not skipped.
        UserManager.INSTANCE.saveUserInfo("key_id", extras.getString("key_id", ""));
        UserManager.INSTANCE.saveUserInfo("key_phone_number", extras.getString("key_phone_number", ""));
        UserManager.INSTANCE.saveUserInfo("key_ticket", extras.getString("key_ticket", ""));
        UserManager.INSTANCE.saveUserInfo("key_user_name", extras.getString("key_user_name", ""));
        UserManager.INSTANCE.saveUserInfo("key_avatar", extras.getString("key_avatar", ""));
        UserManager.INSTANCE.saveUserInfo("key_current_family_id", extras.getString("key_current_family_id", ""));
        UserManager.INSTANCE.saveUserInfo("key_current_family_name", extras.getString("key_current_family_name", ""));

        String familyInfo = extras.getString(KEY_FAMILY_INFO, "");
        // If the JSON is absent or yields no data object, the four family values below are not
        // saved.
        QueryFamilyEntity familyEntity = GsonUtils.fromJson(familyInfo, QueryFamilyEntity.class);
        if (familyEntity != null && familyEntity.getData() != null) {
            QueryFamilyEntity.DataEntity familyData = familyEntity.getData();
            UserManager.INSTANCE.saveUserInfo("key_has_binding", familyData.getHas_binding());
            HostIpHelper.getInstance().saveHostIpToFamily(familyData.getIp());
            UserManager.INSTANCE.saveLeChengAccount(familyData.getLc_mobile());
            UserManager.INSTANCE.saveUserInfo("key_current_family_manager_id", familyData.getManager_id());
        }
    }

    public boolean isBplugin() {
        return mIsBplugin;
    }

    public void setBplugin(boolean bplugin) {
        mIsBplugin = bplugin;
    }
}
