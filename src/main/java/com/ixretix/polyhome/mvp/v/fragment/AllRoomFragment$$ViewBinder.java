/*
 * Connects AllRoomFragment's four view fields to views in its layout. bind looks up each id in
 * source through the finder, casts the view to the field's type and assigns it. unbind clears the
 * same four fields, so the fragment keeps no views afterwards. The quoted field names only label
 * the errors the finder raises when a view is missing or has the wrong type.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.finalteam.loadingviewfinal.RecyclerViewFinal;

import com.ixretix.polyhome.R;
import com.ixretix.ptr_lib.PtrClassicFrameLayout;

public class AllRoomFragment$$ViewBinder<T extends AllRoomFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
    view = finder.findRequiredView(source, R.id.layout_empty_root, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.layout_empty_root, "field 'mEmptyView'");
    view = finder.findRequiredView(source, R.id.layout_ptr, "field 'mPtr'");
    target.mPtr = finder.castView(view, R.id.layout_ptr, "field 'mPtr'");
    view = finder.findRequiredView(source, R.id.shadow, "field 'mShadow'");
    target.mShadow = finder.castView(view, R.id.shadow, "field 'mShadow'");
  }

  @Override
  public void unbind(T target) {
    target.mRv = null;
    target.mEmptyView = null;
    target.mPtr = null;
    target.mShadow = null;
  }
}
