/*
 * Wires click handling for the device page's camera toolbar onto DevicePageFragmentPresenter. bind
 * looks up nine views by id in the given source and gives each one a debouncing click listener.
 * Every listener forwards to the target's single onClick, which then dispatches on the view id. No
 * fields are assigned, so unbind has nothing to release.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.polyhome.R;

public class DevicePageFragmentPresenter$$ViewBinder<T extends DevicePageFragmentPresenter> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from the source layout, and the text argument
   * names the binding in that error. All nine listeners share target.onClick, so a button added
   * here also needs a matching case in the presenter's switch.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same local view variable is reused for each lookup, and each listener captures only
    // target, not the view.
    view = (View) finder.findRequiredView(source, R.id.iv_room_camera, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        ((T) target).onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_room_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        ((T) target).onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_room_sound, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        ((T) target).onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.hv_room_talk, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        ((T) target).onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.hv_position_up, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        ((T) target).onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.hv_position_down, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        ((T) target).onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.hv_position_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        ((T) target).onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.hv_position_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        ((T) target).onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_room_landscape, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        ((T) target).onClick(p0);
      }
    });
  }

  /**
   * Empty because bind only sets listeners and stores no view references on the target.
   */
  @Override public void unbind(T target) {
  }
}
