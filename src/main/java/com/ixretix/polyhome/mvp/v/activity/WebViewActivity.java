/*
 * initView sets up the WebView, and onViewInited asks the presenter to load. The presenter's
 * result comes back through onDataReceive, which subclasses override to pass in their own address.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.Config;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.activity.WebViewActivityPresenter;

import butterknife.Bind;

/**
 * Shows a page in the app: a web address, or an article's own HTML (relative links against
 * Config.sHost). Links open in the same view.
 */
@Presenter(WebViewActivityPresenter.class)
public class WebViewActivity extends AppBaseActivity<WebViewActivityPresenter> {

    @Bind(R.id.web_view)
    WebView mWebView;

    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return inflate(R.layout.activity_web_view);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Loading each link here and returning true keeps navigation inside this view instead of
        // handing it to another app.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void onViewInited(Bundle savedInstanceState) {
        super.onViewInited(savedInstanceState);
        // super runs first, so the view is ready before the presenter starts loading.
        getPresenter().loading();
    }

    @Override
    public String getLayoutTitle() {
        return getString(R.string.tab_eye);
    }

    public void onDataReceive(String content) {
        if (content == null) {
            content = "";
        }
        // Only absolute http or https text is loaded as an address; anything else, including null
        // turned into "", is rendered as HTML. Relative links in that HTML, such as an image
        // "a.png", resolve against Config.sHost.
        if (content.startsWith("http://") || content.startsWith("https://")) {
            mWebView.loadUrl(content);
        } else {
            mWebView.loadDataWithBaseURL(Config.sHost, content, "text/html", "utf-8", null);
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and closes the screen only when there is nowhere left
        // to go back to.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers a field that has already been unbound.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
