/*
 * Handles the phone registration flow: it requests an SMS verification code, registers with
 * mobile, code and password, and supplies a phone number for prefilling. sendVerifiCode builds its
 * request with createBaseArgumentsMap, while register builds its own with createBaseArguments. The
 * phone number comes from the fragment arguments first, and from AppUtils.getLine1Number when the
 * arguments give none.
 */
package com.ixretix.polyhome.mvp.m;

import android.os.Bundle;
import android.text.TextUtils;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.rx.tools.CommonWrap;
import com.ixretix.corelib.utils.system.AppUtils;
import com.ixretix.lib2.others.KeyValuePair;
import com.ixretix.lib2.utils.RetrofitHelper;
import com.ixretix.polyhome.entity.LoginEntity;
import com.ixretix.polyhome.entity.TrueEntity;
import com.ixretix.polyhome.mvp.p.fragment.RegisterFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.ServiceAPI;

import rx.Observable;

public class RegisterFragmentModel extends BaseModel<RegisterFragmentPresenter> {

    /**
     * Code type sent with the verification request so that the SMS is issued for registration.
     */
    public static final String TYPE_REGISTER = "1";

    public RegisterFragmentModel(RegisterFragmentPresenter presenter) {
        super(presenter);
    }

    public Observable<TrueEntity> sendVerifiCode(String mobile) {

        KeyValuePair keyValuePair = KeyValueCreator.sendVerificationCode(mobile, TYPE_REGISTER);

        return ((ServiceAPI) RetrofitHelper.createDefault()).sendVerificationCode(NetHelper.createBaseArgumentsMap(keyValuePair)).compose(CommonWrap.<TrueEntity>wrap());
    }

    public Observable<LoginEntity> register(String mobile, String sms_code, String password) {

        KeyValuePair keyValuePair = KeyValueCreator.register(mobile, sms_code, password);

        return ((ServiceAPI) RetrofitHelper.createDefault()).register(NetHelper.createBaseArguments(keyValuePair)).compose(CommonWrap.<LoginEntity>wrap());
    }

    /**
     * Uses the "key_phone_number" argument when it is non-empty; otherwise it falls back to
     * AppUtils.getLine1Number, whose result may itself be empty.
     */
    public String getPhoneNumber() {
        String phone_number = getExtraPhoneNumber();
        if (TextUtils.isEmpty(phone_number))
            phone_number = AppUtils.getLine1Number();

        return phone_number;
    }


    /**
     * Returns "" both when the fragment has no arguments bundle and when the key is absent, so
     * callers never get null from this method.
     */
    public String getExtraPhoneNumber() {
        Bundle bundle = getPresenter().getView().getArguments();
        return bundle == null ? "" : bundle.getString("key_phone_number", "");
    }

}
