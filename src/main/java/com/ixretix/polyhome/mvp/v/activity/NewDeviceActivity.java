/*
 * Hosts NewDeviceFragment in a single container layout. When the user backs out, it posts a
 * FlushEvent and then a NewDeviceBackEvent on RxBus before the default back handling runs.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.view.View;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.event.FlushEvent;
import com.ixretix.polyhome.entity.event.NewDeviceBackEvent;
import com.ixretix.polyhome.mvp.p.activity.NewDeviceActivityPresenter;
import com.ixretix.polyhome.mvp.v.fragment.NewDeviceFragment;

@Presenter(NewDeviceActivityPresenter.class)
public class NewDeviceActivity extends AppBaseActivity<NewDeviceActivityPresenter> {
    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return inflate(R.layout.layout_container);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A non-null bundle means the activity is being recreated and the fragment manager
        // restores the fragment, so adding it again would give a duplicate.
        if (null == savedInstanceState) {
            switchFragment(R.id.container, NewDeviceFragment.getInstance(), false, false);
        }
    }

    @Override
    public void onBackPressed() {
        RxBus.INSTANCE.send(new FlushEvent());
        RxBus.INSTANCE.send(new NewDeviceBackEvent());
        super.onBackPressed();
    }
}
