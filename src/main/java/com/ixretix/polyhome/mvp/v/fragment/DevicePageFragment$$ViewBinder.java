/*
 * Binds the views of DevicePageFragment's layout to its fields. Each view is looked up by resource
 * id in the source and cast to the field's declared type. unbind clears the same fields back to
 * null.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class DevicePageFragment$$ViewBinder<T extends DevicePageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv, "field 'mGv'");
    target.mGv = finder.castView(view, R.id.gv, "field 'mGv'");
    view = finder.findRequiredView(source, R.id.shadow, "field 'mShadow'");
    // Assigned without castView because mShadow is declared as a plain View.
    target.mShadow = view;
    view = finder.findRequiredView(source, R.id.layout_ptr, "field 'mPtr'");
    target.mPtr = finder.castView(view, R.id.layout_ptr, "field 'mPtr'");
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.extent, "field 'mExtent'");
    target.mExtent = finder.castView(view, R.id.extent, "field 'mExtent'");
    view = finder.findRequiredView(source, R.id.play_window, "field 'mPlayWindow'");
    target.mPlayWindow = finder.castView(view, R.id.play_window, "field 'mPlayWindow'");
    view = finder.findRequiredView(source, R.id.vv_camera, "field 'mVvCamera'");
    target.mVvCamera = finder.castView(view, R.id.vv_camera, "field 'mVvCamera'");
    view = finder.findRequiredView(source, R.id.hv_position_left, "field 'mHvPositionLeft'");
    target.mHvPositionLeft = finder.castView(view, R.id.hv_position_left, "field 'mHvPositionLeft'");
    view = finder.findRequiredView(source, R.id.hv_position_up, "field 'mHvPositionUp'");
    target.mHvPositionUp = finder.castView(view, R.id.hv_position_up, "field 'mHvPositionUp'");
    view = finder.findRequiredView(source, R.id.hv_position_right, "field 'mHvPositionRight'");
    target.mHvPositionRight = finder.castView(view, R.id.hv_position_right, "field 'mHvPositionRight'");
    view = finder.findRequiredView(source, R.id.hv_position_down, "field 'mHvPositionDown'");
    target.mHvPositionDown = finder.castView(view, R.id.hv_position_down, "field 'mHvPositionDown'");
  }

  @Override
  public void unbind(T target) {
    target.mGv = null;
    target.mShadow = null;
    target.mPtr = null;
    target.mPager = null;
    target.mViewPager = null;
    target.mExtent = null;
    target.mPlayWindow = null;
    target.mVvCamera = null;
    target.mHvPositionLeft = null;
    target.mHvPositionUp = null;
    target.mHvPositionRight = null;
    target.mHvPositionDown = null;
  }
}
