/*
 * Binds the single scene list of CustomSceneEditLanSheTouchFragment onto its field, and nulls it
 * on unbind. The lookup is required, so binding fails with the field name if the id is absent.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class CustomSceneEditLanSheTouchFragment$$ViewBinder<T extends com.ixretix.polyhome.mvp.v.fragment.CustomSceneEditLanSheTouchFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lan_touch_scene_list, "field 'lan_touch_scene_list'");
    target.lan_touch_scene_list = finder.castView(view, R.id.lan_touch_scene_list, "field 'lan_touch_scene_list'");
  }

  @Override
  public void unbind(T target) {
    target.lan_touch_scene_list = null;
  }
}
