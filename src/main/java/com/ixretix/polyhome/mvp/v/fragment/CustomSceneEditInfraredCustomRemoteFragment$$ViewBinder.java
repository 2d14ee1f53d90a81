/*
 * Copies the three views of the infrared custom remote layout (hint text, grid and empty-state
 * container) onto the fragment's fields, and nulls them on unbind. Every lookup is required, so a
 * missing id makes bind fail with the field name given in the message.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class CustomSceneEditInfraredCustomRemoteFragment$$ViewBinder<T extends com.ixretix.polyhome.mvp.v.fragment.CustomSceneEditInfraredCustomRemoteFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'mTvHint'");
    target.mTvHint = finder.castView(view, R.id.tv_hint, "field 'mTvHint'");
    view = finder.findRequiredView(source, R.id.gv, "field 'mGv'");
    target.mGv = finder.castView(view, R.id.gv, "field 'mGv'");
    view = finder.findRequiredView(source, R.id.layout_empty_root, "field 'mLayoutEmpty'");
    target.mLayoutEmpty = finder.castView(view, R.id.layout_empty_root, "field 'mLayoutEmpty'");
  }

  @Override
  public void unbind(T target) {
    // Dropping these references lets the destroyed view hierarchy be collected.
    target.mTvHint = null;
    target.mGv = null;
    target.mLayoutEmpty = null;
  }
}
