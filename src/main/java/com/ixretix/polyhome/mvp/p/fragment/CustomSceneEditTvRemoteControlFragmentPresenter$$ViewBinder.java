/*
 * Wires each of the fourteen TV remote buttons in the presenter's layout to the presenter's single
 * onClick handler. For each button id, bind looks the view up through the ButterKnife Finder and
 * attaches a debouncing listener that passes the clicked view on as a ViewGroup. unbind does
 * nothing, so the listeners stay on the views.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.view.View;

import com.ixretix.polyhome.R;

/**
 * T is bounded by the presenter class so that each listener can call target.onClick directly,
 * without reflection.
 */
public class CustomSceneEditTvRemoteControlFragmentPresenter$$ViewBinder<T extends com.ixretix.polyhome.mvp.p.fragment.CustomSceneEditTvRemoteControlFragmentPresenter> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // The one local is reused for every lookup, because each view is needed only long enough
        // to attach its listener and nothing keeps it afterwards.
        View view;
        // findRequiredView throws instead of returning null when the id is absent from source, and
        // it puts the "method 'onClick'" text in the error, so a layout that lacks any of these
        // ids fails at bind time.
        view = finder.findRequiredView(source, R.id.layout_on_off, "method 'onClick'");
        // ButterKnife's debouncing listener ignores a second click that arrives before the first
        // has been handled, so a quick double tap does not run two key actions or open two learn
        // screens.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                // castParam checks that the clicked view is a ViewGroup and names doClick and
                // onClick in its error otherwise, so each of these ids must be a ViewGroup in the
                // layout.
                target.onClick((android.view.ViewGroup) finder.castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        // Same wiring as above; onClick tells the buttons apart only by layout.getId(), so every
        // id bound here also needs a case in its switch or the click does nothing.
        view = finder.findRequiredView(source, R.id.layout_mute, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick((android.view.ViewGroup) finder.castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        view = finder.findRequiredView(source, R.id.layout_channel_up, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick((android.view.ViewGroup) finder.castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        view = finder.findRequiredView(source, R.id.layout_channel_down, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick((android.view.ViewGroup) finder.castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        // The volume, channel, menu, signal and back buttons follow the same pattern, and each
        // listener holds only the final target and finder it captured.
        view = finder.findRequiredView(source, R.id.layout_volume_up, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick((android.view.ViewGroup) finder.castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        view = finder.findRequiredView(source, R.id.layout_volume_down, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick((android.view.ViewGroup) finder.castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        view = finder.findRequiredView(source, R.id.layout_menu, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick((android.view.ViewGroup) finder.castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        view = finder.findRequiredView(source, R.id.layout_signal, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick((android.view.ViewGroup) finder.castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        view = finder.findRequiredView(source, R.id.layout_back, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick((android.view.ViewGroup) finder.castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        // The OK and direction buttons are also bound to the same onClick, where each one maps to
        // its own key code.
        view = finder.findRequiredView(source, R.id.layout_ok, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick((android.view.ViewGroup) finder.castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        view = finder.findRequiredView(source, R.id.layout_up, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick((android.view.ViewGroup) finder.castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        view = finder.findRequiredView(source, R.id.layout_down, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick((android.view.ViewGroup) finder.castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        view = finder.findRequiredView(source, R.id.layout_left, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick((android.view.ViewGroup) finder.castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        // This is the last of the fourteen bindings, and the set must stay in step with the
        // @OnClick id list on the presenter's onClick.
        view = finder.findRequiredView(source, R.id.layout_right, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick((android.view.ViewGroup) finder.castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
    }

    /**
     * Nothing is released here because bind stores no references on the target, so unbinding
     * leaves every click listener attached to its view.
     */
    @Override
    public void unbind(T target) {
    }
}
