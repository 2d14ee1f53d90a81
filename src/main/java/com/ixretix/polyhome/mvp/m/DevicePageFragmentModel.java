/*
 * Builds the device list for one page of the device screen, either the all-devices page or a
 * single room, from the arguments and a full device list given by the presenter. mDataList is the
 * list the page shows, and getDeviceList returns that same instance, so later changes reach
 * whoever holds it. Devices removed through deleteDevice are remembered in list and filtered out
 * of every later updateDeviceList until updateList drops their serial. TCP commands for refreshing
 * the list and reading device state go out through NetDispatcher.
 */
package com.ixretix.polyhome.mvp.m;

import android.text.TextUtils;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.manager.RoomDataManager;
import com.ixretix.polyhome.mvp.p.fragment.DevicePageFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * @设备子页面数据层
 */
public class DevicePageFragmentModel extends BaseModel<DevicePageFragmentPresenter> {
    private List<DeviceListEntity.DataEntity.ListEntity> mDataList = new ArrayList<>();
    private List<DeviceListEntity.DataEntity.ListEntity> dataList;
    /**
     * Holds devices hidden by deleteDevice; entries stay here until updateList removes them by
     * serial.
     */
    private List<DeviceListEntity.DataEntity.ListEntity> list = new ArrayList<>();

    public DevicePageFragmentModel(DevicePageFragmentPresenter presenter) {
        super(presenter);
    }

    /**
     * Rebuilds mDataList from scratch on each call, so it must receive the full device list every
     * time.
     */
    public void updateDeviceList(List<DeviceListEntity.DataEntity.ListEntity> data) {
        mDataList.clear();
        // On the all-devices page watersteward devices are dropped. removeAll runs on data itself,
        // so the caller's list loses them too.
        if (isAllDevicePage()) {
            List<DeviceListEntity.DataEntity.ListEntity> temlist = new ArrayList<>();
            if (data != null && data.size() > 0){
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getProductname().equals("watersteward")){
                        temlist.add(data.get(i));
                    }
                }
            }
            data.removeAll(temlist);
            mDataList.addAll(data);
        } else {
            // A room page keeps devices whose room equals the room id argument and leaves out
            // temandhumsensor. Example: with room id "3" and devices in rooms "3", "3" and "5",
            // the second being a temandhumsensor, only the first is kept.
            for (DeviceListEntity.DataEntity.ListEntity entity : data) {
                if (getRoomId()
                        .equals(entity.getRoom()) && !entity.getProductname().equals("temandhumsensor")) {
                    mDataList.add(entity);
                }
            }
        }

        // Edit mode is a static presenter flag shared by every page, and here temandhumsensor
        // devices are hidden on the all-devices page as well.
        if (DevicePageFragmentPresenter.sIsEditMode) {
            List<DeviceListEntity.DataEntity.ListEntity> mList = new ArrayList<>();
            for (DeviceListEntity.DataEntity.ListEntity entity : mDataList) {
                if (entity != null && entity.getProductname().equals("temandhumsensor")){
                    mList.add(entity);
                }
            }
            mDataList.removeAll(mList);
            // 如果是编辑模式就在 List 末尾添加一个标识,用来向 Adapter 传达编辑模式的识别
            DeviceListEntity.DataEntity.ListEntity tem = new DeviceListEntity.DataEntity.ListEntity();
            tem.setSn("-99");
            mDataList.add(tem);
        }

        // This filter runs last, so devices hidden by deleteDevice are removed in every mode.
        if (list != null){
            mDataList.removeAll(list);
        }
    }

    public List<DeviceListEntity.DataEntity.ListEntity> getDeviceList() {
        return mDataList;
    }


    /**
     * Both a missing and an empty key_room_name fall back to the all_device string.
     */
    public String getRoomName() {
        String roomName = getPresenter().getView()
                .getArguments()
                .getString("key_room_name", Utils.appContext.getString(R.string.all_device));

        if (TextUtils.isEmpty(roomName))
            roomName = Utils.appContext.getString(R.string.all_device);

        return roomName;
    }

    public String getRoomId() {
        return getPresenter().getView()
                .getArguments()
                .getString("key_room_id","");
    }


    /**
     * A value of -1 means no page index was passed.
     */
    public int getCurrentPage() {
        return getPresenter().getView().getArguments().getInt("key_page", -1);
    }

    /**
     * RoomDataManager.isAllRoom decides whether a room id means all rooms.
     */
    public boolean isAllDevicePage() {
        String roomId = getPresenter().getView().getArguments().getString("key_room_id", "");
        return RoomDataManager.getInstance().isAllRoom(roomId);
    }

    //发送数据
    public void sendData(String data) {
        NetDispatcher.getInstance().sendData(data);
    }

    public void refreshDeviceList() {
        String json = NetHelper.createTcpJson(KeyValueCreator.empty(), "GetDbDevList");
        NetDispatcher.getInstance().sendData(json);
    }

    /**
     * Adds yodarmusic to the state queries, which are otherwise the same as DeviceFragmentModel's;
     * such a device gets YodarQueryCmd. One command is sent per matching device and none for other
     * products.
     */
    public void obtainDeviceState(List<DeviceListEntity.DataEntity.ListEntity> data) {
        for (DeviceListEntity.DataEntity.ListEntity entity : data) {
            if (entity.getProductname().equals("yodarmusic")) {
                String json = NetHelper.createTcpJson(KeyValueCreator.speechLockCheckCode(entity.getSn()), "YodarQueryCmd");
                NetDispatcher.getInstance().sendData(json);
            }
            if (entity.getProductname().equals("lanshetouch")) {
                String json = NetHelper.createTcpJson(KeyValueCreator.freshAirTouchCloseAndQery(entity.getSn()), "ReadLanSheTouchDevCmd");
                NetDispatcher.getInstance().sendData(json);
            }
            if (entity.getProductname().equals("yxaircleaner")){
                String yxairCmd = NetHelper.createTcpJson(KeyValueCreator.YXAirCleaner_read(entity.getSn()), "YXAirCleanerReadCmd");
                NetDispatcher.getInstance().sendData(yxairCmd);
            }
        }
    }

    //维护一个新的delete list
    public List<DeviceListEntity.DataEntity.ListEntity> deleteDevice(DeviceListEntity.DataEntity.ListEntity entity) {
        // Every displayed entry with the same serial is moved into list and then removed from
        // mDataList. The returned list is mDataList itself, not a copy.
        if (mDataList != null && mDataList.size() > 0) {
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).getSn().equals(entity.getSn())) {
                    list.add(mDataList.get(i));
                }
            }
            mDataList.removeAll(list);
        }
        return mDataList;
    }

    /**
     * Drops every remembered deletion with this serial, so the device shows again at the next
     * updateDeviceList; an unknown serial changes nothing.
     */
    public void updateList(String sn){
        List<DeviceListEntity.DataEntity.ListEntity> tmplist = new ArrayList<>();
        if (list != null && list.size() > 0){
            for (int i = 0; i < list.size(); i++) {
                if (sn.equals(list.get(i).getSn())){
                    tmplist.add(list.get(i));
                }
            }
            list.removeAll(tmplist);
        }
    }

}
