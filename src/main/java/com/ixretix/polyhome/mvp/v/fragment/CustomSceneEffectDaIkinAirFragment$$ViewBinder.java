/*
 * Binds the fragment's single list view by id and clears it. bind fails with an error naming the
 * field if the id is missing or the view has the wrong type, and unbind sets the field back to
 * null.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class CustomSceneEffectDaIkinAirFragment$$ViewBinder<T extends com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectDaIkinAirFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.da_ikin_air_scene_list, "field 'da_ikin_air_scene_list'");
    target.da_ikin_air_scene_list = finder.castView(view, R.id.da_ikin_air_scene_list, "field 'da_ikin_air_scene_list'");
  }

  @Override
  public void unbind(T target) {
    target.da_ikin_air_scene_list = null;
  }
}
