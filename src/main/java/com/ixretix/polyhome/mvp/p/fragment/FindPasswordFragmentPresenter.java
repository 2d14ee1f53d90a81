/*
 * Runs the forgot-password form. onViewInited ties the code field's focus to its background and
 * listens on RxBus for countdown ticks; once RECEIVE_SMS is granted, it also reads incoming SMS
 * for a code. Taps reach onClick and take one of two paths. Send checks the phone, requests a code
 * and starts the countdown service; confirm checks every field and requests the reset. Each
 * request shows a loading dialog that onCompleted or onError dismisses.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.rx.tools.RxSmsReceiver;
import com.ixretix.corelib.utils.basic.StringUtils;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.TrueEntity;
import com.ixretix.polyhome.entity.event.CountdownEvent;
import com.ixretix.polyhome.mvp.m.FindPasswordFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.FindPasswordFragment;
import com.ixretix.polyhome.service.CountdownService;
import com.jakewharton.rxbinding.view.RxView;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.regex.Matcher;

import butterknife.OnClick;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Sets a new password with a code sent by SMS to the phone number, the same checks as the
 * register form: an 11-digit number starting with 1, a 6-digit code, a password of 6 to 20
 * visible characters. The send button waits out the countdown shared with the register form; a
 * code that arrives by SMS is filled in. Done, the screen closes.
 */
public class FindPasswordFragmentPresenter extends AppBaseFragmentPresenter<FindPasswordFragment> {

    /**
     * Performs both requests and returns Observables that the subscriptions below consume.
     */
    private FindPasswordFragmentModel mModel = new FindPasswordFragmentModel(this);

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        // RxView emits the current focus state as soon as it is subscribed; skip(1) drops it, so
        // only real focus changes restyle the code field.
        addSubscription(RxView.focusChanges(getView().getVerifiEdit())
                .skip(1)
                .subscribe(hasFocus -> getView().updateVerifiBg(hasFocus)));

        addSubscription(RxBus.INSTANCE.asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // Only the ticks from the bus drive the send button's countdown; the presenter
                    // keeps no count of its own.
                    if (o instanceof CountdownEvent && hasView()) {
                        getView().onCountDownChange(((CountdownEvent) o).getCount());
                    }
                }));

        addSubscription(RxPermissions.getInstance(getView().getActivity())
                .request(Manifest.permission.RECEIVE_SMS)
                .subscribe(granted -> {
                    // If the permission is refused, the code has to be typed by hand; the rest of
                    // the form works the same.
                    if (granted) {
                        registerSmsReceiver();
                    }
                }));
    }

    private void registerSmsReceiver() {
        // The SMS text is read from key_message, and empty text is dropped. find takes the first
        // match of the code pattern anywhere in the message, and a message without a match maps to
        // "" and is filtered out. Receiver errors are only logged, so the form stays usable.
        addSubscription(RxSmsReceiver.asObservable(getView().getActivity())
                .map(bundle -> bundle.getString("key_message"))
                .filter(smsText -> !TextUtils.isEmpty(smsText))
                .map(smsText -> {
                    Matcher matcher = StringUtils.PATTERN_VERIFICATION_CODE.matcher(smsText);
                    return matcher.find() ? matcher.group() : "";
                })
                .filter(code -> !TextUtils.isEmpty(code))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(code -> getView().setVerifiCode(code), e -> JLog.d(e.toString())));
    }

    @Nullable
    @OnClick({R.id.btn_send, R.id.btn_sure})
    public void onClick(View view) {
        // Any other id is ignored.
        switch (view.getId()) {
            case R.id.btn_send:
                sendVerifiCode();
                break;
            case R.id.btn_sure:
                checkingInputAndFindPassword();
                break;
            default:
                break;
        }
    }

    private boolean checkPhoneNumber() {
        // The pattern must match the whole number, so spaces or a country prefix fail it. On
        // failure the error sits on the phone field and the keyboard opens there.
        if (!StringUtils.PATTERN_MOBILE.matcher(getView().getPhoneNumber()).matches()) {
            EditText phone = getView().getPhoneNumberEdit();
            getView().showError(phone, getView().getString(R.string.error_wrong_phone_number));
            getView().showKeyboard(phone);
            return false;
        }
        return true;
    }

    private void sendVerifiCode() {
        if (!checkPhoneNumber()) return;
        getView().showLoading(false);
        addSubscription(mModel.sendVerifiCode(getView().getPhoneNumber()).subscribe(new Subscriber<TrueEntity>() {
            @Override
            public void onCompleted() {
                getView().dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                getView().showError(e);
                getView().dismissLoading();
            }

            @Override
            public void onNext(TrueEntity trueEntity) {
                // Only an accepted result starts CountdownService, whose ticks come back through
                // the bus subscription set up in onViewInited.
                if (processNetworkResult(trueEntity)) {
                    getView().showHint(getView().getString(R.string.success_to_send_verifi));
                    FragmentActivity activity = getView().getActivity();
                    // The fragment may have been detached by the time the answer arrives.
                    if (activity != null) {
                        activity.startService(new Intent(activity, CountdownService.class));
                    }
                }
            }
        }));
    }

    /**
     * Each failing field shows its error; the keyboard goes to the first of them in the form's
     * order (phone number, code, password).
     */
    private void checkingInputAndFindPassword() {
        EditText focusEditText = null;
        // The checks run from the last field to the first, and each failure overwrites
        // focusEditText, so the field left is the topmost one that failed. For example, a bad
        // phone and a bad password show both errors and focus the phone field.
        if (!StringUtils.PATTERN_PASSWORD.matcher(getView().getPasswordEdit().getText().toString()).matches()) {
            focusEditText = getView().getPasswordEdit();
            getView().showError(focusEditText, getView().getString(R.string.error_wrong_password));
        }
        if (!StringUtils.PATTERN_VERIFICATION_CODE.matcher(getView().getVerifiEdit().getText().toString()).matches()) {
            focusEditText = getView().getVerifiEdit();
            getView().showError(focusEditText, getView().getString(R.string.error_wrong_verifi_code_length));
        }
        if (!StringUtils.PATTERN_MOBILE.matcher(getView().getPhoneNumber()).matches()) {
            focusEditText = getView().getPhoneNumberEdit();
            getView().showError(focusEditText, getView().getString(R.string.error_wrong_phone_number));
        }
        if (focusEditText != null) {
            getView().showKeyboard(focusEditText);
            return;
        }
        getView().showLoading(false);
        // The code and password are read again from the fields, as they were when checked above.
        addSubscription(mModel.findPassword(getView().getPhoneNumber(), getView().getVerifiEdit().getText().toString(),
                getView().getPasswordEdit().getText().toString())
                .subscribe(new Subscriber<TrueEntity>() {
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
                    public void onNext(TrueEntity trueEntity) {
                        // A result that processNetworkResult does not accept leaves the form open
                        // for another try.
                        if (processNetworkResult(trueEntity)) {
                            getView().showHint(getView().getString(R.string.success_change));
                            getView().getActivity().finish();
                        }
                    }
                }));
    }

    /**
     * Gives the number the model holds, not the text in the phone field.
     */
    public String getPhoneNumber() {
        return mModel.getPhoneNumber();
    }
}
