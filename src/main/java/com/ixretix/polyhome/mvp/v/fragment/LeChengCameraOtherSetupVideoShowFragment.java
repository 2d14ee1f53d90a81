/*
 * A fragment screen whose layout holds a single SurfaceView for showing an alarm video. The
 * fragment draws nothing itself: getSv hands the bound surface to callers, who render into it.
 * Back clicks in the title bar go to the activity, and close finishes the activity.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.fragment.LeChengCameraOtherSetupVideoShowFragmentPresenter;

@Presenter(LeChengCameraOtherSetupVideoShowFragmentPresenter.class)
public class LeChengCameraOtherSetupVideoShowFragment extends AppBaseFragment<LeChengCameraOtherSetupVideoShowFragmentPresenter> {

    @Bind(R.id.le_video_show_sv)
    SurfaceView sv;

    public static LeChengCameraOtherSetupVideoShowFragment getInstance() {
        LeChengCameraOtherSetupVideoShowFragment instance = new LeChengCameraOtherSetupVideoShowFragment();
        return instance;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_le_cheng_other_setup_video_show, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected boolean onTitleLeftClick() {
        // Back is pressed first. The result is true only if the activity is still present and not
        // finishing afterwards.
        getActivity().onBackPressed();
        return getActivity() != null && !getActivity().isFinishing();
    }

    public void close() {
        AcHelper.finish(getActivity());
    }

    @Override
    public String getTitle() {
        return Utils.appContext.getString(R.string.le_video_alarm_video_show);
    }

    /**
     * Returns null before binding and after unbinding, so callers should fetch the surface only
     * while the fragment's view exists.
     */
    public SurfaceView getSv() {
        return sv;
    }
}
