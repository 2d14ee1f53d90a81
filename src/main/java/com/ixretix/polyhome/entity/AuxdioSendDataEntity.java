package com.ixretix.polyhome.entity;

/** Extra data of AddWiFiDevCmd "1004" (an Auxdio device): its model. */
public class AuxdioSendDataEntity {

    private String model;

    public void setModel(String model) {
        this.model = model;
    }
}
