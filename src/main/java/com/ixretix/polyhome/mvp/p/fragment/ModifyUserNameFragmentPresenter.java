/*
 * Fills the nickname field with the stored name and checks the trimmed text on confirm. When the
 * text is not empty, it sends it through the model while a loading indicator shows. An accepted
 * answer stores the name, tells other screens and leaves; a rejected one leaves the field as
 * typed.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.window.KeyboardUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.LoginEntity;
import com.ixretix.polyhome.entity.event.ModifyUserNameEvent;
import com.ixretix.polyhome.mvp.m.ModifyUserNameFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.ModifyUserNameFragment;
import com.ixretix.polyhome.user.UserManager;

import butterknife.OnClick;
import rx.Subscriber;

/**
 * Changes the nickname (trimmed, not empty). The new name is kept as the user's and goes out as
 * ModifyUserNameEvent, which the settings screen shows.
 */
public class ModifyUserNameFragmentPresenter extends AppBaseFragmentPresenter<ModifyUserNameFragment> {

    private ModifyUserNameFragmentModel mModel = new ModifyUserNameFragmentModel(this);

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        getView().getEtNickName().setText(UserManager.INSTANCE.getUserNickName());
        // The cursor goes after the prefilled name, so typing extends it rather than starting
        // before it.
        getView().getEtNickName().setSelection(getView().getEtNickName().getText().length());
        KeyboardUtils.showKeyboard(getView().getEtNickName());
    }

    @Nullable
    @OnClick(R.id.btn_sure)
    public void onClick(View view) {
        modifyNickName();
    }

    /**
     * Returns true once the request is sent, and false only for a name that is empty after trim.
     * For example "   " becomes "" and shows the hint, while "  abc " is sent as "abc".
     */
    public boolean modifyNickName() {
        final String name = getView().getEtNickName().getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            getView().showHint(getView().getString(R.string.input_name_));
            return false;
        }
        getView().showLoading(false);
        addSubscription(mModel.modifyNickName(name).subscribe(new Subscriber<LoginEntity>() {
            @Override
            public void onCompleted() {
                getView().dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                getView().dismissLoading();
                getView().showError(e);
            }

            @Override
            public void onNext(LoginEntity loginEntity) {
                if (processNetworkResult(loginEntity)) {
                    // The trimmed name, not the raw field text, is both stored and broadcast, so
                    // both match what the server got.
                    UserManager.INSTANCE.saveUserInfo("key_user_name", name);
                    RxBus.INSTANCE.send(new ModifyUserNameEvent(name));
                    KeyboardUtils.closeKeyboard(getView().getEtNickName());
                    getView().getActivity().onBackPressed();
                }
            }
        }));
        return true;
    }
}
