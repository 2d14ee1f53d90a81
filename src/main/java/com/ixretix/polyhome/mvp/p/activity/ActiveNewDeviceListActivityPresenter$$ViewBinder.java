/*
 * Sends each tap on a row of lv_device_list, with its parent, view, position and id, to the
 * presenter's onItemClick. unbind clears nothing, so the listener stays on the list.
 */
package com.ixretix.polyhome.mvp.p.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ixretix.polyhome.R;

import butterknife.ButterKnife;

public class ActiveNewDeviceListActivityPresenter$$ViewBinder<T extends ActiveNewDeviceListActivityPresenter> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Optional (the method is @Nullable): a layout without the list leaves it unbound.
        View view = finder.findOptionalView(source, R.id.lv_device_list, null);
        if (view != null) {
            ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                    target.onItemClick(p0, p1, p2, p3);
                }
            });
        }
    }

    @Override
    public void unbind(T target) {
    }
}
