/*
 * Wires the fresh-air touch panel edit screen's confirm button to the presenter's onClick through
 * a debounced listener.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.polyhome.R;

public class CustomSceneEditLanSheTouchFragmentPresenter$$ViewBinder<T extends CustomSceneEditLanSheTouchFragmentPresenter> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Optional: a layout without the confirm button leaves it unbound.
        View view = finder.findOptionalView(source, R.id.lan_touch_scene_sure, null);
        if (view != null) {
            // DebouncingOnClickListener drops a tap that comes before the previous one has been
            // handled, so a double tap does not run the hand-back twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }
    }

    /**
     * Nothing needs releasing here, because bind set no fields on the target.
     */
    @Override
    public void unbind(T target) {
    }
}
