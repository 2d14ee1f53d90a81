/*
 * Keeps a short text summary of a list of touch-panel scene actions, filed under each device
 * serial. saveData builds the summary and getSingleData or getDataMap read it back. The summary
 * map is static, so every instance shares it and it lasts across calls; the double-checked
 * getInstance hands out one shared object. saveData takes the serial from the first list entry and
 * drops any earlier summary for it. It then turns at most three entries into label lines and marks
 * a longer list with a trailing ellipsis. Summaries go away only through clearSingleData or
 * clearAllData.
 */
package com.ixretix.polyhome.manager;

import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LanSheTouchEditSceneManager {
    private static LanSheTouchEditSceneManager instance;
    /**
     * Maps a device serial to its summary text; the keys come from the first entry of each list
     * passed to saveData.
     */
    private static Map<String, String> actionMap = new HashMap<>();

    public static LanSheTouchEditSceneManager getInstance() {
        if (instance == null) {
            synchronized (LanSheTouchEditSceneManager.class) {
                if (instance == null) {
                    instance = new LanSheTouchEditSceneManager();
                }
            }
        }
        return instance;
    }

    /**
     * Worked cases: a list of 2 entries is stored with two lines once i reaches 1. A list of 5
     * stores the first three lines plus "..." when i reaches 3, and entries 4 and 5 are ignored.
     * An empty list stores nothing, and an entry whose action and value match none of the pairs
     * below adds no line but still counts toward the three.
     */
    public void saveData(List<DeviceListEntity.DataEntity.ListEntity> touchList) {
        String sn = "";
        String content = "";

        // Only the first entry's serial is read, so the summary is filed under that device even if
        // later entries carry other serials.
        if (touchList.size() != 0) {
            sn = touchList.get(0).getSn();
        }

        if (actionMap.containsKey(sn)) {
            clearSingleData(sn);
        }

        for (int i = 0; i < touchList.size(); i++) {
            // Reached only when the list has four or more entries: the first three lines are
            // already in content, so the ellipsis stands for the rest and the loop stops.
            if (touchList.size() >= 4 && i == 3) {
                content = content + "...";
                if (!sn.equals("")) {
                    actionMap.put(sn, content);
                }
                break;
            } else {
                // Each recognised pair of action (model, blowing or exhaust) and value appends one
                // fixed label and a newline; model values outside 0 to 4 and fan values outside 0
                // to 3 add nothing.
                if (touchList.get(i).getAction().equals("model") && touchList.get(i).getValue().equals("0")) {
                    content = content + "关机" + "\n";
                } else if (touchList.get(i).getAction().equals("model") && touchList.get(i).getValue().equals("1")) {
                    content = content + "自动开机" + "\n";
                } else if (touchList.get(i).getAction().equals("model") && touchList.get(i).getValue().equals("2")) {
                    content = content + "手动默认开机" + "\n";
                } else if (touchList.get(i).getAction().equals("model") && touchList.get(i).getValue().equals("3")) {
                    content = content + "手动防冻开机" + "\n";
                } else if (touchList.get(i).getAction().equals("model") && touchList.get(i).getValue().equals("4")) {
                    content = content + "手动春秋开机" + "\n";
                } else if (touchList.get(i).getAction().equals("blowing") && touchList.get(i).getValue().equals("0")) {
                    content = content + "送风关闭" + "\n";
                } else if (touchList.get(i).getAction().equals("blowing") && touchList.get(i).getValue().equals("1")) {
                    content = content + "送风低风" + "\n";
                } else if (touchList.get(i).getAction().equals("blowing") && touchList.get(i).getValue().equals("2")) {
                    content = content + "送风中风" + "\n";
                } else if (touchList.get(i).getAction().equals("blowing") && touchList.get(i).getValue().equals("3")) {
                    content = content + "送风高风" + "\n";
                } else if (touchList.get(i).getAction().equals("exhaust") && touchList.get(i).getValue().equals("0")) {
                    content = content + "排风关闭" + "\n";
                } else if (touchList.get(i).getAction().equals("exhaust") && touchList.get(i).getValue().equals("1")) {
                    content = content + "排风低风" + "\n";
                } else if (touchList.get(i).getAction().equals("exhaust") && touchList.get(i).getValue().equals("2")) {
                    content = content + "排风中风" + "\n";
                } else if (touchList.get(i).getAction().equals("exhaust") && touchList.get(i).getValue().equals("3")) {
                    content = content + "排风高风" + "\n";
                }
                // For lists of one to three entries the summary is stored after the last entry; an
                // empty serial skips storing but still ends the loop.
                if (touchList.size() <= 3 && i == touchList.size() - 1) {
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

    }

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
     * Returns the live static map, so changes the caller makes alter the stored summaries.
     */
    public Map<String,String> getDataMap() {
        return actionMap;
    }

    /**
     * Returns null when no summary is stored for the serial.
     */
    public String getSingleData(String sn){
        String action =  actionMap.get(sn);
        if(action == null){
            action = null;
        }
        return  action;
    }
}
