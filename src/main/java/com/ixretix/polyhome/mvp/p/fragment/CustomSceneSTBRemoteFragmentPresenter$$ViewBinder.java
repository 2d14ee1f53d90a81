/*
 * Connects the STB remote screen's fourteen button layouts to the presenter's onClick. Each layout
 * is looked up by id in the source, and each click passes through a DebouncingOnClickListener. The
 * clicked view is cast to ViewGroup before it is handed over. Each id here must match one listed
 * in the presenter's @OnClick annotation and one case in its switch.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.polyhome.R;

/**
 * The type bound is the STB presenter, so target.onClick resolves to its ViewGroup overload.
 */
public class CustomSceneSTBRemoteFragmentPresenter$$ViewBinder<T extends CustomSceneSTBRemoteFragmentPresenter> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, since only the listener needs the view afterwards.
        View view;
        // findRequiredView fails if the id is absent from the source; the "method 'onClick'" text
        // names the binding in that error. This layout maps to key 21.
        view = (View) finder.findRequiredView(source, R.id.layout_on_off, "method 'onClick'");
        // The debouncing listener drops a second click that lands before the first one is handled,
        // so one tap sends one key.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam checks that the view is a ViewGroup, using the method and parameter
                // names in its error message, because onClick uses it as a layout for updateState.
                target.onClick((ViewGroup) finder.castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        // The mute layout maps to key 22.
        view = (View) finder.findRequiredView(source, R.id.layout_mute, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick((ViewGroup) finder.castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        // Channel up maps to key 26.
        view = (View) finder.findRequiredView(source, R.id.layout_channel_up, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick((ViewGroup) finder.castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        // Channel down maps to key 27.
        view = (View) finder.findRequiredView(source, R.id.layout_channel_down, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick((ViewGroup) finder.castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        // Volume up maps to key 28.
        view = (View) finder.findRequiredView(source, R.id.layout_volume_up, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick((ViewGroup) finder.castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        // Volume down maps to key 29.
        view = (View) finder.findRequiredView(source, R.id.layout_volume_down, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick((ViewGroup) finder.castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        // The menu layout maps to key 23.
        view = (View) finder.findRequiredView(source, R.id.layout_menu, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick((ViewGroup) finder.castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        // The signal layout maps to key 24.
        view = (View) finder.findRequiredView(source, R.id.layout_signal, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick((ViewGroup) finder.castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        // The back layout maps to key 25.
        view = (View) finder.findRequiredView(source, R.id.layout_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick((ViewGroup) finder.castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        // The OK layout maps to key 34.
        view = (View) finder.findRequiredView(source, R.id.layout_ok, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick((ViewGroup) finder.castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        // The up arrow maps to key 30.
        view = (View) finder.findRequiredView(source, R.id.layout_up, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick((ViewGroup) finder.castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        // The down arrow maps to key 32.
        view = (View) finder.findRequiredView(source, R.id.layout_down, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick((ViewGroup) finder.castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        // The left arrow maps to key 31.
        view = (View) finder.findRequiredView(source, R.id.layout_left, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick((ViewGroup) finder.castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        // The right arrow maps to key 33.
        view = (View) finder.findRequiredView(source, R.id.layout_right, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick((ViewGroup) finder.castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
    }

    /**
     * Only listeners were set and no target fields were assigned, so there is nothing to clear.
     */
    @Override
    public void unbind(T target) {

    }
}
