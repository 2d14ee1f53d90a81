/*
 * Binds the four views of the air conditioner remote control scene screen into the fragment: the
 * open and close text views, the hint text view and the non-scrolling list. bind looks each one up
 * by id and casts it to the field's type. unbind sets all four fields back to null.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.lightwidget.listview.NonScrollListView;
import com.ixretix.polyhome.R;

public class CustomSceneEditAirConditionerRemoteControlFragment$$ViewBinder<T extends com.ixretix.polyhome.mvp.v.fragment.CustomSceneEditAirConditionerRemoteControlFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name when the id is missing, and each cast fails
    // when the view is not of the field's type.
    view = (View) finder.findRequiredView(source, R.id.tv_open, "field 'tv_open'");
    target.tv_open = (TextView) finder.castView(view, R.id.tv_open, "field 'tv_open'");
    view = (View) finder.findRequiredView(source, R.id.tv_close, "field 'tv_close'");
    target.tv_close = (TextView) finder.castView(view, R.id.tv_close, "field 'tv_close'");
    view = (View) finder.findRequiredView(source, R.id.tv_hint, "field 'mTvHint'");
    target.mTvHint = (TextView) finder.castView(view, R.id.tv_hint, "field 'mTvHint'");
    view = (View) finder.findRequiredView(source, R.id.lv, "field 'mLv'");
    target.mLv = (NonScrollListView) finder.castView(view, R.id.lv, "field 'mLv'");
  }

  @Override
  public void unbind(T target) {
    target.tv_open = null;
    target.tv_close = null;
    target.mTvHint = null;
    target.mLv = null;
  }
}
