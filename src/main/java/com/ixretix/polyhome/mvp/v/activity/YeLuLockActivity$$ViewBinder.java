/*
 * Binds the segment control and two buttons of the reused speech lock layout to the YeLu lock
 * activity's fields, and clears them on unbind.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;
import com.ixretix.polyhome.widget.RoundImgSegmentView;
import com.ixretix.polyhome.widget.RoundView;

public class YeLuLockActivity$$ViewBinder<T extends YeLuLockActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with the quoted field name if the layout lacks the id. castView
    // then converts the view to the declared field type.
    view = finder.findRequiredView(source, R.id.rsv, "field 'mSegment'");
    target.mSegment = finder.castView(view, R.id.rsv, "field 'mSegment'");
    view = finder.findRequiredView(source, R.id.btn_check_code, "field 'mBtnCheckCode'");
    target.mBtnCheckCode = finder.castView(view, R.id.btn_check_code, "field 'mBtnCheckCode'");
    view = finder.findRequiredView(source, R.id.btn_edit, "field 'mBtnEdit'");
    target.mBtnEdit = finder.castView(view, R.id.btn_edit, "field 'mBtnEdit'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the view references after unbinding.
    target.mSegment = null;
    target.mBtnCheckCode = null;
    target.mBtnEdit = null;
  }
}
