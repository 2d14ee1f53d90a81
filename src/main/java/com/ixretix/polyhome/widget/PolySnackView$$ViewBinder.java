/*
 * Connects a PolySnackView to its icon, hint text and button by finding each view by id in source
 * and casting it to the field's type. findRequiredView fails with a message naming the field when
 * an id is absent. unbind sets all three fields back to null until bind runs again.
 */
package com.ixretix.polyhome.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class PolySnackView$$ViewBinder<T extends PolySnackView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
        target.mIvIcon = finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
        view = finder.findRequiredView(source, R.id.tv_hint, "field 'mTvHint'");
        target.mTvHint = finder.castView(view, R.id.tv_hint, "field 'mTvHint'");
        view = finder.findRequiredView(source, R.id.btn, "field 'mRvBtn'");
        target.mRvBtn = finder.castView(view, R.id.btn, "field 'mRvBtn'");
    }

    @Override
    public void unbind(T target) {
        target.mIvIcon = null;
        target.mTvHint = null;
        target.mRvBtn = null;
    }
}
