/*
 * Builds short, readable summaries of audio-device actions on the scene edit path and keeps them
 * in a static map keyed by device serial number. saveData turns a list of actions into one
 * multi-line string of localized labels taken from app resources, and stores it under the serial
 * of the first action. The other methods remove, read or expose entries of that same map. Because
 * the map is static, entries outlive each call and every caller of getInstance sees them.
 */
package com.ixretix.polyhome.manager;

import com.ixretix.corelib.utils.Utils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.AUXSceneParamEntity;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AUXSceneEditManager {
    /**
     * Lazily created singleton; the map below is static, so all state lives at class level rather
     * than in this object.
     */
    private static AUXSceneEditManager instance;
    private static Map<String, String> actionMap = new HashMap<>();

    public static AUXSceneEditManager getInstance() {
        if (instance == null) {
            // The lock taken here is the class object of AUXSceneManager, not of this class.
            synchronized (AUXSceneManager.class) {
                if (instance == null) {
                    instance = new AUXSceneEditManager();
                }
            }
        }
        return instance;
    }

    /**
     * Every action is filed under the serial of the first entry; an empty list leaves the serial
     * empty, skips the loop and stores nothing. Example: two actions, switch on with ison "1" and
     * then volume 30, store the turn_on label and a newline, then the custom_voice label, a space,
     * 30 and a newline.
     */
    public void saveData(List<DeviceListEntity.DataEntity.ListEntity> auxList) {
        String sn = "";
        String content = "";
        if (auxList.size() != 0) {
            sn = auxList.get(0).getSn();
        }
        // The old summary for this serial is removed before rebuilding, so the text stored
        // afterwards reflects only this list.
        if (actionMap.containsKey(sn)) {
            clearSingleData(sn);
        }
        // At most three actions are described; longer lists end with "..."
        for (int i = 0; i < auxList.size(); i++) {
            // Example: five actions give three label lines followed by "...", stored when i
            // reaches 3; actions 3 and 4 are never parsed.
            if (auxList.size() >= 4) {
                if (i == 3) {
                    content += "...";
                    if (!sn.equals("")) {
                        actionMap.put(sn, content);
                    }
                    break;
                }
            }
            // The action's value is parsed into a method and parameters; the branches below match
            // on action type, method name and one parameter, and an action that matches none adds
            // no line.
            AUXSceneParamEntity paramEntity = AUXSceneParamEntity.objectFromData(auxList.get(i).getValue());
            if (auxList.get(i).getAction().equals("auxcontrol") && "AuxCtrlRoomONOFF".equals(paramEntity.getMethod()) && paramEntity.getParam().getIson().equals("1")) {
                content += Utils.appContext.getString(R.string.turn_on) + "\n";
                //开关
            } else if (auxList.get(i).getAction().equals("auxcontrol") && "AuxCtrlRoomONOFF".equals(paramEntity.getMethod()) && paramEntity.getParam().getIson().equals("0")) {
                content += Utils.appContext.getString(R.string.turn_off) + "\n";
                //播放
            } else if (auxList.get(i).getAction().equals("auxcontrol") && "AuxSetPlayState".equals(paramEntity.getMethod()) && paramEntity.getParam().getPlaystate() == 1) {
                content += Utils.appContext.getString(R.string.yodar_play) + "\n";
                //暂停
            } else if (auxList.get(i).getAction().equals("auxcontrol") && "AuxSetPlayState".equals(paramEntity.getMethod()) && paramEntity.getParam().getPlaystate() == 2) {
                content += Utils.appContext.getString(R.string.yodar_pause) + "\n";
                //静音
            } else if (auxList.get(i).getAction().equals("auxcontrol") && "AuxSetMuteState".equals(paramEntity.getMethod()) && paramEntity.getParam().getIsmute().equals("1")) {
                content += Utils.appContext.getString(R.string.yodar_mute) + "\n";
                //取消静音
            } else if (auxList.get(i).getAction().equals("auxcontrol") && "AuxSetMuteState".equals(paramEntity.getMethod()) && paramEntity.getParam().getIsmute().equals("0")) {
                content += Utils.appContext.getString(R.string.yodar_mute_no) + "\n";
                //音量
            } else if (auxList.get(i).getAction().equals("auxcontrol") && "AuxSetVolume".equals(paramEntity.getMethod())) {
                content += Utils.appContext.getString(R.string.custom_voice) + " " + paramEntity.getParam().getVolume() + "\n";
                //模式
            } else if (auxList.get(i).getAction().equals("auxcontrol") && "AuxCtrlSwiSource".equals(paramEntity.getMethod())) {
                String value = paramEntity.getParam().getSourceentity().getSourceName();
                content += value + "\n";
            } else if (auxList.get(i).getAction().equals("auxcontrol") && "AuxSetPlayModel".equals(paramEntity.getMethod())) {
                String value = "";
                // Play modes 1 to 5 map to five labels; any other mode leaves value empty, so only
                // a newline is added.
                if (paramEntity.getParam().getPlaymode() == 1)
                    value = Utils.appContext.getResources().getString(R.string.auxdio_play_model_dan_play);
                else if (paramEntity.getParam().getPlaymode() == 2)
                    value = Utils.appContext.getResources().getString(R.string.auxdio_play_model_dan_circle);
                else if (paramEntity.getParam().getPlaymode() == 3)
                    value = Utils.appContext.getResources().getString(R.string.auxdio_play_model_order_play);
                else if (paramEntity.getParam().getPlaymode() == 4)
                    value = Utils.appContext.getResources().getString(R.string.auxdio_play_model_list_circle);
                else if (paramEntity.getParam().getPlaymode() == 5)
                    value = Utils.appContext.getResources().getString(R.string.auxdio_play_model_random_play);
                content += value + "\n";
            } else if ("AuxplaySong".equals(paramEntity.getMethod())) {
                String value = paramEntity.getParam().getSongEntity().getSongName();
                content += Utils.appContext.getString(R.string.song) + " " + value + "\n";
            }
            // Lists longer than three store their text only in the i == 3 branch above, so the
            // end-of-list storage below is skipped for them.
            if (auxList.size() > 3) {
                continue;
            }
            // For one to three actions the text is stored once the last one is described; three
            // actions give exactly three lines and no ellipsis.
            if (i == auxList.size() - 1) {
                if (!sn.equals("")) {
                    if (actionMap.containsKey(sn)) {
                        clearSingleData(sn);
                    }
                    actionMap.put(sn, content);
                }
                break;
            }
        }
    }

    /**
     * Removes one serial's summary; an unknown serial is ignored.
     */
    public void clearSingleData(String sn) {
        if (actionMap.containsKey(sn)) {
            actionMap.remove(sn);
        }
    }

    public void clearAllData() {
        if (actionMap.size() != 0) {
            actionMap.clear();
        }
    }

    /**
     * Returns the static map itself, not a copy, so changes a caller makes alter the stored
     * summaries.
     */
    public Map<String, String> getDataMap() {
        return actionMap;
    }

    /**
     * Gives the stored summary, or null when the serial has none.
     */
    public String getSingleData(String sn) {
        String value = actionMap.get(sn);
        if (value == null) {
            value = null;
        }
        return value;
    }

}
