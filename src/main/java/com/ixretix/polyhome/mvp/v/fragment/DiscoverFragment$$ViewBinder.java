/*
 * Binds three required views to the fragment's fields: the list, the empty-state group and the
 * pull-to-refresh frame. Unbind sets all three back to null, so the fragment's null checks can
 * detect a released view.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class DiscoverFragment$$ViewBinder<T extends com.ixretix.polyhome.mvp.v.fragment.DiscoverFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is missing, findRequiredView fails and its message names the quoted field.
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
    view = finder.findRequiredView(source, R.id.layout_empty_root, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.layout_empty_root, "field 'mEmptyView'");
    view = finder.findRequiredView(source, R.id.layout_ptr, "field 'mPtr'");
    target.mPtr = finder.castView(view, R.id.layout_ptr, "field 'mPtr'");
  }

  @Override public void unbind(T target) {
    target.mRv = null;
    target.mEmptyView = null;
    target.mPtr = null;
  }
}
