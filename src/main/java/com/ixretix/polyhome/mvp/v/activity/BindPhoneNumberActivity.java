/*
 * Screen for entering a phone number and an SMS verification code, driven by
 * BindPhoneNumberActivityPresenter. The presenter works through public methods that read and write
 * the two text fields, show or close the keyboard, swap the code box background on focus and run
 * the send button's countdown label. These methods rely on the @Bind fields already holding their
 * views, and initView adds nothing beyond the inflated layout.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.utils.common.ResourceUtils;
import com.ixretix.corelib.utils.window.KeyboardUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.activity.BindPhoneNumberActivityPresenter;

@Presenter(BindPhoneNumberActivityPresenter.class)
public class BindPhoneNumberActivity extends AppBaseActivity<BindPhoneNumberActivityPresenter> {

    @Bind(R.id.et_verifi_code)
    EditText mEtVerifyCode;
    @Bind(R.id.et_phone_number)
    EditText mEtPhone;
    @Bind(R.id.btn_send)
    TextView mBtnSend;
    @Bind(R.id.layout_verifi_code_error)
    LinearLayout mLayoutError;
    @Bind(R.id.layout_verifi_code)
    ViewGroup mLayoutVerifyCode;

    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return inflate(R.layout.activity_bind_phone);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    public String getLayoutTitle() {
        return getResources().getString(R.string.bind_phone_number);
    }

    /**
     * Renders one countdown tick. Any nonzero value shows as seconds and disables the button: 5
     * gives "5s" and a disabled button. 0 restores the send label and enables the button again, so
     * a countdown must end by passing 0.
     */
    public void onCountDownChange(int countDown) {

        String text;
        if (countDown == 0) {
            text = getString(R.string.send);
        } else {

            text = countDown + "s";
        }

        boolean enable = countDown == 0;

        mBtnSend.setText(text);

        mBtnSend.setEnabled(enable);

    }

    public void updateVerifyBg(boolean isFocus) {
        // Uses the pressed variant of the half-round background while the code field has focus and
        // the plain variant otherwise.
        int delId = isFocus ? R.mipmap.bg_halfround_694_108_pressed : R.mipmap.bg_halfround_694_108;
        ResourceUtils.setBackgroundDrawable(mLayoutVerifyCode, delId);
    }

    public void setText(EditText et, Editable editable) {
        et.setText(editable);

    }

    public void showKeyboard(EditText et) {

        KeyboardUtils.showKeyboard(et);
        setSelectionToEnd(et);
        // This runs 500 ms after the caret was moved to the end, so the user finally sees the
        // whole text selected rather than a caret after the last character.
        et.postDelayed(et::selectAll, 500);
    }

    public EditText getEtVerifyCode() {
        return mEtVerifyCode;
    }

    public EditText getEtPhone() {
        return mEtPhone;
    }

    public void setVerifyCode(String verifyCode) {
        mEtVerifyCode.setText(verifyCode);
        setSelectionToEnd(mEtVerifyCode);
    }

    /**
     * Puts the caret after the last character. Empty text gives length 0, which is still a valid
     * position.
     */
    private void setSelectionToEnd(EditText et) {
        Editable editable = et.getText();
        et.setSelection(editable.length());
    }

    public String getPhoneNumber() {
        return mEtPhone.getText().toString();
    }

    public void closeKeyboard() {
        KeyboardUtils.closeKeyboard(getEtPhone());
    }

    public void setPhoneNumber(String phone) {
        mEtPhone.setText(phone);
        // phone must not be null, because its length is used to place the caret after the inserted
        // number.
        mEtPhone.setSelection(phone.length());
    }

    public void setVerifiCode(String s) {
        mEtVerifyCode.setText(s);
    }

    public String getSmsCode() {
        return mEtVerifyCode.getText().toString();
    }
}
