/*
 * Fills NewDeviceFragment's mLayoutNewCamera with the layout_new_camera view when bind runs.
 * unbind sets the field back to null so the fragment no longer refers to the view.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;
import com.ixretix.polyhome.widget.PolyHorizontalView;

public class NewDeviceFragment$$ViewBinder<T extends NewDeviceFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the source has no view with
        // this id.
        view = finder.findRequiredView(source, R.id.layout_new_camera, "field 'mLayoutNewCamera'");
        target.mLayoutNewCamera = finder.castView(view, R.id.layout_new_camera, "field 'mLayoutNewCamera'");
    }

    @Override
    public void unbind(T target) {
        target.mLayoutNewCamera = null;
    }
}
