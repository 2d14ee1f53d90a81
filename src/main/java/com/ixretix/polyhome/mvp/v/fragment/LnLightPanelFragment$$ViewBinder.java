/*
 * Wires the light-panel fragment's five view fields to views in its layout and releases them. bind
 * looks up each id in the source with findRequiredView, casts the grid and the two mode panels to
 * their widget types, and stores plain View references for the two right-hand groups; unbind nulls
 * all five.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.lightwidget.girdview.NonScrollGridView;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.widget.PolyModeView;

public class LnLightPanelFragment$$ViewBinder<T extends LnLightPanelFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * A missing id throws here, before initView touches the fields; the quoted field name is the
   * text used in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv, "field 'mGv'");
    target.mGv = (NonScrollGridView) finder.castView(view, R.id.gv, "field 'mGv'");
    view = finder.findRequiredView(source, R.id.right_group_pencil, "field 'mRightGroupPencil'");
    target.mRightGroupPencil = view;
    view = finder.findRequiredView(source, R.id.right_group_word, "field 'mRightGroupWord'");
    target.mRightGroupWord = view;
    view = finder.findRequiredView(source, R.id.panel_1, "field 'mPanel1'");
    target.mPanel1 = (PolyModeView) finder.castView(view, R.id.panel_1, "field 'mPanel1'");
    view = finder.findRequiredView(source, R.id.panel_2, "field 'mPanel2'");
    target.mPanel2 = (PolyModeView) finder.castView(view, R.id.panel_2, "field 'mPanel2'");
  }

  @Override public void unbind(T target) {
    target.mGv = null;
    target.mRightGroupPencil = null;
    target.mRightGroupWord = null;
    target.mPanel1 = null;
    target.mPanel2 = null;
  }
}
