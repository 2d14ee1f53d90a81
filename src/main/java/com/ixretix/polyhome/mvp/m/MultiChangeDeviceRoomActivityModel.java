/*
 * Builds the room-grouped rows for a screen that moves devices into one room, and sends the
 * requests that move them. When subscribed, loadData groups every known device and camera by room
 * name into mDeviceMap, resets the unused section, and flattens both into display rows.
 * onUnusedDeviceReceive later swaps in the unused devices and flattens again from the same
 * mDeviceMap, so it relies on loadData having run first. The target room comes from the view's
 * "key_room_id" extra. Ordinary devices are moved by a TCP command through NetDispatcher, while
 * cameras are moved by an HTTP call whose Observable the caller subscribes to.
 */
package com.ixretix.polyhome.mvp.m;

import android.text.TextUtils;

import com.steve.creact.library.display.DisplayBean;
import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.rx.tools.CommonWrap;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.corelib.utils.common.RuleUtils;
import com.ixretix.lib2.utils.RetrofitHelper;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.recycle_viewholder.databean.DeviceChooseHoriDataBean;
import com.ixretix.polyhome.adapter.recycle_viewholder.databean.GapEntityDataBean;
import com.ixretix.polyhome.adapter.recycle_viewholder.databean.MultiChangeDeviceCatalogBean;
import com.ixretix.polyhome.adapter.recycle_viewholder.databean.MultiChangeDeviceCatalogWithTextBean;
import com.ixretix.polyhome.entity.BaseArgumentsEntity;
import com.ixretix.polyhome.entity.CatalogEntity;
import com.ixretix.polyhome.entity.GapEntity;
import com.ixretix.polyhome.entity.TrueEntity;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.manager.DeviceDataManager;
import com.ixretix.polyhome.manager.RoomDataManager;
import com.ixretix.polyhome.mvp.p.activity.MultiChangeDeviceRoomActivityPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.ServiceAPI;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;
import com.ixretix.polyhome.user.UserManager;
import com.ixretix.polyhome.utils.CameraDataHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

public class MultiChangeDeviceRoomActivityModel extends BaseModel<MultiChangeDeviceRoomActivityPresenter> {

    public MultiChangeDeviceRoomActivityModel(MultiChangeDeviceRoomActivityPresenter presenter) {
        super(presenter);
    }

    /**
     * Localized label used as the map key for devices without a room. RoomDataManager.NO_ROOM keys
     * are translated to it, so unassigned devices and unassigned cameras merge under one key.
     */
    private String NO_ROOM = Utils.appContext.getString(R.string.no_assign);
    /**
     * Reused for every build and returned directly, so a list handed out earlier changes when the
     * rows are rebuilt.
     */
    private List<DisplayBean> mDataList = new ArrayList<>();
    /**
     * Maps a room display name to the devices and cameras in that room. updateDeviceMap fills it;
     * convertDataToDisplayBean and getCurrentRoomDevices read it.
     */
    private Map<String, List<DeviceListEntity.DataEntity.ListEntity>> mDeviceMap = new HashMap<>();
    /**
     * Holds one entry keyed by the localized unused label. Its list is empty until
     * onUnusedDeviceReceive supplies devices.
     */
    private Map<String, List<DeviceListEntity.DataEntity.ListEntity>> mUnusedDeviceMap = new HashMap<>();
    private Map<String, List<DeviceListEntity.DataEntity.ListEntity>> mCamerasMap = new HashMap<>();

    public String getRoomId() {
        return (String) AcHelper.getExtra(getPresenter().getView(), "key_room_id");
    }

    public Observable<List<DisplayBean>> loadData() {
        return Observable.create(new Observable.OnSubscribe<List<DisplayBean>>() {
            @Override
            public void call(Subscriber<? super List<DisplayBean>> subscriber) {
                // The maps must be filled before flattening, because convertDataToDisplayBean only
                // reads them.
                updateDeviceMap();
                updateUnusedMap();
                subscriber.onNext(convertDataToDisplayBean());
                subscriber.onCompleted();
            }
        }).compose(CommonWrap.wrap());
    }

    /*
     * 根据原始设备列表分类  1。有房间的
     *                   2。无房间的
     *                   3.追加摄像头
     */
    private void updateDeviceMap() {
        mDeviceMap.clear();
        List<DeviceListEntity.DataEntity.ListEntity> deviceList = DeviceDataManager.getInstance().getDeviceList();
        // Groups by room display name, not room id, so two rooms with the same name share one
        // group.
        for (DeviceListEntity.DataEntity.ListEntity device : deviceList) {
            List<DeviceListEntity.DataEntity.ListEntity> roomDeviceList = mDeviceMap.get(getRoomName(device));
            if (roomDeviceList == null) {
                roomDeviceList = new ArrayList<>();
                mDeviceMap.put(getRoomName(device), roomDeviceList);
            }
            // 相同设备sn过滤
            if (!deviceExist(device, roomDeviceList)) {
                roomDeviceList.add(device);
            }
        }
        // Cameras are appended after the serial check, so they are not compared against serials
        // already in a room.
        mCamerasMap.clear();
        mCamerasMap.putAll(CameraDataHelper.getAllCamerasByRoomName());
        for (Map.Entry<String, List<DeviceListEntity.DataEntity.ListEntity>> next : mCamerasMap.entrySet()) {
            String key = next.getKey();
            // Camera groups come keyed with the raw no-room name. Translating it here, as
            // getRoomName does for devices, keeps a single unassigned group.
            if (RoomDataManager.NO_ROOM.equals(key)) {
                key = NO_ROOM;
            }
            List<DeviceListEntity.DataEntity.ListEntity> values = next.getValue();
            List<DeviceListEntity.DataEntity.ListEntity> roomDeviceList = mDeviceMap.get(key);
            if (roomDeviceList == null) {
                roomDeviceList = new ArrayList<>();
                mDeviceMap.put(key, roomDeviceList);
            }
            roomDeviceList.addAll(values);
        }
    }

    // 增加未激活部分
    private void updateUnusedMap() {
        mUnusedDeviceMap.clear();
        mUnusedDeviceMap.put(Utils.appContext.getString(R.string.unused), new ArrayList<DeviceListEntity.DataEntity.ListEntity>());
    }

    /**
     * 把设备分类为展示所需的数据类型
     */
    private List<DisplayBean> convertDataToDisplayBean() {
        mDataList.clear();
        List<DisplayBean> noAssignList = new ArrayList<>();
        // HashMap order decides the order of the room sections. Unassigned devices are held in
        // noAssignList and added after all named rooms.
        for (Map.Entry<String, List<DeviceListEntity.DataEntity.ListEntity>> next : mDeviceMap.entrySet()) {
            String key = next.getKey();
            List<DeviceListEntity.DataEntity.ListEntity> value = next.getValue();
            if (!NO_ROOM.equalsIgnoreCase(key)) {
                mDataList.add(new MultiChangeDeviceCatalogBean(new CatalogEntity(key)));
                for (DeviceListEntity.DataEntity.ListEntity device : value) {
                    mDataList.add(new DeviceChooseHoriDataBean(device));
                }
            } else {
                for (DeviceListEntity.DataEntity.ListEntity device : value) {
                    noAssignList.add(new DeviceChooseHoriDataBean(device));
                }
            }
        }
        // The unassigned header is added only when that group has devices.
        if (noAssignList.size() != 0) {
            mDataList.add(new MultiChangeDeviceCatalogBean(new CatalogEntity(NO_ROOM)));
            mDataList.addAll(noAssignList);
        }
        int allUnused = 0;
        for (Map.Entry<String, List<DeviceListEntity.DataEntity.ListEntity>> next : mUnusedDeviceMap.entrySet()) {
            String unusedRoomName = next.getKey();
            // The unused header is always added, even when its list is empty.
            mDataList.add(new MultiChangeDeviceCatalogWithTextBean(new CatalogEntity(unusedRoomName)));
            List<DeviceListEntity.DataEntity.ListEntity> value = next.getValue();
            // There is only one unused entry, so allUnused ends as the size of that list.
            allUnused = value.size();
            for (DeviceListEntity.DataEntity.ListEntity device : value) {
                mDataList.add(new DeviceChooseHoriDataBean(device));
            }
        }
        // Trailing spacer height: with no unused devices it is a third of the screen height (1920
        // px gives 640 px); otherwise it is 15 dp converted to pixels.
        int gap;
        if (allUnused == 0)
            gap = RuleUtils.getScreenHeight() / 3;
        else
            gap = RuleUtils.dp2Px(15.0F);
        mDataList.add(new GapEntityDataBean(new GapEntity(gap)));
        return mDataList;
    }

    /**
     * Stores the given list as the single unused entry and rebuilds every row from the mDeviceMap
     * left by the last loadData.
     */
    public List<DisplayBean> onUnusedDeviceReceive(List<DeviceListEntity.DataEntity.ListEntity> deviceList) {
        mUnusedDeviceMap.clear();
        mUnusedDeviceMap.put(Utils.appContext.getString(R.string.unused), deviceList);
        return convertDataToDisplayBean();
    }

    /**
     * Compares serials ignoring case, so "AB12" matches an existing "ab12". List entries whose
     * serial is empty never count as a match.
     */
    private boolean deviceExist(DeviceListEntity.DataEntity.ListEntity device, List<DeviceListEntity.DataEntity.ListEntity> deviceList) {
        boolean result = false;
        for (DeviceListEntity.DataEntity.ListEntity deviceInList : deviceList) {
            if (!TextUtils.isEmpty(deviceInList.getSn())) {
                if (device.getSn().equalsIgnoreCase(deviceInList.getSn())) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    private String getRoomName(DeviceListEntity.DataEntity.ListEntity device) {
        String roomName = RoomDataManager.getInstance().getRoomNameById(device.getRoom());
        // Translates the manager's no-room name, compared ignoring case, to the localized key used
        // throughout this class.
        if (roomName.equalsIgnoreCase(RoomDataManager.NO_ROOM)) {
            roomName = NO_ROOM;
        }

        return roomName;
    }

    /**
     * Finds the target room by name, translating the no-room name the same way. If there is no
     * entry it returns a new empty list, which is not stored in the map.
     */
    public List<DeviceListEntity.DataEntity.ListEntity> getCurrentRoomDevices() {
        String roomName = RoomDataManager.getInstance().getRoomNameById(getRoomId());
        if (RoomDataManager.NO_ROOM.equalsIgnoreCase(roomName)) {
            roomName = NO_ROOM;
        }
        List<DeviceListEntity.DataEntity.ListEntity> deviceEntities = mDeviceMap.get(roomName);
        if (deviceEntities == null) {
            deviceEntities = new ArrayList<>();
        }
        return deviceEntities;
    }

    /**
     * Sends all the serials in one ChangeDevicesRoomId TCP message together with the target room
     * id. Nothing is returned.
     */
    public void changeDevicesRoomId(List<DeviceListEntity.DataEntity.ListEntity> deviceList) {
        String[] deviceSns = new String[deviceList.size()];
        for (int i = 0; i < deviceList.size(); i++) {
            DeviceListEntity.DataEntity.ListEntity device = deviceList.get(i);
            deviceSns[i] = device.getSn();
        }
        String data = NetHelper.createTcpJson(KeyValueCreator.changeDevicesRoomId(getRoomId(), deviceSns),
                "ChangeDevicesRoomId");
        NetDispatcher.getInstance().sendData(data);
    }

    public void fetchDeviceList() {
        // Only sends GetDbDevList with empty arguments; it returns nothing.
        String data = NetHelper.createTcpJson(KeyValueCreator.empty(), "GetDbDevList");
        NetDispatcher.getInstance().sendData(data);
    }

    public void fetchDevDeviceList() {
        // Only sends GetDevList with empty arguments; it returns nothing.
        String data = NetHelper.createTcpJson(KeyValueCreator.empty(), "GetDevList");
        NetDispatcher.getInstance().sendData(data);
    }

    /**
     * Cameras are identified by camera id, not serial. The request also carries the user id, the
     * ticket and the current family id from UserManager, plus the target room id.
     */
    public Observable<TrueEntity> changeCamerasRoomId(List<DeviceListEntity.DataEntity.ListEntity> cameraList) {
        String[] cameraSn = new String[cameraList.size()];
        for (int i = 0; i < cameraList.size(); i++) {
            DeviceListEntity.DataEntity.ListEntity item = cameraList.get(i);
            cameraSn[i] = item.getCameraId();
        }
        BaseArgumentsEntity baseArguments = NetHelper.createBaseArguments(KeyValueCreator.updateCameras(UserManager.INSTANCE.getUserInfo("key_id"),
                UserManager.INSTANCE.getTicket(), cameraSn,
                UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id"), getRoomId()));
        return ((ServiceAPI) RetrofitHelper.createDefault())
                .updateCameras(baseArguments)
                .compose(CommonWrap.wrap());
    }
}
