/*
 * Holds the view side of password recovery: phone, verification code and new password fields, plus
 * a send button whose label shows a countdown. initView fills the phone field from the presenter
 * and, if CountdownService is already counting, restores the button to the current count. The
 * presenter then drives the screen through the public methods that set errors, text, focus and the
 * countdown label.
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
import com.ixretix.corelib.utils.common.ResourceUtils;
import com.ixretix.corelib.utils.window.KeyboardUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.fragment.FindPasswordFragmentPresenter;
import com.ixretix.polyhome.service.CountdownService;

@Presenter(FindPasswordFragmentPresenter.class)
public class FindPasswordFragment extends AppBaseFragment<FindPasswordFragmentPresenter> {

    @Bind(R.id.layout_verifi_code)
    ViewGroup mLayoutVerifiCode;
    @Bind(R.id.et_verifi_code)
    EditText mEtVerifiCode;
    @Bind(R.id.et_phone_number)
    EditText mEtPhoneNumber;
    @Bind(R.id.et_password)
    EditText mEtPassword;
    @Bind(R.id.btn_send)
    TextView mBtnSend;

    /**
     * The given Bundle becomes the fragment's arguments unchanged.
     */
    public static FindPasswordFragment getInstance(Bundle extra) {
        FindPasswordFragment fragment = new FindPasswordFragment();
        fragment.setArguments(extra);
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_find_password, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        loadPhoneNumberToEdit();
        initVerifiBtn();
    }

    private void initVerifiBtn() {
        // Restores the countdown label when the screen is shown during a running count; otherwise
        // the button keeps its layout defaults.
        if (CountdownService.isCountingDown()) {
            onCountDownChange(CountdownService.getCurrCount());
        }
    }

    @Override
    public String getTitle() {
        return getString(R.string.forget_password);
    }

    public void updateVerifiBg(boolean focus) {
        // A focused code field gets the pressed half-round background, otherwise the normal one.
        int resId = focus ? R.mipmap.bg_halfround_694_108_pressed : R.mipmap.bg_halfround_694_108;
        ResourceUtils.setBackgroundDrawable(mLayoutVerifiCode, resId);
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

    public String getPhoneNumber() {
        return mEtPhoneNumber.getText().toString();
    }

    public void showError(EditText editText, CharSequence message) {
        editText.setError(message);
    }


    public void setText(EditText et, Editable text) {
        et.setText(text);
    }

    public void showKeyboard(EditText et) {
        KeyboardUtils.showKeyboard(et);
        setSelectionToEnd(et);
        // After the keyboard opens and the cursor moves to the end, the whole text is selected 500
        // ms later.
        et.postDelayed(et::selectAll, 500);
    }

    private void loadPhoneNumberToEdit() {
        mEtPhoneNumber.setText(getPresenter().getPhoneNumber());
        setSelectionToEnd(mEtPhoneNumber);
    }

    public void setVerifiCode(String code) {
        mEtVerifiCode.setText(code);
        setSelectionToEnd(mEtVerifiCode);
    }

    private void setSelectionToEnd(EditText et) {
        // Puts the cursor after the last character; for the text "abcd" the selection index is 4.
        et.setSelection(et.getText().length());
    }

    public void onCountDownChange(int count) {
        String text;
        // Zero ends the countdown, so the button shows the send label and is enabled. Any other
        // count, such as 42, shows "42s" with the button disabled.
        if (count == 0) {
            text = getString(R.string.send);
        } else {
            text = count + "s";
        }
        boolean enabled = count == 0;
        mBtnSend.setText(text);
        mBtnSend.setEnabled(enabled);
    }
}
