/*
 * Shows curtain device details in a container, choosing the fragment from the launching intent. A
 * device_product_name extra equal to dycurtain gets DyCurtainDetailFragment, and any other value
 * gets CurtainDetailFragment. Both fragments receive the same extras.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.view.View;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.activity.CurtainDetailActivityPresenter;
import com.ixretix.polyhome.mvp.v.fragment.CurtainDetailFragment;
import com.ixretix.polyhome.mvp.v.fragment.DyCurtainDetailFragment;

@Presenter(CurtainDetailActivityPresenter.class)
public class CurtainDetailActivity extends AppBaseActivity<CurtainDetailActivityPresenter> {

    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return inflate(R.layout.layout_container, true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle intent = getIntent().getExtras();
        // The fragment is added only on first creation, since after recreation the FragmentManager
        // restores it. The extras must contain device_product_name, because equals is called on
        // the value read.
        if (savedInstanceState == null) {
            if(intent.get("device_product_name").equals("dycurtain")) {
                        switchFragment(R.id.container, DyCurtainDetailFragment.getInstance(getIntent().getExtras())
                            , false, false);
            }else {
                switchFragment(R.id.container, CurtainDetailFragment.getInstance(getIntent().getExtras())
                        , false, false);
            }
        }
    }

}
