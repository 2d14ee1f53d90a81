/*
 * Looks up the rv RecyclerView and the shadow ImageView for a MultiQiYeSceneChooseDeviceFragment
 * and assigns them to its fields, then nulls both on unbind.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class MultiQiYeSceneChooseDeviceFragment$$ViewBinder<T extends com.ixretix.polyhome.mvp.v.fragment.MultiQiYeSceneChooseDeviceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If either id is absent or the view has the wrong type, bind fails with the quoted field name
    // in the message.
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = (RecyclerView) finder.castView(view, R.id.rv, "field 'mRv'");
    view = finder.findRequiredView(source, R.id.shadow, "field 'mShadow'");
    target.mShadow = (ImageView) finder.castView(view, R.id.shadow, "field 'mShadow'");
  }

  @Override
  public void unbind(T target) {
    target.mRv = null;
    target.mShadow = null;
  }
}
