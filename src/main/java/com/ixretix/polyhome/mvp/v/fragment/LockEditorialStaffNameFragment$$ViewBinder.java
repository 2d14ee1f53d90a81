/*
 * Binds the staff-name lock screen's three wheel pickers, the name input and the result list to
 * the fragment's fields, and releases them. bind fetches each view by id from the source and casts
 * every one to its widget type. unbind sets all five fields back to null so the fragment stops
 * referencing its views.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.ixretix.polyhome.R;

public class LockEditorialStaffNameFragment$$ViewBinder<T extends LockEditorialStaffNameFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.picker1, "field 'pickerFirst'");
    target.pickerFirst = (WheelCurvedPicker) finder.castView(view, R.id.picker1, "field 'pickerFirst'");
    view = finder.findRequiredView(source, R.id.picker2, "field 'pickerSecond'");
    target.pickerSecond = (WheelCurvedPicker) finder.castView(view, R.id.picker2, "field 'pickerSecond'");
    view = finder.findRequiredView(source, R.id.picker3, "field 'pickerThird'");
    target.pickerThird = (WheelCurvedPicker) finder.castView(view, R.id.picker3, "field 'pickerThird'");
    view = finder.findRequiredView(source, R.id.lock_name, "field 'lock_name'");
    target.lock_name = (EditText) finder.castView(view, R.id.lock_name, "field 'lock_name'");
    view = finder.findRequiredView(source, R.id.lock_list, "field 'lock_list'");
    target.lock_list = (ListView) finder.castView(view, R.id.lock_list, "field 'lock_list'");
  }

  /**
   * Only the fields are cleared; the views themselves and any adapter set on lock_list are left as
   * they are.
   */
  @Override public void unbind(T target) {
    target.pickerFirst = null;
    target.pickerSecond = null;
    target.pickerThird = null;
    target.lock_name = null;
    target.lock_list = null;
  }
}
