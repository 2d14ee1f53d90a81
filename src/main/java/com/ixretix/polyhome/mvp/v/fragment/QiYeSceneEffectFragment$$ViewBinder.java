/*
 * Binds four views from the effect layout to QiYeSceneEffectFragment: the trigger and device list
 * views, the shadow view and the scroll view. Each view must exist, and unbind nulls all four
 * fields so the fragment drops its view references.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixretix.lightwidget.scroll.ListenerScrollView;
import com.ixretix.polyhome.R;

@SuppressWarnings("unchecked")
public class QiYeSceneEffectFragment$$ViewBinder<T extends QiYeSceneEffectFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.lv_trigger_list, "field 'mTriggerLv'");
    target.mTriggerLv = (ListView) finder.castView(view, R.id.lv_trigger_list, "field 'mTriggerLv'");
    view = finder.findRequiredView(source, R.id.lv_device_list, "field 'mDeviceLv'");
    target.mDeviceLv = (ListView) finder.castView(view, R.id.lv_device_list, "field 'mDeviceLv'");
    view = finder.findRequiredView(source, R.id.shadow, "field 'mShadow'");
    // mShadow is declared as a plain View, so it is stored without a cast.
    target.mShadow = view;
    view = finder.findRequiredView(source, R.id.sv, "field 'mSv'");
    // The view with id sv must be a ListenerScrollView, or the cast fails.
    target.mSv = (ListenerScrollView) finder.castView(view, R.id.sv, "field 'mSv'");
  }

  @Override
  public void unbind(T target) {

    target.mTriggerLv = null;
    target.mDeviceLv = null;
    target.mShadow = null;
    target.mSv = null;
  }
}
