/*
 * Looks up the QR code image, avatar image and name text views in the given source and stores them
 * on the target fragment's fields, then clears the same three fields on unbind so the fragment
 * keeps no views after teardown.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class MemberQrCodeFragment$$ViewBinder<T extends com.ixretix.polyhome.mvp.v.fragment.MemberQrCodeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the quoted field when the id is absent, and
    // castView fails the same way when the view has another type.
    view = finder.findRequiredView(source, R.id.iv_qr_code, "field 'mIvQrCode'");
    target.mIvQrCode = (ImageView) finder.castView(view, R.id.iv_qr_code, "field 'mIvQrCode'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mivAvatar'");
    target.mivAvatar = (ImageView) finder.castView(view, R.id.iv_avatar, "field 'mivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = (TextView) finder.castView(view, R.id.tv_name, "field 'mTvName'");
  }

  @Override
  public void unbind(T target) {
    target.mIvQrCode = null;
    target.mivAvatar = null;
    target.mTvName = null;
  }
}
