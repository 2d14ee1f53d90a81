/*
 * Binds the single list view of the discovery trigger screen into the fragment's mLv and clears it
 * on unbind.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class EditSceneEffectTriggerDetailDiscoveryFragment$$ViewBinder<T extends EditSceneEffectTriggerDetailDiscoveryFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The list is required, so a layout without R.id.lv fails here instead of later in
   * onDataReceive.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'mLv'");
    target.mLv = finder.<ListView>castView(view, R.id.lv, "field 'mLv'");
  }

  /**
   * Clears mLv so the fragment keeps no view reference after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.mLv = null;
  }
}
