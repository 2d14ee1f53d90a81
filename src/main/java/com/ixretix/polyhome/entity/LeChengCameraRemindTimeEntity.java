package com.ixretix.polyhome.entity;

import java.io.Serializable;

/**
 * One alarm plan period of a LeCheng camera: time span, plan code ("once", "everyday", "workday" or weekdays)
 * and its label.
 */
public class LeChengCameraRemindTimeEntity implements Serializable {

    private String time;
    private String plan;
    private String showPlan;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPlan() {
        return plan;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public String getShowPlan() {
        return showPlan;
    }

    public void setShowPlan(String showPlan) {
        this.showPlan = showPlan;
    }
}
