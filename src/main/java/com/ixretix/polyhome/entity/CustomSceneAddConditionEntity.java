package com.ixretix.polyhome.entity;

import java.io.Serializable;

/**
 * Serializable pair of lower and upper bound strings for a scene condition. Either may be null,
 * and no numeric check is done here.
 */
public class CustomSceneAddConditionEntity implements Serializable {
    //若小于值为valuel，大于值为valueh(两者都填，则为范围，都不填则为相应的气象条件)
    private String valuel;
    private String valueh;

    public String getValuel() {
        return valuel;
    }

    public void setValuel(String valuel) {
        this.valuel = valuel;
    }

    public String getValueh() {
        return valueh;
    }

    public void setValueh(String valueh) {
        this.valueh = valueh;
    }
}
