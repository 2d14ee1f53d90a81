/*
 * Connects nine views of the fragment's layout to the presenter's onClick method when ButterKnife
 * binds it. For each resource id, bind asks the Finder for the view, which must exist, and gives
 * it a DebouncingOnClickListener that passes the click to target.onClick. All nine views therefore
 * share one handler, which tells them apart by view id. unbind does nothing, so the listeners stay
 * on the views after unbinding.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.polyhome.R;

/**
 * Generic over the presenter type, so one binder serves the presenter and any subclass; target is
 * captured by every listener created in bind.
 */
public class CustomSceneEffectYodarFragmentPresenter$$ViewBinder<T extends CustomSceneEffectYodarFragmentPresenter> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from source; the last argument only names
        // the binding in that error's message.
        view = (View) finder.findRequiredView(source, R.id.yodar_scene_sure, "method 'onClick'");
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // fast double tap on confirm runs target.onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The same local is reused for each lookup; only the listener attached to each view
        // matters afterwards.
        view = (View) finder.findRequiredView(source, R.id.iv_right_icon_add, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.yodar_scene_power_gone, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.yodar_scene_mute_gone, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.yodar_scene_play_gone, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.yodar_scene_voice_gone, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.aux_scene_music_source_gone, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.aux_scene_play_mode_gone, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.aux_scene_music_gone, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nothing is released here; each anonymous listener keeps its reference to target for as long
     * as its view lives.
     */
    @Override
    public void unbind(T target) {
    }
}
