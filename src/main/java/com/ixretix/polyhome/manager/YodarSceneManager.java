/*
 * Builds the same kind of Yodar action summary from SaveSceneEntity device beans and keeps it by
 * serial number in its own static map, reached through a lazily created single instance. saveData
 * describes at most three beans, one per line, appends "..." when there are four or more, and
 * stores the text under the first bean's serial number. The remaining methods read, remove or
 * expose that live map.
 */
package com.ixretix.polyhome.manager;

import com.ixretix.corelib.utils.Utils;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.tcp_udp.SaveSceneEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YodarSceneManager {

    private static YodarSceneManager instance = null;
    /**
     * Static, so it is shared by every caller of getInstance; it holds the latest summary for each
     * serial number.
     */
    private static Map<String, String> actionMap = new HashMap<>();

    public static YodarSceneManager getInstance() {
        if (instance == null) {
            synchronized (YodarSceneManager.class){
                if (instance == null) {
                    instance = new YodarSceneManager();
                }
            }

        }
        return instance;
    }

    public void saveData(List<SaveSceneEntity.ParamBean.DeviceBean> yodarList) {
        String key = "";
        String value = "";
        // Only the first bean's serial number is used; an empty list leaves the key empty, and
        // nothing is saved.
        if (yodarList.size() != 0) {
            key = yodarList.get(0).getSn();
        }
        // Drops any earlier summary under this key before rebuilding it.
        if (actionMap.containsKey(key)) {
            clearSingleData(key);
        }

        for (int i = 0; i < yodarList.size(); i++) {
            // Reaching index 3 means there are at least four beans, so "..." is appended and the
            // summary is saved without the fourth bean's text.
            if (yodarList.size() >= 4 && i == 3) {
                value = value + "...";
                if (!key.equals("")) {
                    actionMap.put(key, value);
                }
                break;
            }

            // Action and value must be non-null here, since equals is called on them. "1" and "0"
            // select on/off, play/pause or mute/unmute, and voice appends its value after the
            // label; for example, openornot=1 followed by voice=20 gives two lines.
            if (yodarList.get(i).getAction().equals("openornot") && yodarList.get(i).getValue().equals("1")) {
                //开机
                value = value + Utils.appContext.getString(R.string.turn_on) + "\n";
            } else if (yodarList.get(i).getAction().equals("openornot") && yodarList.get(i).getValue().equals("0")) {
                //关机
                value = value + Utils.appContext.getString(R.string.turn_off) + "\n";
            } else if (yodarList.get(i).getAction().equals("playornot") && yodarList.get(i).getValue().equals("1")) {
                //播放
                value = value + Utils.appContext.getString(R.string.yodar_play) + "\n";
            } else if (yodarList.get(i).getAction().equals("playornot") && yodarList.get(i).getValue().equals("0")) {
                //暂停
                value = value + Utils.appContext.getString(R.string.yodar_pause) + "\n";
            } else if (yodarList.get(i).getAction().equals("muteornot") && yodarList.get(i).getValue().equals("1")) {
                //静音
                value = value + Utils.appContext.getString(R.string.yodar_mute) + "\n";
            } else if (yodarList.get(i).getAction().equals("muteornot") && yodarList.get(i).getValue().equals("0")) {
                //取消静音
                value = value + Utils.appContext.getString(R.string.yodar_mute_no) + "\n";
            } else if (yodarList.get(i).getAction().equals("voice")) {
                //自定义
                value = value + Utils.appContext.getString(R.string.custom_voice) + " " + yodarList.get(i).getValue() + "\n";
            }


            // For three or fewer beans, the summary is stored after the last one and the map is
            // logged.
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

    /**
     * Returns null when no summary exists for key.
     */
    public String getSingleData(String key) {
        String data = actionMap.get(key);
        if (data == null) {
            return null;
        }
        return data;
    }

}
