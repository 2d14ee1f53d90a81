/*
 * Connects the thirteen view fields of AuxdioMusicFragment to their layout ids. bind looks up each
 * id in source, casts the view to the field's declared type and assigns it. unbind sets the same
 * thirteen fields back to null. The finder raises an error labelled with the quoted field name
 * when a view is missing or has another type, so every id listed must exist in the inflated
 * layout.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;
import com.zhy.autolayout.AutoLinearLayout;

public class AuxdioMusicFragment$$ViewBinder<T extends AuxdioMusicFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The cast target is the fragment's declared field type, so changing a field's type there
    // needs a matching view type in the layout, or binding fails.
    view = finder.findRequiredView(source, R.id.auxdio_power_round, "field 'mAuxdioPowerRound'");
    target.mAuxdioPowerRound = finder.castView(view, R.id.auxdio_power_round, "field 'mAuxdioPowerRound'");
    view = finder.findRequiredView(source, R.id.music_title, "field 'mTvMusicTitle'");
    target.mTvMusicTitle = finder.castView(view, R.id.music_title, "field 'mTvMusicTitle'");
    view = finder.findRequiredView(source, R.id.music_list, "field 'mMusicList'");
    target.mMusicList = finder.castView(view, R.id.music_list, "field 'mMusicList'");
    view = finder.findRequiredView(source, R.id.play_mode, "field 'mPlayMode'");
    target.mPlayMode = finder.castView(view, R.id.play_mode, "field 'mPlayMode'");
    // Ids and field names do not pair up by name: behind_music feeds mAfterMusic and pre_music
    // feeds mLastMusic. Renaming either side must keep this pairing.
    view = finder.findRequiredView(source, R.id.behind_music, "field 'mAfterMusic'");
    target.mAfterMusic = finder.castView(view, R.id.behind_music, "field 'mAfterMusic'");
    view = finder.findRequiredView(source, R.id.pre_music, "field 'mLastMusic'");
    target.mLastMusic = finder.castView(view, R.id.pre_music, "field 'mLastMusic'");
    view = finder.findRequiredView(source, R.id.current_music, "field 'mCurrentMusic'");
    target.mCurrentMusic = finder.castView(view, R.id.current_music, "field 'mCurrentMusic'");
    view = finder.findRequiredView(source, R.id.more_seting, "field 'mMoreSeting'");
    target.mMoreSeting = finder.castView(view, R.id.more_seting, "field 'mMoreSeting'");
    view = finder.findRequiredView(source, R.id.sound_effects, "field 'mSoundEffects'");
    target.mSoundEffects = finder.castView(view, R.id.sound_effects, "field 'mSoundEffects'");
    view = finder.findRequiredView(source, R.id.sound_channel, "field 'mSoundChannel'");
    target.mSoundChannel = finder.castView(view, R.id.sound_channel, "field 'mSoundChannel'");
    view = finder.findRequiredView(source, R.id.auxdio, "field 'mAuxdio'");
    target.mAuxdio = finder.castView(view, R.id.auxdio, "field 'mAuxdio'");
    view = finder.findRequiredView(source, R.id.sound_seekbar, "field 'mSoundSeekBar'");
    target.mSoundSeekBar = finder.castView(view, R.id.sound_seekbar, "field 'mSoundSeekBar'");
    view = finder.findRequiredView(source, R.id.center_imageview, "field 'mCenterImageviw'");
    target.mCenterImageviw = finder.castView(view, R.id.center_imageview, "field 'mCenterImageviw'");
  }

  /**
   * After this, each of the thirteen fields reads null until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.mAuxdioPowerRound = null;
    target.mTvMusicTitle = null;
    target.mMusicList = null;
    target.mPlayMode = null;
    target.mAfterMusic = null;
    target.mLastMusic = null;
    target.mCurrentMusic = null;
    target.mMoreSeting = null;
    target.mSoundEffects = null;
    target.mSoundChannel = null;
    target.mAuxdio = null;
    target.mSoundSeekBar = null;
    target.mCenterImageviw = null;
  }
}
