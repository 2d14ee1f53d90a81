/*
 * Looks up the hint text, the grid, the learn button text and the empty-state layout of
 * InfraredCustomRemoteFragment by id and assigns them to its fields.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class InfraredCustomRemoteFragment$$ViewBinder<T extends InfraredCustomRemoteFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'mTvHint'");
    target.mTvHint = finder.castView(view, R.id.tv_hint, "field 'mTvHint'");
    view = finder.findRequiredView(source, R.id.gv, "field 'mGv'");
    target.mGv = finder.castView(view, R.id.gv, "field 'mGv'");
    view = finder.findRequiredView(source, R.id.tv_learn, "field 'mTvlearn'");
    target.mTvlearn = finder.castView(view, R.id.tv_learn, "field 'mTvlearn'");
    view = finder.findRequiredView(source, R.id.layout_empty_root, "field 'mLayoutEmpty'");
    target.mLayoutEmpty = finder.castView(view, R.id.layout_empty_root, "field 'mLayoutEmpty'");
  }

  /**
   * Clears exactly the four fields assigned in bind, so the two methods must stay in step when a
   * view is added.
   */
  @Override
  public void unbind(T target) {
    target.mTvHint = null;
    target.mGv = null;
    target.mTvlearn = null;
    target.mLayoutEmpty = null;
  }
}
