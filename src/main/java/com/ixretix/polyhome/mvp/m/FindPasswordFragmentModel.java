/*
 * Backs the password-recovery screen. It requests a verification code for a phone number, submits
 * that code together with the new password, and chooses the phone number to prefill. Both requests
 * go through ServiceAPI and return Observables composed with CommonWrap.wrap.
 */
package com.ixretix.polyhome.mvp.m;

import android.os.Bundle;
import android.text.TextUtils;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.rx.tools.CommonWrap;
import com.ixretix.corelib.utils.system.AppUtils;
import com.ixretix.lib2.utils.RetrofitHelper;
import com.ixretix.polyhome.entity.TrueEntity;
import com.ixretix.polyhome.mvp.p.fragment.FindPasswordFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.ServiceAPI;

import rx.Observable;

public class FindPasswordFragmentModel extends BaseModel<FindPasswordFragmentPresenter> {
    /**
     * Type value passed to KeyValueCreator.sendVerificationCode for this flow.
     */
    public static final String TYPE_FIND_PASSWORD = "2";

    public FindPasswordFragmentModel(FindPasswordFragmentPresenter p) {
        super(p);
    }

    public Observable<TrueEntity> sendVerifiCode(String phone) {
        // The arguments go as a map here via createBaseArgumentsMap, whereas findPassword sends
        // the envelope object built by createBaseArguments.
        return ((ServiceAPI) RetrofitHelper.createDefault())
                .sendVerificationCode(NetHelper.createBaseArgumentsMap(KeyValueCreator.sendVerificationCode(phone, TYPE_FIND_PASSWORD))).compose(CommonWrap.wrap());
    }

    public Observable<TrueEntity> findPassword(String phone, String verifiCode, String confirmPwd) {
        return ((ServiceAPI) RetrofitHelper.createDefault())
                .findPassword(NetHelper.createBaseArguments(
                        KeyValueCreator.findPassword(phone, verifiCode, confirmPwd))).compose(CommonWrap.wrap());
    }

    public String getPhoneNumber() {
        // A number passed in the arguments wins. Only when it is null or empty is the device's
        // line-1 number used.
        String extra = getExtraPhoneNumber();
        if (!TextUtils.isEmpty(extra)) return extra;
        return AppUtils.getLine1Number();
    }

    public String getExtraPhoneNumber() {
        Bundle bundle = getPresenter().getView().getArguments();
        // Returns "" rather than null both when the fragment has no arguments and when the key is
        // missing.
        if (bundle == null) return "";
        return bundle.getString("key_phone_number", "");
    }
}
