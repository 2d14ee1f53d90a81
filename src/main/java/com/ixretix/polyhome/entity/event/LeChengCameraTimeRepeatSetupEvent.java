/*
 * Carries a plan string, a planShow string and a position, given together to the constructor and
 * each changeable through its setter.
 */
package com.ixretix.polyhome.entity.event;

public class LeChengCameraTimeRepeatSetupEvent {

    /**
     * plan and planShow are kept as separate strings, and nothing here keeps them consistent with
     * each other.
     */
    private String plan;
    private String planShow;
    private int position;

    public String getPlan() {
        return plan;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public String getplanShow() {
        return planShow;
    }

    public void setplanShow(String planShow) {
        this.planShow = planShow;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public LeChengCameraTimeRepeatSetupEvent(String plan, String planShow, int position) {
        this.plan = plan;
        this.planShow = planShow;
        this.position = position;
    }
}
