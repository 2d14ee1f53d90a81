/*
 * Builds JSON command strings for a custom-scene screen that controls playback rooms: power, play
 * state, mute, volume, source, play mode and song. It also looks up a device in the shared
 * DeviceDataManager store. Each command method follows the same three steps: KeyValueCreator makes
 * a parameter pair from the serial number and room data, auxParamMethod wraps that pair's map
 * under a fixed method name, and GsonUtils serializes the wrapper. The strings are returned, not
 * sent, so the caller decides whether to transmit them or keep them as scene actions.
 */
package com.ixretix.polyhome.mvp.m;

import android.os.Bundle;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.lib2.others.KeyValuePair;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.entity.AuxDeviceReportEntity;
import com.ixretix.polyhome.entity.AuxQuerySourceEntity;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.manager.DeviceDataManager;
import com.ixretix.polyhome.mvp.p.fragment.CustomSceneEffectYodarFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;

import java.util.List;

public class CustomSceneEffectYodarFragmentModel extends BaseModel<CustomSceneEffectYodarFragmentPresenter> {
    public CustomSceneEffectYodarFragmentModel(CustomSceneEffectYodarFragmentPresenter presenter) {
        super(presenter);
    }

    /**
     * Reads the hosting fragment's arguments through the presenter's view, so the presenter and
     * its view must already be attached.
     */
    public Bundle getBundle() {
        return getPresenter().getView().getArguments();
    }

    /**
     * The type argument is passed to the store as the "way" key, so a device is matched on serial
     * number plus way.
     */
    public DeviceListEntity.DataEntity.ListEntity getDevice(String sn, String type) {
        return DeviceDataManager.getInstance().getDeviceDataBySnAndWay(sn, type);
    }

    /**
     * Unlike the other commands, power targets one room entity rather than a list. It is wrapped
     * under "AuxCtrlRoomONOFF".
     */
    public String setPower(String sn, AuxDeviceReportEntity.DataBean.AuxRoomEntityBean entity, String status) {
        KeyValuePair keyValuePair = KeyValueCreator.auxSetPower(sn, entity, status);
        KeyValuePair auxParamMethod = KeyValueCreator.auxParamMethod(keyValuePair.toMap(), "AuxCtrlRoomONOFF");
        return GsonUtils.toJson(auxParamMethod.toMap());
    }

    /**
     * The command int goes to KeyValueCreator unchanged; this model does no range checking.
     */
    public String setAuxPlayState(String sn, List<AuxDeviceReportEntity.DataBean.AuxRoomEntityBean> entity, int command) {
        KeyValuePair keyValuePair = KeyValueCreator.auxPlayState(sn, entity, command);
        KeyValuePair auxParamMethod = KeyValueCreator.auxParamMethod(keyValuePair.toMap(), "AuxSetPlayState");
        return GsonUtils.toJson(auxParamMethod.toMap());
    }

    public String setMute(String sn, List<AuxDeviceReportEntity.DataBean.AuxRoomEntityBean> entity, String status) {
        KeyValuePair keyValuePair = KeyValueCreator.auxMuteState(sn, entity, status);
        KeyValuePair auxParamMethod = KeyValueCreator.auxParamMethod(keyValuePair.toMap(), "AuxSetMuteState");
        return GsonUtils.toJson(auxParamMethod.toMap());
    }

    /**
     * The volume value is passed through as given; any clamping would have to happen in
     * KeyValueCreator or the caller.
     */
    public String setVoice(String sn, List<AuxDeviceReportEntity.DataBean.AuxRoomEntityBean> entity, int volume) {
        KeyValuePair keyValuePair = KeyValueCreator.auxVolume(sn, entity, volume);
        KeyValuePair auxParamMethod = KeyValueCreator.auxParamMethod(keyValuePair.toMap(), "AuxSetVolume");
        return GsonUtils.toJson(auxParamMethod.toMap());
    }

    /**
     * The chosen source entity travels with the room list, so every listed room is switched to the
     * same source.
     */
    public String switchSource(String sn, List<AuxDeviceReportEntity.DataBean.AuxRoomEntityBean> entity, AuxQuerySourceEntity.DataEntity.SourceentitiesBean sourceentity) {
        KeyValuePair keyValuePair = KeyValueCreator.auxSwichSource(sn, entity, sourceentity);
        KeyValuePair auxParamMethod = KeyValueCreator.auxParamMethod(keyValuePair.toMap(), "AuxCtrlSwiSource");
        return GsonUtils.toJson(auxParamMethod.toMap());
    }

    public String setPlayModel(String sn, List<AuxDeviceReportEntity.DataBean.AuxRoomEntityBean> playmodel, int model) {
        KeyValuePair keyValuePair = KeyValueCreator.auxSetPlayModel(sn, playmodel, model);
        KeyValuePair auxParamMethod = KeyValueCreator.auxParamMethod(keyValuePair.toMap(), "AuxSetPlayModel");
        return GsonUtils.toJson(auxParamMethod.toMap());
    }

    /**
     * Only the serial number and song entity are sent, with no room list, unlike the other
     * playback commands.
     */
    public String playSong(String sn, AuxDeviceReportEntity.DataBean.AuxPlayListEntityBean.MMusicEntitiesBean songentity) {
        KeyValuePair keyValuePair = KeyValueCreator.auxPlaySong(sn, songentity);
        KeyValuePair auxParamMethod = KeyValueCreator.auxParamMethod(keyValuePair.toMap(), "AuxplaySong");
        return GsonUtils.toJson(auxParamMethod.toMap());
    }
}
