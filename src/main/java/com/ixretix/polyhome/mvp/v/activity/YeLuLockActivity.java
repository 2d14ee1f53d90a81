/*
 * Reuses the speech lock layout for another lock device. The segment control sends lock or unlock
 * choices to the presenter, the check-code button is hidden, and a refresh icon in the title bar
 * asks the presenter to re-check lock status. The presenter reports back through updateSegment and
 * showToast.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.utils.window.ToastUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.activity.YeLuLockActivityPresenter;
import com.ixretix.polyhome.utils.TitleHelper;
import com.ixretix.polyhome.widget.RoundImgSegmentView;
import com.ixretix.polyhome.widget.RoundView;

@Presenter(YeLuLockActivityPresenter.class)
public class YeLuLockActivity extends AppBaseActivity<YeLuLockActivityPresenter> {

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
        // The right slot of the title bar is shown and given the refresh icon. showTitleRight also
        // returns true so the base class keeps this slot enabled.
        TitleHelper.showOrHideRight(mViewRoot, true);
        TitleHelper.setRightIcon(mViewRoot, R.mipmap.icon_refresh);
        // Icons go in lock, then unlock order, which the state values given to updateSegment must
        // match.
        mSegment.addIconRes(R.mipmap.icon_lock, R.mipmap.icon_unlock);
        mSegment.setOnSegmentSelectedListener(getPresenter());
        // The button is hidden rather than removed, because the shared layout and its binder still
        // require the view to exist.
        mBtnCheckCode.setVisibility(View.GONE);
        mBtnEdit.setText(getString(R.string.lock_edit_user_corresponding_name));
    }

    @Override
    protected boolean onTitleRightClick() {
        // The status query is started first, then the base handling runs and its return value is
        // passed through.
        getPresenter().checkLockStatus();
        return super.onTitleRightClick();
    }

    @Override
    protected boolean showTitleRight() {
        return true;
    }

    @Override
    public String getLayoutTitle() {
        return getPresenter().getDeviceName();
    }


    /**
     * Called by the presenter to show the current lock state. The value is passed to setCheck
     * without checking.
     */
    public void updateSegment(int state) {
        mSegment.setCheck(state);
    }

    /**
     * Lets the presenter show a short message without touching ToastUtils itself.
     */
    public void showToast(String msg){
        ToastUtils.show(msg);
    }



}
