/*
 * Binds the four views of DimmerSwitchActivity to its fields by id: the segment control, the
 * circular progress dial, the percentage text and the ratio frame layout. Each view is cast to its
 * field's type. unbind nulls the same four fields.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.lightwidget.jumper_circle.JumperProgress;
import com.ixretix.lightwidget.ratio.RatioFrameLayout;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.widget.RoundImgSegmentView;

public class DimmerSwitchActivity$$ViewBinder<T extends DimmerSwitchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required, so a layout missing any of these ids fails at bind time rather
        // than leaving a null field.
        view = finder.findRequiredView(source, R.id.rsv, "field 'mSegment'");
        target.mSegment = finder.castView(view, R.id.rsv, "field 'mSegment'");
        view = finder.findRequiredView(source, R.id.jp_temp, "field 'mTempProgress'");
        target.mTempProgress = finder.castView(view, R.id.jp_temp, "field 'mTempProgress'");
        view = finder.findRequiredView(source, R.id.tv_temp, "field 'mTvTemp'");
        target.mTvTemp = finder.castView(view, R.id.tv_temp, "field 'mTvTemp'");
        view = finder.findRequiredView(source, R.id.layout_sb, "field 'layoutSb'");
        target.layoutSb = finder.castView(view, R.id.layout_sb, "field 'layoutSb'");
    }

    @Override
    public void unbind(T target) {
        target.mSegment = null;
        target.mTempProgress = null;
        target.mTvTemp = null;
        target.layoutSb = null;
    }
}
