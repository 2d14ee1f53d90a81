/*
 * Binds four views of CustomSceneAirConditionerRemoteControlFragment by id: the open label, the
 * close label, the hint text and the non-scrolling list. Each lookup is required and fails with
 * the quoted field description if its id is missing. unbind nulls all four so the fragment keeps
 * no reference to them afterwards.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class CustomSceneAirConditionerRemoteControlFragment$$ViewBinder<T extends CustomSceneAirConditionerRemoteControlFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_open, "field 'tv_open'");
    target.tv_open = finder.castView(view, R.id.tv_open, "field 'tv_open'");
    view = finder.findRequiredView(source, R.id.tv_close, "field 'tv_close'");
    target.tv_close = finder.castView(view, R.id.tv_close, "field 'tv_close'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'mTvHint'");
    target.mTvHint = finder.castView(view, R.id.tv_hint, "field 'mTvHint'");
    view = finder.findRequiredView(source, R.id.lv, "field 'mLv'");
    target.mLv = finder.castView(view, R.id.lv, "field 'mLv'");
  }

  @Override
  public void unbind(T target) {
    target.tv_open = null;
    target.tv_close = null;
    target.mTvHint = null;
    target.mLv = null;
  }
}
