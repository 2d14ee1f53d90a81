/*
 * Connects the four view fields of PolyBannerHintView to the views with matching ids, and clears
 * them again. ButterKnife calls bind with a finder and the object to search. It calls unbind to
 * drop the references, and the fields then stay null until bind runs again.
 */
package com.ixretix.polyhome.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class PolyBannerHintView$$ViewBinder<T extends PolyBannerHintView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'mIvBg'");
    target.mIvBg = finder.castView(view, R.id.iv_bg, "field 'mIvBg'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
    target.mIvIcon = finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
    view = finder.findRequiredView(source, R.id.tv_primary_hint, "field 'mTvPrimaryHint'");
    target.mTvPrimaryHint = finder.castView(view, R.id.tv_primary_hint, "field 'mTvPrimaryHint'");
    view = finder.findRequiredView(source, R.id.tv_des, "field 'mTvDes'");
    target.mTvDes = finder.castView(view, R.id.tv_des, "field 'mTvDes'");
  }

  @Override
  public void unbind(T target) {
    target.mIvBg = null;
    target.mIvIcon = null;
    target.mTvPrimaryHint = null;
    target.mTvDes = null;
  }
}
