/*
 * Takes the camera's sn from its arguments and uses it twice. LeChengManager supplies the channel
 * name for the title. Once the view exists, playback starts into mPlayWindow with mCover, or a
 * hint is shown when the sn is not a LeCheng device. All playback is stopped in onDestroyView.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.lechengcamera.business.ChannelInfo;
import com.ixretix.lechengcamera.polyhome.LeChengManager;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.fragment.LeChengMediaPlayerFragmentPresenter;

import butterknife.Bind;

/**
 * Live view of the LeCheng camera of argument "sn" (LeChengManager.play into the play window, the
 * cover shown until the picture comes); it stops when the view goes.
 */
@Presenter(LeChengMediaPlayerFragmentPresenter.class)
public class LeChengMediaPlayerFragment extends AppBaseFragment<LeChengMediaPlayerFragmentPresenter> {

    @Bind(R.id.layout_play_window)
    FrameLayout mPlayWindow;
    @Bind(R.id.iv_play_cover)
    ImageView mCover;

    public static LeChengMediaPlayerFragment getInstance(Bundle bundle) {
        LeChengMediaPlayerFragment fragment = new LeChengMediaPlayerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lecheng_media_player, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    private String getSn() {
        // Gives "" when there are no arguments or no "sn" key, so callers never see null.
        return getArguments() == null ? "" : getArguments().getString("sn", "");
    }

    @Override
    public String getTitle() {
        ChannelInfo channel = LeChengManager.getInstance().find(getSn());
        // An unknown sn becomes its own title; for example, "ABC" with no channel gives the title
        // "ABC".
        return channel == null ? getSn() : channel.getName();
    }

    @Override
    protected void onViewInited(Bundle savedInstanceState) {
        super.onViewInited(savedInstanceState);
        if (LeChengManager.getInstance().isLeChengDevice(getSn())) {
            LeChengManager.getInstance().play(getActivity(), mPlayWindow, mCover, getSn());
        } else {
            showHint(getString(R.string.error_to_find_device));
        }
    }

    @Override
    public void onDestroyView() {
        // Stopped before super tears down the view, while the play window still exists.
        LeChengManager.getInstance().stopAll();
        super.onDestroyView();
    }
}
