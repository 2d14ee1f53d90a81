/*
 * Single-container activity that opens with a DaJinAirDeviceEditFragment built from the intent
 * extras. Later screens replace it through switchFragment(AppBaseFragment). The first fragment is
 * added with both flags false, and every later one with both true.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.view.View;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.activity.DaJinAirDeviceEditActivityPresenter;
import com.ixretix.polyhome.mvp.v.fragment.AppBaseFragment;
import com.ixretix.polyhome.mvp.v.fragment.DaJinAirDeviceEditFragment;

@Presenter(DaJinAirDeviceEditActivityPresenter.class)
public class DaJinAirDeviceEditActivity extends AppBaseActivity<DaJinAirDeviceEditActivityPresenter> {
    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return inflate(R.layout.layout_container);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Only a fresh start adds the first fragment, so recreation does not stack a second copy.
        if (savedInstanceState == null) {
            switchFragment(R.id.container, DaJinAirDeviceEditFragment.getInstance(getIntent().getExtras()), false, false);
        }
    }

    /**
     * Fixes the container id and both flags to true for every fragment after the first.
     */
    public void switchFragment(AppBaseFragment fragment) {
        switchFragment(R.id.container, fragment, true, true);
    }
}
