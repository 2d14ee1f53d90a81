/*
 * Summarizes a Yodar device's scene actions as localized text and caches the result by serial
 * number in a static map shared through the single instance. saveData reads DeviceListEntity list
 * entries, describes up to three of them one per line, and adds "..." when there are more, keyed
 * by the first entry's serial number. The other methods remove entries, read them or hand out the
 * live map.
 */
package com.ixretix.polyhome.manager;

import com.ixretix.corelib.utils.Utils;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YodarSceneEditManager {

    private static YodarSceneEditManager instance = null;
    /**
     * Static store of summaries keyed by serial number; entries stay until they are cleared.
     */
    private static Map<String, String> actionMap = new HashMap<>();

    /**
     * Lazy double-checked creation; the lock is taken on YodarSceneManager's class object.
     */
    public static YodarSceneEditManager getInstance() {
        if (instance == null) {
            synchronized (YodarSceneManager.class){
                if (instance == null) {
                    instance = new YodarSceneEditManager();
                }
            }

        }
        return instance;
    }

    public void saveData(List<DeviceListEntity.DataEntity.ListEntity> yodarList) {
        String key = "";
        String value = "";
        // All entries are treated as one device's actions, keyed by the first serial number. An
        // empty list gives an empty key, which is never stored.
        if (yodarList.size() != 0) {
            key = yodarList.get(0).getSn();
        }
        // Drops the old summary for this key before the text is rebuilt.
        if (actionMap.containsKey(key)) {
            clearSingleData(key);
        }

        for (int i = 0; i < yodarList.size(); i++) {
            // On the fourth entry of a longer list, "..." ends the text and the summary is saved;
            // the fourth and later entries are not described.
            if (yodarList.size() >= 4 && i == 3) {
                value = value + "...";
                if (!key.equals("")) {
                    actionMap.put(key, value);
                }
                break;
            }

            // Each comparison starts from the string literal, so a null action or value simply
            // fails the test. openornot, playornot and muteornot use "1" and "0" for on/off,
            // play/pause and mute/unmute. voice appends its value after the custom voice label and
            // a space. Other combinations add nothing.
            if ("openornot".equals(yodarList.get(i).getAction()) && "1".equals(yodarList.get(i).getValue())) {
                //开机
                value = value + Utils.appContext.getString(R.string.turn_on) + "\n";
            } else if ("openornot".equals(yodarList.get(i).getAction()) && "0".equals(yodarList.get(i).getValue())) {
                //关机
                value = value + Utils.appContext.getString(R.string.turn_off) + "\n";
            } else if ("playornot".equals(yodarList.get(i).getAction()) && "1".equals(yodarList.get(i).getValue())) {
                //播放
                value = value + Utils.appContext.getString(R.string.yodar_play) + "\n";
            } else if ("playornot".equals(yodarList.get(i).getAction()) && "0".equals(yodarList.get(i).getValue())) {
                //暂停
                value = value + Utils.appContext.getString(R.string.yodar_pause) + "\n";
            } else if ("muteornot".equals(yodarList.get(i).getAction()) && "1".equals(yodarList.get(i).getValue())) {
                //静音
                value = value + Utils.appContext.getString(R.string.yodar_mute) + "\n";
            } else if ("muteornot".equals(yodarList.get(i).getAction()) && "0".equals(yodarList.get(i).getValue())) {
                //取消静音
                value = value + Utils.appContext.getString(R.string.yodar_mute_no) + "\n";
            } else if ("voice".equals(yodarList.get(i).getAction())) {
                //自定义
                value = value + Utils.appContext.getString(R.string.custom_voice) + " " + yodarList.get(i).getValue() + "\n";
            }


            // Lists of up to three entries are saved after the last entry, and the whole map is
            // then logged.
            if (yodarList.size() <= 3 && i == yodarList.size() - 1) {
                if (!key.equals("")) {
                    if (actionMap.containsKey(key)) {
                        clearSingleData(key);
                    }
                    actionMap.put(key, value);

                    JLog.e(actionMap.toString());
                }
                break;
            }
        }
    }

    public void clearSingleData(String key) {
        if (actionMap.containsKey(key)) {
            actionMap.remove(key);
        }
    }

    public void clearAllData() {
        if (actionMap.size() != 0) {
            actionMap.clear();
        }
    }

    public Map<String, String> getDataMap() {
        return actionMap;
    }

    public String getSingleData(String key) {
        String data = actionMap.get(key);
        if (data == null) {
            return null;
        }
        return data;
    }
}
