/*
 * Shows one of two music fragments in a container layout, chosen by a mode string taken from the
 * intent extras.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.view.View;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.activity.AuxdioMusicActivityPresenter;
import com.ixretix.polyhome.mvp.v.fragment.AuxdioMusicFragment;
import com.ixretix.polyhome.mvp.v.fragment.MultiAuxdioMusicFragment;

@Presenter(AuxdioMusicActivityPresenter.class)
public class AuxdioMusicActivity extends AppBaseActivity<AuxdioMusicActivityPresenter> {

    private String mMode= null;

    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return inflate(R.layout.layout_container, true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle args = getIntent().getExtras();
        // The extras must not be null here, or reading the "device_brightness" string throws a
        // NullPointerException.
        mMode = args.getString("device_brightness");
        if (savedInstanceState == null){
            // Mode "7" selects AuxdioMusicFragment. Any other value, including null, selects
            // MultiAuxdioMusicFragment. Nothing is added when state is being restored.
            if("7".equals(mMode))
                switchFragment(R.id.container, AuxdioMusicFragment.getInstance(args), false, false);
            else
                switchFragment(R.id.container, MultiAuxdioMusicFragment.getInstance(args), false, false);
        }
    }
}
