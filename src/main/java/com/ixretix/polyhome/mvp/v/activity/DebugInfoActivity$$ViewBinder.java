/*
 * Binds three views of a DebugInfoActivity to its fields and releases them again. bind looks up
 * each required view by id in the source and casts it into the matching field. unbind sets those
 * same three fields back to null, so the activity holds no view references once unbound.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class DebugInfoActivity$$ViewBinder<T extends DebugInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so a layout without one of these ids fails here, with the
        // quoted field description in the error, instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.tv_info, "field 'mTvContent'");
        target.mTvContent = finder.castView(view, R.id.tv_info, "field 'mTvContent'");
        view = finder.findRequiredView(source, R.id.et_channel, "field 'mEtChannel'");
        target.mEtChannel = finder.castView(view, R.id.et_channel, "field 'mEtChannel'");
        view = finder.findRequiredView(source, R.id.et_netnumber, "field 'mEtNetNumber'");
        target.mEtNetNumber = finder.castView(view, R.id.et_netnumber, "field 'mEtNetNumber'");
    }

    @Override
    public void unbind(T target) {
        target.mTvContent = null;
        target.mEtChannel = null;
        target.mEtNetNumber = null;
    }
}
