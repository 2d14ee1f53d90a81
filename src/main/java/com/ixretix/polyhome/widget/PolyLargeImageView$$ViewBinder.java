/*
 * Binds PolyLargeImageView's background image and text views by id into its fields, and clears
 * them again on unbind. findRequiredView fails with the given field description if source lacks
 * the id.
 */
package com.ixretix.polyhome.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class PolyLargeImageView$$ViewBinder<T extends PolyLargeImageView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'mIvBg'");
    target.mIvBg = finder.castView(view, R.id.iv_bg, "field 'mIvBg'");
    view = finder.findRequiredView(source, R.id.tv_text, "field 'mTvText'");
    target.mTvText = finder.castView(view, R.id.tv_text, "field 'mTvText'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references lets the target stop holding the views after unbinding.
    target.mIvBg = null;
    target.mTvText = null;
  }
}
