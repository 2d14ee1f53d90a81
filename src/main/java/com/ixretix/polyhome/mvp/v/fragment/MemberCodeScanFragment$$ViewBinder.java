/*
 * Fills a MemberCodeScanFragment's ZXingScannerView field with the view whose id is zxing in the
 * given source, fails through the finder if that view is absent, and clears the field again on
 * unbind.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class MemberCodeScanFragment$$ViewBinder<T extends com.ixretix.polyhome.mvp.v.fragment.MemberCodeScanFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.zxing, "field 'mViewScanner'");
    target.mViewScanner = finder.castView(view, R.id.zxing, "field 'mViewScanner'");
  }

  @Override public void unbind(T target) {
    target.mViewScanner = null;
  }
}
