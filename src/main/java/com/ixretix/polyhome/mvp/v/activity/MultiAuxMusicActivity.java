/*
 * Hosts the AuxdioMusicFragment built from the launching intent's extras in a single container.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.view.View;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.activity.MultiAuxMusicActivityPresenter;
import com.ixretix.polyhome.mvp.v.fragment.AuxdioMusicFragment;

@Presenter(MultiAuxMusicActivityPresenter.class)
public class MultiAuxMusicActivity extends AppBaseActivity<MultiAuxMusicActivityPresenter> {
    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return inflate(R.layout.layout_container, true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // There is no saved-state check, so this switch runs on every creation, including a
        // restore, where a new fragment is created from the extras again.
        switchFragment(R.id.container, AuxdioMusicFragment.getInstance(getIntent().getExtras()),
                false, false);
    }
}
