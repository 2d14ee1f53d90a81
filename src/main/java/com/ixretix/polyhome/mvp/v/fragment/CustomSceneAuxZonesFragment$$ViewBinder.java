/*
 * Binds the zone list view of CustomSceneAuxZonesFragment by id, failing with the field
 * description if it is missing, and nulls the field again on unbind.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class CustomSceneAuxZonesFragment$$ViewBinder<T extends CustomSceneAuxZonesFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_zone_list, "field 'mLvZoneList'");
    target.mLvZoneList = finder.castView(view, R.id.lv_zone_list, "field 'mLvZoneList'");
  }

  @Override
  public void unbind(T target) {
    target.mLvZoneList = null;
  }
}
