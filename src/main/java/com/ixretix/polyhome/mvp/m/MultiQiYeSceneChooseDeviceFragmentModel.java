/*
 * Builds the device-picker list for a scene screen, limited to night lights and wall lights and
 * grouped by room. loadData copies the device list from DeviceDataManager and drops every other
 * product type. It then groups the devices by room name into mDeviceMap, and processDeviceMap
 * flattens that map into catalog headers, each followed by its devices. The three list and map
 * fields are shared state that each load clears and refills, so loads should not overlap.
 */
package com.ixretix.polyhome.mvp.m;

import com.steve.creact.library.display.DisplayBean;
import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.rx.tools.CommonWrap;
import com.ixretix.polyhome.adapter.recycle_viewholder.databean.CatalogBean;
import com.ixretix.polyhome.adapter.recycle_viewholder.databean.DeviceChooseDataBean;
import com.ixretix.polyhome.entity.CatalogEntity;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.manager.DeviceDataManager;
import com.ixretix.polyhome.manager.RoomDataManager;
import com.ixretix.polyhome.mvp.p.fragment.MultiQiYeSceneChooseDeviceFragmentPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

public class MultiQiYeSceneChooseDeviceFragmentModel extends BaseModel<MultiQiYeSceneChooseDeviceFragmentPresenter> {
    // 装载设备的列表
    private List<DisplayBean> mDeviceDataList = new ArrayList<>();
    /**
     * Room name to the kept devices in that room, in device-list order; devices whose room ids
     * resolve to the same name end up in one group.
     */
    private Map<String, List<DeviceListEntity.DataEntity.ListEntity>> mDeviceMap = new HashMap<>();
    /**
     * Working copy of the manager's device list, so removing filtered-out devices does not touch
     * the manager's own list.
     */
    private List<DeviceListEntity.DataEntity.ListEntity> mTempDataList = new ArrayList<>();

    public MultiQiYeSceneChooseDeviceFragmentModel(MultiQiYeSceneChooseDeviceFragmentPresenter presenter) {
        super(presenter);
    }

    public Observable<List<DisplayBean>> loadData() {
        return Observable.create(new Observable.OnSubscribe<List<DisplayBean>>() {
            @Override
            public void call(Subscriber<? super List<DisplayBean>> subscriber) {
                // Clearing first keeps devices from an earlier load out of the result, because
                // both collections are fields reused across subscriptions.
                mDeviceMap.clear();
                mTempDataList.clear();
                List<DeviceListEntity.DataEntity.ListEntity> deviceList = DeviceDataManager.getInstance().getDeviceList();
                mTempDataList.addAll(deviceList);
                // With no devices the map stays empty, so processDeviceMap emits an empty list and
                // the stream completes.
                if (mTempDataList == null || mTempDataList.size() == 0) {
                    subscriber.onNext(processDeviceMap());
                    subscriber.onCompleted();
                    return;
                }
                // Keeps a device only when its product name is exactly "nightlight" or
                // "walllight"; a null product name is also removed.
                for (Iterator<DeviceListEntity.DataEntity.ListEntity> iterator = mTempDataList.iterator(); iterator.hasNext(); ) {
                    DeviceListEntity.DataEntity.ListEntity next = iterator.next();
                    if (!"nightlight".equals(next.getProductname())) {
                        if (!"walllight".equals(next.getProductname())) {
                            iterator.remove();
                        }
                    }

                }
                for (DeviceListEntity.DataEntity.ListEntity device : mTempDataList) {
                    // Grouping is by the display name returned for the room id, not by the id
                    // itself; for example, a night light in a room named "Bedroom" is filed under
                    // the "Bedroom" key.
                    String roomName = RoomDataManager.getInstance().getRoomNameById(device.getRoom());
                    List<DeviceListEntity.DataEntity.ListEntity> deviceCataList = mDeviceMap.get(roomName);
                    if (deviceCataList == null) {
                        deviceCataList = new ArrayList<>();
                        mDeviceMap.put(roomName, deviceCataList);
                    }
                    deviceCataList.add(device);
                }
                // Emits exactly one list and then completes, whether or not any devices remain
                // after filtering.
                subscriber.onNext(processDeviceMap());
                subscriber.onCompleted();
            }
        }).compose(CommonWrap.wrap());
    }

    /**
     * Flattens mDeviceMap into display rows, with the no-room group first and then every other
     * room; each room gets a CatalogBean header followed by one DeviceChooseDataBean per device.
     * Example: a wall light with no room and a night light in "Bedroom" give [NO_ROOM header, wall
     * light, Bedroom header, night light].
     */
    private List<DisplayBean> processDeviceMap() {
        mDeviceDataList.clear();
        // 添加无房间
        List<DeviceListEntity.DataEntity.ListEntity> noRoomListEntities = mDeviceMap.get(RoomDataManager.NO_ROOM);
        if (noRoomListEntities != null) {
            mDeviceDataList.add(new CatalogBean(new CatalogEntity(RoomDataManager.NO_ROOM)));
            for (DeviceListEntity.DataEntity.ListEntity device : noRoomListEntities) {
                mDeviceDataList.add(new DeviceChooseDataBean(device));
            }
        }
        // 添加其他房间
        for (Map.Entry<String, List<DeviceListEntity.DataEntity.ListEntity>> entry : mDeviceMap.entrySet()) {
            String key = entry.getKey();
            if (!RoomDataManager.NO_ROOM.equalsIgnoreCase(key)) {
                // 先添加目录，后添加当前房间目录下的所有设备
                CatalogEntity cataEntity = new CatalogEntity(key);
                mDeviceDataList.add(new CatalogBean(cataEntity));
                List<DeviceListEntity.DataEntity.ListEntity> value = entry.getValue();
                for (DeviceListEntity.DataEntity.ListEntity device : value) {
                    mDeviceDataList.add(new DeviceChooseDataBean(device));
                }
            }
        }
        // Returns the shared field itself, so a later load clears and refills the list already
        // handed to the subscriber.
        return mDeviceDataList;
    }
}
