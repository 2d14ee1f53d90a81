/*
 * Looks up the grid with id gv in the source, requires it to exist and casts it into the
 * fragment's mGv. unbind sets mGv back to null.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class CustomSceneEffectTriggerRemoteForwardTypeFragment$$ViewBinder<T extends com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectTriggerRemoteForwardTypeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.gv, "field 'mGv'");
    target.mGv = (GridView) finder.castView(view, R.id.gv, "field 'mGv'");
  }

  @Override
  public void unbind(T target) {
    target.mGv = null;
  }
}
