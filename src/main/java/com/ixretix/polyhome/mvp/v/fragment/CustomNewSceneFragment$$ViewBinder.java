/*
 * Binds the scene-name edit text of CustomNewSceneFragment by id, failing with the field
 * description if it is missing, and nulls the field again on unbind.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class CustomNewSceneFragment$$ViewBinder<T extends CustomNewSceneFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_scene_name, "field 'mEtSceneName'");
    target.mEtSceneName = finder.castView(view, R.id.et_scene_name, "field 'mEtSceneName'");
  }

  @Override
  public void unbind(T target) {
    target.mEtSceneName = null;
  }
}
