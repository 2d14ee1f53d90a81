/*
 * Mutable carrier of a night light trigger for a scene: sn, way, type, state, productName and the
 * list position, each set through its own setter. There is only the default constructor, so fields
 * never set stay null or 0.
 */
package com.ixretix.polyhome.entity.event;

/** A night light trigger was set for a scene at position. */
public class NightLightEvent {

    private String sn;
    private String way;
    private String type;
    private String state;
    /**
     * productName is carried beside the trigger fields.
     */
    private String productName;
    /**
     * Stays 0 when setPosition is never called, which is also a valid first index.
     */
    private int position;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getWay() {
        return way;
    }

    public void setWay(String way) {
        this.way = way;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
