/*
 * Drives a phone-number registration screen. It wires field validation, SMS autofill of the
 * verification code, and countdown and login events from a shared bus into the fragment view, and
 * sends code and register requests through the model. onViewInited reads every field from
 * getView(), so it must run once the view exists, and each subscription is kept through
 * addSubscription. Tapping send checks the phone number, requests a code and on success starts a
 * countdown service whose ticks come back over the bus. Tapping use checks all three fields before
 * registering, and a successful registration posts a login event that this presenter answers by
 * finishing the activity.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.rx.tools.RxSmsReceiver;
import com.ixretix.corelib.utils.basic.StringUtils;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.LoginEntity;
import com.ixretix.polyhome.entity.TrueEntity;
import com.ixretix.polyhome.entity.event.CountdownEvent;
import com.ixretix.polyhome.mvp.m.RegisterFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.RegisterFragment;
import com.ixretix.polyhome.service.CountdownService;
import com.ixretix.polyhome.user.UserManager;
import com.ixretix.polyhome.user.event.LoginEvent;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class RegisterFragmentPresenter extends AppBaseFragmentPresenter<RegisterFragment> {
    /**
     * The model is built with this presenter and supplies the network calls and the phone number
     * returned by getPhoneNumber.
     */
    public RegisterFragmentModel mModel = new RegisterFragmentModel(this);

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {

        // skip(1) drops the focus state emitted at subscription time, so the background only
        // changes on real focus moves.
        addSubscription(RxView.focusChanges(getView().getVerifiEdit())
                .skip(1)
                .subscribe(hasFocus -> getView().updateVerifiBg(hasFocus)));

        // The bus carries any object, so each subscriber checks the type it handles; results are
        // moved to the main thread because they update views.
        addSubscription(RxBus.INSTANCE.asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    if (o instanceof CountdownEvent) {
                        CountdownEvent event = (CountdownEvent) o;
                        getView().onCountDownChange(event.getCount());
                    }
                }));
        addSubscription(RxBus.INSTANCE.asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    if (o instanceof LoginEvent) {
                        LoginEvent event = (LoginEvent) o;
                        if (event.isLogin()) {
                            // Closes the registration screen on any login event reporting true,
                            // including the one posted by register() below.
                            getView().getActivity().finish();
                        }
                    }
                }));

        // Each field gets its pattern, a maximum length and an error text; for example, phone
        // input is cut to 11 characters as it is typed.
        setOnTextChangeListener(getView().getPhoneNumberEdit(), StringUtils.PATTERN_MOBILE, 11, getView().getString(R.string.error_wrong_phone_number));
        setOnTextChangeListener(getView().getVerifiEdit(), StringUtils.PATTERN_VERIFICATION_CODE, 6, getView().getString(R.string.error_wrong_verifi_code_length));
        setOnTextChangeListener(getView().getPasswordEdit(), StringUtils.PATTERN_PASSWORD, 20, getView().getString(R.string.error_wrong_password));

        // SMS autofill is only set up when RECEIVE_SMS is granted; a refusal leaves the code to be
        // typed by hand.
        addSubscription(RxPermissions.getInstance(getView().getActivity())
                .request(Manifest.permission.RECEIVE_SMS)
                .subscribe(granted -> {
                    if (granted) {
                        registerSmsReceiver();
                    }
                }));
    }

    // Fills in the verification code automatically from an incoming SMS
    private void registerSmsReceiver() {

        addSubscription(RxSmsReceiver.asObservable(getView().getActivity())
                .map(bundle -> {
                    // The message text is read from the broadcast bundle under "key_message";
                    // missing or empty text is dropped by the next filter.
                    String smsText = bundle.getString("key_message");
                    return smsText;
                })
                .filter(smsText -> !TextUtils.isEmpty(smsText))
                .map(smsText -> {
                    String verificationCode = "";
                    // find() rather than matches() picks the code out of the surrounding message
                    // text, and only the first match is used; with no match the empty string is
                    // dropped by the next filter.
                    Matcher matcher = StringUtils.PATTERN_VERIFICATION_CODE.matcher(smsText);
                    if (matcher.find()) {
                        verificationCode = matcher.group();
                    }
                    return verificationCode;
                })
                .filter(verificationCode -> !TextUtils.isEmpty(verificationCode))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is only logged; after onError the stream has ended, so no
                        // further SMS is read for this screen.
                        JLog.d(e.toString());
                    }

                    @Override
                    public void onNext(String verificationCode) {
                        getView().setVerifiCode(verificationCode);
                    }
                }));

    }


    /**
     * One second after typing stops, compares this field with the password field and shows
     * errorMsg when they differ, or clears the error (null) when they match.
     */
    private void setOnTextChangeListener(EditText editTextConfirm, String errorMsg) {
        addSubscription(RxTextView.textChanges(editTextConfirm)
                .skip(1)
                .debounce(1000, TimeUnit.MILLISECONDS)
                .map(charSequence -> {
                    EditText originalEdit = getView().getPasswordEdit();
                    String error = null;
                    if (!originalEdit.getText().toString().equals(charSequence.toString())) {
                        error = errorMsg;
                    }
                    return error;
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(error -> getView().showError(editTextConfirm, error)));
    }


    /**
     * Works in two stages: on every change the error is cleared and over-long input cut at once,
     * then after a one-second pause the whole text is matched against the pattern.
     */
    private void setOnTextChangeListener(EditText verifiCodeEdit, Pattern verificationCode, int count, String errorMsg) {
        addSubscription(RxTextView.textChanges(verifiCodeEdit)
                .skip(1)
                .map(charSequence -> {
                    getView().showError(verifiCodeEdit, null);
                    if (TextUtils.isEmpty(charSequence)) {
                        return charSequence;
                    }
                    // Cut input that exceeds the maximum length
                    if (charSequence.length() >= count + 1) {
                        charSequence = charSequence.toString().substring(0, count);
                        verifiCodeEdit.setText(charSequence);
                        verifiCodeEdit.setSelection(count);
                    }
                    return charSequence;
                })
                .debounce(1000, TimeUnit.MILLISECONDS)
                .map(charSequence -> {
                    String error = null;
                    Matcher matcher = verificationCode.matcher(charSequence.toString());
                    if (!matcher.matches()) {
                        error = errorMsg;
                    }
                    return error;
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(error -> {
                    getView().showError(verifiCodeEdit, error);
                }));
    }

    @OnClick({R.id.btn_send, R.id.btn_use})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                sendVerifiCode();
                break;
            case R.id.btn_use:
                checkingInputAndRegister();
                break;
            default:
                break;
        }
    }


    private void sendVerifiCode() {

        // An invalid number stops here, before any loading indicator or request.
        if (!checkPhoneNumber()) return;
        getView().showLoading(false);

        addSubscription(mModel.sendVerifiCode(getView().getPhoneNumber()).subscribe(new Subscriber<TrueEntity>() {

            @Override
            public void onCompleted() {
                // Loading is dismissed in both onCompleted and onError, since a stream ends with
                // exactly one of them.
                getView().dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                getView().showError(e);
                getView().dismissLoading();
            }

            @Override
            public void onNext(TrueEntity trueEntity) {

                // Only when processNetworkResult returns true for the response are the success
                // hint shown and the countdown started.
                if (processNetworkResult(trueEntity)) {
                    getView().showHint(getView().getString(R.string.success_send));
                    startCountdown();
                }

            }
        }));
    }

    private void startCountdown() {
        FragmentActivity activity = getView().getActivity();
        // The activity can be null if the fragment is no longer attached when the response
        // arrives; the countdown service is then not started.
        if (activity != null) {
            activity.startService(new Intent(activity, CountdownService.class));
        }
    }

    private boolean checkPhoneNumber() {
        EditText focusEditText = null;
        if (!StringUtils.PATTERN_MOBILE.matcher(getView().getPhoneNumber()).matches()) {
            focusEditText = getView().getPhoneNumberEdit();
            Editable text = focusEditText.getText();
            getView().setText(focusEditText, text);
        }

        if (focusEditText != null) {
            getView().showKeyboard(focusEditText);
            return false;
        }
        return true;
    }

    /**
     * Checks run password, then code, then phone, and each failure overwrites focusEditText. For
     * example, with a bad code and a bad phone number the keyboard opens on the phone field;
     * registration only starts when all three match.
     */
    private void checkingInputAndRegister() {
        EditText focusEditText = null;
        if (!StringUtils.PATTERN_PASSWORD.matcher(getView().getPasswordEdit().getText().toString()).matches()) {
            focusEditText = getView().getPasswordEdit();
            Editable text = focusEditText.getText();
            getView().setText(focusEditText, text);
        }
        if (!StringUtils.PATTERN_VERIFICATION_CODE.matcher(getView().getVerifiEdit().getText().toString()).matches()) {
            focusEditText = getView().getVerifiEdit();
            Editable text = focusEditText.getText();
            getView().setText(focusEditText, text);
        }
        if (!StringUtils.PATTERN_MOBILE.matcher(getView().getPhoneNumber()).matches()) {
            focusEditText = getView().getPhoneNumberEdit();
            Editable text = focusEditText.getText();
            getView().setText(focusEditText, text);
        }

        if (focusEditText != null) {
            getView().showKeyboard(focusEditText);
        } else {
            register();
        }
    }


    private void register() {
        getView().showLoading(false);
        // Sends the phone number, code and password as they stand at the moment of the tap.
        addSubscription(mModel.register(getView().getPhoneNumber(), getView().getVerifiEdit().getText().toString(),
                getView().getPasswordEdit().getText().toString())
                .subscribe(new Subscriber<LoginEntity>() {
                    @Override
                    public void onCompleted() {
                        getView().dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        JLog.e("onError(Throwable e)");
                        getView().dismissLoading();
                        getView().showError(e);
                    }

                    @Override
                    public void onNext(LoginEntity loginEntity) {
                        if (processNetworkResult(loginEntity)) {
                            // Stores the returned user and reports a login, which the bus
                            // subscription in onViewInited answers by finishing the activity.
                            UserManager.INSTANCE.saveUserInfo(loginEntity);
                            UserManager.INSTANCE.notifyLoginOrLogoutEvent(true);
                            getView().showHint(getView().getString(R.string.success_register));
                        }
                    }
                }));
    }


    /**
     * Returns the number held by the model, not the text of the phone field.
     */
    public String getPhoneNumber() {
        return mModel.getPhoneNumber();
    }
}
