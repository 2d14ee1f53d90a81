/*
 * Exposes the values that a remind-time edit screen receives through its fragment arguments: the
 * time entity, the alarm-plan data, a list position, an add-or-edit flag and the camera serial.
 * Each getter reads the arguments again on every call. No state is kept here.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.lechengcamera.polyhome.entity.DeviceAlarmPlanResponseEntity;
import com.ixretix.polyhome.entity.LeChengCameraRemindTimeEntity;
import com.ixretix.polyhome.mvp.p.fragment.LeChengCameraOtherSetupPlanRemindTimeEditFragmentPresenter;

public class LeChengCameraOtherSetupPlanRemindTimeEditFragmentModel extends BaseModel<LeChengCameraOtherSetupPlanRemindTimeEditFragmentPresenter> {


    public LeChengCameraOtherSetupPlanRemindTimeEditFragmentModel(LeChengCameraOtherSetupPlanRemindTimeEditFragmentPresenter presenter) {
        super(presenter);
    }

    public LeChengCameraRemindTimeEntity getEntity() {
        // getSerializable returns null when the key is absent. A stored object of another type
        // makes this cast throw ClassCastException.
        return (LeChengCameraRemindTimeEntity) getPresenter().getView().getArguments().getSerializable("entity");
    }

    public DeviceAlarmPlanResponseEntity.DataEntity getDataEntity() {
        return (DeviceAlarmPlanResponseEntity.DataEntity) getPresenter().getView().getArguments().getSerializable("dataEntity");
    }

    /**
     * A missing "position" yields 0, which cannot be told apart from a real first position.
     */
    public int getPosition() {
        return getPresenter().getView().getArguments().getInt("position");
    }

    /**
     * Defaults to false when "isAdd" was not passed.
     */
    public boolean getIsAdd() {
        return getPresenter().getView().getArguments().getBoolean("isAdd");
    }

    /**
     * Unlike the other camera models, this passes no default, so a missing serial comes back as
     * null rather than "".
     */
    public String getSn() {
        return getPresenter().getView().getArguments().getString("sn");
    }


}
