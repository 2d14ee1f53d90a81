/*
 * Hosts the fresh-air touch-screen fragment in a container, handing it the intent's extras bundle
 * unchanged.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.view.View;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.activity.FreshAirTouchActivityPresenter;
import com.ixretix.polyhome.mvp.v.fragment.FreshAirTouchFragment;

/**
 * 新风触摸屏界面
 */
@Presenter(FreshAirTouchActivityPresenter.class)
public class FreshAirTouchActivity extends AppBaseActivity<FreshAirTouchActivityPresenter> {

    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return inflate(R.layout.layout_container, true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The fragment is built only on first creation; on recreation the container keeps what was
        // restored.
        if (savedInstanceState == null) {
            switchFragment(R.id.container, FreshAirTouchFragment.getInstance(getIntent().getExtras()), false, false);
        }
    }
}
