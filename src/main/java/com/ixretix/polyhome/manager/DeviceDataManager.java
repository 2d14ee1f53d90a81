/*
 * Keeps the device list the app works with, filtered by the current user's rooms, and tells
 * registered listeners when it changes. Incoming lists go through newDataReceive, which moves onto
 * the main thread, rebuilds the list unless only states are being refreshed, passes it to
 * TcpDataHelper for state updates, and then notifies listeners from a short delayed post. Lookups
 * by sn, by sn and way, or by room all read that same list, and a few methods edit entries in
 * place or remove them.
 */
package com.ixretix.polyhome.manager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ixretix.polyhome.entity.RoomAllQueryEntity;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.user.UserManager;
import com.ixretix.polyhome.utils.TcpDataHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DeviceDataManager {
    private static DeviceDataManager sSelf;
    /**
     * Returned directly by getDeviceList, so callers see later rebuilds and edits through the same
     * list object.
     */
    private List<DeviceListEntity.DataEntity.ListEntity> mDeviceDataList = new ArrayList<>();
    private static DeviceListEntity.DataEntity.ListEntity mData = new DeviceListEntity.DataEntity.ListEntity();
    private List<IDeviceDataManager> iDeviceListenerList = new ArrayList<>();
    /**
     * Set once the first list has arrived and not reset afterwards, not even by clearDevice.
     */
    private boolean mHasLoaded;
    /**
     * Bound to the main looper; used both to re-enter newDataReceive on the main thread and to
     * delay listener notification.
     */
    private Handler mHanlder = new Handler(Looper.getMainLooper());

    private DeviceDataManager() {
    }


    public static DeviceDataManager getInstance() {
        if (sSelf == null) {
            synchronized (DeviceDataManager.class) {
                if (sSelf == null) {
                    sSelf = new DeviceDataManager();
                }
            }
        }

        return sSelf;
    }

    public void clearDevice(){
        mDeviceDataList.clear();
    }

    public void newDataReceive(List<DeviceListEntity.DataEntity.ListEntity> deviceDataList) {
        newDataReceive(deviceDataList, false);
    }

    public void newDataReceive(List<DeviceListEntity.DataEntity.ListEntity> deviceDataList, boolean updateStateOnly) {
        // Calls from other threads are reposted to the main thread with the same arguments, so the
        // list is only rebuilt there.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mHanlder.post(() -> newDataReceive(deviceDataList, updateStateOnly));
            return;
        }

        // With updateStateOnly true the existing list is kept and only its state is refreshed.
        if (!updateStateOnly) {
            filterDevice(deviceDataList);
        }
        TcpDataHelper.INSTANCE.updateDeviceState(mDeviceDataList);
        // Notification is posted 10 ms later instead of being called directly, so listeners run
        // after the current main-thread work finishes.
        mHanlder.postDelayed(this::notifyDeviceListener, 10);

        if (!mHasLoaded) {
            mHasLoaded = true;
        }

    }

    public boolean hasDevice() {
        return mDeviceDataList.size() != 0;
    }

    private void filterDevice(List<DeviceListEntity.DataEntity.ListEntity> deviceDataList) {
        // The list is emptied first, so a rebuild replaces rather than merges, and an empty input
        // leaves no devices.
        mDeviceDataList.clear();
        // Admins keep every device; a device whose room is not known has its room set to "0" on
        // the incoming entity itself.
        if (UserManager.INSTANCE.isAdmin()) {
            for (DeviceListEntity.DataEntity.ListEntity data : deviceDataList) {
                if (data != null) {
                    if (!RoomDataManager.getInstance().roomExist(data.getRoom())) {
                        data.setRoom("0");
                    }
                }
            }

            mDeviceDataList.addAll(deviceDataList);
        } else {
            // Other users keep a device only when its room is known, is not the all-rooms value,
            // and equals a room id in the room list; null rooms and devices are skipped.
            List<RoomAllQueryEntity.DataEntity.ResultEntity> rooms = RoomDataManager.getInstance().getRoomDatas();
            for (DeviceListEntity.DataEntity.ListEntity deviceData : deviceDataList) {
                for (RoomAllQueryEntity.DataEntity.ResultEntity room : rooms) {
                    if (room == null || deviceData == null) {
                        continue;
                    }

                    if (RoomDataManager.getInstance().isAllRoom(deviceData.getRoom())) {
                        continue;
                    }

                    if (!RoomDataManager.getInstance().roomExist(deviceData.getRoom())) {
                        continue;
                    }

                    if (deviceData.getRoom().equals(room.getRoom_id())) {
                        mDeviceDataList.add(deviceData);
                    }
                }
            }
        }

    }


    public boolean hasLoaded() {
        return mHasLoaded;
    }

    public DeviceListEntity.DataEntity.ListEntity getDeviceDataBySn(String sn) {
        for (DeviceListEntity.DataEntity.ListEntity data : mDeviceDataList) {
            // Comparison ignores case; an empty or null sn matches nothing, and the first matching
            // device wins.
            if (!TextUtils.isEmpty(sn) && sn.equalsIgnoreCase(data.getSn())) {
                return data;
            }
        }
        return null;
    }

    public DeviceListEntity.DataEntity.ListEntity getDeviceDataBySnAndWay(String sn, String way) {
        if (TextUtils.isEmpty(sn)) {
            return null;
        }
        for (DeviceListEntity.DataEntity.ListEntity data : mDeviceDataList) {
            if (sn.equalsIgnoreCase(data.getSn())) {
                // An empty way matches any way, so the first device with the sn is returned;
                // otherwise the way must also match, ignoring case.
                if (!(TextUtils.isEmpty(way)) && !way.equalsIgnoreCase(data.getWay())) {
                    continue;
                }
                return data;
            }
        }
        return null;
    }

    public boolean setDeviceEnableState(String sn, boolean enable) {
        return setDeviceEnableState(sn, enable ? "online" : "offline");
    }

    /**
     * Updates every entry sharing the sn, for example entries with different ways, and reports
     * whether any was found.
     */
    public boolean setDeviceEnableState(String sn, String enableState) {
        boolean b = false;
        for (DeviceListEntity.DataEntity.ListEntity data : mDeviceDataList) {
            if (!TextUtils.isEmpty(sn) && sn.equalsIgnoreCase(data.getSn())) {
                data.setOnlinestate(enableState);
                b = true;
            }
        }
        return b;
    }

    public List<DeviceListEntity.DataEntity.ListEntity> getDeviceList() {
        return mDeviceDataList;
    }

    public String getDeviceName(String sn, String way) {
        DeviceListEntity.DataEntity.ListEntity data = getDeviceDataBySnAndWay(sn, way);
        String deviceName = "";
        if (data != null) {
            String name = data.getName();
            // Falls back to the product name when no custom name is set; an unknown device gives
            // an empty string.
            deviceName = TextUtils.isEmpty(name) ? data.getProductname() : name;
        }

        return deviceName;
    }

    /**
     * Listeners are identified by signature, compared ignoring case; a second listener with an
     * equal signature is ignored and the first one is kept.
     */
    public void registeDeviceListener(IDeviceDataManager iDeviceDataManager) {
        for (IDeviceDataManager deviceListener : iDeviceListenerList
                ) {
            if (iDeviceDataManager.signature().equalsIgnoreCase(deviceListener.signature()))
                return;
        }
        iDeviceListenerList.add(iDeviceDataManager);
    }

    /**
     * Removes the first listener whose signature matches, which need not be the same object as the
     * argument.
     */
    public void unregisteDeviceListener(IDeviceDataManager iDeviceDataManager) {
        for (int i = 0; i < iDeviceListenerList.size(); i++) {
            IDeviceDataManager deviceListener = iDeviceListenerList.get(i);
            if (iDeviceDataManager.signature().equalsIgnoreCase(deviceListener.signature())) {
                iDeviceListenerList.remove(i);
                break;
            }
        }
    }

    final void notifyDeviceListener() {
        for (Iterator<IDeviceDataManager> iterator = iDeviceListenerList.iterator(); iterator.hasNext(); ) {
            IDeviceDataManager iDeviceDataManager = iterator.next();
            // Null entries are dropped from the registry as they are met.
            if (iDeviceDataManager == null) {
                iterator.remove();
                continue;
            }
            iDeviceDataManager.onDeviceDataUpdate();
        }
    }


    public List<DeviceListEntity.DataEntity.ListEntity> getDevicesByRoom(String roomUid) {
        List<DeviceListEntity.DataEntity.ListEntity> allData = new ArrayList<>();
        // The all-rooms value gives a copy of every device; any other room id is matched ignoring
        // case.
        if (RoomDataManager.getInstance().isAllRoom(roomUid)) {

            allData.addAll(mDeviceDataList);

        } else {

            for (DeviceListEntity.DataEntity.ListEntity data : getDeviceList()) {
                if (roomUid.equalsIgnoreCase(data.getRoom())) {
                    allData.add(data);
                }
            }
        }

        return allData;
    }

    /**
     * signature serves as the listener's identity for register and unregister.
     */
    public interface IDeviceDataManager {
        void onDeviceDataUpdate();

        String signature();
    }

    public void deleteDeviceBySn(String sn) {
        for (int i = 0; i < mDeviceDataList.size(); i++) {
            // Checks every index, so all entries with the sn are removed, not only the first.
            if (!TextUtils.isEmpty(sn) && sn.equalsIgnoreCase(mDeviceDataList.get(i).getSn())) {
                mDeviceDataList.remove(i);
                // the next element has shifted into index i
                i--;
            }
        }
    }
}
