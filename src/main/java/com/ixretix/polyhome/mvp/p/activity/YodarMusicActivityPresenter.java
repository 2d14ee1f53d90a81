/*
 * Presenter for YodarMusicActivity. Its two lifecycle hooks are empty, so it adds nothing beyond
 * what it inherits from AppBaseActivityPresenter.
 */
package com.ixretix.polyhome.mvp.p.activity;

import android.os.Bundle;

import com.ixretix.polyhome.mvp.v.activity.YodarMusicActivity;

public class YodarMusicActivityPresenter extends AppBaseActivityPresenter<YodarMusicActivity> {

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {

    }

}
