/*
 * Fetches the alarm plan for the camera channel shown on a remind-time list screen. It resolves
 * the serial from the arguments and the channel index from LeChengManager, then returns the
 * request composed with CommonWrap.wrap().
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.rx.tools.CommonWrap;
import com.ixretix.lechengcamera.business.ChannelInfo;
import com.ixretix.lechengcamera.polyhome.LeChengManager;
import com.ixretix.lechengcamera.polyhome.entity.DeviceAlarmPlanResponseEntity;
import com.ixretix.lechengcamera.polyhome.net.NetExecutor;
import com.ixretix.polyhome.mvp.p.fragment.LeChengCameraOtherSetupPlanRemindTimeFragmentPresenter;

import rx.Observable;

public class LeChengCameraOtherSetupPlanRemindTimeFragmentModel extends BaseModel<LeChengCameraOtherSetupPlanRemindTimeFragmentPresenter> {


    public LeChengCameraOtherSetupPlanRemindTimeFragmentModel(LeChengCameraOtherSetupPlanRemindTimeFragmentPresenter presenter) {
        super(presenter);
    }


    /**
     * An empty string stands in for a missing serial.
     */
    public String getSn() {
        return getPresenter().getView().getArguments().getString("sn", "");
    }


    public Observable<DeviceAlarmPlanResponseEntity> deviceAlarmPlan() {
        // The channel found for the serial is dereferenced at once, so it must exist before this
        // call.
        ChannelInfo channelInfo = LeChengManager.getInstance().find(getSn());
        return NetExecutor.deviceAlarmPlan(getSn(), String.valueOf(channelInfo.getIndex())).compose(CommonWrap.<DeviceAlarmPlanResponseEntity>wrap());
    }

}
