/*
 * Holds an editable list of touch-device scene trigger entries in a static list, shared by the
 * object from getInstance and any other instance. Entries are added one at a time with duplicate
 * filtering or replaced as a whole. They are edited in place by position and removed by index or
 * by serial. getTouchList and the delete methods return the same list object, not a copy, so
 * positions passed to updateData and deleteTouchKey refer to that list's current order.
 */
package com.ixretix.polyhome.manager;

import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.polyhome.entity.tcp_udp.SaveSceneEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LanSheTouchSceneTriggerManager {
    private static LanSheTouchSceneTriggerManager intance;
    private static List<SaveSceneEntity.ParamBean.DeviceBean> touchKeyList = new ArrayList<>();

    public static LanSheTouchSceneTriggerManager getInstance() {
        if (intance == null) {
            synchronized (LanSheTouchSceneTriggerManager.class) {
                if (intance == null) {
                    intance = new LanSheTouchSceneTriggerManager();
                }
            }
        }
        return intance;
    }

    /**
     * An entry counts as a duplicate when its serial, action and value all match one already held.
     * Other fields such as state or delay time are not compared, so a repeat with a different
     * delay is dropped.
     */
    public void saveData(SaveSceneEntity.ParamBean.DeviceBean touchKeyDevice) {
        String action = touchKeyDevice.getAction();
        String value = touchKeyDevice.getValue();
        String sn = touchKeyDevice.getSn();
        boolean isSameData = false;
        if (touchKeyList.size() == 0) {
            touchKeyList.add(touchKeyDevice);
        } else {
            for (int i = 0; i < touchKeyList.size(); i++) {
                SaveSceneEntity.ParamBean.DeviceBean touchData = touchKeyList.get(i);
                if (touchData.getSn().equals(sn) && touchData.getAction().equals(action) && touchData.getValue().equals(value)) {
                    isSameData = true;
                }
            }
            if (!isSameData) {
                touchKeyList.add(touchKeyDevice);
            }
        }

    }

    /**
     * Replaces the whole list: existing entries are cleared, then the given ones are appended in
     * order.
     */
    public void saveData(List<SaveSceneEntity.ParamBean.DeviceBean> deviceBeanList) {
        clearList();
        touchKeyList.addAll(deviceBeanList);
    }

    /**
     * Returns null rather than an empty list, so callers must check for null.
     */
    public List<SaveSceneEntity.ParamBean.DeviceBean> getTouchList() {
        if (touchKeyList == null || touchKeyList.size() == 0) {
            return null;
        }
        return touchKeyList;
    }

    public void clearList() {
        if (touchKeyList != null && touchKeyList.size() != 0) {
            JLog.e("已清空");
            touchKeyList.clear();
        }
    }

    /**
     * An empty list returns null. On a non-empty list an out-of-range index throws from get. The
     * element is removed by object, which takes out the first element equal to it.
     */
    public List<SaveSceneEntity.ParamBean.DeviceBean> deleteTouchKey(int i) {
        List<SaveSceneEntity.ParamBean.DeviceBean> deviceBeanList = null;
        if (touchKeyList == null || touchKeyList.size() == 0) {
            return deviceBeanList;
        } else {
            SaveSceneEntity.ParamBean.DeviceBean deviceBean = touchKeyList.get(i);
            touchKeyList.remove(deviceBean);
            return touchKeyList;
        }

    }

    /**
     * Removes every entry with the given serial, using the iterator so removal during the walk
     * stays valid. Returns the remaining list, possibly empty, or null if it was empty already.
     */
    public List<SaveSceneEntity.ParamBean.DeviceBean> deleteSingleTouchKey(String sn) {
        List<SaveSceneEntity.ParamBean.DeviceBean> deviceBeanList = null;
        if (touchKeyList == null || touchKeyList.size() == 0) {
            return deviceBeanList;
        } else {
            Iterator<SaveSceneEntity.ParamBean.DeviceBean> iterator = touchKeyList.iterator();
            while (iterator.hasNext()) {
                SaveSceneEntity.ParamBean.DeviceBean deviceBean = iterator.next();
                if (deviceBean.getSn().equals(sn)) {
                    iterator.remove();
                }
            }
            return touchKeyList;
        }
    }

    /**
     * Does nothing on an empty list. Turning an entry off also resets its delay time to "0";
     * turning it on leaves the delay as it was.
     */
    public void updateData(int position, boolean isOpen) {
        if (touchKeyList == null || touchKeyList.size() == 0) {
        } else {
            SaveSceneEntity.ParamBean.DeviceBean deviceBean = touchKeyList.get(position);
            if (isOpen) {
                deviceBean.setState("true");
            } else {
                deviceBean.setState("false");
                deviceBean.setDelaytime("0");
            }
        }

    }

    /**
     * Stores i as its decimal string in the key field (2 becomes "2") and newData as the delay
     * time.
     */
    public void updateData(int position, int i, String newData) {
        if (touchKeyList == null || touchKeyList.size() == 0) {
        } else {
            SaveSceneEntity.ParamBean.DeviceBean deviceBean = touchKeyList.get(position);
            deviceBean.setKey(i + "");
            deviceBean.setDelaytime(newData);
        }
    }
}
