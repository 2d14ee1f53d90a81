/*
 * Binds WaterQualityFragment's single WebView field to R.id.webview, failing if the view is
 * absent, and nulls it on unbind so no view outlives the fragment's layout.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class WaterQualityFragment$$ViewBinder<T extends WaterQualityFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = (WebView) finder.castView(view, R.id.webview, "field 'webview'");
  }

  @Override public void unbind(T target) {
    target.webview = null;
  }
}
