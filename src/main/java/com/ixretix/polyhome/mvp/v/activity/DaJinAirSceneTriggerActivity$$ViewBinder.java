/*
 * Connects DaJinAirSceneTriggerActivity's view fields to views in the given source using
 * ButterKnife's Finder, then releases them. bind requires each id to be present and casts it to
 * the field's declared type. unbind resets the same ten fields to null. Each @Bind field in the
 * activity needs a lookup here and a matching null in unbind; otherwise it stays unset or keeps
 * its view after unbinding.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.view.View;

import com.ixretix.polyhome.R;

public class DaJinAirSceneTriggerActivity$$ViewBinder<T extends com.ixretix.polyhome.mvp.v.activity.DaJinAirSceneTriggerActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // One local holds each found view just long enough for the castView call after it.
        View view;
        // The field description passed with each lookup appears in the error raised when the view
        // is missing or has the wrong type.
        view = finder.findRequiredView(source, R.id.ssv, "field 'mSimpleSegmentView'");
        target.mSimpleSegmentView = finder.castView(view, R.id.ssv, "field 'mSimpleSegmentView'");
        view = finder.findRequiredView(source, R.id.rsv, "field 'mRoundSegmentView'");
        target.mRoundSegmentView = finder.castView(view, R.id.rsv, "field 'mRoundSegmentView'");
        // rsvv fills mRoundSegmentView1, the second round segment view, which the activity selects
        // by id.
        view = finder.findRequiredView(source, R.id.rsvv, "field 'mRoundSegmentView1'");
        target.mRoundSegmentView1 = finder.castView(view, R.id.rsvv, "field 'mRoundSegmentView1'");
        view = finder.findRequiredView(source, R.id.jp_temp, "field 'mJpTemp'");
        target.mJpTemp = finder.castView(view, R.id.jp_temp, "field 'mJpTemp'");
        view = finder.findRequiredView(source, R.id.tv_temp_hint, "field 'mTvTempHint'");
        target.mTvTempHint = finder.castView(view, R.id.tv_temp_hint, "field 'mTvTempHint'");
        view = finder.findRequiredView(source, R.id.tv_temp, "field 'tv_temp'");
        target.tv_temp = finder.castView(view, R.id.tv_temp, "field 'tv_temp'");
        view = finder.findRequiredView(source, R.id.da_ikin_open_layout, "field 'da_ikin_open_layout'");
        target.da_ikin_open_layout = finder.castView(view, R.id.da_ikin_open_layout, "field 'da_ikin_open_layout'");
        view = finder.findRequiredView(source, R.id.da_ikin_close_layout, "field 'da_ikin_close_layout'");
        target.da_ikin_close_layout = finder.castView(view, R.id.da_ikin_close_layout, "field 'da_ikin_close_layout'");
        view = finder.findRequiredView(source, R.id.layout_warm, "field 'layout_warm'");
        target.layout_warm = finder.castView(view, R.id.layout_warm, "field 'layout_warm'");
        view = finder.findRequiredView(source, R.id.da_ikin_fresh_layout, "field 'da_ikin_fresh_layout'");
        target.da_ikin_fresh_layout = finder.castView(view, R.id.da_ikin_fresh_layout, "field 'da_ikin_fresh_layout'");
    }

    /**
     * Clears exactly the fields bind assigned, so the activity drops its references to the view
     * tree.
     */
    @Override
    public void unbind(T target) {
        target.mSimpleSegmentView = null;
        target.mRoundSegmentView = null;
        target.mRoundSegmentView1 = null;
        target.mJpTemp = null;
        target.mTvTempHint = null;
        target.tv_temp = null;
        target.da_ikin_open_layout = null;
        target.da_ikin_close_layout = null;
        target.layout_warm = null;
        target.da_ikin_fresh_layout = null;
    }
}
