/*
 * Presenter for the media player fragment. Both of its setup hooks, initData and onViewInited, are
 * empty, so it loads nothing and keeps no state.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;

import com.ixretix.polyhome.mvp.v.fragment.LeChengMediaPlayerFragment;

public class LeChengMediaPlayerFragmentPresenter extends AppBaseFragmentPresenter<LeChengMediaPlayerFragment> {

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {

    }
}
