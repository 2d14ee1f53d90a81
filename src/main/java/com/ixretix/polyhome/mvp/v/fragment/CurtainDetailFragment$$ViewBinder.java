/*
 * Binds the curtain state text view of CurtainDetailFragment by id, failing with the field
 * description if it is missing, and nulls the field again on unbind.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class CurtainDetailFragment$$ViewBinder<T extends CurtainDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_curtain_sate, "field 'mTvCurtainState'");
    target.mTvCurtainState = finder.castView(view, R.id.tv_curtain_sate, "field 'mTvCurtainState'");
  }

  @Override
  public void unbind(T target) {
    target.mTvCurtainState = null;
  }
}
