/*
 * Connects the LCD panel fragment to its layout: bind casts the gv view to
 * ScrollListenerHeaderGridView and stores the two title-bar groups as plain views, and unbind
 * nulls all three fields.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.lightwidget.girdview.ScrollListenerHeaderGridView;
import com.ixretix.polyhome.R;

public class LcdPanelFragment$$ViewBinder<T extends com.ixretix.polyhome.mvp.v.fragment.LcdPanelFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * A missing id, or a grid of another type, makes the lookup throw with the quoted field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv, "field 'mGv'");
    target.mGv = (ScrollListenerHeaderGridView) finder.castView(view, R.id.gv, "field 'mGv'");
    view = finder.findRequiredView(source, R.id.right_group_pencil, "field 'mRightGroupPencil'");
    target.mRightGroupPencil = view;
    view = finder.findRequiredView(source, R.id.right_group_word, "field 'mRightGroupWord'");
    target.mRightGroupWord = view;
  }

  @Override public void unbind(T target) {
    target.mGv = null;
    target.mRightGroupPencil = null;
    target.mRightGroupWord = null;
  }
}
