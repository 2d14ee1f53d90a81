/*
 * Connects eight clickable views in the air-cleaner trigger layout to the presenter's single
 * onClick handler. Each view is looked up by id and given its own ButterKnife debouncing listener,
 * which drops rapid repeated taps before forwarding the view to target.onClick, where the
 * presenter tells the buttons apart by view id.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.polyhome.R;

public class CustomSceneEffectAirCleanerTriggerFragmentPresenter$$ViewBinder<T extends CustomSceneEffectAirCleanerTriggerFragmentPresenter> implements ButterKnife.ViewBinder<T> {

    /**
     * Nothing is stored on the target, so there is nothing to clear on unbind.
     */
    @Override
    public void unbind(T target) {
    }

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, because each listener captures only target and not
        // the view.
        View view;
        // findRequiredView fails at bind time if the id is missing from the inflated layout, and
        // the quoted text names the method in that error message.
        view = finder.findRequiredView(source, R.id.yx_air_cleaner_scene_timing_sure, "method 'onClick'");
        // The debouncing base class suppresses a second click that arrives before it re-enables
        // itself, so a double tap on confirm sends one event.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.yx_air_cleaner_scene_timing_cancel, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.yx_air_cleaner_scene_model_standby, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.yx_air_cleaner_scene_model_delay, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.yx_air_cleaner_scene_model_sleep, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.yx_air_cleaner_scene_model_manual, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The two manual-panel buttons are bound in the same way as the timing and mode buttons
        // above.
        view = finder.findRequiredView(source, R.id.yx_air_cleaner_scene_manual_sure, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.yx_air_cleaner_scene_manual_cancel, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }
}
