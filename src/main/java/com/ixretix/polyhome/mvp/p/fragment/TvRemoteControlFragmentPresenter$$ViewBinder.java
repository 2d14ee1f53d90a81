/*
 * Connects fourteen remote-control button layouts in an inflated view to the presenter's single
 * click handler. For each resource id, bind looks the view up in source through the ButterKnife
 * finder and attaches a debouncing click listener. On a click, the listener casts the clicked view
 * to ViewGroup and passes it to target.onClick. Listeners are attached in declaration order, and
 * bind keeps no state of its own; unbind does nothing, so the listeners stay on the views as long
 * as the views exist.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.polyhome.R;

/**
 * The type parameter lets the same binder serve subclasses of the presenter, because every
 * listener needs only the onClick(ViewGroup) method declared there.
 */
public class TvRemoteControlFragmentPresenter$$ViewBinder<T extends TvRemoteControlFragmentPresenter>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each lookup, because the listeners capture finder and target, not this local,
        // so overwriting it between blocks changes no earlier listener.
        View view;
        view = (View) finder.findRequiredView(source, R.id.layout_on_off, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam checks that the clicked view is a ViewGroup and throws with the
                // listener and target method names if it is not.
                target.onClick((ViewGroup) finder.castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        // The same pattern repeats for each id; the presenter's onClick tells buttons apart by the
        // layout's id, not by which listener fired.
        view = (View) finder.findRequiredView(source, R.id.layout_mute, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick((ViewGroup) finder.castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_channel_up, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick((ViewGroup) finder.castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_channel_down, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick((ViewGroup) finder.castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_volume_up, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick((ViewGroup) finder.castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_volume_down, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick((ViewGroup) finder.castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_menu, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick((ViewGroup) finder.castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_signal, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick((ViewGroup) finder.castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_back, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick((ViewGroup) finder.castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_ok, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick((ViewGroup) finder.castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_up, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick((ViewGroup) finder.castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_down, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick((ViewGroup) finder.castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_left, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick((ViewGroup) finder.castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_right, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick((ViewGroup) finder.castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
    }

    /**
     * Nothing is cleared here: the binder sets no fields on target, only listeners on views.
     */
    @Override
    public void unbind(T target) {
    }
}
