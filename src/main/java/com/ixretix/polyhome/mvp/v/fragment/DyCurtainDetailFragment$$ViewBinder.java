/*
 * Binds the four curtain detail views from the inflated layout into the fragment's fields and
 * clears them again on unbind. Each lookup is a required one, so a missing view ID stops binding
 * instead of leaving a null field.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;
import com.zhy.autolayout.AutoLinearLayout;

public class DyCurtainDetailFragment$$ViewBinder<T extends DyCurtainDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the find-then-cast sequence for each view in turn. The description string names the
   * target field in any failure message, so it must match the field it fills.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_curtain_sate, "field 'mTvCurtainState'");
    target.mTvCurtainState = finder.<TextView>castView(view, R.id.tv_curtain_sate, "field 'mTvCurtainState'");
    view = finder.findRequiredView(source, R.id.open_percent, "field 'mOpenPercent'");
    target.mOpenPercent = finder.<TextView>castView(view, R.id.open_percent, "field 'mOpenPercent'");
    view = finder.findRequiredView(source, R.id.tv_percent, "field 'mTvPercent'");
    // The field named mTvPercent holds a layout container, so it is cast to AutoLinearLayout
    // rather than TextView.
    target.mTvPercent = finder.<AutoLinearLayout>castView(view, R.id.tv_percent, "field 'mTvPercent'");
    view = finder.findRequiredView(source, R.id.percent_seekbar, "field 'mPercentSeekbar'");
    target.mPercentSeekbar = finder.<SeekBar>castView(view, R.id.percent_seekbar, "field 'mPercentSeekbar'");
  }

  /**
   * Nulls every bound field so the fragment stops holding views after its view is gone; any later
   * access to these fields finds null.
   */
  @Override
  public void unbind(T target) {
    target.mTvCurtainState = null;
    target.mOpenPercent = null;
    target.mTvPercent = null;
    target.mPercentSeekbar = null;
  }
}
