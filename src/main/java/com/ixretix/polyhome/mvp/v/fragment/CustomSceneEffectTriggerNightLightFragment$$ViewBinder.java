/*
 * Connects the night-light fragment to its layout. bind stores the two indicator images and the
 * two labels in the fragment's fields. It also attaches click listeners to layout_open,
 * layout_close and btn_sure, and each of them calls the fragment's single onClick with the clicked
 * view. unbind clears only the four view fields.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class CustomSceneEffectTriggerNightLightFragment$$ViewBinder<T extends com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectTriggerNightLightFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_open, "field 'ivOpen'");
    target.ivOpen = finder.castView(view, R.id.iv_open, "field 'ivOpen'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.tv_night_open, "field 'tvOpen'");
    target.tvOpen = finder.castView(view, R.id.tv_night_open, "field 'tvOpen'");
    view = finder.findRequiredView(source, R.id.tv_night_close, "field 'tvClose'");
    target.tvClose = finder.castView(view, R.id.tv_night_close, "field 'tvClose'");
    view = finder.findRequiredView(source, R.id.layout_open, "method 'onClick'");
    // ButterKnife's debouncing listener ignores a click that follows too quickly after an earlier
    // one, so rapid taps do not call onClick twice in a row.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        // onClick tells the three views apart by the id of the view passed in.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_close, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivOpen = null;
    target.ivClose = null;
    target.tvOpen = null;
    target.tvClose = null;
  }
}
