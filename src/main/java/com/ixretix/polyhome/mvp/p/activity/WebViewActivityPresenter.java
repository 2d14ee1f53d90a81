/*
 * Hands text to the web-view activity. loading() reads the String extra stored under KEY_CONTENT
 * on the activity and passes it to onDataReceive. The lifecycle hooks are empty, so content
 * appears only once the view calls loading().
 */
package com.ixretix.polyhome.mvp.p.activity;

import android.os.Bundle;

import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.polyhome.mvp.m.WebViewActivityModel;
import com.ixretix.polyhome.mvp.v.activity.WebViewActivity;

public class WebViewActivityPresenter extends AppBaseActivityPresenter<WebViewActivity> {

    private WebViewActivityModel mModel;

    public static final String KEY_CONTENT = "key_content";

    public WebViewActivityPresenter() {
        mModel = new WebViewActivityModel(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {

    }

    /**
     * The cast assumes the extra under KEY_CONTENT is a String.
     */
    public void loading() {
        getView().onDataReceive((String) AcHelper.getExtra(getView(), KEY_CONTENT));
    }
}
