/*
 * Builds a short, localized text summary of an air cleaner's scene actions and caches it by device
 * serial number in a static map that every caller of the single instance shares. saveData turns a
 * list of DeviceListEntity list entries into at most three lines, plus "..." when there are more,
 * and keys the text by the first entry's serial number. The other methods clear or read that map.
 * getDataMap returns the live map, so changes made through it show up in later lookups.
 */
package com.ixretix.polyhome.manager;

import com.ixretix.corelib.utils.Utils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YXAirCleanerEditSceneManager {

    private static YXAirCleanerEditSceneManager instance= null;
    /**
     * Static, so summaries outlive any one caller and stay until clearSingleData or clearAllData
     * removes them.
     */
    private static Map<String, String> actionMap = new HashMap<>();

    /**
     * Creates the instance lazily with double-checked locking on the class object.
     */
    public static YXAirCleanerEditSceneManager getInstance() {
        if (instance == null) {
            synchronized (YXAirCleanerEditSceneManager.class){
                if (instance == null) {
                    instance = new YXAirCleanerEditSceneManager();
                }
            }
        }
        return instance;
    }

    public void saveData(List<DeviceListEntity.DataEntity.ListEntity> touchList){
        String key = "";
        String value = "";
        // The whole list is treated as one device's actions, so only the first entry's serial
        // number becomes the key. An empty list leaves the key empty, and nothing is stored.
        if (touchList.size() != 0) {
            key = touchList.get(0).getSn();
        }
        // Removes any earlier summary for this serial number before the new text is built.
        if (actionMap.containsKey(key)) {
            clearSingleData(key);
        }

        for (int i = 0; i < touchList.size(); i++) {
            // With four or more entries, the fourth pass appends "..." instead of its own text and
            // stores the summary, so five actions give three lines followed by "...". An empty key
            // is never stored.
            if (touchList.size() >= 4 && i == 3) {
                value = value + "...";
                if (!key.equals("")) {
                    actionMap.put(key, value);
                }
                break;
            }

            // Action and value must be non-null, since equals is called on them. model1 to model3
            // add a line only with value "-1", model4 only with any other value, and open and
            // close add one whatever the value. An entry matching none of these adds no text but
            // still uses one of the three slots.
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


            // With three or fewer entries, the summary is stored after the last one; for example,
            // two matching entries give two lines, each ending in a newline.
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

    /**
     * Removes the summary for key; unknown keys are ignored.
     */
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
     * Returns the stored summary, or null when none exists for key.
     */
    public String getSingleData(String key) {
        String data = actionMap.get(key);
        if (data == null) {
            return null;
        }
        return data;
    }
}
