/*
 * Hosts the custom infrared remote fragment in a container. It is created on first creation with
 * the presenter's serial and the fixed value 100.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.view.View;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.activity.InfraredCustomRemoteActivityPresenter;
import com.ixretix.polyhome.mvp.v.fragment.InfraredCustomRemoteFragment;

@Presenter(InfraredCustomRemoteActivityPresenter.class)
public class InfraredCustomRemoteActivity extends AppBaseActivity<InfraredCustomRemoteActivityPresenter> {
    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return inflate(R.layout.layout_container);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            // The second argument is a constant here rather than a value taken from the intent or
            // the presenter.
            switchFragment(R.id.container, InfraredCustomRemoteFragment.getInstance(getPresenter().getSn(), 100), false, false);
        }
    }
}
