/*
 * Turns a JSON string into a device reading: objectFromData runs Gson over the whole text, filling
 * the top-level device fields and, through the param key, a nested ParamEntity. ParamEntity holds
 * five sensor groups, numbered 201, 202, 216, 217 and 48 in their field names, and each group has
 * the same five fields: CreateTime, SensorData, SensorState, SensorType and Unit. A single
 * SensorNum covers the whole set. Every scalar value except isOnline is kept as a String, so
 * callers parse numbers or times themselves. Getters and setters only read and write the fields,
 * and nothing is validated.
 */
package com.ixretix.polyhome.entity;

import com.google.gson.Gson;

/**
 * Extends no base class, so the JSON fields are expected at the top level of the text rather than
 * under a wrapper.
 */
public class WeiGuoDataEntity {

    /**
     * Under Gson's default naming, JSON keys must match these field names exactly: a createTime
     * key fills this field, and any other spelling leaves it null.
     */
    private String createTime;
    /**
     * Gson fills this reflectively from the nested object under the param key and does not call
     * ParamEntity.objectFromData. It stays null when that key is missing.
     */
    private ParamEntity param;
    private String deviceId;
    /**
     * Needs a JSON number here, and a non-numeric value makes fromJson throw JsonSyntaxException.
     * When the key is absent it stays 0, which cannot be told apart from an explicit 0.
     */
    private int isOnline;
    private String queryTime;

    /**
     * A null or empty input returns null instead of an object, and malformed JSON throws
     * JsonSyntaxException. Keys with no matching field are ignored.
     */
    public static WeiGuoDataEntity objectFromData(String str) {

        return new Gson().fromJson(str, WeiGuoDataEntity.class);
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public ParamEntity getParam() {
        return param;
    }

    public void setParam(ParamEntity param) {
        this.param = param;
    }

    public String getQueryTime() {
        return queryTime;
    }

    public void setQueryTime(String queryTime) {
        this.queryTime = queryTime;
    }

    /**
     * Flat holder whose sensor groups are written out as separate fields rather than a map, so
     * Gson ignores a reading under any other sensor number.
     */
    public static class ParamEntity {

        /**
         * Kept as a String like every field here, and nothing checks it against the five groups
         * below.
         */
        private String SensorNum;
        /**
         * The upper-case S must stay. Gson matches keys verbatim, so a field renamed to
         * sensorNo_201_CreateTime would stay null for a SensorNo_201_CreateTime key.
         */
        private String SensorNo_201_CreateTime;
        private String SensorNo_201_SensorData;
        private String SensorNo_201_SensorState;
        private String SensorNo_201_SensorType;
        private String SensorNo_201_Unit;
        private String SensorNo_202_CreateTime;
        private String SensorNo_202_SensorData;
        private String SensorNo_202_SensorState;
        private String SensorNo_202_SensorType;
        private String SensorNo_202_Unit;
        private String SensorNo_216_CreateTime;
        private String SensorNo_216_SensorData;
        private String SensorNo_216_SensorState;
        private String SensorNo_216_SensorType;
        private String SensorNo_216_Unit;
        private String SensorNo_217_CreateTime;
        private String SensorNo_217_SensorData;
        private String SensorNo_217_SensorState;
        private String SensorNo_217_SensorType;
        private String SensorNo_217_Unit;
        /**
         * The 48 group is declared last, but Gson fills fields by name, so the order of keys in
         * the JSON does not matter.
         */
        private String SensorNo_48_CreateTime;
        private String SensorNo_48_SensorData;
        private String SensorNo_48_SensorState;
        private String SensorNo_48_SensorType;
        private String SensorNo_48_Unit;

        /**
         * Parses an object that holds the sensor keys directly, without the outer device wrapper.
         * Passing it the whole device JSON leaves every field null, because those keys sit under
         * param there.
         */
        public static ParamEntity objectFromData(String str) {

            return new Gson().fromJson(str, ParamEntity.class);
        }

        /**
         * Returns the stored string unchanged, or null when the key was absent; callers convert
         * SensorData and CreateTime themselves.
         */
        public String getSensorNo_201_CreateTime() {
            return SensorNo_201_CreateTime;
        }

        /**
         * Accepts any value, including null, with no format check. It matters only to code that
         * builds a ParamEntity by hand, because Gson sets fields directly.
         */
        public void setSensorNo_201_CreateTime(String SensorNo_201_CreateTime) {
            this.SensorNo_201_CreateTime = SensorNo_201_CreateTime;
        }

        public String getSensorNo_201_SensorData() {
            return SensorNo_201_SensorData;
        }

        public void setSensorNo_201_SensorData(String SensorNo_201_SensorData) {
            this.SensorNo_201_SensorData = SensorNo_201_SensorData;
        }

        public String getSensorNo_201_SensorState() {
            return SensorNo_201_SensorState;
        }

        public void setSensorNo_201_SensorState(String SensorNo_201_SensorState) {
            this.SensorNo_201_SensorState = SensorNo_201_SensorState;
        }

        public String getSensorNo_201_SensorType() {
            return SensorNo_201_SensorType;
        }

        public void setSensorNo_201_SensorType(String SensorNo_201_SensorType) {
            this.SensorNo_201_SensorType = SensorNo_201_SensorType;
        }

        public String getSensorNo_201_Unit() {
            return SensorNo_201_Unit;
        }

        public void setSensorNo_201_Unit(String SensorNo_201_Unit) {
            this.SensorNo_201_Unit = SensorNo_201_Unit;
        }

        public String getSensorNo_202_CreateTime() {
            return SensorNo_202_CreateTime;
        }

        public void setSensorNo_202_CreateTime(String SensorNo_202_CreateTime) {
            this.SensorNo_202_CreateTime = SensorNo_202_CreateTime;
        }

        public String getSensorNo_202_SensorData() {
            return SensorNo_202_SensorData;
        }

        public void setSensorNo_202_SensorData(String SensorNo_202_SensorData) {
            this.SensorNo_202_SensorData = SensorNo_202_SensorData;
        }

        public String getSensorNo_202_SensorState() {
            return SensorNo_202_SensorState;
        }

        public void setSensorNo_202_SensorState(String SensorNo_202_SensorState) {
            this.SensorNo_202_SensorState = SensorNo_202_SensorState;
        }

        public String getSensorNo_202_SensorType() {
            return SensorNo_202_SensorType;
        }

        public void setSensorNo_202_SensorType(String SensorNo_202_SensorType) {
            this.SensorNo_202_SensorType = SensorNo_202_SensorType;
        }

        public String getSensorNo_202_Unit() {
            return SensorNo_202_Unit;
        }

        public void setSensorNo_202_Unit(String SensorNo_202_Unit) {
            this.SensorNo_202_Unit = SensorNo_202_Unit;
        }

        public String getSensorNo_216_CreateTime() {
            return SensorNo_216_CreateTime;
        }

        public void setSensorNo_216_CreateTime(String SensorNo_216_CreateTime) {
            this.SensorNo_216_CreateTime = SensorNo_216_CreateTime;
        }

        public String getSensorNo_216_SensorData() {
            return SensorNo_216_SensorData;
        }

        public void setSensorNo_216_SensorData(String SensorNo_216_SensorData) {
            this.SensorNo_216_SensorData = SensorNo_216_SensorData;
        }

        public String getSensorNo_216_SensorState() {
            return SensorNo_216_SensorState;
        }

        public void setSensorNo_216_SensorState(String SensorNo_216_SensorState) {
            this.SensorNo_216_SensorState = SensorNo_216_SensorState;
        }

        public String getSensorNo_216_SensorType() {
            return SensorNo_216_SensorType;
        }

        public void setSensorNo_216_SensorType(String SensorNo_216_SensorType) {
            this.SensorNo_216_SensorType = SensorNo_216_SensorType;
        }

        public String getSensorNo_216_Unit() {
            return SensorNo_216_Unit;
        }

        public void setSensorNo_216_Unit(String SensorNo_216_Unit) {
            this.SensorNo_216_Unit = SensorNo_216_Unit;
        }

        public String getSensorNo_217_CreateTime() {
            return SensorNo_217_CreateTime;
        }

        public void setSensorNo_217_CreateTime(String SensorNo_217_CreateTime) {
            this.SensorNo_217_CreateTime = SensorNo_217_CreateTime;
        }

        public String getSensorNo_217_SensorData() {
            return SensorNo_217_SensorData;
        }

        public void setSensorNo_217_SensorData(String SensorNo_217_SensorData) {
            this.SensorNo_217_SensorData = SensorNo_217_SensorData;
        }

        public String getSensorNo_217_SensorState() {
            return SensorNo_217_SensorState;
        }

        public void setSensorNo_217_SensorState(String SensorNo_217_SensorState) {
            this.SensorNo_217_SensorState = SensorNo_217_SensorState;
        }

        public String getSensorNo_217_SensorType() {
            return SensorNo_217_SensorType;
        }

        public void setSensorNo_217_SensorType(String SensorNo_217_SensorType) {
            this.SensorNo_217_SensorType = SensorNo_217_SensorType;
        }

        public String getSensorNo_217_Unit() {
            return SensorNo_217_Unit;
        }

        public void setSensorNo_217_Unit(String SensorNo_217_Unit) {
            this.SensorNo_217_Unit = SensorNo_217_Unit;
        }

        public String getSensorNo_48_CreateTime() {
            return SensorNo_48_CreateTime;
        }

        public void setSensorNo_48_CreateTime(String SensorNo_48_CreateTime) {
            this.SensorNo_48_CreateTime = SensorNo_48_CreateTime;
        }

        public String getSensorNo_48_SensorData() {
            return SensorNo_48_SensorData;
        }

        public void setSensorNo_48_SensorData(String SensorNo_48_SensorData) {
            this.SensorNo_48_SensorData = SensorNo_48_SensorData;
        }

        public String getSensorNo_48_SensorState() {
            return SensorNo_48_SensorState;
        }

        public void setSensorNo_48_SensorState(String SensorNo_48_SensorState) {
            this.SensorNo_48_SensorState = SensorNo_48_SensorState;
        }

        public String getSensorNo_48_SensorType() {
            return SensorNo_48_SensorType;
        }

        public void setSensorNo_48_SensorType(String SensorNo_48_SensorType) {
            this.SensorNo_48_SensorType = SensorNo_48_SensorType;
        }

        public String getSensorNo_48_Unit() {
            return SensorNo_48_Unit;
        }

        public void setSensorNo_48_Unit(String SensorNo_48_Unit) {
            this.SensorNo_48_Unit = SensorNo_48_Unit;
        }

        /**
         * Returns the raw SensorNum string, which nothing in the class compares with the groups
         * actually present.
         */
        public String getSensorNum() {
            return SensorNum;
        }

        public void setSensorNum(String SensorNum) {
            this.SensorNum = SensorNum;
        }
    }
}
