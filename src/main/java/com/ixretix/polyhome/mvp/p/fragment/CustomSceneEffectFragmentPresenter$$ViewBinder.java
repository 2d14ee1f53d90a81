/*
 * Attaches the save button and the device and trigger lists to the presenter; all three views are
 * required, so a layout missing any of them fails at bind time.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.polyhome.R;

/**
 * Save goes to onClick; taps on the device and trigger lists go, by position, to their handlers.
 */
public class CustomSceneEffectFragmentPresenter$$ViewBinder<T extends CustomSceneEffectFragmentPresenter> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The third argument describes the bound method and appears in the error raised when the
        // view is absent.
        view = finder.findRequiredView(source, R.id.btn_save_scene, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.lv_device_list, "method 'onDeviceItemClick'");
        ((AdapterView<?>) view).setOnItemClickListener((parent, row, position, id) -> target.onDeviceItemClick(position));
        view = finder.findRequiredView(source, R.id.lv_trigger_list, "method 'onTriggerItemClick'");
        ((AdapterView<?>) view).setOnItemClickListener((parent, row, position, id) -> target.onTriggerItemClick(position));
    }

    /**
     * The listeners stay on the views, and no fields were set on the target, so nothing is cleared
     * here.
     */
    @Override
    public void unbind(T target) {
    }
}
