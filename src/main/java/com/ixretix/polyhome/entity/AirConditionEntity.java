/*
 * Mutable holder for one air-conditioner item's PolyAirItemView.Mode, a hint flag and an integer
 * temperature. The constructor sets all three, the setters replace them one at a time, and
 * toString prints them for logging.
 */
package com.ixretix.polyhome.entity;

import com.ixretix.polyhome.widget.PolyAirItemView;

public class AirConditionEntity {

    private PolyAirItemView.Mode mode;
    private boolean showHint;
    /**
     * Plain int with no range check or unit applied here.
     */
    private int temp;

    public AirConditionEntity(PolyAirItemView.Mode mode, boolean showHint, int temp) {
        this.mode = mode;
        this.showHint = showHint;
        this.temp = temp;
    }

    public PolyAirItemView.Mode getMode() {
        return mode;
    }

    public void setMode(PolyAirItemView.Mode mode) {
        this.mode = mode;
    }

    public boolean isShowHint() {
        return showHint;
    }

    public void setShowHint(boolean showHint) {
        this.showHint = showHint;
    }

    public int getTemp() {
        return temp;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    @Override
    public String toString() {
        return "AirConditionEntity{" +
                "mode=" + mode +
                ", showHint=" + showHint +
                ", temp=" + temp +
                '}';
    }
}
