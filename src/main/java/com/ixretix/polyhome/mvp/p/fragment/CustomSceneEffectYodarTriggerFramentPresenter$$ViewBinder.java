/*
 * Binds the four function buttons of the music scene screen (power, play, mute and volume) to the
 * presenter's single onClick, which tells them apart by view id. Each button that is present gets
 * its own debouncing listener.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.polyhome.R;

public class CustomSceneEffectYodarTriggerFramentPresenter$$ViewBinder<T extends CustomSceneEffectYodarTriggerFramentPresenter> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // These are the same four ids as the presenter's @OnClick list. An id added there is only
        // bound once it is also added here.
        int[] ids = {R.id.yodar_scene_trigger_power, R.id.yodar_scene_trigger_play, R.id.yodar_scene_trigger_mute,
                R.id.yodar_scene_trigger_voice};
        for (int id : ids) {
            // Optional: a layout without the view leaves it unbound.
            View view = finder.findOptionalView(source, id, null);
            if (view == null) {
                continue;
            }
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }
    }

    @Override
    public void unbind(T target) {
    }
}
