/*
 * Hosts member management in one container, starting with a MemberManageFragment on a fresh start.
 * It exposes a public method that switches any AppBaseFragment into the same container.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.view.View;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.activity.MemberManageActivityPresenter;
import com.ixretix.polyhome.mvp.v.fragment.AppBaseFragment;
import com.ixretix.polyhome.mvp.v.fragment.MemberManageFragment;

@Presenter(MemberManageActivityPresenter.class)
public class MemberManageActivity extends AppBaseActivity<MemberManageActivityPresenter> {
    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return inflate(R.layout.layout_container, true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            switchFragment(R.id.container, MemberManageFragment.getInstance(), false, false);
        }
    }

    /**
     * Callers holding this activity can push a fragment here. The flags are fixed at true, true,
     * unlike the false, false of the initial fragment.
     */
    public void switchFragment(AppBaseFragment fragment) {
        switchFragment(R.id.container, fragment, true, true);
    }
}
