/*
 * Reads the old and new password from the view and checks each against one pattern. Only when both
 * pass does it send the change through the model, with a loading indicator up. The callbacks of
 * the registered subscription close the indicator and show errors. On an accepted answer they
 * store the new login data, close the keyboard and leave the screen.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import com.ixretix.corelib.utils.basic.StringUtils;
import com.ixretix.corelib.utils.window.KeyboardUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.LoginEntity;
import com.ixretix.polyhome.mvp.m.ModifyPasswordFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.ModifyPasswordFragment;
import com.ixretix.polyhome.user.UserManager;

import butterknife.OnClick;
import rx.Subscriber;

/**
 * Changes the password: both fields must hold 6 to 20 visible characters, else the field shows
 * the error and nothing is sent. The new password goes as both new and repeated password. The
 * answer may carry a new ticket, which is kept.
 */
public class ModifyPasswordFragmentPresenter extends AppBaseFragmentPresenter<ModifyPasswordFragment> {

    private ModifyPasswordFragmentModel mModel = new ModifyPasswordFragmentModel(this);

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        // The old-password field gets the keyboard first, since it is the first one checked.
        KeyboardUtils.showKeyboard(getView().getEtOldPassword());
    }

    @Nullable
    @OnClick(R.id.btn_sure)
    public void onClick(View view) {
        modifyPassword();
    }

    /**
     * Returns true once the request is sent, not when it succeeds; false means a field failed the
     * pattern and nothing was sent. The old field is checked first, so when both are bad only it
     * shows the error and takes focus.
     */
    public boolean modifyPassword() {
        EditText oldEdit = getView().getEtOldPassword();
        EditText newEdit = getView().getEtNewPassword();
        String oldPassword = oldEdit.getText().toString();
        String newPassword = newEdit.getText().toString();
        if (!StringUtils.PATTERN_PASSWORD.matcher(oldPassword).matches()) {
            oldEdit.setError(getView().getString(R.string.error_wrong_password));
            oldEdit.requestFocus();
            return false;
        }
        if (!StringUtils.PATTERN_PASSWORD.matcher(newPassword).matches()) {
            newEdit.setError(getView().getString(R.string.error_wrong_password));
            newEdit.requestFocus();
            return false;
        }
        getView().showLoading(false);
        addSubscription(mModel.modifyPassword(oldPassword, newPassword, newPassword).subscribe(new Subscriber<LoginEntity>() {
            @Override
            public void onCompleted() {
                // Runs after onNext even when processNetworkResult rejected the answer, so the
                // indicator closes in that case too.
                getView().dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                getView().dismissLoading();
                getView().showError(e);
            }

            @Override
            public void onNext(LoginEntity loginEntity) {
                // Only an accepted answer changes stored data; otherwise the screen stays open
                // with what the user typed.
                if (processNetworkResult(loginEntity)) {
                    if (loginEntity.getData() != null && loginEntity.getData().getTicket() != null) {
                        UserManager.INSTANCE.saveUserInfo("key_ticket", loginEntity.getData().getTicket());
                    }
                    // The stored password is replaced only here, after the server accepted the
                    // change.
                    UserManager.INSTANCE.saveUserInfo("key_password", newPassword);
                    getView().showHint(getView().getString(R.string.success_change));
                    KeyboardUtils.closeKeyboard(getView().getEtNewPassword());
                    getView().getActivity().onBackPressed();
                }
            }
        }));
        return true;
    }
}
