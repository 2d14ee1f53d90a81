/*
 * Serves one room's camera list: updateCameraInfo rebuilds mDeviceInfoList from CameraDataHelper's
 * shared lists, and getDeviceInfo and getHeaderViewData then read from it by position.
 * registeCameraUpdate relays each CameraUpdateEvent from RxBus as a DeviceEvent on the main thread
 * until unregisteCameraUpdate is called.
 */
package com.ixretix.polyhome.utils;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.rx.tools.RxUtils;
import com.ixretix.polyhome.entity.QueryFamilyCameraEntity;
import com.ixretix.polyhome.entity.event.CameraUpdateEvent;
import com.ixretix.polyhome.entity.event.DeviceEvent;
import com.ixretix.polyhome.manager.RoomDataManager;
import com.ixretix.polyhome.user.UserManager;
import com.ixretix.remotecamera.model.DeviceInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class CameraWraper {

    /**
     * Keeps positions stable between updateCameraInfo calls so index-based lookups read the last
     * built list.
     */
    private List<DeviceInfo> mDeviceInfoList = new ArrayList<>();
    private final String roomId;
    private final String roomName;
    private List<DeviceInfo> data;

    private Subscription mCameraSubscription;

    public CameraWraper(String roomId, String roomName) {
        this.roomId = roomId;
        this.roomName = roomName;
    }

    /**
     * Two lists are built. The returned list and mDeviceInfoList both drop non-admin cameras whose
     * room does not exist, so their positions match. A
     * device with a null id throws. An sn repeated in the entity list adds the device once per
     * entity.
     */
    public List<DeviceInfo> updateCameraInfo() {
        // Runs against the previous mDeviceInfoList, before it is cleared; its result is not used
        // here.
        deleteCamerInfo();
        data = new ArrayList<>();
        mDeviceInfoList.clear();
            // Output order follows sDeviceInfo order, not record order.
            for (int i = 0; i < CameraDataHelper.sDeviceInfo.size(); i++) {
                for (int j = 0; j < CameraDataHelper.sCameraDataList.size(); j++) {
                    DeviceInfo info = CameraDataHelper.sDeviceInfo.get(i);
                    QueryFamilyCameraEntity.DataEntity.CamerasEntity caInfo = CameraDataHelper.sCameraDataList.get(j);
                    if (info.getId().equalsIgnoreCase(caInfo.getSn())) {
                        // Admins get every matched device; others only those whose record room
                        // exists. roomId plays no part in this filter.
                        if (UserManager.INSTANCE.isAdmin()) {
                            data.add(info);
                            mDeviceInfoList.add(info);
                        } else {
                            boolean roomExist = RoomDataManager.getInstance().roomExist(caInfo.getRoom_id());
                            if (roomExist) {
                                data.add(info);
                                mDeviceInfoList.add(info);
                            }
                        }
                    }
                }
            }
        return data == null ? null : data;
    }

    /**
     * Collects positions of entries that hasCameraInRoom no longer places in this room and returns
     * true if any exist; mDeviceInfoList itself is left unchanged.
     */
    private boolean deleteCamerInfo() {
        boolean isChange = false;
        ArrayList<Integer> posMap = new ArrayList<>();
        for (int i = 0, deviceInfoListSize = mDeviceInfoList.size(); i < deviceInfoListSize; i++) {
            DeviceInfo deviceInfo = mDeviceInfoList.get(i);
            if (deviceInfo != null && !CameraDataHelper.hasCameraInRoom(deviceInfo.getId(), roomId)) {
                posMap.add(i);
            }
        }
        if (posMap.size() != 0) {
            isChange = true;
            Collections.sort(posMap);
        }
        return isChange;
    }

    /**
     * An empty list gives null, but i is not range-checked otherwise, so an index past the end
     * throws.
     */
    public DeviceInfo getDeviceInfo(int i) {
        DeviceInfo deviceInfo = null;
        if (mDeviceInfoList != null && mDeviceInfoList.size() > 0) {
            deviceInfo = mDeviceInfoList.get(i);
        }
        return deviceInfo;
    }

    /**
     * Returns null when heardPos is past the end or no record has the device's sn; the first
     * matching record wins.
     */
    public QueryFamilyCameraEntity.DataEntity.CamerasEntity getHeaderViewData(int heardPos) {
        QueryFamilyCameraEntity.DataEntity.CamerasEntity camerasEntity = null;
        if (mDeviceInfoList.size() > heardPos) {
            DeviceInfo deviceInfo = mDeviceInfoList.get(heardPos);
            for (QueryFamilyCameraEntity.DataEntity.CamerasEntity item : CameraDataHelper.sCameraDataList) {
                if (deviceInfo.getId().equalsIgnoreCase(item.getSn())) {
                    camerasEntity = item;
                    break;
                }
            }
        }
        return camerasEntity;
    }

    public void registeCameraUpdate() {
        // Dropping any previous subscription first keeps repeated calls from relaying each event
        // more than once.
        RxUtils.unsubscribeIfNotNull(mCameraSubscription);
        mCameraSubscription = RxBus.INSTANCE.asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // After onError the subscription ends, so later events are no longer
                        // relayed until registeCameraUpdate is called again.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Object o) {
                        if (o instanceof CameraUpdateEvent) {
                            RxBus.INSTANCE.send(new DeviceEvent());
                        }
                    }
                });
    }

    public void unregisteCameraUpdate() {
        RxUtils.unsubscribeIfNotNull(mCameraSubscription);
    }
}
