/*
 * Binds the TabHomeActivity views by id. bind looks up each view by its id in source and stores it
 * in the matching field, casting it where the field type is narrower than View. unbind sets the
 * same five fields to null, so the activity no longer holds references to its views.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class TabHomeActivity$$ViewBinder<T extends TabHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.view_tab_strip, "field 'mTabStrip'");
    target.mTabStrip = finder.castView(view, R.id.view_tab_strip, "field 'mTabStrip'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'mIvTitleArrow'");
    // mIvTitleArrow and mLayoutTitleText are declared as plain View, so they are assigned without
    // a cast.
    target.mIvTitleArrow = view;
    view = finder.findRequiredView(source, R.id.layout_title_text, "field 'mLayoutTitleText'");
    target.mLayoutTitleText = view;
    view = finder.findRequiredView(source, R.id.iv_left_menu, "field 'mTvMenu'");
    target.mTvMenu = finder.castView(view, R.id.iv_left_menu, "field 'mTvMenu'");
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mTabStrip = null;
    target.mIvTitleArrow = null;
    target.mLayoutTitleText = null;
    target.mTvMenu = null;
  }
}
