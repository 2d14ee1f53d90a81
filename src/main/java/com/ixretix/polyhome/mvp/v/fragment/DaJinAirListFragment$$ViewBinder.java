/*
 * Connects the fragment's grid, shadow, pull-to-refresh layout, pencil icon, completion text and
 * add-group container to their layout views by ID, and clears those fields again on unbind. bind
 * must run after the fragment's layout is inflated, since every lookup is required.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.lightwidget.girdview.ScrollListenerHeaderGridView;
import com.ixretix.polyhome.R;
import com.ixretix.ptr_lib.PtrClassicFrameLayout;
import com.zhy.autolayout.AutoFrameLayout;

public class DaJinAirListFragment$$ViewBinder<T extends com.ixretix.polyhome.mvp.v.fragment.DaJinAirListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the ID is absent from source, and the quoted field description
    // goes into that error message.
    view = finder.findRequiredView(source, R.id.gv, "field 'mGv'");
    target.mGv = finder.castView(view,R.id.gv, "field 'mGv'");
    view = finder.findRequiredView(source, R.id.shadow, "field 'mShadow'");
    // The shadow field is declared as a plain View, so it is assigned directly with no castView
    // step.
    target.mShadow = view;
    view = finder.findRequiredView(source, R.id.layout_ptr, "field 'mPtr'");
    target.mPtr = finder.castView(view,R.id.layout_ptr, "field 'mPtr'");
    view = finder.findRequiredView(source, R.id.iv_pencil, "field 'iv_pencil'");
    target.iv_pencil = finder.castView(view,R.id.iv_pencil, "field 'iv_pencil'");
    view = finder.findRequiredView(source, R.id.tv_complete, "field 'tv_complete'");
    target.tv_complete = finder.castView(view,R.id.tv_complete, "field 'tv_complete'");
    view = finder.findRequiredView(source, R.id.right_group_add, "field 'right_group_add'");
    target.right_group_add = finder.castView(view,R.id.right_group_add, "field 'right_group_add'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field lets the fragment's own null checks on mGv, mShadow and mPtr see that
    // the views are gone.
    target.mGv = null;
    target.mShadow = null;
    target.mPtr = null;
    target.iv_pencil = null;
    target.tv_complete = null;
    target.right_group_add = null;
  }
}
