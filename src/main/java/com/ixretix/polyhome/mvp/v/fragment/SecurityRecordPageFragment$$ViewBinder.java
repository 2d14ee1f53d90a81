/*
 * Binds the three views of the security record list screen onto the fragment's fields and clears
 * them again. bind looks each view up by id and casts it to the field's type. unbind sets every
 * field back to null.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.ixretix.polyhome.R;

public class SecurityRecordPageFragment$$ViewBinder<T extends com.ixretix.polyhome.mvp.v.fragment.SecurityRecordPageFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each required lookup is given a field description, which Butter Knife uses in its error if
    // that id is missing from the inflated layout.
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
    view = finder.findRequiredView(source, R.id.layout_empty_root, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.layout_empty_root, "field 'mEmptyView'");
    view = finder.findRequiredView(source, R.id.layout_ptr, "field 'mPtr'");
    target.mPtr = finder.castView(view, R.id.layout_ptr, "field 'mPtr'");
  }

  /**
   * After unbind the fragment's view fields are null, which is why the fragment's public callbacks
   * check mRv or mPtr before using them.
   */
  @Override public void unbind(T target) {
    target.mRv = null;
    target.mEmptyView = null;
    target.mPtr = null;
  }
}
