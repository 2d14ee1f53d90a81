/*
 * Hosts the music player fragment in a shared container layout and forwards the launching intent's
 * extras to it unchanged.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.view.View;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.activity.YodarMusicActivityPresenter;
import com.ixretix.polyhome.mvp.v.fragment.YodarMusicFragment;

@Presenter(YodarMusicActivityPresenter.class)
public class YodarMusicActivity extends AppBaseActivity<YodarMusicActivityPresenter> {

    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return inflate(R.layout.layout_container, true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The fragment is added only on first creation, so restoring state does not stack a second
        // one. The extras may be null.
        if (savedInstanceState == null)
            switchFragment(R.id.container, YodarMusicFragment.getInstance(getIntent().getExtras()), false, false);
    }
}
