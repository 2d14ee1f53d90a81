/*
 * Builds the network requests behind a camera's settings screen: device upgrade, reading and
 * changing the breathing light, reading and changing frame reverse, and SD card recovery. Each
 * method reads the camera serial from the fragment's arguments on every call. The last three also
 * look up the channel index in LeChengManager. Every request is returned as an Observable composed
 * with CommonWrap.wrap(), and the presenter decides when to subscribe.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.rx.tools.CommonWrap;
import com.ixretix.lechengcamera.business.ChannelInfo;
import com.ixretix.lechengcamera.polyhome.LeChengManager;
import com.ixretix.lechengcamera.polyhome.entity.BreathingLightStatusResponseEntity;
import com.ixretix.lechengcamera.polyhome.entity.FrameReverseStatusResponseEntity;
import com.ixretix.lechengcamera.polyhome.entity.MapResponseEntity;
import com.ixretix.lechengcamera.polyhome.entity.RecoverSDCardResponseEntity;
import com.ixretix.lechengcamera.polyhome.net.NetExecutor;
import com.ixretix.polyhome.mvp.p.fragment.LeChengCameraOtherSetupFragmentPresenter;

import rx.Observable;

public class LeChengCameraOtherSetupFragmentModel extends BaseModel<LeChengCameraOtherSetupFragmentPresenter> {


    public LeChengCameraOtherSetupFragmentModel(LeChengCameraOtherSetupFragmentPresenter presenter) {
        super(presenter);
    }

    /**
     * Bundle.getString with a default returns "" when the "sn" key is missing or maps to null, so
     * callers get an empty serial instead of null; it is read fresh each time, never cached.
     */
    public String getSn() {
        return getPresenter().getView().getArguments().getString("sn", "");
    }


    public Observable<MapResponseEntity> upgradeDevice() {
        return NetExecutor.upgradeDevice(getSn()).compose(CommonWrap.<MapResponseEntity>wrap());
    }

    public Observable<BreathingLightStatusResponseEntity> breathingLightStatus() {
        return NetExecutor.breathingLightStatus(getSn())
                .compose(CommonWrap.<BreathingLightStatusResponseEntity>wrap());
    }

    /**
     * The status string is forwarded to NetExecutor unchanged; this model does not validate its
     * value.
     */
    public Observable<MapResponseEntity> modifyBreathingLight(String status) {
        return NetExecutor.modifyBreathingLight(getSn(), status).compose(CommonWrap.<MapResponseEntity>wrap());
    }

    public Observable<FrameReverseStatusResponseEntity> frameReverseStatus() {
        // The channel record for this serial is dereferenced immediately, so the serial must
        // already be known to LeChengManager. The index is sent as decimal text, so index 0
        // becomes "0".
        ChannelInfo channelInfo = LeChengManager.getInstance().find(getSn());
        return NetExecutor.frameReverseStatus(getSn(), channelInfo.getIndex() + "").compose(CommonWrap.<FrameReverseStatusResponseEntity>wrap());
    }

    public Observable<MapResponseEntity> modifyFrameReverseStatus(String status) {
        ChannelInfo channelInfo = LeChengManager.getInstance().find(getSn());
        return NetExecutor.modifyFrameReverseStatus(getSn(), channelInfo.getIndex() + "", status).compose(CommonWrap.<MapResponseEntity>wrap());
    }

    public Observable<RecoverSDCardResponseEntity> recoverSDCard() {
        // Same channel lookup as above; only the serial and channel index are sent, with no
        // further parameters.
        ChannelInfo channelInfo = LeChengManager.getInstance().find(getSn());
        return NetExecutor.recoverSDCard(getSn(), channelInfo.getIndex() + "").compose(CommonWrap.<RecoverSDCardResponseEntity>wrap());
    }

}
