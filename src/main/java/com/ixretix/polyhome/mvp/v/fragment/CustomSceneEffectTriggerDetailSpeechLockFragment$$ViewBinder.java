/*
 * Binds the speech-lock fragment's three wheel pickers. bind finds the views with ids picker1,
 * picker2 and picker3 in the inflated source, casts each to the field type and stores them in
 * pickerFirst, pickerSecond and pickerThird; unbind sets all three fields back to null.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class CustomSceneEffectTriggerDetailSpeechLockFragment$$ViewBinder<T extends com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectTriggerDetailSpeechLockFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the field when the layout lacks the id, so
    // each of the three ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.picker1, "field 'pickerFirst'");
    target.pickerFirst = finder.castView(view, R.id.picker1, "field 'pickerFirst'");
    view = finder.findRequiredView(source, R.id.picker2, "field 'pickerSecond'");
    target.pickerSecond = finder.castView(view, R.id.picker2, "field 'pickerSecond'");
    view = finder.findRequiredView(source, R.id.picker3, "field 'pickerThird'");
    target.pickerThird = finder.castView(view, R.id.picker3, "field 'pickerThird'");
  }

  @Override
  public void unbind(T target) {
    target.pickerFirst = null;
    target.pickerSecond = null;
    target.pickerThird = null;
  }
}
