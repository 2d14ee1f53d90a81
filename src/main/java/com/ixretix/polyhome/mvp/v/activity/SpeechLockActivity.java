/*
 * Shows a lock/unlock segment control and two labelled buttons for a lock device, with the title
 * taken from the presenter's device name. The presenter is registered as the segment listener and
 * pushes state back through updateSegment.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.activity.SpeechLockActivityPresenter;
import com.ixretix.polyhome.widget.RoundImgSegmentView;
import com.ixretix.polyhome.widget.RoundView;

@Presenter(SpeechLockActivityPresenter.class)
public class SpeechLockActivity extends AppBaseActivity<SpeechLockActivityPresenter> {
    /**
     * These three fields are filled by the generated binder from the activity_speech_lock layout
     * before initView runs.
     */
    @Bind(R.id.rsv)
    RoundImgSegmentView mSegment;
    @Bind(R.id.btn_check_code)
    RoundView mBtnCheckCode;
    @Bind(R.id.btn_edit)
    RoundView mBtnEdit;

    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return inflate(R.layout.activity_speech_lock);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The icons are added in the order lock, then unlock. The state values passed to
        // updateSegment must follow the same order.
        mSegment.addIconRes(R.mipmap.icon_lock, R.mipmap.icon_unlock);
        // Segment taps go straight to the presenter, which must implement the segment listener
        // interface.
        mSegment.setOnSegmentSelectedListener(getPresenter());
        mBtnCheckCode.setText(getString(R.string.check_code));
        mBtnEdit.setText(getString(R.string.lock_edit_user_corresponding_name));
    }

    @Override
    public String getLayoutTitle() {
        return getPresenter().getDeviceName();
    }

    /**
     * The state is handed to setCheck unchanged, with no range check here.
     */
    public void updateSegment(int state) {
        mSegment.setCheck(state);
    }
}
