/*
 * Binds DongleTo00Fragment's two non-scrolling lists, the new-device list and the old-device list,
 * to their layout ids and casts each one to its field type. unbind clears both fields, so the
 * fragment no longer holds the views.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.lightwidget.listview.NonScrollListView;
import com.ixretix.polyhome.R;

public class DongleTo00Fragment$$ViewBinder<T extends DongleTo00Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_new_device, "field 'mLvNewDevice'");
    target.mLvNewDevice = finder.castView(view, R.id.lv_new_device, "field 'mLvNewDevice'");
    view = finder.findRequiredView(source, R.id.lv_old_device, "field 'mLvOldDevice'");
    target.mLvOldDevice = finder.castView(view, R.id.lv_old_device, "field 'mLvOldDevice'");
  }

  @Override public void unbind(T target) {
    target.mLvNewDevice = null;
    target.mLvOldDevice = null;
  }
}
