/*
 * Connects the device list view of a SceneEditChooseDeviceFragment's layout to its
 * mLvWithEquipment field, and clears that field again on unbind.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.lightwidget.listview.NonScrollListView;
import com.ixretix.polyhome.R;

public class SceneEditChooseDeviceFragment$$ViewBinder<T extends SceneEditChooseDeviceFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Simple without listeners
     */
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails for a missing id instead of returning null, naming the quoted
        // field in its message.
        view = finder.findRequiredView(source, R.id.room_lv_with_device, "field 'mLvWithEquipment'");
        target.mLvWithEquipment = finder.castView(view, R.id.room_lv_with_device, "field 'mLvWithEquipment'");
    }

    public void unbind(T target) {
        target.mLvWithEquipment = null;
    }
}
