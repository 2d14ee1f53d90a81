/*
 * Connects the three views of DongHuaWifiSsidSwitchFragment to its layout. bind finds the
 * pull-to-refresh frame, the list and the empty-state container by id and casts each one into its
 * field. unbind sets the same three fields back to null.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;
import com.ixretix.ptr_lib.PtrClassicFrameLayout;

public class DongHuaWifiSsidSwitchFragment$$ViewBinder<T extends DongHuaWifiSsidSwitchFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports the quoted field name when the id is missing, so the layout must
    // contain all three ids.
    view = finder.findRequiredView(source, R.id.layout_ptr, "field 'mPtr'");
    target.mPtr = finder.castView(view, R.id.layout_ptr, "field 'mPtr'");
    view = finder.findRequiredView(source, R.id.lv, "field 'mLv'");
    target.mLv = finder.castView(view, R.id.lv, "field 'mLv'");
    view = finder.findRequiredView(source, R.id.layout_empty_root, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.layout_empty_root, "field 'mEmptyView'");
  }

  @Override public void unbind(T target) {
    target.mPtr = null;
    target.mLv = null;
    target.mEmptyView = null;
  }
}
