/*
 * Holds the six values that describe a device to add, all as strings. They are set together
 * through the constructor and can be read or replaced one at a time.
 */
package com.ixretix.remotecamera.model;

public class AddDeviceModel {

    private String devCode;
    private String devName;
    private String devType;
    /**
     * These counts are strings, not numbers, so a caller that needs arithmetic must parse them and
     * handle bad text itself.
     */
    private String devAiCount;
    private String devAoCount;
    private String devAvCount; // 通道

    /**
     * Stores each argument as given, with no checks, so null or empty values pass straight
     * through.
     */
    public AddDeviceModel(String devCode, String devName, String devType, String devAiCount, String devAoCount, String devAvCount) {
        this.devCode = devCode;
        this.devName = devName;
        this.devType = devType;
        this.devAiCount = devAiCount;
        this.devAoCount = devAoCount;
        this.devAvCount = devAvCount;
    }

    public String getDevCode() {
        return devCode;
    }

    public void setDevCode(String devCode) {
        this.devCode = devCode;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public String getDevType() {
        return devType;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public String getDevAiCount() {
        return devAiCount;
    }

    public void setDevAiCount(String devAiCount) {
        this.devAiCount = devAiCount;
    }

    public String getDevAoCount() {
        return devAoCount;
    }

    public void setDevAoCount(String devAoCount) {
        this.devAoCount = devAoCount;
    }

    public String getDevAvCount() {
        return devAvCount;
    }

    public void setDevAvCount(String devAvCount) {
        this.devAvCount = devAvCount;
    }
}
