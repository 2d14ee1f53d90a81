/*
 * Connects the lock screen's segment view and three round buttons to their layout views by id. On
 * unbind it nulls all four, so no view reference is kept afterwards.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;
import com.ixretix.polyhome.widget.RoundImgSegmentView;
import com.ixretix.polyhome.widget.RoundView;

public class IntelligentLockActivity$$ViewBinder<T extends IntelligentLockActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required: a missing id fails the bind with the quoted field name, so the
        // layout must contain rsv, btn_open_lock, btn_alrm and btn_edit.
        view = finder.findRequiredView(source, R.id.rsv, "field 'mSegment'");
        target.mSegment = finder.castView(view, R.id.rsv, "field 'mSegment'");
        view = finder.findRequiredView(source, R.id.btn_open_lock, "field 'mBtnOpenLock'");
        target.mBtnOpenLock = finder.castView(view, R.id.btn_open_lock, "field 'mBtnOpenLock'");
        view = finder.findRequiredView(source, R.id.btn_alrm, "field 'mBtnAlarm'");
        target.mBtnAlarm = finder.castView(view, R.id.btn_alrm, "field 'mBtnAlarm'");
        view = finder.findRequiredView(source, R.id.btn_edit, "field 'mBtnEdit'");
        target.mBtnEdit = finder.castView(view, R.id.btn_edit, "field 'mBtnEdit'");
    }

    @Override
    public void unbind(T target) {
        target.mSegment = null;
        target.mBtnOpenLock = null;
        target.mBtnAlarm = null;
        target.mBtnEdit = null;
    }
}
