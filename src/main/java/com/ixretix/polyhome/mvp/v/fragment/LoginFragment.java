/*
 * Login screen view: it shows a phone-number field filled from the presenter's stream and a
 * password field whose editor actions the presenter handles. The presenter reads the input and
 * gives feedback through the public getters, showKeyboard, showError and clearPassword. The single
 * subscription opened in initView is kept in a field and released in onDestroyView. The left title
 * button posts a LoginEvent carrying false on RxBus.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.rx.tools.RxUtils;
import com.ixretix.corelib.utils.window.KeyboardUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.fragment.LoginFragmentPresenter;
import com.ixretix.polyhome.user.event.LoginEvent;

import rx.Subscription;

@Presenter(LoginFragmentPresenter.class)
public class LoginFragment extends AppBaseFragment<LoginFragmentPresenter> {


    public static LoginFragment getInstance() {
        return new LoginFragment();
    }

    @Bind(R.id.et_phone_number)
    EditText mEtPhoneNumber;

    @Bind(R.id.et_password)
    EditText mEtPassword;

    /**
     * Subscription to the presenter's phone-number stream, kept so onDestroyView can stop updates
     * from reaching views that are being torn down.
     */
    private Subscription subscribe;

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        loadPhoneNumberToEdit();

        // The presenter itself is the password field's editor-action listener, so the keyboard
        // action key on this field goes to it.
        mEtPassword.setOnEditorActionListener(getPresenter());

    }

    private void loadPhoneNumberToEdit() {
        subscribe = getPresenter().getPhoneNumber().subscribe(info -> {
            mEtPhoneNumber.setText(info);
            setSelectionToEnd(mEtPhoneNumber);
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxUtils.unsubscribeIfNotNull(subscribe);
    }

    @Override
    public String getTitle() {
        return getString(R.string.login);
    }

    @Override
    protected boolean onTitleLeftClick() {
        RxBus.INSTANCE.send(new LoginEvent(false));
        return false;
    }


    public void onKeyboardChange(boolean isOpen) {

    }

    public EditText getPasswordEdit() {
        return mEtPassword;
    }

    public void setText(EditText et, Editable s) {
        et.setText(s);
    }

    public String getPhoneNumber() {
        return mEtPhoneNumber.getText().toString();
    }

    public EditText getPhoneNumberEdit() {
        return mEtPhoneNumber;
    }

    public void showKeyboard(EditText et) {
        KeyboardUtils.showKeyboard(et);
        setSelectionToEnd(et);
        // The caret is first placed at the end, and 500 ms later all the text is selected, so
        // typing replaces the whole value.
        et.postDelayed(et::selectAll, 500);
    }

    private void setSelectionToEnd(EditText et) {
        // Places the caret after the last character; for text "1380" the selection index is 4.
        et.setSelection(et.getText().length());
    }


    public void showError(EditText editText, CharSequence text) {
        editText.setError(text);
    }

    public void clearPassword() {
        mEtPassword.setText("");
    }
}
