/*
 * Connects the infrared-list fragment to its layout by finding the two title-bar groups as plain
 * views and the grid as a GridView, and clears all three fields in unbind.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class InfraredListFragment$$ViewBinder<T extends com.ixretix.polyhome.mvp.v.fragment.InfraredListFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * The two groups are stored without a cast, since their fields are typed as View.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.right_group_pencil, "field 'mRightGroupPencil'");
    target.mRightGroupPencil = view;
    view = finder.findRequiredView(source, R.id.right_group_word, "field 'mRightGroupWord'");
    target.mRightGroupWord = view;
    view = finder.findRequiredView(source, R.id.gv, "field 'mGv'");
    target.mGv = (GridView) finder.castView(view, R.id.gv, "field 'mGv'");
  }

  @Override public void unbind(T target) {
    target.mRightGroupPencil = null;
    target.mRightGroupWord = null;
    target.mGv = null;
  }
}
