/*
 * Binds the list view and the bind-server text view of ConfigureAuxdioFragment by resource id, and
 * clears both fields again on unbind so the fragment stops holding those views.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class ConfigureAuxdioFragment$$ViewBinder<T extends ConfigureAuxdioFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if this id is absent from the
    // inflated layout.
    view = finder.findRequiredView(source, R.id.lv, "field 'mLv'");
    target.mLv = finder.castView(view, R.id.lv, "field 'mLv'");
    view = finder.findRequiredView(source, R.id.bind_server, "field 'mBindServer'");
    target.mBindServer = finder.castView(view, R.id.bind_server, "field 'mBindServer'");
  }

  @Override
  public void unbind(T target) {
    target.mLv = null;
    target.mBindServer = null;
  }
}
