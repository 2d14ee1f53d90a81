/*
 * Presenter with empty lifecycle hooks whose view type is YodarMusicActivity; it adds no behaviour
 * to its base class.
 */
package com.ixretix.polyhome.mvp.p.activity;

import android.os.Bundle;

import com.ixretix.polyhome.mvp.v.activity.YodarMusicActivity;

public class WaterQualityActivityPresenter extends AppBaseActivityPresenter<YodarMusicActivity> {
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {

    }
}
