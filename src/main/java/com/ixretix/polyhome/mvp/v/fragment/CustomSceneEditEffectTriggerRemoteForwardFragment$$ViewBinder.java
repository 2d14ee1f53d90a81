/*
 * Binds the chosen-key list and the right-side add frame of the infrared forwarding scene screen
 * into the fragment's fields; unbind clears both fields.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.lightwidget.listview.NonScrollListView;
import com.ixretix.polyhome.R;
import com.zhy.autolayout.AutoFrameLayout;

public class CustomSceneEditEffectTriggerRemoteForwardFragment$$ViewBinder<T extends com.ixretix.polyhome.mvp.v.fragment.CustomSceneEditEffectTriggerRemoteForwardFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id, or a view of another type, makes the binding fail with the quoted field name
    // in the message.
    view = (View) finder.findRequiredView(source, R.id.lv_choosed_key, "field 'lvChoosedKey'");
    target.lvChoosedKey = (NonScrollListView) finder.castView(view, R.id.lv_choosed_key, "field 'lvChoosedKey'");
    view = (View) finder.findRequiredView(source, R.id.right_group_add, "field 'rightGroupAdd'");
    target.rightGroupAdd = (AutoFrameLayout) finder.castView(view, R.id.right_group_add, "field 'rightGroupAdd'");
  }

  @Override
  public void unbind(T target) {
    target.lvChoosedKey = null;
    target.rightGroupAdd = null;
  }
}
