/*
 * Screen shown while a new device is activated. It inflates its layout and sets its title. When
 * hostResponse is called, it shows the host response text and then leaves the screen after a
 * delay.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.activity.ActiveNewDeviceActivityPresenter;
import com.ixretix.polyhome.widget.PolyLoadingView;

@Presenter(ActiveNewDeviceActivityPresenter.class)
public class ActiveNewDeviceActivity extends AppBaseActivity<ActiveNewDeviceActivityPresenter> {


    @Bind(R.id.iv_loading)
    PolyLoadingView mIvLoading;
    @Bind(R.id.tv_hint)
    TextView mTvHint;

    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return inflate(R.layout.activity_active_new_device);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public String getLayoutTitle() {
        return getString(R.string.active_new_device);
    }

    public void hostResponse() {
        mTvHint.setText(getString(R.string.host_response));
        // The Handler uses the calling thread's looper. After 8 * 1000 = 8000 ms it goes back,
        // unless the activity is already finishing, so a screen that is closing gets no second
        // back press.
        new Handler().postDelayed(() -> {
            if (!isFinishing()) {
                onBackPressed();
            }
        }, 8 * 1000);
    }
}
