/*
 * Connects the new-device list activity's two view fields to the views in its layout, and clears
 * them again on unbind.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class FindNewDeviceListActivity$$ViewBinder<T extends FindNewDeviceListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the id is absent, so both
        // ids must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.lv_device_list, "field 'mLvDeviceList'");
        target.mLvDeviceList = finder.castView(view, R.id.lv_device_list, "field 'mLvDeviceList'");
        view = finder.findRequiredView(source, R.id.layout_empty_root, "field 'mLayoutEmpty'");
        target.mLayoutEmpty = finder.castView(view, R.id.layout_empty_root, "field 'mLayoutEmpty'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the view references, so they are not used after unbinding.
        target.mLvDeviceList = null;
        target.mLayoutEmpty = null;
    }
}
