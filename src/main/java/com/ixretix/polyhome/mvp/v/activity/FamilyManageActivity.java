/*
 * Shows family management by loading its layout and placing a new-family fragment in the
 * container, but only on first creation; after recreation the container is left as restored.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.view.View;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.activity.FamilyManageActivityPresenter;
import com.ixretix.polyhome.mvp.v.fragment.NewFamilyFragment;

@Presenter(FamilyManageActivityPresenter.class)
public class FamilyManageActivity extends AppBaseActivity<FamilyManageActivityPresenter>{

    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return inflate(R.layout.activity_family_manage);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        if (savedInstanceState == null) {
            switchFragment(R.id.container, NewFamilyFragment.getInstance(), false, false);
        }
    }

}
