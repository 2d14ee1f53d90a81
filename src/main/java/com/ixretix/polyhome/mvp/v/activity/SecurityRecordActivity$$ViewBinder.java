/*
 * Binds the security record screen's segment control and view pager to the activity's fields, and
 * clears them on unbind. Each lookup goes through the finder's required-view check, which fails
 * with the quoted field name if the id is missing from the layout.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;
import com.ixretix.polyhome.widget.SimpleSegmentView;

public class SecurityRecordActivity$$ViewBinder<T extends SecurityRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.sv, "field 'mViewSegment'");
    target.mViewSegment = (SimpleSegmentView) finder.castView(view, R.id.sv, "field 'mViewSegment'");
    view = (View) finder.findRequiredView(source, R.id.vp, "field 'mVp'");
    target.mVp = (ViewPager) finder.castView(view, R.id.vp, "field 'mVp'");
  }

  /**
   * Nulling both fields lets the activity stop holding its views; they must not be used after this
   * call.
   */
  @Override public void unbind(T target) {
    target.mViewSegment = null;
    target.mVp = null;
  }
}
