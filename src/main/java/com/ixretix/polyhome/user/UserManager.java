package com.ixretix.polyhome.user;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.corelib.utils.file.PreferenceUtils;
import com.ixretix.corelib.utils.window.ToastUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.LoginEntity;
import com.ixretix.polyhome.user.event.LoginEvent;

/**
 * The logged-in user and the current family, kept in SharedPreferences so they survive a restart.
 * Values are stored under the literal keys the callers pass ("key_id", "key_ticket",
 * "key_current_family_id", "key_has_binding", ...); a missing value reads as "".
 * Logout clears them all, but keeps the family each user last used, which the next login of
 * that user restores.
 */
public enum UserManager {

    INSTANCE;

    private static final String PREF_USER = "polyhome_user";
    private static final String PREF_LAST_FAMILY = "polyhome_last_family";
    private static final String KEY_LECHENG_ACCOUNT = "key_lecheng_account";

    private SharedPreferences prefs(String name) {
        return PreferenceUtils.getPreference(name);
    }

    public String getUserInfo(String key) {
        return prefs(PREF_USER).getString(key, "");
    }

    public void saveUserInfo(String key, String value) {
        prefs(PREF_USER).edit().putString(key, value == null ? "" : value).apply();
    }

    /**
     * Stores the account that a login or registration returned, then restores the family this
     * user had last.
     */
    public void saveUserInfo(LoginEntity entity) {
        if (entity == null || entity.getData() == null) {
            return;
        }
        LoginEntity.LoginDataEntity data = entity.getData();
        String id = data.getId();
        saveUserInfo("key_id", id);
        saveUserInfo("key_ticket", data.getTicket());
        saveUserInfo("key_phone_number", data.getMobile());
        saveUserInfo("key_user_name", data.getUsername());
        saveUserInfo("key_avatar", data.getCover());

        SharedPreferences last = prefs(PREF_LAST_FAMILY);
        if (last.contains(id + "key_current_family_id")) {
            setCurrentFamilyInfo(last.getString(id + "key_current_family_id", ""),
                    last.getString(id + "key_current_family_name", ""),
                    last.getString(id + "key_current_family_manager_id", ""));
        }
    }

    public String getTicket() {
        return getUserInfo("key_ticket");
    }

    public String getUserNickName() {
        return getUserInfo("key_user_name");
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getUserInfo("key_id")) && !TextUtils.isEmpty(getTicket());
    }

    public String getCurrentFamilyInfo(String key) {
        return getUserInfo(key);
    }

    public void setCurrentFamilyInfo(String familyId, String familyName, String managerId) {
        saveUserInfo("key_current_family_id", familyId);
        saveUserInfo("key_current_family_name", familyName);
        saveUserInfo("key_current_family_manager_id", managerId);
    }

    /**
     * Remembers the family the current user is in, for his next login.
     */
    public void saveLastFamilyForUser(String familyId, String familyName, String managerId) {
        String id = getUserInfo("key_id");
        if (TextUtils.isEmpty(id)) {
            return;
        }
        prefs(PREF_LAST_FAMILY).edit()
                .putString(id + "key_current_family_id", familyId)
                .putString(id + "key_current_family_name", familyName)
                .putString(id + "key_current_family_manager_id", managerId)
                .apply();
    }

    /**
     * The current family's gateway is bound when the server says "1".
     */
    public boolean hasBinding() {
        return "1".equals(getUserInfo("key_has_binding"));
    }

    /**
     * The user manages the current family.
     */
    public boolean isAdmin() {
        String id = getUserInfo("key_id");
        return !TextUtils.isEmpty(id) && id.equals(getCurrentFamilyInfo("key_current_family_manager_id"));
    }

    /**
     * Whether the user may change the current family's setup: he needs a current family, and when
     * adminOnly also to manage it. Says why not in a toast.
     */
    public boolean canDoThis(boolean adminOnly) {
        if (TextUtils.isEmpty(getCurrentFamilyInfo("key_current_family_id"))) {
            ToastUtils.show(Utils.appContext.getString(R.string.no_family_2));
            return false;
        }
        if (adminOnly && !isAdmin()) {
            ToastUtils.show(Utils.appContext.getString(R.string.user_has_no_administrative_authority));
            return false;
        }
        return true;
    }

    public String getLeChengAccount() {
        return getUserInfo(KEY_LECHENG_ACCOUNT);
    }

    public void saveLeChengAccount(String account) {
        saveUserInfo(KEY_LECHENG_ACCOUNT, account);
    }

    public boolean hasLeChengAccount() {
        return !TextUtils.isEmpty(getLeChengAccount());
    }

    public void logout() {
        logout(true);
    }

    /**
     * Forgets the user and his current family; notify posts LoginEvent(false).
     */
    public void logout(boolean notify) {
        prefs(PREF_USER).edit().clear().apply();
        if (notify) {
            notifyLoginOrLogoutEvent(false);
        }
    }

    public void notifyLoginOrLogoutEvent(boolean isLogin) {
        RxBus.INSTANCE.send(new LoginEvent(isLogin));
    }
}
