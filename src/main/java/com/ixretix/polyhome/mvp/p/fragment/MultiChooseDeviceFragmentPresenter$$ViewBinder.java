/*
 * Binds the presenter's btn_next_step view so that a click calls onClickEvent through a debouncing
 * listener; unbind releases nothing.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.polyhome.R;

public class MultiChooseDeviceFragmentPresenter$$ViewBinder<T extends MultiChooseDeviceFragmentPresenter> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout lacks the button, so that id must be present.
    view = finder.findRequiredView(source, R.id.btn_next_step, "method 'onClickEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
