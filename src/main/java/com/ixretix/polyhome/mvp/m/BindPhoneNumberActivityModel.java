/*
 * Binds a phone number for the LeCheng camera service and reads the handset's own number. sendSms
 * first asks the LeCheng service to send a verification SMS. If that request reports an error
 * code, it falls back to asking the app server to bind the camera using the user id, ticket,
 * current family id and the number. Every subscription is registered with the presenter through
 * addSubscription, so it is tied to the presenter's lifecycle. Results reach the user through
 * toasts and through presenter callbacks such as onSendVerifiSuccess and getUserToken.
 */
package com.ixretix.polyhome.mvp.m;

import android.Manifest;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.corelib.utils.system.AppUtils;
import com.ixretix.corelib.utils.window.ToastUtils;
import com.ixretix.lechengcamera.polyhome.entity.BaseResponseEntity;
import com.ixretix.lechengcamera.polyhome.entity.MapResponseEntity;
import com.ixretix.lechengcamera.polyhome.net.LeChengResponseSubscriber;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.TrueEntity;
import com.ixretix.polyhome.mvp.p.activity.BindPhoneNumberActivityPresenter;
import com.ixretix.polyhome.net.NetExecutor;
import com.ixretix.polyhome.user.UserManager;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

public class BindPhoneNumberActivityModel extends
            BaseModel<BindPhoneNumberActivityPresenter> {

    public BindPhoneNumberActivityModel(BindPhoneNumberActivityPresenter presenter) {
        super(presenter);
    }

    public void sendSms(final String phoneNumber) {
        getPresenter().addSubscription(com.ixretix.lechengcamera.polyhome.net.NetExecutor
                .userBindSms(phoneNumber)
                .subscribe(new LeChengResponseSubscriber<MapResponseEntity>() {
                    @Override
                    public void onResponseReceive(MapResponseEntity mapResponseEntity) {
                        // On a successful SMS request the user is told and the presenter moves on
                        // to entering the verification code.
                        ToastUtils.show(Utils.appContext.getString(R.string.success_to_send_verifi));
                        getPresenter().onSendVerifiSuccess();
                    }

                    @Override
                    public void onResponseReceiveError(String code) {
                        // Any error code from the SMS request starts the fallback server bind
                        // below instead of being shown to the user.
                        JLog.e("code" + code);
                        // User id, ticket and family id are read from UserManager at the moment
                        // the error arrives, so the user must already be signed in with a current
                        // family chosen.
                        getPresenter().addSubscription(NetExecutor.bindLechengCamera(UserManager.INSTANCE.getUserInfo("key_id"),
                                UserManager.INSTANCE.getTicket(),
                                UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id"),
                                phoneNumber)
                                .subscribe(new Subscriber<Object>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Transport failure shows a connection error and also
                                        // closes the loading indicator, so the view is not left
                                        // waiting.
                                        ToastUtils.show(Utils.appContext.getString(R.string.error_to_connect_server));
                                        getPresenter().getView().dismissLoading();
                                    }

                                    @Override
                                    public void onNext(Object o) {
                                        // Loading is dismissed before the result type is checked,
                                        // so each onNext outcome, including unknown types, ends
                                        // the loading state.
                                        getPresenter().getView().dismissLoading();
                                        // A null result is reported the same way as a failed
                                        // connection.
                                        if (o == null) {
                                            ToastUtils.show(Utils.appContext.getString(R.string.error_to_connect_server));
                                        } else if (o instanceof MapResponseEntity) {
                                            // A MapResponseEntity here carries a server-side
                                            // error; its code and message are formatted into the
                                            // error_to_request text.
                                            MapResponseEntity mapResponseEntity = (MapResponseEntity) o;
                                            BaseResponseEntity.ResultEntity<HashMap<String,
                                                    String>> result = mapResponseEntity.getResult();
                                            ToastUtils.showLong(String.format(Utils.appContext.getString(R.string.error_to_request), result.getCode(), result.getMsg()));
                                        } else if (o instanceof TrueEntity) {
                                            // Only when the presenter accepts the result is the
                                            // number saved as the LeCheng account, and it is saved
                                            // before the token request so later steps can read it.
                                            TrueEntity trueEntity = (TrueEntity) o;
                                            // 绑定到智能家
                                            if (getPresenter().processNetworkResult(trueEntity)){
                                                //存储leChengAccount
                                                UserManager.INSTANCE.saveLeChengAccount(phoneNumber);
                                                    getPresenter().getUserToken();
                                            }
                                        }
                                    }
                                }));
                    }
                }));
    }

    /**
     * Asks for READ_PHONE_STATE; the filter drops a denial, so a refused permission makes the
     * Observable emit nothing rather than an error. When granted, the device's line-1 number is
     * emitted.
     */
    public Observable<String> getPhoneNumber() {
        return RxPermissions.getInstance(getPresenter().getView()).request(Manifest.permission.READ_PHONE_STATE)
                .filter(aBoolean -> aBoolean)
                .map(aBoolean -> AppUtils.getLine1Number());
    }
}
