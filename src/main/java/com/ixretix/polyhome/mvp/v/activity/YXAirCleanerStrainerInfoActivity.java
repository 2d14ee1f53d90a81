/*
 * Hosts the strainer info fragment for the air cleaner in a shared container layout and passes it
 * the launching intent's extras.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.view.View;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.activity.YXAirCleanerStrainerInfoActivityPresenter;
import com.ixretix.polyhome.mvp.v.fragment.YXAirCleanerStrainerInfoFragment;

@Presenter(YXAirCleanerStrainerInfoActivityPresenter.class)
public class YXAirCleanerStrainerInfoActivity extends AppBaseActivity<YXAirCleanerStrainerInfoActivityPresenter> {

    @Override
    protected View inflateView(Bundle savedInstanceState) {
        // Unlike the sibling container screens, this calls inflate without the extra true
        // argument.
        return inflate(R.layout.layout_container);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The fragment is added only on first creation, so restoring state does not add a
        // duplicate. Null extras are passed through as they are.
        if (savedInstanceState == null)
            switchFragment(R.id.container, YXAirCleanerStrainerInfoFragment.getInstance(getIntent().getExtras()), false, false);
    }

}
