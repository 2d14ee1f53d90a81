/*
 * Connects the lock record fragment's list, empty view and pull-to-refresh layout fields to views
 * in its layout. bind looks up each id in source, names the field for the finder's error if it is
 * missing and casts it to the field's type; unbind nulls all three fields.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class SecurityLockRecordPageFragment$$ViewBinder<T extends com.ixretix.polyhome.mvp.v.fragment.SecurityLockRecordPageFragment> implements ButterKnife.ViewBinder<T> {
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
   * Afterwards the fragment's callbacks that check mRv or mPtr stop touching the views.
   */
  @Override public void unbind(T target) {
    target.mRv = null;
    target.mEmptyView = null;
    target.mPtr = null;
  }
}
