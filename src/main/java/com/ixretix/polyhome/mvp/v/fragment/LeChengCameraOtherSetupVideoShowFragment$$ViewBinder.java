/*
 * Finds the video surface view in the layout, throwing if the id is absent, and stores it in the
 * fragment's field. Unbind clears that field so the fragment stops holding the view.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.SurfaceView;
import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class LeChengCameraOtherSetupVideoShowFragment$$ViewBinder<T extends LeChengCameraOtherSetupVideoShowFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.le_video_show_sv, "field 'sv'");
        target.sv = (SurfaceView) finder.castView(view, R.id.le_video_show_sv, "field 'sv'");
    }

    @Override
    public void unbind(T target) {
        target.sv = null;
    }
}
