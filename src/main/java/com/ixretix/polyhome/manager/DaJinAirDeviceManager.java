/*
 * Turns status messages from a Daikin air-conditioner gateway into per-unit display entities that
 * look like ordinary devices. A connect message rebuilds a gateway's unit map from a status string
 * with one character per position. A communication message then updates the units already in that
 * map. Name messages fill a lookup used only when a connect message builds units, so names must
 * arrive before the connect message to apply. State and property messages each keep only the
 * latest payload.
 */
package com.ixretix.polyhome.manager;

import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.corelib.utils.window.ToastUtils;
import com.ixretix.polyhome.entity.DaJInAirCommunctionEntity;
import com.ixretix.polyhome.entity.DaJInAirConnectEntity;
import com.ixretix.polyhome.entity.DaJinAirListNameEntity;
import com.ixretix.polyhome.entity.DaJinAirListShowEntity;
import com.ixretix.polyhome.entity.DaJinAirPropertyEntity;
import com.ixretix.polyhome.entity.DaJinAirStateEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 大金空调用的管理类，用来把查询到的数据转换成统一的设备
 */

public class DaJinAirDeviceManager {
    /**
     * Holds at most one entry, the latest non-null state payload. The same applies to
     * propertyList.
     */
    private static List<DaJinAirStateEntity.DataEntity> stateList = new ArrayList<>();
    private static List<DaJinAirPropertyEntity.DataEntity> propertyList = new ArrayList<>();
    /**
     * Maps each gateway serial number to a TreeMap of its units, keyed by position in the status
     * string. The getter hands out this live map.
     */
    private static Map<String, Map<Integer, DaJinAirListShowEntity>> mapConnectAll = new HashMap<>();
    private Map<Integer, DaJinAirListShowEntity> connectMap = new TreeMap<>();
    /**
     * Maps an inner address such as "1-2" to a display name.
     */
    private static Map<String, String> names = new HashMap<>();

    public static DaJinAirDeviceManager getInstance() {
        if (instance == null) {
            synchronized (DaJinAirDeviceManager.class) {
                if (instance == null) {
                    instance = new DaJinAirDeviceManager();
                }
            }
        }
        return instance;
    }

    private static DaJinAirDeviceManager instance;

    public List<DaJinAirStateEntity.DataEntity> getStateList() {
        return stateList;
    }

    public List<DaJinAirPropertyEntity.DataEntity> getPropertyList() {
        return propertyList;
    }

    public Map<String, Map<Integer, DaJinAirListShowEntity>> getMapConnectAll() {
        return mapConnectAll;
    }

    public Map<String, String> getNames() {
        JLog.e(names.toString());
        return names;
    }

    /**
     * When isLink is true it builds a fresh map for sn. Otherwise it only updates the
     * communication state of positions that already exist.
     */
    private void putMapData(String sn, String code, int addr, boolean isLink) {
        JLog.e("状态" + code);
        char[] chars = code.toCharArray();
        if (isLink) {
            connectMap = new TreeMap<>();
            if (mapConnectAll.containsKey(sn)) {
                mapConnectAll.remove(sn);
            }
            // Each non-'0' character becomes a unit at that position. For example, "0110" creates
            // units 1 and 2, each with that character as its connect state and a communication
            // state of "1". All units share the message's addr.
            for (int i = 0; i < chars.length; i++) {
                if (!"0".equals(switchString(chars[i]))) {
                    DaJinAirListShowEntity showEntity = new DaJinAirListShowEntity();
                    showEntity.setConnectstate(switchString(chars[i]));
                    showEntity.setSn(sn);
                    showEntity.setProductname("daikinconditioner");
                    showEntity.setCommunicationstate("1");
                    showEntity.setAddr(addr);
                    // The key is "1-" plus the position. If no name is known for it, the key
                    // itself is shown, so position 2 appears as "1-2".
                    String deviceAdd="1"+"-"+i;
                    if (names.containsKey(deviceAdd)) {
                        showEntity.setName(names.get(deviceAdd));
                    } else {
                        showEntity.setName(deviceAdd);
                    }
                    showEntity.setPosition(i);
                    connectMap.put(i, showEntity);
                }

            }

            mapConnectAll.put(sn, connectMap);
        } else {
            // A communication update for a gateway with no connect data only shows a toast and
            // changes nothing.
            if (!mapConnectAll.containsKey(sn)) {
                ToastUtils.show("大金空调没有链接");
            } else {
                // Positions beyond the string's length keep their old state, and characters for
                // unknown positions are ignored.
                for (int i = 0; i < chars.length; i++) {
                    if (mapConnectAll.get(sn).containsKey(i)) {
                        mapConnectAll.get(sn).get(i).setCommunicationstate(switchString(chars[i]));
                    }

                }
            }
        }
    }

    private String switchString(char c) {
        return String.valueOf(c);
    }

    private int parseInt(String addr) {
        return Integer.parseInt(addr.split("-")[1]);
    }

    public void onConnectReceive(DaJInAirConnectEntity.DataEntity data) {
        String status = data.getConnectstate();
        putMapData(data.getSn(), status, data.getAddr(), true);
    }

    public void onCommunicationReceive(DaJInAirCommunctionEntity.DataEntity data) {
        String status = data.getCommunicationstate();
        putMapData(data.getSn(), status, data.getAddr(), false);
    }

    /**
     * An empty list keeps the previous names. Otherwise the whole table is replaced. Units built
     * earlier keep the names they were given.
     */
    public void onNameonReceive(DaJinAirListNameEntity.DataEntity data) {
        List<DaJinAirListNameEntity.DataEntity.ListEntity> list = data.getList();
        if (list.size() != 0) {
            names.clear();
            for (int i = 0; i < list.size(); i++) {
                DaJinAirListNameEntity.DataEntity.ListEntity listEntity = list.get(i);
                names.put(listEntity.getInneraddr(), listEntity.getName());
            }
        }
    }

    /**
     * A null payload leaves the previous state in place.
     */
    public void onDataStateReceive(DaJinAirStateEntity data) {
        if (data.getData() != null) {
            stateList.clear();
            stateList.add(data.getData());
        }
    }

    public void onDataPropertyReceive(DaJinAirPropertyEntity data) {
        if (data.getData() != null) {
            propertyList.clear();
            propertyList.add(data.getData());
        }
    }
}
