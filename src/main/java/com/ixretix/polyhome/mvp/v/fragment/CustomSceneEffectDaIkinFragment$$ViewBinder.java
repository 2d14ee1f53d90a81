/*
 * Binds the fragment's one list view by id, failing with an error naming the field if the view is
 * missing or has the wrong type. unbind sets that field back to null.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class CustomSceneEffectDaIkinFragment$$ViewBinder<T extends com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectDaIkinFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.da_ikin_scene_list, "field 'da_ikin_scene_list'");
    target.da_ikin_scene_list = finder.castView(view, R.id.da_ikin_scene_list, "field 'da_ikin_scene_list'");
  }

  @Override
  public void unbind(T target) {
    target.da_ikin_scene_list = null;
  }
}
