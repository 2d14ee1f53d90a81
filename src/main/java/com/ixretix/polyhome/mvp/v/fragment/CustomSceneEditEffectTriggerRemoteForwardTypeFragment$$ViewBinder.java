/*
 * Binds the grid view of the infrared transmit type screen into the fragment's mGv field; unbind
 * clears that field.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class CustomSceneEditEffectTriggerRemoteForwardTypeFragment$$ViewBinder<T extends com.ixretix.polyhome.mvp.v.fragment.CustomSceneEditEffectTriggerRemoteForwardTypeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup fails with the quoted field name if the layout lacks this id.
    view = (View) finder.findRequiredView(source, R.id.gv, "field 'mGv'");
    target.mGv = (GridView) finder.castView(view, R.id.gv, "field 'mGv'");
  }

  @Override
  public void unbind(T target) {
    target.mGv = null;
  }
}
