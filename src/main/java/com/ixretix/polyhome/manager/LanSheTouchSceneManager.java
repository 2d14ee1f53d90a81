/*
 * Builds and stores a per-serial text summary for a list of saved scene device actions, using the
 * same label rules as the edit-scene summary. The summary map is static and shared by every
 * instance; getInstance returns one lazily created object. saveData files the summary under the
 * first entry's serial after removing any older one. It describes at most three entries, appending
 * an ellipsis when there are more. Readers get either the summary for one serial or the whole live
 * map.
 */
package com.ixretix.polyhome.manager;

import com.ixretix.polyhome.entity.tcp_udp.SaveSceneEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LanSheTouchSceneManager {
    private static LanSheTouchSceneManager instance;
    /**
     * Serial to summary text; entries persist until cleared explicitly.
     */
    private static Map<String, String> actionMap = new HashMap<>();

    public static LanSheTouchSceneManager getInstance() {
        if (instance == null) {
            synchronized (LanSheTouchSceneManager.class) {
                if (instance == null) {
                    instance = new LanSheTouchSceneManager();
                }
            }
        }
        return instance;
    }

    /**
     * Example: entries (model,1) and (exhaust,3) produce two label lines, stored when i is 1. Six
     * entries produce three lines followed by "...", stored when i is 3. An empty list leaves the
     * map untouched apart from the removal under the empty serial.
     */
    public void saveData(List<SaveSceneEntity.ParamBean.DeviceBean> touchList) {
        String sn = "";
        String content = "";

        // The serial of the first entry names the whole summary; later entries' serials are not
        // checked.
        if (touchList.size() != 0) {
            sn = touchList.get(0).getSn();
        }

        if (actionMap.containsKey(sn)) {
            clearSingleData(sn);
        }

        for (int i = 0; i < touchList.size(); i++) {
            // Only a list of four or more reaches this branch, and only on its fourth pass, after
            // three lines have been added.
            if (touchList.size() >= 4 && i == 3) {
                content = content + "...";
                if (!sn.equals("")) {
                    actionMap.put(sn, content);
                }
                break;
            } else {
                // An unmatched action or value contributes no text, but the entry still uses one
                // of the three slots.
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
                // Stores the finished text once the last entry of a short list (one to three
                // entries) is handled; nothing is stored when the serial is empty.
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
     * Hands out the live static map, not a copy.
     */
    public Map<String, String> getDataMap() {
        return actionMap;
    }

    /**
     * Yields null for a serial with no stored summary.
     */
    public String getSingleData(String sn) {
        String action = actionMap.get(sn);
        if (action == null) {
            action = null;
        }
        return action;
    }
}
