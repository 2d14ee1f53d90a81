/*
 * Builds the flat, room-grouped list of selectable devices for two choosing modes. loadData adds
 * LeCheng cameras whose room still exists, drops panels, sensors, locks and similar products, then
 * adds the panels from LnLightPanelOrLightPanelManeger. loadTriggerData drops another set,
 * including sockets, curtains, lights, music devices and dimmer switches, and adds nothing. Both
 * then group the result by room name into mDeviceMap and flatten it with processDeviceMap into
 * mDeviceDataList, which is the list instance they emit. Both clear and reuse the same fields, so
 * a later call changes a list emitted earlier.
 */
package com.ixretix.polyhome.mvp.m;

import com.steve.creact.library.display.DisplayBean;
import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.rx.tools.CommonWrap;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.lechengcamera.polyhome.LeChengManager;
import com.ixretix.polyhome.adapter.recycle_viewholder.databean.CatalogBean;
import com.ixretix.polyhome.adapter.recycle_viewholder.databean.DeviceChooseDataBean;
import com.ixretix.polyhome.entity.CatalogEntity;
import com.ixretix.polyhome.entity.QueryFamilyCameraEntity;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.manager.LnLightPanelOrLightPanelManeger;
import com.ixretix.polyhome.manager.RoomDataManager;
import com.ixretix.polyhome.mvp.p.fragment.MultiChooseDeviceFragmentPresenter;
import com.ixretix.polyhome.utils.CameraDataHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

public class MultiChooseDeviceFragmentModel extends BaseModel<MultiChooseDeviceFragmentPresenter> {

    public MultiChooseDeviceFragmentModel(MultiChooseDeviceFragmentPresenter presenter) {
        super(presenter);
    }

    /**
     * Emitted directly by both load methods; every processDeviceMap call clears and refills it.
     */
    private List<DisplayBean> mDeviceDataList = new ArrayList<>();
    /**
     * Maps the room name returned by RoomDataManager to its devices. Unlike the activity model,
     * the no-room name is used as the key without translation.
     */
    private Map<String, List<DeviceListEntity.DataEntity.ListEntity>> mDeviceMap = new HashMap<>();

    /**
     * Working copy of the caller's list, so filtering with the iterator never modifies the list
     * that was passed in.
     */
    private List<DeviceListEntity.DataEntity.ListEntity> mTempDataList = new ArrayList<>();
    private List<DeviceListEntity.DataEntity.ListEntity> mPanelList = new ArrayList<>();
    private List<DeviceListEntity.DataEntity.ListEntity> mDeviceList = new ArrayList<>();
    private List<DeviceListEntity.DataEntity.ListEntity> temList = new ArrayList<>();

    public Observable<List<DisplayBean>> loadData(final List<DeviceListEntity.DataEntity.ListEntity> local) {
        return Observable.create(new Observable.OnSubscribe<List<DisplayBean>>() {
            @Override
            public void call(Subscriber<? super List<DisplayBean>> subscriber) {
                // Both fields are cleared first so that entries from an earlier load do not carry
                // over.
                mDeviceMap.clear();
                mTempDataList.clear();

                mTempDataList.addAll(local);
                JLog.e("开始处理 设备数量: " + mTempDataList.size());

                List<QueryFamilyCameraEntity.DataEntity.CamerasEntity> list = CameraDataHelper.sCameraDataList;
                for (int i = 0; i < list.size(); i++) {
                    QueryFamilyCameraEntity.DataEntity.CamerasEntity entitys = list.get(i);
                    // Only LeCheng cameras become device entries, and cameras whose room id no
                    // longer exists are skipped. Each new entry is flagged as a camera, with
                    // product name le_camera and way "1".
                    if (LeChengManager.getInstance().isLeChengDevice(entitys.getSn())) {
                        if (!RoomDataManager.getInstance().roomExist(entitys.getRoom_id())) {
                            continue;
                        }
                        DeviceListEntity.DataEntity.ListEntity devices = new DeviceListEntity.DataEntity.ListEntity();
                        devices.setRoom(entitys.getRoom_id());
                        devices.setCamera(true);
                        devices.setProductname("le_camera");
                        devices.setName(entitys.getCamera_name());
                        devices.setSn(entitys.getSn());
                        devices.setWay("1");
                        mTempDataList.add(devices);
                    }
                }
                JLog.e("处理摄像头 设备数量: " + mTempDataList.size());
                // With nothing to show, processDeviceMap runs on the just-cleared map, so it
                // empties mDeviceDataList and the empty list is emitted.
                if (mTempDataList == null || mTempDataList.size() == 0) {
                    subscriber.onNext(processDeviceMap());
                    subscriber.onCompleted();
                    return;
                }
                // Drops every entry whose product name is in this list. A null product name
                // matches none of them, so such an entry is kept.
                Iterator<DeviceListEntity.DataEntity.ListEntity> iterator = mTempDataList.iterator();
                while (iterator.hasNext()) {
                    DeviceListEntity.DataEntity.ListEntity next = iterator.next();
                    if ("panel4".equals(next.getProductname())
                            || "panel12".equals(next.getProductname())
                            || "lnlightpanel".equals(next.getProductname())
                            || "lightpanel".equals(next.getProductname())
                            || "door".equals(next.getProductname())
                            || "nightlight".equals(next.getProductname())
                            || "discovery".equals(next.getProductname())
                            || "infrareddetector".equals(next.getProductname())
                            || "smokedetector".equals(next.getProductname())
                            || "intelligentlock".equals(next.getProductname())
                            || "speechlock".equals(next.getProductname())
                            || "yalelock".equals(next.getProductname())
                            || "temandhumsensor".equals(next.getProductname()))
                        iterator.remove();
                }
                // Panels are added after the filter, so the manager's panels appear even though
                // panel product names were just removed.
                mPanelList.clear();
                mPanelList.addAll(LnLightPanelOrLightPanelManeger.getInstance().getDeviceList());
                mTempDataList.addAll(mPanelList);

                // 按房间名 分类
                JLog.e("情景面板 设备数量: " + mTempDataList.size());
                // Groups every remaining entry, including cameras and panels, by the name its room
                // id resolves to.
                for (DeviceListEntity.DataEntity.ListEntity device : mTempDataList) {
                    String roomName = RoomDataManager.getInstance().getRoomNameById(device.getRoom());
                    List<DeviceListEntity.DataEntity.ListEntity> deviceCataList = mDeviceMap.get(roomName);
                    if (deviceCataList == null) {
                        deviceCataList = new ArrayList<>();
                        mDeviceMap.put(roomName, deviceCataList);
                    }
                    deviceCataList.add(device);
                    // The list is rebuilt once per device, and only the state after the last
                    // device is emitted; by then it covers every device. For n devices the map is
                    // flattened n times.
                    processDeviceMap();
                }
                JLog.e("显示 设备数量: " + mDeviceDataList.size());
                subscriber.onNext(mDeviceDataList);
                subscriber.onCompleted();
            }
        }).compose(CommonWrap.wrap());
    }

    /**
     * Puts the no-room group first under its header, then every other room in HashMap order. The
     * loop skips the no-room key, so that group appears only once. For example, devices in no
     * room, Kitchen and Bedroom give the no-room header and rows, then the Kitchen and Bedroom
     * sections in map order.
     */
    private List<DisplayBean> processDeviceMap() {
        mDeviceDataList.clear();
        List<DeviceListEntity.DataEntity.ListEntity> noRoomListEntities = mDeviceMap.get(RoomDataManager.NO_ROOM);
        if (noRoomListEntities != null) {
            mDeviceDataList.add(new CatalogBean(new CatalogEntity(RoomDataManager.NO_ROOM)));
            for (DeviceListEntity.DataEntity.ListEntity device : noRoomListEntities) {
                mDeviceDataList.add(new DeviceChooseDataBean(device));
            }
        }
        for (Map.Entry<String, List<DeviceListEntity.DataEntity.ListEntity>> next : mDeviceMap.entrySet()) {
            String key = next.getKey();

            if (!RoomDataManager.NO_ROOM.equalsIgnoreCase(key)) {
                CatalogEntity cataEntity = new CatalogEntity(key);
                mDeviceDataList.add(new CatalogBean(cataEntity));
                List<DeviceListEntity.DataEntity.ListEntity> value = next.getValue();
                for (DeviceListEntity.DataEntity.ListEntity device : value) {
                    mDeviceDataList.add(new DeviceChooseDataBean(device));
                }
            }
        }
        return mDeviceDataList;
    }

    /**
     * Follows loadData but adds no cameras and no panels, and removes a different set of product
     * names before grouping.
     */
    public Observable<List<DisplayBean>> loadTriggerData(final List<DeviceListEntity.DataEntity.ListEntity> local) {
        return Observable.create(new Observable.OnSubscribe<List<DisplayBean>>() {
            @Override
            public void call(Subscriber<? super List<DisplayBean>> subscriber) {
                mDeviceMap.clear();
                mTempDataList.clear();

                mTempDataList.addAll(local);
                JLog.e("开始处理 设备数量: " + mTempDataList.size());

                // Same empty path as loadData: the map was just cleared, so the emitted list is
                // empty.
                if (mTempDataList == null || mTempDataList.size() == 0) {
                    subscriber.onNext(processDeviceMap());
                    subscriber.onCompleted();
                    return;
                }
                // Nothing is appended after this filter, so panel product names removed here stay
                // out of the result.
                Iterator<DeviceListEntity.DataEntity.ListEntity> iterator = mTempDataList.iterator();
                while (iterator.hasNext()) {
                    DeviceListEntity.DataEntity.ListEntity next = iterator.next();
                    if ("panel4".equals(next.getProductname())
                            || "panel12".equals(next.getProductname())
                            || "lnlightpanel".equals(next.getProductname())
                            || "lightpanel".equals(next.getProductname())
                            || "socket".equals(next.getProductname())
                            || "curtain".equals(next.getProductname())
                            || "dycurtain".equals(next.getProductname())
                            || "sccurtain".equals(next.getProductname())
                            || "walllight".equals(next.getProductname())
                            || "warsignal".equals(next.getProductname())
                            || "phone".equals(next.getProductname())
                            || "remoteforward".equals(next.getProductname())
                            || "yodarmusic".equals(next.getProductname())
                            || "lanshetouch".equals(next.getProductname())
                            || "yxaircleaner".equals(next.getProductname())
                            || "daikinconditioner".equals(next.getProductname())
                            || "auxdiomusic".equals(next.getProductname())
                            || "lnlightpanel".equals(next.getProductname())
                            || "lightpanel".equals(next.getProductname())
                            || "dimmerswitch".equals(next.getProductname())) {
                        iterator.remove();
                    }
                }
                // 按房间名 分类
                for (DeviceListEntity.DataEntity.ListEntity device : mTempDataList) {
                    String roomName = RoomDataManager.getInstance().getRoomNameById(device.getRoom());
                    List<DeviceListEntity.DataEntity.ListEntity> deviceCataList = mDeviceMap.get(roomName);
                    if (deviceCataList == null) {
                        deviceCataList = new ArrayList<>();
                        mDeviceMap.put(roomName, deviceCataList);
                    }
                    deviceCataList.add(device);
                    // As in loadData, the list is rebuilt for each device and the emitted state
                    // reflects all of them.
                    processDeviceMap();
                }
                JLog.e("显示 设备数量: " + mDeviceDataList.size());
                subscriber.onNext(mDeviceDataList);
                subscriber.onCompleted();
            }
        }).compose(CommonWrap.wrap());
    }
}
