/*
 * Shows a fixed web page with JavaScript enabled inside the fragment, with its title from a string
 * resource; the caller's bundle becomes the fragment arguments as given.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.fragment.WaterQualityFragmentPresenter;

@Presenter(WaterQualityFragmentPresenter.class)
public class WaterQualityFragment extends AppBaseFragment<WaterQualityFragmentPresenter> {

    @Bind(R.id.webview)
    WebView webview;

    /**
     * The bundle goes straight to setArguments; no keys are added or read here.
     */
    public static WaterQualityFragment getInstance(Bundle bundle) {
        WaterQualityFragment fragment = new WaterQualityFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_water_quality, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Enabled before loadUrl so scripts on the first page run.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.loadUrl("https://oauth2.lechange.cn/protocol");
        // Returning true tells the WebView the URL is handled, and the explicit loadUrl then opens
        // it in place.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) { //重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public String getTitle() {
        return getString(R.string.lecheng_user_service_agreement);
    }

}
