/*
 * Caches environment-sensor readings in the "maxense" SharedPreferences file and reads them back,
 * keyed by reading type and device serial number. saveEntityToLocal writes a sensor's readings
 * under keys built by getKey. getData returns a value from a lookup by type and falls back to that
 * cache when the lookup is empty.
 */
package com.ixretix.polyhome.utils;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ixretix.corelib.utils.file.PreferenceUtils;
import com.ixretix.polyhome.entity.tcp_udp.DiscoveryEntity;
import com.ixretix.polyhome.entity.tcp_udp.EnvironmentSensorEntity;

import java.util.List;

public enum MaxenseDataHelper {
    INSTANCE;

    /**
     * These are prefixes for cache keys; getKey appends "_" and the device serial to each one.
     */
    public static final String KEY_TEMP = "key_temp";
    public static final String KEY_HUMIDITY = "key_humidity";
    public static final String KEY_LIGHTING = "key_lighting";
    public static final String KEY_PM25 = "key_pm25";
    public static final String KEY_CO2 = "key_co2";
    public static final String KEY_FORMAL = "key_formal";
    public static final String KEY_VOC = "key_voc";
    public static final String KEY_OUT_TEMP = "key_out_temp";

    /**
     * getData's switch matches these reading type names, case-sensitively, to the cache prefixes;
     * CH2O maps to KEY_FORMAL.
     */
    public static final String TYPE_TEMPERATURE = "temperature";
    public static final String TYPE_HUMIDITY = "humidity";
    public static final String TYPE_LIGHTING = "lighting";
    public static final String TYPE_PM25 = "PM2.5";
    public static final String TYPE_CO2 = "CO2";
    public static final String TYPE_CH2O = "CH2O";
    public static final String TYPE_VOC = "VOC";

    public static final String PREFERENCE_NAME = "maxense";

    public static boolean isDongle;

    private MaxenseDataHelper() {
    }

    public void saveToLocal(String key, String sn, String value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a later read in this process sees the value.
        getPreference().edit().putString(getKey(key, sn), value).apply();
    }

    private String getKey(String key, String sn) {
        // For example, KEY_TEMP with serial "A1" gives "key_temp_A1".
        return key + "_" + sn;
    }

    public float getLocalData(String key) {
        // Reads the key exactly as given, without a serial suffix, and returns -10000 when it is
        // absent.
        return getPreference().getFloat(key, -10000);
    }

    public String getLocalDataString(String key) {
        // Returns the empty string when nothing is stored under the key.
        return getPreference().getString(key, "");
    }

    private SharedPreferences getPreference() {
        return PreferenceUtils.getPreference(PREFERENCE_NAME);
    }

    public void saveEntityToLocal(EnvironmentSensorEntity data) {
        // Nothing is written when the entity has no data; otherwise seven readings are stored
        // under that data's serial, and KEY_OUT_TEMP is not one of them.
        if (data.getData() != null) {
            saveToLocal(KEY_HUMIDITY, data.getData().getSn(), data.getData().getHumidity());
            saveToLocal(KEY_TEMP, data.getData().getSn(), data.getData().getTemperature());
            saveToLocal(KEY_LIGHTING, data.getData().getSn(), data.getData().getLighting());
            saveToLocal(KEY_PM25, data.getData().getSn(), data.getData().getPM25());
            saveToLocal(KEY_CO2, data.getData().getSn(), data.getData().getCO2());
            saveToLocal(KEY_FORMAL, data.getData().getSn(), data.getData().getCH2O());
            saveToLocal(KEY_VOC, data.getData().getSn(), data.getData().getVOC());
        }
    }

    public String getData(String type, String mDeviceSn, EnvironmentSensorEntity.DataEntity dataList) {
        String data = getDataByType(type, dataList);
        if (TextUtils.isEmpty(data)) {
            String key = "";
            // A Java switch on a string compares with equals, so type must not be null; an unknown
            // type leaves key empty, and the lookup then uses "_" plus the serial.
            switch (type) {
                case "temperature":
                    key = KEY_TEMP;
                    break;
                case "humidity":
                    key = KEY_HUMIDITY;
                    break;
                case "lighting":
                    key = KEY_LIGHTING;
                    break;
                case "PM2.5":
                    key = KEY_PM25;
                    break;
                case "CO2":
                    key = KEY_CO2;
                    break;
                case "CH2O":
                    key = KEY_FORMAL;
                    break;
                case "VOC":
                    key = KEY_VOC;
                    break;
            }

            data = getLocalDataString(getKey(key, mDeviceSn));
        }
        return data;
    }

    private String getDataByType(String type, EnvironmentSensorEntity.DataEntity dataList) {

        return "";
    }

    private String getDataByType(String type, List<DiscoveryEntity.DataEntity.ListEntity> dataList) {
        // Returns the value of the first entry whose non-empty type equals type exactly; a null
        // list, null entries and no match all lead to the empty string.
        if (dataList != null) {
            for (DiscoveryEntity.DataEntity.ListEntity listEntity : dataList) {
                if (listEntity != null
                        && !TextUtils.isEmpty(listEntity.getType())
                        && type.equals(listEntity.getType())) {
                    return listEntity.getValue();
                }
            }
        }
        return "";
    }
}
