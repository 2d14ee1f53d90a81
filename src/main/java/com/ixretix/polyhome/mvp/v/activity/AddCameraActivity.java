/*
 * Activity that hosts the camera-adding fragment in a container layout and passes it the launching
 * intent's extras.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.view.View;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.activity.AddCameraActivityPresenter;
import com.ixretix.polyhome.mvp.v.fragment.AddCameraFragment;

@Presenter(AddCameraActivityPresenter.class)
public class AddCameraActivity extends AppBaseActivity<AddCameraActivityPresenter> {


    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return inflate(R.layout.layout_container);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The fragment is added only on first creation, because after recreation the restored
        // fragment is already in place. If the intent has no extras, the activity finishes without
        // showing anything.
        if (savedInstanceState == null) {
            if (getIntent() != null && getIntent().getExtras() != null) {
                switchFragment(R.id.container, AddCameraFragment.getInstance(getIntent().getExtras()), false, false);
            } else {
                finish();
            }
        }
    }
}
