/*
 * Holds the ordered list of trigger device beans for a scene, in a static list shared through the
 * single instance. Beans are added one at a time with duplicate filtering, or the list is replaced
 * wholesale. Beans are removed by position or serial number and edited in place by position to set
 * state, key and delay time. Callers get the live list back, so edits through it change the shared
 * state.
 */
package com.ixretix.polyhome.manager;

import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.polyhome.entity.tcp_udp.SaveSceneEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class YXAirCleanerSceneTriggerManager {

    private static YXAirCleanerSceneTriggerManager intance = null;
    /**
     * Static, so the list persists until clearList runs or the list form of saveData replaces it.
     */
    private static List<SaveSceneEntity.ParamBean.DeviceBean> touchKeyList = new ArrayList<>();

    public static YXAirCleanerSceneTriggerManager getInstance() {
        if (intance == null) {
            synchronized (YXAirCleanerSceneTriggerManager.class){
                if (intance == null) {
                    intance = new YXAirCleanerSceneTriggerManager();
                }
            }
        }
        return intance;
    }

    public void saveData(SaveSceneEntity.ParamBean.DeviceBean touchKeyDevice) {
        String action = touchKeyDevice.getAction();
        String value = touchKeyDevice.getValue();
        String sn = touchKeyDevice.getSn();
        boolean contain = false;
        if (touchKeyList.size() == 0) {
            touchKeyList.add(touchKeyDevice);
        } else {
            // A bean counts as a duplicate only when its serial number, action and value all match
            // an existing entry. The scan runs over the whole list even after a match.
            for (int i = 0; i < touchKeyList.size(); i++) {
                SaveSceneEntity.ParamBean.DeviceBean tempBean = touchKeyList.get(i);
                if (tempBean.getSn().equals(sn) && tempBean.getAction().equals(action) && tempBean.getValue().equals(value)) {
                    contain = true;
                }
            }
            if (!contain) {
                touchKeyList.add(touchKeyDevice);
            }
        }
    }

    /**
     * Replaces the whole list: existing entries are cleared first, then the given beans are
     * appended in order.
     */
    public void saveData(List<SaveSceneEntity.ParamBean.DeviceBean> deviceBeanList){
        clearList();
        touchKeyList.addAll(deviceBeanList);
    }

    /**
     * Returns null, not an empty list, when nothing is stored, so callers must check for null.
     */
    public List<SaveSceneEntity.ParamBean.DeviceBean> getTouchList() {
        if (touchKeyList == null || touchKeyList.size() == 0) {
            return null;
        }
        return touchKeyList;
    }

    public void clearList() {
        if (touchKeyList == null || touchKeyList.size() == 0) {
            return;
        }
        JLog.e("已清空");
        touchKeyList.clear();
    }

    /**
     * Looks up the bean at position and then removes it by object, so an index outside the list
     * throws. Returns null when the list is empty.
     */
    public List<SaveSceneEntity.ParamBean.DeviceBean> deleteTouchKey(int position) {
        if (touchKeyList == null || touchKeyList.size() == 0) {
            return null;
        }
        touchKeyList.remove(touchKeyList.get(position));
        return touchKeyList;
    }

    /**
     * Removes every bean with the given serial number, going through the iterator so that removals
     * during the loop do not break it.
     */
    public List<SaveSceneEntity.ParamBean.DeviceBean> deleteSingleTouchKey(String sn) {
        if (touchKeyList == null || touchKeyList.size() == 0) {
            return null;
        }
        Iterator<SaveSceneEntity.ParamBean.DeviceBean> iterator = touchKeyList.iterator();
        while (iterator.hasNext()) {
            SaveSceneEntity.ParamBean.DeviceBean tempBean = iterator.next();
            if (tempBean.getSn().equals(sn)) {
                iterator.remove();
            }
        }
        return touchKeyList;

    }

    /**
     * Sets the state of the bean at position to "true" or "false"; the false case also resets its
     * delay time to "0".
     */
    public void updateData(int position,boolean isHost){
        if (touchKeyList == null || touchKeyList.size() == 0) {
            return;
        }
        SaveSceneEntity.ParamBean.DeviceBean touchKey = touchKeyList.get(position);
        if (isHost){
            touchKey.setState("true");
        }else {
            touchKey.setState("false");
            touchKey.setDelaytime("0");
        }

    }

    /**
     * Stores ii as a string key (for example, 2 becomes "2") together with the given delay time on
     * the bean at position.
     */
    public void updateData(int position,int ii,String delaytime){
        if (touchKeyList == null || touchKeyList.size() == 0) {
            return;
        }
        SaveSceneEntity.ParamBean.DeviceBean touchKey = touchKeyList.get(position);
        touchKey.setKey("" + ii);
        touchKey.setDelaytime(delaytime);
    }

}
