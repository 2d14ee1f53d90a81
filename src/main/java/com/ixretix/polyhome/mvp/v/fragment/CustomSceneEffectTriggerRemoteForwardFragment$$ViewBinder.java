/*
 * Binds the two views of the remote-forward fragment's layout onto its fields, then clears them
 * again. bind looks up each id in the source, fails if the view is absent, and casts it to the
 * field's type.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.lightwidget.listview.NonScrollListView;
import com.ixretix.polyhome.R;
import com.zhy.autolayout.AutoFrameLayout;

public class CustomSceneEffectTriggerRemoteForwardFragment$$ViewBinder<T extends com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectTriggerRemoteForwardFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.lv_choosed_key, "field 'lvChoosedKey'");
    target.lvChoosedKey = (NonScrollListView) finder.castView(view, R.id.lv_choosed_key, "field 'lvChoosedKey'");
    view = (View) finder.findRequiredView(source, R.id.right_group_add, "field 'rightGroupAdd'");
    target.rightGroupAdd = (AutoFrameLayout) finder.castView(view, R.id.right_group_add, "field 'rightGroupAdd'");
  }

  /**
   * Nulls both fields so the fragment holds no view references once its views are torn down.
   */
  @Override
  public void unbind(T target) {
    target.lvChoosedKey = null;
    target.rightGroupAdd = null;
  }
}
