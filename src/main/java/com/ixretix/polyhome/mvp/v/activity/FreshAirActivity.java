/*
 * Hosts the fresh-air system fragment in a container, building it on first creation from the
 * serial and way the presenter holds.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.view.View;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.activity.FreshAirActivityPresenter;
import com.ixretix.polyhome.mvp.v.fragment.FreshAirSystemFragment;

@Presenter(FreshAirActivityPresenter.class)
public class FreshAirActivity extends AppBaseActivity<FreshAirActivityPresenter> {
    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return inflate(R.layout.layout_container);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            // These values are read only here. After recreation the fragment is not rebuilt, so
            // this call and its reads are skipped.
            switchFragment(R.id.container, FreshAirSystemFragment.getInstance(
                    getPresenter().getSn(), getPresenter().getWay()), false, false);
        }
    }

}
