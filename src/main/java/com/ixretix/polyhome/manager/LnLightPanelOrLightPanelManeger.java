/*
 * Caches light-panel device entries for lookup by serial and way. savePanelDevice appends into the
 * static staging list tempList. getDeviceList and getDeviceDataBySnAndWay first make deviceList
 * point at that same list whenever it is non-empty.
 */
package com.ixretix.polyhome.manager;

import android.text.TextUtils;

import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;

import java.util.ArrayList;
import java.util.List;

public class LnLightPanelOrLightPanelManeger {
    private static LnLightPanelOrLightPanelManeger instance;
    private static List<DeviceListEntity.DataEntity.ListEntity> deviceList = new ArrayList<>();
    private static List<DeviceListEntity.DataEntity.ListEntity> tempList = new ArrayList<>();


    public static LnLightPanelOrLightPanelManeger getInstance() {
        if (instance == null) {
            synchronized (LnLightPanelOrLightPanelManeger.class) {
                if (instance == null) {
                    instance = new LnLightPanelOrLightPanelManeger();
                }
            }
        }
        return instance;
    }


    public List<DeviceListEntity.DataEntity.ListEntity> getDeviceList() {
        if (tempList.size() > 0) {
            // After this assignment both fields name one list object, so a later deleteList also
            // empties what deviceList refers to.
            deviceList = tempList;
        }
        return deviceList;
    }

    public void deleteList() {
        tempList.clear();
    }

    public DeviceListEntity.DataEntity.ListEntity getDeviceDataBySnAndWay(String sn, String way) {
        if (tempList.size() > 0) {
            deviceList = tempList;
        }
        if (!TextUtils.isEmpty(sn)) {
            // Serial comparison ignores case. When way is empty the first serial match is
            // returned; otherwise the search goes on until both serial and way match. It returns
            // null if nothing matches or if sn is empty.
            for (DeviceListEntity.DataEntity.ListEntity listBean : deviceList) {
                if (sn.equalsIgnoreCase(listBean.getSn())) {
                    if (!TextUtils.isEmpty(way)) {
                        if (way.equalsIgnoreCase(listBean.getWay())) {
                            return listBean;
                        }
                    } else {
                        return listBean;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Appends without removing earlier entries, so saving the same data twice lists it twice until
     * deleteList runs.
     */
    public static void savePanelDevice(List<DeviceListEntity.DataEntity.ListEntity> dataList) {
        tempList.addAll(dataList);
    }
}
