/*
 * Registration screen with a phone number field, a verification code field, two password fields
 * and a send button whose label and enabled state follow a countdown. Public getters expose the
 * fields, and other public methods let callers set errors, text, keyboard focus, the code row
 * background and the countdown state. When the view is built, initView fills the phone number from
 * the presenter. If CountdownService is already counting, initView also shows its current count,
 * so a re-created screen resumes the countdown instead of offering a fresh send.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.corelib.utils.common.ResourceUtils;
import com.ixretix.corelib.utils.window.KeyboardUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.fragment.RegisterFragmentPresenter;
import com.ixretix.polyhome.service.CountdownService;

@Presenter(RegisterFragmentPresenter.class)
public class RegisterFragment extends AppBaseFragment<RegisterFragmentPresenter> {
    @Bind(R.id.btn_send)
    TextView mBtnSend;
    @Bind(R.id.et_verifi_code)
    EditText mEtVerifiCode;
    @Bind(R.id.layout_verifi_code)
    ViewGroup mLayoutVerifiCode;
    @Bind(R.id.et_phone_number)
    EditText mEtPhoneNumber;

    @Bind(R.id.et_password)
    EditText mEtPassword;

    @Bind(R.id.et_password_confirm)
    EditText mEtPasswordConfirm;

    public static RegisterFragment getInstance(Bundle b) {
        RegisterFragment f = new RegisterFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_register, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        loadPhoneNumberToEdit();
        initVerifiBtn();
    }

    private void initVerifiBtn() {
        // Without this check, a screen rebuilt mid-countdown would show an enabled send button.
        // With a current count of 30, the button reads "30s" and stays disabled.
        if (CountdownService.isCountingDown()) {
            onCountDownChange(CountdownService.getCurrCount());
        }
    }

    @Override
    public String getTitle() {
        return getString(R.string.sign_in);
    }

    /**
     * true selects the pressed half-round image and false the normal one; the chosen image becomes
     * the background of the whole code row.
     */
    public void updateVerifiBg(boolean isVerifiFocus) {
        int bgId = isVerifiFocus ? R.mipmap.bg_halfround_694_108_pressed : R.mipmap
                .bg_halfround_694_108;
        ResourceUtils.setBackgroundDrawable(mLayoutVerifiCode, bgId);
    }

    public EditText getPhoneNumberEdit() {
        return mEtPhoneNumber;
    }

    public EditText getVerifiEdit() {
        return mEtVerifiCode;
    }

    public EditText getPasswordEdit() {
        return mEtPassword;
    }

    public EditText getPasswordEditConfirm() {
        return mEtPasswordConfirm;
    }

    public String getPhoneNumber() {
        return mEtPhoneNumber.getText().toString();
    }

    public void showError(EditText editText, CharSequence text) {
        JLog.e("showError");
        editText.setError(text);
    }

    public void setText(EditText editText, Editable text) {
        editText.setText(text);
    }

    public void showKeyboard(EditText editText) {
        KeyboardUtils.showKeyboard(editText);
        setSelectionToEnd(editText);
        // The cursor is first moved to the end, then after 500 ms all text is selected, so typing
        // replaces the whole value.
        editText.postDelayed(editText::selectAll, 500);

    }

    private void loadPhoneNumberToEdit() {
        // Relies on the presenter being available by the time initView runs. The cursor is placed
        // at the end so typing appends to the stored number.
        mEtPhoneNumber.setText(getPresenter().getPhoneNumber());
        setSelectionToEnd(mEtPhoneNumber);
    }

    public void setVerifiCode(String code) {
        mEtVerifiCode.setText(code);
        setSelectionToEnd(mEtVerifiCode);
    }

    /**
     * Setting the selection to the text length places the cursor after the last character; for
     * empty text the length and the position are both 0.
     */
    private void setSelectionToEnd(EditText editText) {
        Editable editable = editText.getText();
        int end = editable.length();
        editText.setSelection(end);
    }

    /**
     * A count of 0 means the countdown is over: the button shows the send string and is enabled.
     * Any other count, for example 12, shows "12s" and disables the button so no new code can be
     * requested meanwhile.
     */
    public void onCountDownChange(int count) {

        boolean totallyFinish = count == 0;
        String btnText = count == 0 ? getString(R.string.send) : (count + "s");
        mBtnSend.setText(btnText);
        mBtnSend.setEnabled(totallyFinish);
    }

}
