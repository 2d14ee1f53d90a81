/*
 * Drives a music screen for an audio host. The presenter reads and updates it through getters for
 * its controls and through methods that switch the power icon, toggle between the track list and a
 * centre image, hide or show the playback buttons, and replace or refresh the list and move its
 * selection. The volume bar reports to the presenter only when the user lets go, and only while
 * the presenter's isOpen flag is set. Otherwise it shows the boot_before_use toast. The screen
 * title also comes from the presenter.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.corelib.utils.window.ToastUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.MusicListViewAdapter;
import com.ixretix.polyhome.entity.MusicListEntity;
import com.ixretix.polyhome.mvp.p.fragment.AuxdioMusicFragmentPresenter;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

@Presenter(AuxdioMusicFragmentPresenter.class)
public class AuxdioMusicFragment extends AppBaseFragment<AuxdioMusicFragmentPresenter> {
    @Bind(R.id.auxdio_power_round)
    ImageButton mAuxdioPowerRound;
    @Bind(R.id.music_title)
    TextView mTvMusicTitle;
    @Bind(R.id.music_list)
    ListView mMusicList;
    @Bind(R.id.play_mode)
    ImageButton mPlayMode;
    @Bind(R.id.behind_music)
    ImageButton mAfterMusic;
    @Bind(R.id.pre_music)
    ImageButton mLastMusic;
    @Bind(R.id.current_music)
    ImageButton mCurrentMusic;
    @Bind(R.id.more_seting)
    ImageButton mMoreSeting;
    @Bind(R.id.sound_effects)
    Button mSoundEffects;
    @Bind(R.id.sound_channel)
    Button mSoundChannel;
    @Bind(R.id.auxdio)
    AutoLinearLayout mAuxdio;
    @Bind(R.id.sound_seekbar)
    SeekBar mSoundSeekBar;
    @Bind(R.id.center_imageview)
    ImageView mCenterImageviw;

    private MusicListViewAdapter mAdapter;

    public static AuxdioMusicFragment getInstance(Bundle bundle) {
        AuxdioMusicFragment fragment = new AuxdioMusicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_auxdio_music, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mSoundSeekBar.setOnSeekBarChangeListener(new SoundSeekListener(0));
    }


    @Override
    public String getTitle() {
        return getPresenter().getTitle();
    }

    public Button getSoundEffects() {
        return mSoundEffects;
    }

    public Button getSoundChannel() {
        return mSoundChannel;
    }


    public ImageButton getPlayMode() {
        return mPlayMode;
    }

    public TextView getMusicTitle() {
        return mTvMusicTitle;
    }

    public ImageButton getCurrentMusic() {
        return mCurrentMusic;
    }

    public SeekBar getSoundSeekBar() {
        return mSoundSeekBar;
    }

    public void setPowerIcon(boolean isOpen) {
        if (isOpen) {
            mAuxdioPowerRound.setImageResource(R.mipmap.aux_power);
        } else {
            mAuxdioPowerRound.setImageResource(R.mipmap.aux_power_off);
        }
    }

    /**
     * Last volume value accepted on release and sent to the presenter. getProgress returns it, and
     * it stays 0 until the first drag made while isOpen is set.
     */
    private int mSeekPosition;

    /**
     * Only 0 shows the list. Any other value, such as 1 or -1, hides the list and shows the fixed
     * round image instead.
     */
    public void setLayoutCenter(int center) {
        JLog.e("音源位置 center:" + center);
        if (center == 0) {
            mCenterImageviw.setVisibility(View.GONE);
            mMusicList.setVisibility(View.VISIBLE);
        } else {
            mCenterImageviw.setVisibility(View.VISIBLE);
            mCenterImageviw.setImageResource(R.mipmap.round_yodar_music);
            mMusicList.setVisibility(View.GONE);
        }
    }

    /**
     * Ignores changes during the drag and acts once on release, so sliding from 10 to 60 sends a
     * single call with 60.
     */
    private class SoundSeekListener implements SeekBar.OnSeekBarChangeListener {
        int progress;

        public SoundSeekListener(int progress) {
            this.progress = progress;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (!getPresenter().isOpen) {
                ToastUtils.show(getString(R.string.boot_before_use));
            } else {
                mSeekPosition = seekBar.getProgress();
                getPresenter().setVioce(mSeekPosition);
            }
        }
    }

    /**
     * A new adapter is built and attached when none exists, when the list view has no adapter, or
     * when the list has exactly one entry, and the presenter is registered on it as its bind
     * listener. In every other case, including an empty list, the existing adapter only gets
     * notifyDataSetChanged and is not handed mHostList.
     */
    public void onHostDataUpdate(List<MusicListEntity> mHostList) {

        if (mAdapter == null || mMusicList.getAdapter() == null || mHostList.size() == 1) {
            mAdapter = new MusicListViewAdapter(getActivity(), mHostList);
            mAdapter.setBindServerListener(getPresenter());
            mMusicList.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    public int getProgress() {
        return mSeekPosition;
    }

    /**
     * Only 1 hides the six playback and sound buttons, and any other value shows them all. The
     * more-settings button and the seekbar are never touched here.
     */
    public void setButtonStatu(int bottom) {
        JLog.e("音源位置 bottom:" + bottom);
        if (bottom == 1) {
            mPlayMode.setVisibility(View.GONE);
            mLastMusic.setVisibility(View.GONE);
            mCurrentMusic.setVisibility(View.GONE);
            mAfterMusic.setVisibility(View.GONE);
            mSoundEffects.setVisibility(View.GONE);
            mSoundChannel.setVisibility(View.GONE);
        } else {
            mPlayMode.setVisibility(View.VISIBLE);
            mLastMusic.setVisibility(View.VISIBLE);
            mCurrentMusic.setVisibility(View.VISIBLE);
            mAfterMusic.setVisibility(View.VISIBLE);
            mSoundEffects.setVisibility(View.VISIBLE);
            mSoundChannel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing before onHostDataUpdate has attached an adapter, or when pos is negative such
     * as -1. Otherwise the adapter moves the choice from oldPos to pos, redraws, and the list
     * scrolls to pos.
     */
    public void updateChooseItem(int oldPos, int pos) {

        if (mAdapter != null && mMusicList.getAdapter() != null) {
            if (pos >= 0) {
                mAdapter.updateChooseItem(oldPos, pos);
                mAdapter.notifyDataSetChanged();
                selecterPosition(pos);
            }
        }
    }

    public void selecterPosition(int pos) {
        mMusicList.setSelection(pos);
    }
}
