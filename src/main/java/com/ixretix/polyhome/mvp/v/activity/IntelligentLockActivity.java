/*
 * Shows controls for one lock: a two-icon segment whose selections go to the presenter, plus
 * open-lock, silence-alarm and edit-name buttons. The title comes from the presenter's device
 * name. The presenter pushes state back through updateSegment.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.activity.IntelligentLockActivityPresenter;
import com.ixretix.polyhome.widget.RoundImgSegmentView;
import com.ixretix.polyhome.widget.RoundView;

@Presenter(IntelligentLockActivityPresenter.class)
public class IntelligentLockActivity extends AppBaseActivity<IntelligentLockActivityPresenter> {
    @Bind(R.id.rsv)RoundImgSegmentView mSegment;
    @Bind(R.id.btn_open_lock)RoundView mBtnOpenLock;
    @Bind(R.id.btn_alrm)RoundView        mBtnAlarm;
    @Bind(R.id.btn_edit)RoundView        mBtnEdit;
    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return inflate(R.layout.activity_intelligent_lock);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mSegment.addIconRes(R.mipmap.icon_lock, R.mipmap.icon_unlock);
        // The presenter is the listener, so segment taps reach it directly rather than passing
        // through this activity.
        mSegment.setOnSegmentSelectedListener(getPresenter());
        mBtnOpenLock.setText(getString(R.string.open_lock));
        mBtnAlarm.setText(getString(R.string.silence_alarm));
        mBtnEdit.setText(getString(R.string.lock_edit_user_corresponding_name));

    }
    @Override
    public String getLayoutTitle() {
        return getPresenter().getDeviceName();
    }



    /**
     * Passes the index straight to the segment without any range check.
     */
    public void updateSegment(int which) {
        mSegment.setCheck(which);
    }
}
