/*
 * Binds the wheel picker of the intelligent-lock trigger screen into the fragment's picker field
 * and clears it on unbind.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.ixretix.polyhome.R;

public class EditSceneEffectTriggerDetailIntelligentLockFragment$$ViewBinder<T extends EditSceneEffectTriggerDetailIntelligentLockFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The picker is required and is cast to WheelCurvedPicker, which initPickerData relies on as
   * soon as initView runs.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.picker, "field 'picker'");
    target.picker = finder.<WheelCurvedPicker>castView(view, R.id.picker, "field 'picker'");
  }

  /**
   * Nulls picker so the fragment drops its view reference after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.picker = null;
  }
}
