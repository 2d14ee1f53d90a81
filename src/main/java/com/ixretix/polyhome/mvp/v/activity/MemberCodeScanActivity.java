/*
 * Shows the member code scanning fragment in a single container. The fragment is created only on a
 * fresh start; after a restore, the fragment manager brings the existing one back.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.view.View;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.activity.MemberCodeScanActivityPresenter;
import com.ixretix.polyhome.mvp.v.fragment.MemberCodeScanFragment;

@Presenter(MemberCodeScanActivityPresenter.class)
public class MemberCodeScanActivity extends AppBaseActivity<MemberCodeScanActivityPresenter> {
    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return inflate(R.layout.layout_container);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            switchFragment(R.id.container, MemberCodeScanFragment.getInstance(), false, false);
        }
    }
}
