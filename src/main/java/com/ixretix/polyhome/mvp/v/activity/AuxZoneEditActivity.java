/*
 * Container activity that inflates its layout and places the zone-edit fragment, built from the
 * intent extras, into it.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.view.View;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.activity.AuxZoneEditActivityPresenter;
import com.ixretix.polyhome.mvp.v.fragment.AuxZoneEditFragment;

@Presenter(AuxZoneEditActivityPresenter.class)
public class AuxZoneEditActivity extends AppBaseActivity<AuxZoneEditActivityPresenter> {

    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return inflate(R.layout.layout_container, true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The extras are passed through unchecked, so the fragment factory receives null if the
        // intent carries none.
        switchFragment(R.id.container, AuxZoneEditFragment.getInstance(getIntent().getExtras()), false, false);
    }
}
