/*
 * Binds three views of the DaJin air device edit layout, two PolyHorizontal2View rows and one
 * ImageView, into the target fragment's fields in bind, failing on a missing id or a wrong type.
 * unbind sets the same three fields back to null.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class DaJinAirDeviceEditFragment$$ViewBinder<T extends DaJinAirDeviceEditFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_name, "field 'mLayoutName'");
        target.mLayoutName = finder.castView(view, R.id.layout_name, "field 'mLayoutName'");
        view = finder.findRequiredView(source, R.id.layout_inneraddr, "field 'layout_inneraddr'");
        target.layout_inneraddr = finder.castView(view, R.id.layout_inneraddr, "field 'layout_inneraddr'");
        view = finder.findRequiredView(source, R.id.iv_device, "field 'mIvDevice'");
        target.mIvDevice = finder.castView(view, R.id.iv_device, "field 'mIvDevice'");
    }

    @Override
    public void unbind(T target) {
        target.mLayoutName = null;
        target.layout_inneraddr = null;
        target.mIvDevice = null;
    }
}
