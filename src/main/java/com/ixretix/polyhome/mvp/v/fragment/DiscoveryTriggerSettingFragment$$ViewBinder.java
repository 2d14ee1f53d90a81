/*
 * Looks up each of the seven views the trigger setting screen uses in the given source and stores
 * them in the fragment's package-visible fields. Unbind clears those same fields so the fragment
 * stops holding views after its layout is gone.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class DiscoveryTriggerSettingFragment$$ViewBinder<T extends DiscoveryTriggerSettingFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the inflated layout, and castView
        // fails when the view does not match the field's type, so layout and field declarations
        // must stay in step; the quoted string only names the field in that error.
        view = finder.findRequiredView(source, R.id.layout_max, "field 'mLayoutMax'");
        target.mLayoutMax = finder.castView(view, R.id.layout_max, "field 'mLayoutMax'");
        view = finder.findRequiredView(source, R.id.layout_min, "field 'mLayoutMin'");
        target.mLayoutMin = finder.castView(view, R.id.layout_min, "field 'mLayoutMin'");
        view = finder.findRequiredView(source, R.id.iv_max, "field 'mIvMax'");
        target.mIvMax = finder.castView(view, R.id.iv_max, "field 'mIvMax'");
        view = finder.findRequiredView(source, R.id.iv_min, "field 'mIvMin'");
        target.mIvMin = finder.castView(view, R.id.iv_min, "field 'mIvMin'");
        view = finder.findRequiredView(source, R.id.wp_min, "field 'mWpMin'");
        target.mWpMin = finder.castView(view, R.id.wp_min, "field 'mWpMin'");
        view = finder.findRequiredView(source, R.id.btn_sure, "field 'mBtnSure'");
        target.mBtnSure = finder.castView(view, R.id.btn_sure, "field 'mBtnSure'");
        view = finder.findRequiredView(source, R.id.tv_unit, "field 'mTvUnit'");
        target.mTvUnit = finder.castView(view, R.id.tv_unit, "field 'mTvUnit'");
    }

    @Override
    public void unbind(T target) {
        target.mLayoutMax = null;
        target.mLayoutMin = null;
        target.mIvMax = null;
        target.mIvMin = null;
        target.mWpMin = null;
        target.mBtnSure = null;
        target.mTvUnit = null;
    }
}
