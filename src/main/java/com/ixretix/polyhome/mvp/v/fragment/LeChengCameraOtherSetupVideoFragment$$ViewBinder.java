/*
 * Looks up the four views of the alarm-record screen: the recycler list, its empty placeholder,
 * the pull-to-refresh container and the day-details text. It assigns them to the fragment's fields
 * and nulls all of them on unbind. The fragment's null checks on mRv, mPtr and
 * le_video_day_details test for that unbound state.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.finalteam.loadingviewfinal.RecyclerViewFinal;

import com.ixretix.polyhome.R;
import com.ixretix.ptr_lib.PtrClassicFrameLayout;

public class LeChengCameraOtherSetupVideoFragment$$ViewBinder<T extends LeChengCameraOtherSetupVideoFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup throws if its id is missing, so a layout lacking any of these views fails at
        // bind time instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
        target.mRv = (RecyclerViewFinal) finder.castView(view, R.id.rv, "field 'mRv'");
        view = finder.findRequiredView(source, R.id.layout_empty_root, "field 'mEmptyView'");
        target.mEmptyView = (ViewGroup) finder.castView(view, R.id.layout_empty_root, "field 'mEmptyView'");
        view = finder.findRequiredView(source, R.id.layout_ptr, "field 'mPtr'");
        target.mPtr = (PtrClassicFrameLayout) finder.castView(view, R.id.layout_ptr, "field 'mPtr'");
        view = finder.findRequiredView(source, R.id.le_video_day_details, "field 'le_video_day_details'");
        target.le_video_day_details = (TextView) finder.castView(view, R.id.le_video_day_details, "field 'le_video_day_details'");
    }

    @Override
    public void unbind(T target) {
        target.mRv = null;
        target.mEmptyView = null;
        target.mPtr = null;
        target.le_video_day_details = null;
    }
}
