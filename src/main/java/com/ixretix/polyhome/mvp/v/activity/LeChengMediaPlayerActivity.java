/*
 * Puts a LeChengMediaPlayerFragment into the plain container layout and hands it the whole intent
 * extras as its arguments.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.view.View;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.activity.LeChengMediaPlayerActivityPresenter;
import com.ixretix.polyhome.mvp.v.fragment.LeChengMediaPlayerFragment;

/**
 * Hosts the live view of a LeCheng camera (LeChengMediaPlayerFragment), with the intent extras
 * ("sn") as its arguments.
 */
@Presenter(LeChengMediaPlayerActivityPresenter.class)
public class LeChengMediaPlayerActivity extends AppBaseActivity<LeChengMediaPlayerActivityPresenter> {

    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return inflate(R.layout.layout_container);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Only on first creation: after recreation the fragment manager restores the fragment, and
        // adding it again would stack a second player.
        if (savedInstanceState == null) {
            switchFragment(R.id.container, LeChengMediaPlayerFragment.getInstance(getIntent().getExtras()), false, false);
        }
    }
}
