/*
 * Binds the required web_view to mWebView, so binding fails on a layout without it, and nulls the
 * field on unbind.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.view.View;

import com.ixretix.polyhome.R;

import butterknife.ButterKnife;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.web_view, "field 'mWebView'");
    }

    @Override
    public void unbind(T target) {
        target.mWebView = null;
    }
}
