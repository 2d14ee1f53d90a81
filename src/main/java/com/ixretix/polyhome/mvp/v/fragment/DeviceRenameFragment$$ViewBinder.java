/*
 * Binds the required name field from the source view to the fragment's mEtName on bind and sets it
 * back to null on unbind.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class DeviceRenameFragment$$ViewBinder<T extends com.ixretix.polyhome.mvp.v.fragment.DeviceRenameFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_family_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_family_name, "field 'mEtName'");
  }

  @Override public void unbind(T target) {
    target.mEtName = null;
  }
}
