/*
 * Links the seven views of YodarMusicFragment's layout to its fields and clears them again. bind
 * looks up each id in source through the finder and casts the view to the field's type. unbind
 * sets every one of those fields back to null.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import com.ixretix.polyhome.R;

import butterknife.ButterKnife;

public class YodarMusicFragment$$ViewBinder<T extends YodarMusicFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field in the error ButterKnife raises when the id is missing
        // from source or the view has the wrong type, so every id here must exist in the inflated
        // layout.
        view = finder.findRequiredView(source, R.id.iv_yodar_device, "field 'mIvDevice'");
        target.mIvDevice = finder.castView(view, R.id.iv_yodar_device, "field 'mIvDevice'");
        view = finder.findRequiredView(source, R.id.tv_yodar_state, "field 'mTvState'");
        target.mTvState = finder.castView(view, R.id.tv_yodar_state, "field 'mTvState'");
        view = finder.findRequiredView(source, R.id.iv_yodar_power, "field 'mIvPower'");
        target.mIvPower = finder.castView(view, R.id.iv_yodar_power, "field 'mIvPower'");
        view = finder.findRequiredView(source, R.id.iv_yodar_play, "field 'mIvPlay'");
        target.mIvPlay = finder.castView(view, R.id.iv_yodar_play, "field 'mIvPlay'");
        view = finder.findRequiredView(source, R.id.tv_yodar_mute, "field 'mTvMute'");
        target.mTvMute = finder.castView(view, R.id.tv_yodar_mute, "field 'mTvMute'");
        view = finder.findRequiredView(source, R.id.tv_yodar_volume_down, "field 'mTvVolumeDown'");
        target.mTvVolumeDown = finder.castView(view, R.id.tv_yodar_volume_down, "field 'mTvVolumeDown'");
        view = finder.findRequiredView(source, R.id.tv_yodar_volume_up, "field 'mTvVolumeUp'");
        target.mTvVolumeUp = finder.castView(view, R.id.tv_yodar_volume_up, "field 'mTvVolumeUp'");
    }

    @Override
    public void unbind(T target) {
        target.mIvDevice = null;
        target.mTvState = null;
        target.mIvPower = null;
        target.mIvPlay = null;
        target.mTvMute = null;
        target.mTvVolumeDown = null;
        target.mTvVolumeUp = null;
    }
}
