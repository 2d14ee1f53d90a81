/*
 * Binds the list view with id room_lv_with_device to the fragment's mLvWithEquipment field in
 * bind, and clears that field in unbind.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

@SuppressWarnings("unchecked")
public class QiYeSceneChooseDeviceFragment$$ViewBinder<T extends QiYeSceneChooseDeviceFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // If the view is missing, findRequiredView throws, and its message names the quoted field.
    view = finder.findRequiredView(source, R.id.room_lv_with_device, "field 'mLvWithEquipment'");
    target.mLvWithEquipment = finder.castView(view, R.id.room_lv_with_device, "field 'mLvWithEquipment'");
  }

  @Override
  public void unbind(T target) {

    target.mLvWithEquipment = null;
  }
}
