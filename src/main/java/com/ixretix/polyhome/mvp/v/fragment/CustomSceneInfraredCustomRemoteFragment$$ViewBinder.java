/*
 * Binds three views of the custom infrared remote layout into the fragment: the hint text, the
 * button grid and the empty-state container. Each is looked up by id in the source, required to
 * exist and cast to its field's type.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class CustomSceneInfraredCustomRemoteFragment$$ViewBinder<T extends com.ixretix.polyhome.mvp.v.fragment.CustomSceneInfraredCustomRemoteFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_hint, "field 'mTvHint'");
    target.mTvHint = (TextView) finder.castView(view, R.id.tv_hint, "field 'mTvHint'");
    view = (View) finder.findRequiredView(source, R.id.gv, "field 'mGv'");
    target.mGv = (GridView) finder.castView(view, R.id.gv, "field 'mGv'");
    // The empty-state root is held as a plain ViewGroup, since the fragment only toggles its
    // visibility.
    view = (View) finder.findRequiredView(source, R.id.layout_empty_root, "field 'mLayoutEmpty'");
    target.mLayoutEmpty = (ViewGroup) finder.castView(view, R.id.layout_empty_root, "field 'mLayoutEmpty'");
  }

  /**
   * Nulls all three fields so no view reference outlives the layout.
   */
  @Override
  public void unbind(T target) {
    target.mTvHint = null;
    target.mGv = null;
    target.mLayoutEmpty = null;
  }
}
