/*
 * Butter Knife binder for the device list screen. It binds the list view, the hint text, the
 * empty-state group and two text views by id in the given source. unbind nulls the same five
 * fields.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class ActiveNewDeviceListActivity$$ViewBinder<T extends com.ixretix.polyhome.mvp.v.activity.ActiveNewDeviceListActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_device_list, "field 'mLvDeviceList'");
        target.mLvDeviceList = (ListView) finder.castView(view, R.id.lv_device_list, "field 'mLvDeviceList'");
        view = finder.findRequiredView(source, R.id.tv_hint, "field 'mTvHint'");
        target.mTvHint = (TextView) finder.castView(view, R.id.tv_hint, "field 'mTvHint'");
        // The empty-state group is bound here so initView can register it as the list's empty
        // view. The list shows it while the adapter has no rows.
        view = finder.findRequiredView(source, R.id.layout_empty_root, "field 'mLayoutEmpty'");
        target.mLayoutEmpty = (ViewGroup) finder.castView(view, R.id.layout_empty_root, "field 'mLayoutEmpty'");
        view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
        target.mTime = (TextView) finder.castView(view, R.id.time, "field 'mTime'");
        view = finder.findRequiredView(source, R.id.start, "field 'mStart'");
        target.mStart = (TextView) finder.castView(view, R.id.start, "field 'mStart'");
    }

    @Override
    public void unbind(T target) {
        target.mLvDeviceList = null;
        target.mTvHint = null;
        target.mLayoutEmpty = null;
        target.mTime = null;
        target.mStart = null;
    }

}
