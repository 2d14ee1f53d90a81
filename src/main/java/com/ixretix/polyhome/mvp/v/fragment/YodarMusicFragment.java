package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.fragment.YodarMusicFragmentPresenter;

import butterknife.Bind;

/**
 * The panel of a Yodar background-music device (arguments "device_sn", "device_way"): power,
 * play or pause, mute, previous and next song, volume down and up. It shows the state the
 * presenter hands it.
 */
@Presenter(YodarMusicFragmentPresenter.class)
public class YodarMusicFragment extends AppBaseFragment<YodarMusicFragmentPresenter> {

    @Bind(R.id.iv_yodar_device)
    ImageView mIvDevice;
    @Bind(R.id.tv_yodar_state)
    TextView mTvState;
    @Bind(R.id.iv_yodar_power)
    ImageView mIvPower;
    @Bind(R.id.iv_yodar_play)
    ImageView mIvPlay;
    @Bind(R.id.tv_yodar_mute)
    TextView mTvMute;
    @Bind(R.id.tv_yodar_volume_down)
    TextView mTvVolumeDown;
    @Bind(R.id.tv_yodar_volume_up)
    TextView mTvVolumeUp;

    public static YodarMusicFragment getInstance(Bundle bundle) {
        YodarMusicFragment fragment = new YodarMusicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_yodar_music, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTvVolumeDown.setText(getString(R.string.tv_volume) + "-");
        mTvVolumeUp.setText(getString(R.string.tv_volume) + "+");
        showState(false, false, false);
    }

    @Override
    public String getTitle() {
        return getPresenter().getTitle();
    }

    /**
     * Off: the device image greys and the state reads "power off"; on: it reads play or pause.
     */
    public void showState(boolean open, boolean play, boolean mute) {
        mIvDevice.setImageResource(open ? R.mipmap.icon_yodar_large : R.mipmap.icon_yodar_large_close);
        mIvPower.setImageResource(open ? R.mipmap.aux_power : R.mipmap.aux_power_off);
        mIvPlay.setImageResource(play ? R.mipmap.aux_pause : R.mipmap.aux_play);
        mTvState.setText(!open ? getString(R.string.yodar_close) : play ? getString(R.string.yodar_play) : getString(R.string.yodar_pause));
        mTvMute.setText(mute ? getString(R.string.yodar_mute_no) : getString(R.string.yodar_mute));
    }
}
