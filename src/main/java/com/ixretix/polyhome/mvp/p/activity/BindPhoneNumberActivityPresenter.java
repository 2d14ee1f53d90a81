/*
 * onViewInited fills in the phone number the model supplies and subscribes to focus changes of the
 * code field and to countdown ticks on RxBus. The send button checks the number and asks the model
 * for the SMS; onSendVerifiSuccess then starts CountdownService, whose ticks drive the send
 * button. The confirm button runs bindAccount, which checks the number and code, binds, saves the
 * number as the camera account and calls getUserToken. getUserToken fetches the token and opens
 * BindLeChengActivity.
 */
package com.ixretix.polyhome.mvp.p.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.basic.StringUtils;
import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.lechengcamera.polyhome.LeChengManager;
import com.ixretix.polyhome.R;
import com.ixretix.lechengcamera.polyhome.entity.MapResponseEntity;
import com.ixretix.polyhome.entity.TrueEntity;
import com.ixretix.polyhome.entity.event.CountdownEvent;
import com.ixretix.polyhome.mvp.m.BindPhoneNumberActivityModel;
import com.ixretix.polyhome.mvp.v.activity.BindLeChengActivity;
import com.ixretix.polyhome.mvp.v.activity.BindPhoneNumberActivity;
import com.ixretix.polyhome.net.NetExecutor;
import com.ixretix.polyhome.service.CountdownService;
import com.ixretix.polyhome.user.UserManager;
import com.jakewharton.rxbinding.view.RxView;

import butterknife.OnClick;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Gives the family a camera account: the phone number (11 digits starting with 1) gets a code by
 * SMS from the camera cloud, and with the 6-digit code typed in, the number becomes the family's
 * camera account in the cloud (family/bindLecheng). With its token fetched, the screen goes on
 * to adding a camera.
 */
public class BindPhoneNumberActivityPresenter extends AppBaseActivityPresenter<BindPhoneNumberActivity> {

    private BindPhoneNumberActivityModel mModel = new BindPhoneNumberActivityModel(this);

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        addSubscription(mModel.getPhoneNumber()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(phone -> {
                    // A null number leaves the phone field as it was; errors are only logged.
                    if (hasView() && phone != null) getView().setPhoneNumber(phone);
                }, e -> JLog.e(e.toString())));
        // focusChanges emits the current focus on subscribe; skip(1) drops it, so only real
        // changes restyle the code field.
        addSubscription(RxView.focusChanges(getView().getEtVerifyCode())
                .skip(1)
                .subscribe(hasFocus -> getView().updateVerifyBg(hasFocus)));
        addSubscription(RxBus.INSTANCE.asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // RxBus carries other events too; only CountdownEvent is taken, and only while
                    // the view exists.
                    if (o instanceof CountdownEvent && hasView()) {
                        getView().onCountDownChange(((CountdownEvent) o).getCount());
                    }
                }));
        // A countdown begun before this screen opened shows its current value at once instead of
        // waiting for the next tick.
        if (CountdownService.isCountingDown()) {
            getView().onCountDownChange(CountdownService.getCurrCount());
        }
    }

    @Nullable
    @OnClick({R.id.btn_send, R.id.btn_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                if (checkPhoneNumber()) {
                    getView().showLoading(false);
                    mModel.sendSms(getView().getPhoneNumber());
                }
                break;
            case R.id.btn_sure:
                bindAccount();
                break;
            default:
                break;
        }
    }

    private boolean checkPhoneNumber() {
        // On a mismatch the error sits on the phone field and the keyboard opens there.
        if (!StringUtils.PATTERN_MOBILE.matcher(getView().getPhoneNumber()).matches()) {
            getView().getEtPhone().setError(getView().getString(R.string.error_wrong_phone_number));
            getView().showKeyboard(getView().getEtPhone());
            return false;
        }
        return true;
    }

    /**
     * The code was sent: the send button waits out the countdown.
     */
    public void onSendVerifiSuccess() {
        getView().dismissLoading();
        getView().startService(new Intent(getView(), CountdownService.class));
        // The keyboard opens on the code field so the code can be typed at once.
        getView().showKeyboard(getView().getEtVerifyCode());
    }

    private void bindAccount() {
        // Checked again, since the number may have changed after the code was sent.
        if (!checkPhoneNumber()) {
            return;
        }
        // PATTERN_VERIFICATION_CODE decides what a valid code is; a mismatch marks the code field.
        if (!StringUtils.PATTERN_VERIFICATION_CODE.matcher(getView().getSmsCode()).matches()) {
            getView().getEtVerifyCode().setError(getView().getString(R.string.error_wrong_verifi_code_length));
            getView().showKeyboard(getView().getEtVerifyCode());
            return;
        }
        // Captured now, so the number saved on success is the one sent, even if the field changes
        // meanwhile.
        final String phone = getView().getPhoneNumber();
        getView().closeKeyboard();
        getView().showLoading(false);
        addSubscription(NetExecutor.bindLechengCamera(UserManager.INSTANCE.getUserInfo("key_id"),
                UserManager.INSTANCE.getTicket(),
                UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id"), phone)
                .subscribe(o -> {
                    if (!hasView()) return;
                    // The reply is one of two types: a TrueEntity from the server, or a
                    // MapResponseEntity carrying a code and message from the camera cloud. Any
                    // other object is reported as a connection failure.
                    if (o instanceof TrueEntity) {
                        // On success the loading stays up because getUserToken carries on, and
                        // return skips the dismissLoading below.
                        if (processNetworkResult((TrueEntity) o)) {
                            UserManager.INSTANCE.saveLeChengAccount(phone);
                            getUserToken();
                            return;
                        }
                    } else if (o instanceof MapResponseEntity && ((MapResponseEntity) o).getResult() != null) {
                        getView().showHint(String.format(getView().getString(R.string.error_to_request),
                                ((MapResponseEntity) o).getResult().getCode(), ((MapResponseEntity) o).getResult().getMsg()));
                    } else {
                        getView().showHint(getView().getString(R.string.error_to_connect_server));
                    }
                    // Every path that does not go on to getUserToken ends the loading here,
                    // including a TrueEntity that processNetworkResult rejects.
                    getView().dismissLoading();
                }, e -> {
                    // A reply or error that comes after the view is gone is dropped.
                    if (!hasView()) return;
                    getView().dismissLoading();
                    getView().showError(e);
                }));
    }

    /**
     * With the family's camera account set, its token is fetched; then the camera can be added.
     */
    public void getUserToken() {
        addSubscription(LeChengManager.getInstance()
                .getUserTokenByNetwork(UserManager.INSTANCE.getLeChengAccount(), true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(token -> {
                    if (!hasView()) return;
                    getView().dismissLoading();
                    // A null or empty token counts as failure, though the account number was
                    // already saved.
                    if (token == null || token.isEmpty()) {
                        getView().showHint(getView().getString(R.string.error_to_connect_server));
                    } else {
                        getView().showHint(getView().getString(R.string.success_bind));
                        new AcHelper.Builder(getView()).target(BindLeChengActivity.class).closeCurrent(true).start();
                    }
                }, e -> {
                    if (!hasView()) return;
                    getView().dismissLoading();
                    getView().showError(e);
                }));
    }
}
