package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.basic.StringUtils;
import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.lechengcamera.polyhome.LeChengManager;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.FamilyUserQueryFamiliesEntity;
import com.ixretix.polyhome.entity.FamilyUserQueryUsersEntity;
import com.ixretix.polyhome.entity.LoginEntity;
import com.ixretix.polyhome.entity.QueryFamilyEntity;
import com.ixretix.polyhome.mvp.m.LoginFragmentModel;
import com.ixretix.polyhome.mvp.v.activity.FindPasswordActivity;
import com.ixretix.polyhome.mvp.v.activity.RegisterActivity;
import com.ixretix.polyhome.mvp.v.activity.TabHomeActivity;
import com.ixretix.polyhome.mvp.v.fragment.LoginFragment;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.user.UserManager;
import com.ixretix.polyhome.user.event.LoginEvent;
import com.ixretix.polyhome.utils.HostIpHelper;

import butterknife.OnClick;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Logs in with phone number and password. A phone number that is not 11 digits starting with 1,
 * or a password that is not 6 to 20 visible characters, is refused on the form: the field shows
 * the error and gets the keyboard, and nothing is sent. After the login the family is settled
 * before the screen closes: the family this user had last (restored by UserManager) if he still
 * belongs to it, else his first family; its binding, host IP and camera account are kept as a
 * family switch keeps them. Then LoginEvent(true) goes out, and a login screen that was the first
 * screen of the app (opened by the launcher) opens the home screen. A user logged in by the sign-up
 * screen over this one (its LoginEvent(true)) goes on the same way, without a second event.
 */
public class LoginFragmentPresenter extends AppBaseFragmentPresenter<LoginFragment> implements TextView.OnEditorActionListener {

    private LoginFragmentModel mModel = new LoginFragmentModel(this);
    /** Set once the login is settled here or taken up from another screen's LoginEvent(true). */
    private boolean mLoggedIn;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        addSubscription(RxBus.INSTANCE.asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    if (o instanceof LoginEvent && ((LoginEvent) o).isLogin() && !mLoggedIn && hasView()) {
                        mLoggedIn = true;
                        settleFamily();
                    }
                }));
    }

    public Observable<String> getPhoneNumber() {
        return mModel.getPhoneNumber();
    }

    @Nullable
    @OnClick({R.id.btn_login, R.id.tv_register, R.id.tv_forget_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                checkingInputAndLogin();
                break;
            case R.id.tv_register:
                new AcHelper.Builder(getView().getActivity()).target(RegisterActivity.class).start();
                break;
            case R.id.tv_forget_password:
                Bundle extra = new Bundle();
                extra.putString("key_phone_number", getView().getPhoneNumber().trim());
                new AcHelper.Builder(getView().getActivity()).target(FindPasswordActivity.class).extra(extra).start();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            checkingInputAndLogin();
            return true;
        }
        return false;
    }

    /**
     * Each failing field shows its error; the keyboard goes to the first of them, the phone
     * number before the password. Returns whether the login was sent.
     */
    public boolean checkingInputAndLogin() {
        String phone = getView().getPhoneNumber().trim();
        String password = getView().getPasswordEdit().getText().toString();
        EditText focusEditText = null;
        if (!StringUtils.PATTERN_PASSWORD.matcher(password).matches()) {
            focusEditText = getView().getPasswordEdit();
            getView().showError(focusEditText, getView().getString(R.string.error_wrong_password));
        }
        if (!StringUtils.PATTERN_MOBILE.matcher(phone).matches()) {
            focusEditText = getView().getPhoneNumberEdit();
            getView().showError(focusEditText, getView().getString(R.string.error_wrong_phone_number));
        }
        if (focusEditText != null) {
            getView().showKeyboard(focusEditText);
            return false;
        }
        login(phone, password);
        return true;
    }

    private void login(String phone, String password) {
        getView().showLoading(false);
        addSubscription(mModel.login(phone, password).subscribe(new Subscriber<LoginEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                getView().dismissLoading();
                getView().showError(e);
            }

            @Override
            public void onNext(LoginEntity loginEntity) {
                if (processNetworkResult(loginEntity)) {
                    UserManager.INSTANCE.saveUserInfo(loginEntity);
                    // the community screen logs in again with it (IntelligentCommunityActivityModel)
                    UserManager.INSTANCE.saveUserInfo("key_password", password);
                    settleFamily();
                } else {
                    // A refused login keeps the phone number and asks for the password again.
                    getView().dismissLoading();
                    getView().clearPassword();
                    getView().showKeyboard(getView().getPasswordEdit());
                }
            }
        }));
    }

    private void settleFamily() {
        String familyId = UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id");
        if (TextUtils.isEmpty(familyId)) {
            loadFirstFamily();
            return;
        }
        addSubscription(mModel.familyUserQueryUsers(familyId).subscribe(new Subscriber<FamilyUserQueryUsersEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                JLog.e(e.toString());
                queryFamilyInfo();
            }

            @Override
            public void onNext(FamilyUserQueryUsersEntity entity) {
                if (isMember(entity, UserManager.INSTANCE.getUserInfo("key_id"))) {
                    queryFamilyInfo();
                } else {
                    // Removed from the family he had last: start from his families again.
                    UserManager.INSTANCE.setCurrentFamilyInfo("", "", "");
                    UserManager.INSTANCE.saveUserInfo("key_has_binding", "");
                    loadFirstFamily();
                }
            }
        }));
    }

    /**
     * Whether userId is among the family's users; a failed answer counts as not.
     */
    static boolean isMember(FamilyUserQueryUsersEntity entity, String userId) {
        if (!NetHelper.isSuccess(entity) || entity.getData() == null || entity.getData().getUsers() == null) {
            return false;
        }
        for (FamilyUserQueryUsersEntity.DataEntity.UsersEntity user : entity.getData().getUsers()) {
            if (String.valueOf(user.getId()).equals(userId)) {
                return true;
            }
        }
        return false;
    }

    private void loadFirstFamily() {
        addSubscription(mModel.loadFamilyList().subscribe(new Subscriber<FamilyUserQueryFamiliesEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                JLog.e(e.toString());
                onLoginDone();
            }

            @Override
            public void onNext(FamilyUserQueryFamiliesEntity entity) {
                // A user without a family (404) is logged in all the same.
                if (NetHelper.isSuccess(entity) && entity.getData() != null
                        && entity.getData().getFamilies() != null && !entity.getData().getFamilies().isEmpty()) {
                    FamilyUserQueryFamiliesEntity.DataEntity.FamiliesEntity family = entity.getData().getFamilies().get(0);
                    UserManager.INSTANCE.setCurrentFamilyInfo("" + family.getId(), family.getFamily_name(), family.getManager_id());
                    UserManager.INSTANCE.saveUserInfo("key_has_binding", family.getHas_binding());
                    UserManager.INSTANCE.saveLastFamilyForUser("" + family.getId(), family.getFamily_name(), family.getManager_id());
                    queryFamilyInfo();
                } else {
                    onLoginDone();
                }
            }
        }));
    }

    private void queryFamilyInfo() {
        addSubscription(mModel.queryFamilyInfo().subscribe(new Subscriber<QueryFamilyEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                JLog.e(e.toString());
                onLoginDone();
            }

            @Override
            public void onNext(QueryFamilyEntity entity) {
                if (NetHelper.isSuccess(entity) && entity.getData() != null) {
                    QueryFamilyEntity.DataEntity data = entity.getData();
                    UserManager.INSTANCE.saveUserInfo("key_has_binding", data.getHas_binding());
                    UserManager.INSTANCE.saveUserInfo("key_current_family_manager_id", data.getManager_id());
                    HostIpHelper.getInstance().saveHostIpToFamily(data.getIp());
                    LeChengManager.getInstance().setUserToken("");
                    UserManager.INSTANCE.saveLeChengAccount(data.getLc_mobile());
                }
                onLoginDone();
            }
        }));
    }

    private void onLoginDone() {
        if (!hasView()) {
            return;
        }
        getView().dismissLoading();
        if (!mLoggedIn) {
            mLoggedIn = true;
            UserManager.INSTANCE.notifyLoginOrLogoutEvent(true);
        }
        FragmentActivity activity = getView().getActivity();
        if (activity != null) {
            if (activity.isTaskRoot()) {
                new AcHelper.Builder(activity).target(TabHomeActivity.class).start();
            }
            activity.finish();
        }
    }
}
