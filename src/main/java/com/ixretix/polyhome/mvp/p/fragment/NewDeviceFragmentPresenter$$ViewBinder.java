/*
 * Connects the seven entries listed in ids to the presenter's one onClick, which picks the screen
 * to open by view id. Missing views are skipped, and the debouncing listener drops taps that
 * follow one another too closely.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.view.View;

import com.ixretix.polyhome.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class NewDeviceFragmentPresenter$$ViewBinder<T extends NewDeviceFragmentPresenter> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        int[] ids = {R.id.layout_new_camera, R.id.layout_active_new_device, R.id.layout_active_new_device_list,
                R.id.layout_find_new_device, R.id.layout_air_radio, R.id.layout_haze_meter, R.id.layout_auxdio};
        for (int id : ids) {
            // Optional (the method is @Nullable): a layout without the view leaves it unbound.
            view = finder.findOptionalView(source, id, null);
            if (view == null) {
                continue;
            }
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
    }

    /**
     * Nothing to clear, as bind stores nothing on the target.
     */
    @Override
    public void unbind(T target) {
    }
}
