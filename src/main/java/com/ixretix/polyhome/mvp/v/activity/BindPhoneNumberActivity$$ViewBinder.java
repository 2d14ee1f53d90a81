/*
 * Connects BindPhoneNumberActivity to its layout. bind looks up five views by id in source, casts
 * each to the type of its field and stores it in the matching field of target. unbind clears those
 * same five fields, so it is the exact reverse of bind.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.view.View;

public class BindPhoneNumberActivity$$ViewBinder<T extends com.ixretix.polyhome.mvp.v.activity.BindPhoneNumberActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception that names the quoted field when the id is absent
        // from source, so binding stops at the first missing view. castView then converts the view
        // to the field's declared type.
        view = finder.findRequiredView(source, com.ixretix.polyhome.R.id.et_phone_number, "field 'mEtPhone'");
        target.mEtPhone = finder.castView(view, com.ixretix.polyhome.R.id.et_phone_number, "field 'mEtPhone'");
        view = finder.findRequiredView(source, com.ixretix.polyhome.R.id.et_verifi_code, "field 'mEtVerifyCode'");
        target.mEtVerifyCode = finder.castView(view, com.ixretix.polyhome.R.id.et_verifi_code, "field 'mEtVerifyCode'");
        view = finder.findRequiredView(source, com.ixretix.polyhome.R.id.btn_send, "field 'mBtnSend'");
        target.mBtnSend = finder.castView(view, com.ixretix.polyhome.R.id.btn_send, "field 'mBtnSend'");
        view = finder.findRequiredView(source, com.ixretix.polyhome.R.id.layout_verifi_code_error, "field 'mLayoutError'");
        target.mLayoutError = finder.castView(view, com.ixretix.polyhome.R.id.layout_verifi_code_error, "field 'mLayoutError'");
        view = finder.findRequiredView(source, com.ixretix.polyhome.R.id.layout_verifi_code, "field 'mLayoutVerifyCode'");
        target.mLayoutVerifyCode = finder.castView(view, com.ixretix.polyhome.R.id.layout_verifi_code, "field 'mLayoutVerifyCode'");
    }

    @Override
    public void unbind(T target) {
        // Drops every view reference that bind stored, so the activity no longer holds its views
        // after unbinding.
        target.mEtPhone = null;
        target.mEtVerifyCode = null;
        target.mBtnSend = null;
        target.mLayoutError = null;
        target.mLayoutVerifyCode = null;
    }
}
