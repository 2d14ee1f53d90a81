/*
 * Wires the nine mode and fan buttons of the touch trigger layout to the presenter's single
 * onClick method. bind looks up each view by id in source and attaches a debouncing click listener
 * that forwards the clicked view. Which button was pressed is therefore decided only inside
 * onClick, by view id.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.polyhome.R;

/**
 * Type bound to the touch trigger presenter, whose onClick receives every click bound here.
 */
public class CustomSceneEffectLanSheTouchTriggerFragmentPresenter$$ViewBinder<T extends com.ixretix.polyhome.mvp.p.fragment.CustomSceneEffectLanSheTouchTriggerFragmentPresenter> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is not in the inflated layout, and the quoted text names the
   * method in that error; so all nine ids must exist before onClick can work.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.air_scene_touch_close, "method 'onClick'");
    ((android.view.View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Same forwarding for the automatic power-on button; each binding differs only in its id.
    view = finder.findRequiredView(source, R.id.air_scene_touch_open_auto, "method 'onClick'");
    ((android.view.View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.air_scene_touch_open_manual, "method 'onClick'");
    ((android.view.View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.air_scene_touch_open_manual_antifreeze, "method 'onClick'");
    ((android.view.View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.air_scene_touch_open_manual_spring, "method 'onClick'");
    ((android.view.View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The four fan buttons start here; onClick decides between exhaust and blowing from the switch
    // state, not from these bindings.
    view = finder.findRequiredView(source, R.id.air_scene_touch_feng_details_close, "method 'onClick'");
    ((android.view.View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.air_scene_touch_feng_details_low, "method 'onClick'");
    ((android.view.View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.air_scene_touch_feng_details_middle, "method 'onClick'");
    ((android.view.View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.air_scene_touch_feng_details_high, "method 'onClick'");
    ((android.view.View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nothing to clear, because bind stores no view fields on the target and only sets listeners.
   */
  @Override public void unbind(T target) {
  }
}
