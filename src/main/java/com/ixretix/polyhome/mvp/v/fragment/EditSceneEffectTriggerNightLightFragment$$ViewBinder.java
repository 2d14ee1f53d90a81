/*
 * Connects the night-light trigger screen to its layout. Four views are stored in fragment fields,
 * and the open row, close row and confirm button are wired to the fragment's onClick. unbind
 * clears only the four fields; the click listeners stay attached to their views.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.polyhome.R;

public class EditSceneEffectTriggerNightLightFragment$$ViewBinder<T extends EditSceneEffectTriggerNightLightFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_open, "field 'ivOpen'");
        target.ivOpen = finder.castView(view, R.id.iv_open, "field 'ivOpen'");
        view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
        target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
        view = finder.findRequiredView(source, R.id.tv_night_close, "field 'tvClose'");
        target.tvClose = finder.castView(view, R.id.tv_night_close, "field 'tvClose'");
        view = finder.findRequiredView(source, R.id.tv_night_open, "field 'tvOpen'");
        target.tvOpen = finder.castView(view, R.id.tv_night_open, "field 'tvOpen'");
        // Each listener is a DebouncingOnClickListener, which ignores a click arriving right after
        // the previous one, so a quick double tap is not handled twice. All three listeners
        // forward the clicked view so that onClick can switch on its id.
        view = finder.findRequiredView(source, R.id.layout_open, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_close, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.ivOpen = null;
        target.ivClose = null;
        target.tvClose = null;
        target.tvOpen = null;
    }
}
