/*
 * Keeps the songs an AUX device reports as a growing list pushed to the presenter, reads the
 * device serial, way, room id and room JSON from the fragment arguments, and sends AUX commands.
 * Every send builds a payload with KeyValueCreator, wraps it with NetHelper.createTcpJson under an
 * action name, and hands it to NetDispatcher. Replies are not read here. Several senders read the
 * serial through getSn(), so the view must still have its arguments when they are called.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.entity.AuxDeviceReportEntity;
import com.ixretix.polyhome.entity.AuxQuerySourceEntity;
import com.ixretix.polyhome.entity.AuxQueryZoneOrFamilyEntity;
import com.ixretix.polyhome.entity.MusicListEntity;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.manager.DeviceDataManager;
import com.ixretix.polyhome.mvp.p.fragment.CustomSceneEffectAUXTriggerFramentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;

import java.util.ArrayList;
import java.util.List;

public class CustomSceneEffectAUXTriggerFramentModel extends BaseModel<CustomSceneEffectAUXTriggerFramentPresenter> {
    public CustomSceneEffectAUXTriggerFramentModel(CustomSceneEffectAUXTriggerFramentPresenter presenter) {
        super(presenter);
    }


    /**
     * Song entries gathered across calls to addNewServerToList. Nothing in this class removes
     * them.
     */
    private List<MusicListEntity> mMusicList = new ArrayList<>();

    public void addNewServerToList(AuxDeviceReportEntity.DataBean.AuxPlayListEntityBean.MMusicEntitiesBean socket) {
        String key = socket.getSongName();
        // An entry is skipped when an existing entry's getIp() equals the incoming song name. Once
        // the list is non-empty, a null song name throws at the equals call.
        if (mMusicList != null && mMusicList.size() > 0) {

            for (int i = 0; i < mMusicList.size(); i++) {
                if (socket.getSongName().equals(mMusicList.get(i).getIp())) {
                    return;
                }
            }
        }
        // The song name is passed as both of the first two constructor arguments, with false as
        // the third.
        MusicListEntity serverEntity = new MusicListEntity(key, socket.getSongName(), false);
        mMusicList.add(serverEntity);
        JLog.e("列表长度："+ mMusicList.size());
        // The presenter gets the whole list after every add, not only the new entry.
        getPresenter().onHostDataUpdate(mMusicList);
    }
    //获取sn
    public String getSn() {
        // getString with a default returns "" instead of null when the key is absent. The same
        // holds for way and roomId below.
        return getPresenter().getView().getArguments().getString("sn", "");
    }
    //获取way
    public String getway() {
        return getPresenter().getView().getArguments().getString("way", "");
    }
    //获取区域id
    public String getRoomId() {
        return getPresenter().getView().getArguments().getString("roomId", "");
    }
    //获取区域信息
    public AuxDeviceReportEntity.DataBean.AuxRoomEntityBean getRoomData() {
        // The room is stored as JSON text under "device_zonedata" and parsed on each call, so each
        // call returns a new object.
        return GsonUtils.fromJson(getPresenter().getView().getArguments().getString("device_zonedata", ""), AuxDeviceReportEntity.DataBean.AuxRoomEntityBean.class);//获取区域信息
    }

    public DeviceListEntity.DataEntity.ListEntity getDevice(String sn, String way) {
        DeviceListEntity.DataEntity.ListEntity entity = DeviceDataManager.getInstance().getDeviceDataBySnAndWay(sn, way);
        // The conditional returns the lookup result unchanged, so callers must handle a null
        // result themselves.
        return entity != null ? entity : null;
    }

    //获取AUX状态
    public void getDeviceState(String remoteSn, String type, String roomId, String roomName, String mAuxAction){
        // mAuxAction is the action name the payload is sent under. The caller chooses it, unlike
        // the fixed names in the other senders.
        NetDispatcher.getInstance().sendData(NetHelper.createTcpJson(KeyValueCreator.sendAUXCMYData(remoteSn,type,roomId,roomName), mAuxAction));
    }
    //AUX搜索设备
    public void searchDevice(){
        // All three builder arguments are null, so the search carries no serial or room.
        String tcpCmd2 = KeyValueCreator.sendYXCMYData(null, null, null);
        String sendDeviceUpate = "AuxUpdateSearchDevice";//执行方法
        NetDispatcher.getInstance().sendData(NetHelper.createTcpJson(tcpCmd2, sendDeviceUpate));
    }

    //查询AUX音箱所处位置
    public void getAuxQueryZoneOrFamilyList() {
        // This and getAuxQuerySource send the same payload, built from the serial only. They
        // differ only in the action name.
        NetDispatcher.getInstance().sendData(NetHelper.createTcpJson(KeyValueCreator.sendAUXCMYData(getSn(), null, null, null), "AuxQueryZoneOrFamilyList"));
    }

    //向AUX音箱、发送信息获取AUX音箱可选输入源列表
    public void getAuxQuerySource(){
        NetDispatcher.getInstance().sendData(NetHelper.createTcpJson(KeyValueCreator.sendAUXCMYData(getSn(), null, null, null), "AuxQuerySourceEntityList"));
    }

    //切换音箱通道播放
    public void switchSource(List<AuxQueryZoneOrFamilyEntity.DataEntity.ListBean.RoomBean> mQueryZoneEntityList, AuxQuerySourceEntity.DataEntity.SourceentitiesBean data){
        // The chosen zones and source go with the serial; requestPlayList and stopBroUni send the
        // serial alone.
        NetDispatcher.getInstance().sendData(NetHelper.createTcpJson(KeyValueCreator.auxSwichSource(getSn(), mQueryZoneEntityList, data), "AuxCtrlSwiSource"));
    }

    //请求设备歌单 -- 持续
    public void requestPlayList(){
        NetDispatcher.getInstance().sendData(NetHelper.createTcpJson(KeyValueCreator.auxSwichSource(getSn(), null, null), "AuxrequestDevicePlayList"));
    }

    public void stopBroUni() {
        NetDispatcher.getInstance().sendData(NetHelper.createTcpJson(KeyValueCreator.auxSwichSource(getSn(), null, null), "AuxstopBroUni"));
    }
}
