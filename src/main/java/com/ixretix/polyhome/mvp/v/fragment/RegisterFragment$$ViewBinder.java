/*
 * Connects RegisterFragment's six view fields to the views in its layout through ButterKnife. bind
 * looks up each view by id and stores it, cast to the field's type, into the fragment. unbind
 * clears the same six fields. bind must run on the inflated layout before the fragment reads any
 * field.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class RegisterFragment$$ViewBinder<T extends RegisterFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given field description when the id is absent from the
        // layout. castView fails the same way when the view cannot be cast to the field's type.
        // Either way, a layout change shows up as an error naming the field.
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
        view = finder.findRequiredView(source, R.id.et_password_confirm, "field 'mEtPasswordConfirm'");
        target.mEtPasswordConfirm = finder.castView(view, R.id.et_password_confirm, "field 'mEtPasswordConfirm'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the destroyed view hierarchy be released while the fragment
        // object itself lives on.
        target.mLayoutVerifiCode = null;
        target.mEtVerifiCode = null;
        target.mEtPhoneNumber = null;
        target.mEtPassword = null;
        target.mBtnSend = null;
        target.mEtPasswordConfirm = null;
    }
}
