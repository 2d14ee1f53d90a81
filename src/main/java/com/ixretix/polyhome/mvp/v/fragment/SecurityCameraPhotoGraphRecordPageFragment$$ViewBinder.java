/*
 * Connects the camera record fragment's three annotated view fields to views in its layout and
 * clears them again. bind looks up each id in source through the finder, which is given the quoted
 * field name for its error if a view is missing, then casts the view to the field's type.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class SecurityCameraPhotoGraphRecordPageFragment$$ViewBinder<T extends com.ixretix.polyhome.mvp.v.fragment.SecurityCameraPhotoGraphRecordPageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
    view = finder.findRequiredView(source, R.id.layout_empty_root, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.layout_empty_root, "field 'mEmptyView'");
    view = finder.findRequiredView(source, R.id.layout_ptr, "field 'mPtr'");
    target.mPtr = finder.castView(view, R.id.layout_ptr, "field 'mPtr'");
  }

  /**
   * Nulling the fields makes the fragment's null-guarded callbacks on mRv and mPtr do nothing
   * after the views are gone.
   */
  @Override public void unbind(T target) {
    target.mRv = null;
    target.mEmptyView = null;
    target.mPtr = null;
  }
}
