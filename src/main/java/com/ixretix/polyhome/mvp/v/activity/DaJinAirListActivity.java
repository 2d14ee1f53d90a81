/*
 * Single-container activity that opens with a DaJinAirListFragment built from the intent extras.
 * Later screens replace it through switchFragment(AppBaseFragment). The first fragment is added
 * with both flags false, and every later one with both true.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.view.View;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.activity.DaJinAirListActivityPresenter;
import com.ixretix.polyhome.mvp.v.fragment.AppBaseFragment;
import com.ixretix.polyhome.mvp.v.fragment.DaJinAirListFragment;

@Presenter(DaJinAirListActivityPresenter.class)
public class DaJinAirListActivity extends AppBaseActivity<DaJinAirListActivityPresenter> {

    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return inflate(R.layout.layout_container);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // A recreated activity skips this, so no duplicate initial fragment is added.
        if (savedInstanceState == null) {
            switchFragment(R.id.container, DaJinAirListFragment.getInstance(getIntent().getExtras()), false, false);
        }
    }

    /**
     * Pins the container id and sets both flags to true for each follow-on fragment.
     */
    public void switchFragment(AppBaseFragment fragment) {
        switchFragment(R.id.container, fragment, true, true);
    }
}
