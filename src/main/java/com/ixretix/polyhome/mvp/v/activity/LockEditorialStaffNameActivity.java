/*
 * Hosts a single fragment for editing a lock staff name, built from the intent extras. It also
 * makes sure the soft keyboard is closed when the title's left button is used.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.view.View;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.utils.window.KeyboardUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.activity.LockEditorialStaffNameActivityPresenter;
import com.ixretix.polyhome.mvp.v.fragment.LockEditorialStaffNameFragment;

@Presenter(LockEditorialStaffNameActivityPresenter.class)
public class LockEditorialStaffNameActivity extends AppBaseActivity<LockEditorialStaffNameActivityPresenter> {
    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return inflate(R.layout.layout_container);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The fragment is created only on a fresh start, since a restored one returns from the
        // fragment manager.
        if (savedInstanceState == null) {
            switchFragment(R.id.container, LockEditorialStaffNameFragment.getInstance(getIntent().getExtras()),
                    false, false);
        }
    }

    @Override
    protected boolean onTitleLeftClick() {
        // Closing is posted to the root view's queue, so it runs after this handler returns.
        mViewRoot.post(() -> KeyboardUtils.closeKeyboard(mViewRoot));
        // The base class result is passed through unchanged.
        return super.onTitleLeftClick();
    }
}
