/*
 * Binds the device list view for CustomSceneDeviceFragment: bind looks the view up by id in the
 * source and stores it in the fragment's field, and unbind sets that field back to null.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class CustomSceneDeviceFragment$$ViewBinder<T extends com.ixretix.polyhome.mvp.v.fragment.CustomSceneDeviceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the layout has no view with this id.
    view = (View) finder.findRequiredView(source, R.id.room_lv_with_device, "field 'mLvWithEquipment'");
    target.mLvWithEquipment = (ListView) finder.castView(view, R.id.room_lv_with_device, "field 'mLvWithEquipment'");
  }

  @Override
  public void unbind(T target) {
    target.mLvWithEquipment = null;
  }
}
