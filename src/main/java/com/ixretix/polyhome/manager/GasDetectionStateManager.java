/*
 * Turns a gas detection report into two per-sn lookups held in static maps: the reading for each
 * measured quantity, and a label string naming the quantities that have a value. parseData clears
 * the maps before filling them, so each report fully replaces what the previous one left. Readers
 * then fetch the values or the label for an sn, and get null for an sn absent from the last
 * report.
 */
package com.ixretix.polyhome.manager;

import android.text.TextUtils;

import com.ixretix.polyhome.entity.GasDetectionStateEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GasDetectionStateManager {
    private static GasDetectionStateManager instance;
    //key : sn, value : 有数据的字段
    private static Map<String, String> sceneMaps = new HashMap<>();
    //key : key, value : 值
    private static Map<String, String> valueMaps;
    //key : sn , value : Map
    private static Map<String, Map<String, String>> uiMaps = new HashMap<>();

    public static GasDetectionStateManager getInstance() {
        if (instance == null) {
            synchronized (GasDetectionStateManager.class) {
                if (instance == null)
                    instance = new GasDetectionStateManager();
            }
        }
        return instance;
    }

    private GasDetectionStateManager() {
    }

    public void parseData(GasDetectionStateEntity entity) {
        // Clearing first drops sns that were in the previous report but not in this one.
        clearMap();

        // The report must carry data and a list; an empty list leaves the maps empty.
        List<GasDetectionStateEntity.DataEntity.ListEntity> listEntitys = entity.getData().getList();
        for (GasDetectionStateEntity.DataEntity.ListEntity listEntity : listEntitys) {
            String sn = listEntity.getSn();
            GasDetectionStateEntity.DataEntity.ListEntity.DataEntitys dataEntitys = listEntity.getData();
            String PM25 = dataEntitys.getPM25();
            String CH2O = dataEntitys.getCH2O();
            String CO2 = dataEntitys.getCO2();
            String humidity = dataEntitys.getHumidity();
            String lighting = dataEntitys.getLighting();
            String VOC = dataEntitys.getVOC();
            String temperature = dataEntitys.getTemperature();

            // A fresh map for each sn, stored in uiMaps; the static field keeps only the last one
            // made.
            valueMaps = new HashMap<>();
            valueMaps.put("CH2O", CH2O);
            valueMaps.put("CO2", CO2);
            valueMaps.put("PM25", PM25);
            valueMaps.put("VOC", VOC);
            valueMaps.put("humidity", humidity);
            valueMaps.put("lighting", lighting);
            valueMaps.put("temperature", temperature);


            uiMaps.put(sn, valueMaps);

            StringBuilder scene = new StringBuilder();

            // isNull is true when the value is non-empty, so only present readings are named; e.g.
            // PM25, CO2 and temperature give "PM2.5_CO2_Temperature", while PM25 alone gives
            // "PM2.5_" with its underscore kept.
            if(isNull(PM25))scene.append("PM2.5_");
            if(isNull(CH2O))scene.append("CH2O_");
            if(isNull(CO2))scene.append("CO2_");
            if(isNull(humidity))scene.append("Humidity_");
            if(isNull(lighting))scene.append("Lighting_");
            if(isNull(VOC))scene.append("VOC_");
            if(isNull(temperature))scene.append("Temperature");

            sceneMaps.put(sn, scene + "");
        }
    }

    private void clearMap() {
        if (sceneMaps != null)
            sceneMaps.clear();
        // valueMaps is the last sn's map, the same object stored in uiMaps.
        if (valueMaps != null)
            valueMaps.clear();
        if (uiMaps != null)
            uiMaps.clear();
    }

    public Map<String, String> obtainValueData(String sn) {
        if (uiMaps.containsKey(sn))
            return uiMaps.get(sn);
        return null;
    }

    /**
     * Hands out the live map, so its contents change on the next parseData.
     */
    public Map<String, Map<String, String>> obtainUiMaps() {
        return uiMaps;
    }

    /**
     * 获取该sn有数据的字段
     *
     * @param sn
     * @return 如 PM2.5_CO2_Humidity_Temperature
     */
    public String obtainData(String sn) {
        if (sceneMaps.containsKey(sn))
            return sceneMaps.get(sn);
        return null;
    }

    /**
     *
     * @param data
     * @return true表示正常
     */
    private boolean isNull(String data){
        return !TextUtils.isEmpty(data);
    }

}
