/*
 * Shows a DongHuaWifiListFragment in a single container on first creation. Callers can replace it
 * through switchFragment(AppBaseFragment), which passes true for both flags of the base call,
 * while the initial placement passes false for both.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.view.View;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.activity.DongHuaWifiListActivityPresenter;
import com.ixretix.polyhome.mvp.v.fragment.AppBaseFragment;
import com.ixretix.polyhome.mvp.v.fragment.DongHuaWifiListFragment;

@Presenter(DongHuaWifiListActivityPresenter.class)
public class DongHuaWifiListActivity extends AppBaseActivity<DongHuaWifiListActivityPresenter> {


    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return inflate(R.layout.layout_container);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Skipped on recreation, so the fragment the system restores is not duplicated.
        if (savedInstanceState == null) {
            switchFragment(R.id.container, DongHuaWifiListFragment.getInstance(), false, false);
        }
    }

    public void switchFragment(AppBaseFragment fragment) {
        switchFragment(R.id.container,
                fragment,
                true,
                true);
    }
}
