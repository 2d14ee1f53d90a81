/*
 * Hosts the sound-wave guide fragment in a shared container layout. It builds the fragment from
 * four string extras in the launching intent, stored under the keys SSID, SSID_PWD, sn and
 * key_security_code.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.view.View;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.activity.SoundWaveGuideActivityPresenter;
import com.ixretix.polyhome.mvp.v.fragment.SoundWaveGuideFragment;

@Presenter(SoundWaveGuideActivityPresenter.class)
public class SoundWaveGuideActivity extends AppBaseActivity<SoundWaveGuideActivityPresenter> {

    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return inflate(R.layout.layout_container, true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // This runs only on first creation, so a recreated activity does not add a second fragment
        // on top of the restored one.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            // With no extras there is nothing to pass on, so a hint is shown and the container
            // stays empty.
            if (extras == null) {
                showHint(getString(R.string.error_to_start_activity));
            } else {
                // A missing key makes getString return null, and that null is passed straight to
                // the fragment.
                switchFragment(R.id.container, SoundWaveGuideFragment.getInstance(extras.getString
                        ("SSID"),
                        extras.getString("SSID_PWD"), extras.getString("sn"), extras
                                .getString("key_security_code")), false, false);
            }
        }
    }


}
