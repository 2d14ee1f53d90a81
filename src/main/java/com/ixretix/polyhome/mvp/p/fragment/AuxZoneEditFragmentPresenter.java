/*
 * Backs the zone-rename screen. getZoneName fills the field from the model's zone data. A tap on
 * connect checks the typed name and the zone data, passes the name to the model and closes the
 * activity.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.m.AuxZoneEditFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.AuxZoneEditFragment;

import butterknife.OnClick;

/**
 * Renames an Auxdio zone (argument "device_zonedata"): the new name goes to the host
 * (AuxsetRoomName) and the screen closes.
 */
public class AuxZoneEditFragmentPresenter extends AppBaseFragmentPresenter<AuxZoneEditFragment> {

    private AuxZoneEditFragmentModel mModel = new AuxZoneEditFragmentModel(this);

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {

    }

    /**
     * Returns an empty string rather than null, both when the model has no zone data and when the
     * zone has no room name, so the view can set it directly.
     */
    public String getZoneName() {
        String name = mModel.getDeviceZoneData() == null ? null : mModel.getRoomName();
        return name == null ? "" : name;
    }

    @Nullable
    @OnClick(R.id.connect)
    public void onClick(View view) {
        // Trimmed first, so a name of only spaces counts as empty and brings up the input hint.
        String name = getView().getDeviceName().trim();
        if (TextUtils.isEmpty(name)) {
            getView().showHint(getView().getString(R.string.input_name_));
            return;
        }
        // Checked after the name, so an empty entry is reported before a missing device;
        // setRoomeName is given this zone data.
        if (mModel.getDeviceZoneData() == null) {
            getView().showHint(getView().getString(R.string.error_to_find_device));
            return;
        }
        mModel.setRoomeName(mModel.getDeviceZoneData(), name);
        getView().showHintShort(getView().getString(R.string.success_send));
        // Success is shown once setRoomeName returns, and the activity then closes without waiting
        // here for any reply.
        getView().getActivity().finish();
    }
}
