/*
 * Binds the presenter's click handler to the next-step button; the debouncing listener drops rapid
 * repeat taps, and unbind does nothing because no view references are stored on the target.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.polyhome.R;

public class MultiQiYeSceneChooseDeviceFragmentPresenter$$ViewBinder<T extends MultiQiYeSceneChooseDeviceFragmentPresenter> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws if the layout has no btn_next_step, so the description
    // string names the handler in that error.
    view = finder.findRequiredView(source, R.id.btn_next_step, "method 'onClickEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
