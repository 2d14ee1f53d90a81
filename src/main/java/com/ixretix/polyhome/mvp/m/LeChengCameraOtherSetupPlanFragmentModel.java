/*
 * Issues the two alarm-plan requests for one camera channel: switching the alarm on or off, and
 * fetching the current plan. Both read the serial from the fragment's arguments and resolve the
 * channel index through LeChengManager. They return Observables composed with CommonWrap.wrap().
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.rx.tools.CommonWrap;
import com.ixretix.lechengcamera.business.ChannelInfo;
import com.ixretix.lechengcamera.polyhome.LeChengManager;
import com.ixretix.lechengcamera.polyhome.entity.DeviceAlarmPlanResponseEntity;
import com.ixretix.lechengcamera.polyhome.entity.MapResponseEntity;
import com.ixretix.lechengcamera.polyhome.net.NetExecutor;
import com.ixretix.polyhome.mvp.p.fragment.LeChengCameraOtherSetupPlanFragmentPresenter;

import rx.Observable;

public class LeChengCameraOtherSetupPlanFragmentModel extends BaseModel<LeChengCameraOtherSetupPlanFragmentPresenter> {


    public LeChengCameraOtherSetupPlanFragmentModel(LeChengCameraOtherSetupPlanFragmentPresenter presenter) {
        super(presenter);
    }


    /**
     * Returns "" rather than null when the "sn" argument is absent, so the lookups below always
     * receive a non-null key.
     */
    public String getSn() {
        return getPresenter().getView().getArguments().getString("sn", "");
    }

    public Observable<MapResponseEntity> modifyDeviceAlarmStatus(boolean isRisk) {
        // String.valueOf gives the same text as the index + "" used in the other camera models.
        // isRisk is forwarded as a boolean, unchanged.
        ChannelInfo channelInfo = LeChengManager.getInstance().find(getSn());
        return NetExecutor.modifyDeviceAlarmStatus(getSn(), String.valueOf(channelInfo.getIndex()), isRisk).compose(CommonWrap.<MapResponseEntity>wrap());
    }

    public Observable<DeviceAlarmPlanResponseEntity> deviceAlarmPlan() {
        // The channel must resolve for this serial, because its index is read before the request
        // is built.
        ChannelInfo channelInfo = LeChengManager.getInstance().find(getSn());
        return NetExecutor.deviceAlarmPlan(getSn(), String.valueOf(channelInfo.getIndex())).compose(CommonWrap.<DeviceAlarmPlanResponseEntity>wrap());
    }


}
