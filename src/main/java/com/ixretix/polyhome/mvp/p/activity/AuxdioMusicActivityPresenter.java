/*
 * Presenter for AuxdioMusicActivity with empty hooks; it relies on the base presenter for starting
 * services and unsubscribing.
 */
package com.ixretix.polyhome.mvp.p.activity;

import android.os.Bundle;

import com.ixretix.polyhome.mvp.v.activity.AuxdioMusicActivity;

public class AuxdioMusicActivityPresenter extends AppBaseActivityPresenter<AuxdioMusicActivity> {

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
    }
}
