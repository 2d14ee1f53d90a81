/*
 * Presenter for LeChengMediaPlayerActivity whose initData and onViewInited do nothing, so this
 * class adds no behaviour of its own.
 */
package com.ixretix.polyhome.mvp.p.activity;

import android.os.Bundle;

import com.ixretix.polyhome.mvp.v.activity.LeChengMediaPlayerActivity;

public class LeChengMediaPlayerActivityPresenter extends AppBaseActivityPresenter<LeChengMediaPlayerActivity> {

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {

    }
}
