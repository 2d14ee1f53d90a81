/*
 * Turns a list of SaveSceneEntity device beans for one air cleaner into a short, localized text
 * summary and keeps it by serial number in a static map shared through the single instance. The
 * rules match the edit-scene summary: at most three described actions, then "...", keyed by the
 * first bean's serial number. getDataMap hands out the live map, while getSingleData,
 * clearSingleData and clearAllData read or remove entries.
 */
package com.ixretix.polyhome.manager;

import com.ixretix.corelib.utils.Utils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.tcp_udp.SaveSceneEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YXAirCleanerSceneManager {

    private static YXAirCleanerSceneManager instance= null;
    /**
     * Static map from serial number to summary text; it lives as long as the class, not as long as
     * any screen.
     */
    private static Map<String,String> actionMap = new HashMap<>();

    /**
     * Double-checked lazy creation; the instance holds no state of its own, so all data sits in
     * the static map.
     */
    public static YXAirCleanerSceneManager getInstance() {
        if (instance == null) {
            synchronized (YXAirCleanerSceneManager.class){
                if (instance == null) {
                    instance = new YXAirCleanerSceneManager();
                }
            }
        }
        return instance;
    }

    public void saveData(List<SaveSceneEntity.ParamBean.DeviceBean> touchList){
        String key = "";
        String value = "";
        // The key comes from the first bean only. With an empty list it stays empty, and the later
        // guards keep it out of the map.
        if (touchList.size() != 0) {
            key = touchList.get(0).getSn();
        }
        // Clears the existing summary for this serial number before the text is rebuilt.
        if (actionMap.containsKey(key)) {
            clearSingleData(key);
        }

        for (int i = 0; i < touchList.size(); i++) {
            // On the fourth pass over a list of four or more, "..." is appended and the summary is
            // saved without describing the fourth bean; for example, six beans give three lines
            // and "...".
            if (touchList.size() >= 4 && i == 3) {
                value = value + "...";
                if (!key.equals("")) {
                    actionMap.put(key, value);
                }
                break;
            }

            // Action and value together pick the line: modes 1 to 3 need value "-1", mode 4 needs
            // any other value, and open and close depend on action alone. Any other bean adds no
            // text yet uses up one of the three slots. Both fields must be non-null here.
            if (touchList.get(i).getAction().equals("model1") && touchList.get(i).getValue().equals("-1")) {
                value = value + String.format(Utils.appContext.getString(R.string.yx_air_cleaner_manual_model),Utils.appContext.getString(R.string.yx_air_cleaner_model_standby)) + "\n";
            }else if(touchList.get(i).getAction().equals("model2") && touchList.get(i).getValue().equals("-1")){
                value = value + String.format(Utils.appContext.getString(R.string.yx_air_cleaner_manual_model),Utils.appContext.getString(R.string.yx_air_cleaner_model_smart)) + "\n";
            }else if(touchList.get(i).getAction().equals("model3") && touchList.get(i).getValue().equals("-1")){
                value = value + String.format(Utils.appContext.getString(R.string.yx_air_cleaner_manual_model),Utils.appContext.getString(R.string.yx_air_cleaner_model_sleep)) + "\n";
            }else if(touchList.get(i).getAction().equals("model4") && !touchList.get(i).getValue().equals("-1")){
                value = value + String.format(Utils.appContext.getString(R.string.yx_air_cleaner_manual_model),Utils.appContext.getString(R.string.yx_air_cleaner_model_manual) ) + "\n";
            }else if(touchList.get(i).getAction().equals("open")){
                value = value + String.format(Utils.appContext.getString(R.string.yx_air_cleaner_timing_setup),Utils.appContext.getString(R.string.yx_air_cleaner_timing_open)) + "\n";
            }else if(touchList.get(i).getAction().equals("close")){
                value = value + String.format(Utils.appContext.getString(R.string.yx_air_cleaner_timing_setup),Utils.appContext.getString(R.string.yx_air_cleaner_timing_close)) + "\n";
            }


            // Lists of three or fewer beans are saved once the last bean has been described.
            if (touchList.size() <= 3 && i == touchList.size() - 1) {
                if (!key.equals("")) {
                    if (actionMap.containsKey(key)) {
                        clearSingleData(key);
                    }
                    actionMap.put(key, value);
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
     * Returns null when no summary is kept for key.
     */
    public String getSingleData(String key) {
        String data = actionMap.get(key);
        if (data == null) {
            return null;
        }
        return data;
    }
}
