/*
 * Routes row taps on the trigger list and the device list to the presenter, passing only the row
 * position.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class QiYeSceneEffectFragmentPresenter$$ViewBinder<T extends QiYeSceneEffectFragmentPresenter> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Both lists are required: the finder fails with the given description if the layout lacks
        // either view.
        view = finder.findRequiredView(source, R.id.lv_trigger_list, "method 'onTriggerItemClick'");
        ((AdapterView<?>) view).setOnItemClickListener((parent, row, position, id) -> target.onTriggerItemClick(position));
        view = finder.findRequiredView(source, R.id.lv_device_list, "method 'onDeviceItemClick'");
        ((AdapterView<?>) view).setOnItemClickListener((parent, row, position, id) -> target.onDeviceItemClick(position));
    }

    @Override
    public void unbind(T target) {
    }
}
