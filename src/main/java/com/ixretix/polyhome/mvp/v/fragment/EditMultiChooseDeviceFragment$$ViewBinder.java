/*
 * Binds the device grid and its shadow image from the inflated layout into the fragment and clears
 * both on unbind. Both views are required, so a layout missing either ID fails at bind time.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class EditMultiChooseDeviceFragment$$ViewBinder<T extends EditMultiChooseDeviceFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each view, then casts it to the field's type, recyclerview first and shadow second.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = finder.<RecyclerView>castView(view, R.id.rv, "field 'mRv'");
    view = finder.findRequiredView(source, R.id.shadow, "field 'mShadow'");
    target.mShadow = finder.<ImageView>castView(view, R.id.shadow, "field 'mShadow'");
  }

  /**
   * Drops both view references; code that checks mShadow or mRv for null relies on this.
   */
  @Override
  public void unbind(T target) {
    target.mRv = null;
    target.mShadow = null;
  }
}
