/*
 * Binds the password-recovery screen's five views (verification code container, code field, phone
 * field, password field and send button) to the fragment's fields, and sets all five back to null
 * on unbind.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class FindPasswordFragment$$ViewBinder<T extends FindPasswordFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required, so a layout missing one of these ids makes binding fail with
        // an error naming the field; castView casts each view to the field's declared type, such
        // as ViewGroup or EditText.
        view = finder.findRequiredView(source, R.id.layout_verifi_code, "field 'mLayoutVerifiCode'");
        target.mLayoutVerifiCode = finder.castView(view, R.id.layout_verifi_code, "field 'mLayoutVerifiCode'");
        view = finder.findRequiredView(source, R.id.et_verifi_code, "field 'mEtVerifiCode'");
        target.mEtVerifiCode = finder.castView(view, R.id.et_verifi_code, "field 'mEtVerifiCode'");
        view = finder.findRequiredView(source, R.id.et_phone_number, "field 'mEtPhoneNumber'");
        target.mEtPhoneNumber = finder.castView(view, R.id.et_phone_number, "field 'mEtPhoneNumber'");
        view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
        target.mEtPassword = finder.castView(view, R.id.et_password, "field 'mEtPassword'");
        view = finder.findRequiredView(source, R.id.btn_send, "field 'mBtnSend'");
        target.mBtnSend = finder.castView(view, R.id.btn_send, "field 'mBtnSend'");
    }

    @Override
    public void unbind(T target) {
        target.mLayoutVerifiCode = null;
        target.mEtVerifiCode = null;
        target.mEtPhoneNumber = null;
        target.mEtPassword = null;
        target.mBtnSend = null;
    }
}
