/*
 * Builds the sectioned list shown when choosing several devices. A flat device list is filtered by
 * product name, grouped by room name into mDeviceMap, and flattened by processDeviceMap into
 * catalog headers, each followed by its device rows. loadData serves ordinary devices and adds
 * LeCheng cameras and the light-panel manager's list, while loadTriggerData keeps only devices
 * that pass its own filter. Both share the same four fields and emit the same mDeviceDataList
 * instance, so a later load clears and refills a list an earlier subscriber may still hold.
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
import com.ixretix.polyhome.mvp.p.fragment.EditMultiChooseDeviceFragmentPresenter;
import com.ixretix.polyhome.utils.CameraDataHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

public class EditMultiChooseDeviceFragmentModel extends BaseModel<EditMultiChooseDeviceFragmentPresenter> {

    public EditMultiChooseDeviceFragmentModel(EditMultiChooseDeviceFragmentPresenter p) {
        super(p);
    }

    /**
     * Flattened output handed to subscribers; processDeviceMap rebuilds it in place and never
     * replaces it.
     */
    private List<DisplayBean> mDeviceDataList = new ArrayList<>();
    /**
     * Maps a room name to the devices in that room; keys come from
     * RoomDataManager.getRoomNameById, so rooms that share a name are merged.
     */
    private Map<String, List<DeviceListEntity.DataEntity.ListEntity>> mDeviceMap = new HashMap<>();
    /**
     * Working copy of the input list, so removing entries through the iterator never touches the
     * caller's list.
     */
    private List<DeviceListEntity.DataEntity.ListEntity> mTempDataList = new ArrayList<>();
    /**
     * Panels taken from LnLightPanelOrLightPanelManeger on each loadData and appended after
     * filtering.
     */
    private List<DeviceListEntity.DataEntity.ListEntity> mPanelList = new ArrayList<>();

    /**
     * The work runs inside Observable.create, so it repeats for every subscription and reads the
     * camera and room data current at that moment. It emits exactly one list and then completes.
     */
    public Observable<List<DisplayBean>> loadData(List<DeviceListEntity.DataEntity.ListEntity> dviceList) {
        return Observable.create(new Observable.OnSubscribe<List<DisplayBean>>() {
            @Override
            public void call(Subscriber<? super List<DisplayBean>> subscriber) {
                mDeviceMap.clear();
                mTempDataList.clear();
                mTempDataList.addAll(dviceList);
                // Cameras are turned into synthetic device entries so they can be grouped and
                // chosen like any other device; only LeCheng cameras whose room still exists are
                // kept.
                List<QueryFamilyCameraEntity.DataEntity.CamerasEntity> dataList = CameraDataHelper.sCameraDataList;
                for (int i = 0; i < dataList.size(); i++) {
                    QueryFamilyCameraEntity.DataEntity.CamerasEntity entitys = dataList.get(i);
                    JLog.e(entitys.toString());

                    if (LeChengManager.getInstance().isLeChengDevice(entitys.getSn())
                            && RoomDataManager.getInstance().roomExist(entitys.getRoom_id())) {
                        // The entry is marked as a camera, uses product name "le_camera" and way
                        // "1", and takes its room, name and serial number from the camera record.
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
                // When the list is empty, the display list is cleared here and panels are still appended.
                if (mTempDataList == null || mTempDataList.size() == 0) processDeviceMap();
                // Drops panels, detectors, sensors, locks and the other listed products by exact
                // product name; a null product name matches none of them and is kept.
                Iterator<DeviceListEntity.DataEntity.ListEntity> iterator = mTempDataList.iterator();
                while (iterator.hasNext()) {
                    DeviceListEntity.DataEntity.ListEntity next = iterator.next();
                    if ("panel4".equals(next.getProductname()) ||
                            "panel12".equals(next.getProductname()) || "lnlightpanel".equals(next.getProductname())
                            || "lightpanel".equals(next.getProductname()) || "door".equals(next.getProductname())
                            || "nightlight".equals(next.getProductname()) || "discovery".equals(next.getProductname())
                            || "infrareddetector".equals(next.getProductname()) || "smokedetector".equals(next.getProductname())
                            || "intelligentlock".equals(next.getProductname()) || "speechlock".equals(next.getProductname())
                            || "yalelock".equals(next.getProductname()) || "temandhumsensor".equals(next.getProductname())) {
                        iterator.remove();
                    }
                }
                mPanelList.clear();
                // The manager's panel list is appended after the filter, so panel entries removed
                // above are supplied only from this list.
                mPanelList.addAll(LnLightPanelOrLightPanelManeger.getInstance().getDeviceList());
                mTempDataList.addAll(mPanelList);
                // Each device joins the list for its room name, and that list is created the first
                // time the name is seen. For example, two devices whose rooms both resolve to
                // "Kitchen" end up under one Kitchen header followed by both rows.
                for (DeviceListEntity.DataEntity.ListEntity device : mTempDataList) {
                    String roomName = RoomDataManager.getInstance().getRoomNameById(device.getRoom());
                    List<DeviceListEntity.DataEntity.ListEntity> deviceCataList = mDeviceMap.get(roomName);
                    if (deviceCataList == null) {
                        deviceCataList = new ArrayList<>();
                        mDeviceMap.put(roomName, deviceCataList);
                    }
                    deviceCataList.add(device);
                    // The display list is rebuilt after every device, so only its state after the
                    // last iteration decides what is emitted.
                    processDeviceMap();
                }
                subscriber.onNext(mDeviceDataList);
                subscriber.onCompleted();
            }
        }).compose(CommonWrap.wrap());
    }

    /**
     * Follows the same flow as loadData, but adds no cameras or panels and uses a different
     * filter. That filter removes products such as panels, sockets, curtains, wall lights and
     * music players.
     */
    public Observable<List<DisplayBean>> loadTriggerData(List<DeviceListEntity.DataEntity.ListEntity> triggerList) {
        return Observable.create(new Observable.OnSubscribe<List<DisplayBean>>() {
            @Override
            public void call(Subscriber<? super List<DisplayBean>> subscriber) {
                mDeviceMap.clear();
                mTempDataList.clear();
                mTempDataList.addAll(triggerList);
                JLog.e("mTempDataList:" + mTempDataList.toString());
                // When triggerList is empty, this emits an empty list and completes.
                if (mTempDataList == null || mTempDataList.size() == 0) {
                    subscriber.onNext(processDeviceMap());
                    subscriber.onCompleted();
                    return;
                }
                // Any product name not listed here survives, so unlisted device types are kept as
                // triggers.
                Iterator<DeviceListEntity.DataEntity.ListEntity> iterator = mTempDataList.iterator();
                while (iterator.hasNext()) {
                    DeviceListEntity.DataEntity.ListEntity next = iterator.next();
                    if ("panel4".equals(next.getProductname()) ||
                            "panel12".equals(next.getProductname()) || "lnlightpanel".equals(next.getProductname())
                            || "lightpanel".equals(next.getProductname()) || "socket".equals(next.getProductname())
                            || "curtain".equals(next.getProductname()) || "dycurtain".equals(next.getProductname())
                            || "sccurtain".equals(next.getProductname()) || "walllight".equals(next.getProductname())
                            || "warsignal".equals(next.getProductname()) || "phone".equals(next.getProductname())
                            || "remoteforward".equals(next.getProductname()) || "yodarmusic".equals(next.getProductname())
                            || "lanshetouch".equals(next.getProductname()) || "yxaircleaner".equals(next.getProductname())
                            || "daikinconditioner".equals(next.getProductname()) || "auxdiomusic".equals(next.getProductname())
                            || "lnlightpanel".equals(next.getProductname()) || "lightpanel".equals(next.getProductname())
                            || "dimmerswitch".equals(next.getProductname())) {
                        iterator.remove();
                    }
                }
                for (DeviceListEntity.DataEntity.ListEntity device : mTempDataList) {
                    String roomName = RoomDataManager.getInstance().getRoomNameById(device.getRoom());
                    List<DeviceListEntity.DataEntity.ListEntity> deviceCataList = mDeviceMap.get(roomName);
                    if (deviceCataList == null) {
                        deviceCataList = new ArrayList<>();
                        mDeviceMap.put(roomName, deviceCataList);
                    }
                    deviceCataList.add(device);
                    processDeviceMap();
                }
                subscriber.onNext(mDeviceDataList);
                subscriber.onCompleted();
            }
        }).compose(CommonWrap.wrap());
    }

    /**
     * Clears and refills mDeviceDataList. The NO_ROOM section comes first, then every other room
     * in HashMap iteration order, which is neither insertion nor alphabetical order. Each section
     * is one CatalogBean header followed by one DeviceChooseDataBean per device. A room with no
     * devices never appears, because a map entry exists only once a device is added to it.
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
        for (Map.Entry<String, List<DeviceListEntity.DataEntity.ListEntity>> entry : mDeviceMap.entrySet()) {
            String key = entry.getKey();
            // Skipped here because the no-room section was already added at the top.
            if (RoomDataManager.NO_ROOM.equalsIgnoreCase(key)) continue;
            CatalogEntity cataEntity = new CatalogEntity(key);
            mDeviceDataList.add(new CatalogBean(cataEntity));
            List<DeviceListEntity.DataEntity.ListEntity> value = entry.getValue();
            for (DeviceListEntity.DataEntity.ListEntity device : value) {
                mDeviceDataList.add(new DeviceChooseDataBean(device));
            }
        }
        // Returns the shared field itself, not a copy.
        return mDeviceDataList;
    }
}
