package com.ixretix.polyhome.entity;

/** Reply of the WeiGuo cloud to getCorpDevice: dataObject is a JSON text holding a WeiGuoDataEntity. */
public class WeiGuoEntity {

    private String dataObject;

    public String getDataObject() {
        return dataObject;
    }
}
