/*
 * Hosts CodeScannerFragment in the container layout and hands it the intent's extras, so whatever
 * the caller put in the intent reaches the fragment.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.view.View;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.activity.CodeScannerActivityPresenter;
import com.ixretix.polyhome.mvp.v.fragment.CodeScannerFragment;

@Presenter(CodeScannerActivityPresenter.class)
public class CodeScannerActivity extends AppBaseActivity<CodeScannerActivityPresenter> {
    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return inflate(R.layout.layout_container);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Skipped on recreation, because the fragment manager restores the earlier fragment and
        // adding a new one would duplicate it.
        if (savedInstanceState == null) {
            switchFragment(R.id.container, CodeScannerFragment.getInstance(getIntent().getExtras()), false, false);
        }
    }
}
