/*
 * Binds the single serial-number EditText of DebugLeChengCameraActivity into its mEtSn field
 * during bind, and sets that field back to null during unbind.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class DebugLeChengCameraActivity$$ViewBinder<T extends DebugLeChengCameraActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_sn, "field 'mEtSn'");
        target.mEtSn = finder.castView(view, R.id.et_sn, "field 'mEtSn'");
    }

    @Override
    public void unbind(T target) {
        target.mEtSn = null;
    }
}
