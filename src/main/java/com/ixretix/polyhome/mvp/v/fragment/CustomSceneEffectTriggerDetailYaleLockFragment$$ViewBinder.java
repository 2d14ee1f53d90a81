/*
 * Binds the Yale-lock fragment's single wheel picker. bind finds the view with id picker in the
 * source, casts it to the field's type and stores it in picker; unbind clears that reference.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class CustomSceneEffectTriggerDetailYaleLockFragment$$ViewBinder<T extends com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectTriggerDetailYaleLockFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.picker, "field 'picker'");
    target.picker = finder.castView(view, R.id.picker, "field 'picker'");
  }

  @Override
  public void unbind(T target) {
    target.picker = null;
  }
}
