package com.ixretix.polyhome.entity.event;

/**
 * A sensor trigger was set for a scene: the range (min, max), condition, parameter type, the device and its
 * position in the trigger list.
 */
public class DiscoveryTriggerEvent {

    private String min;
    private String max;
    private String condition;
    private String type;
    private String sn;
    private String way;
    private int position;
    private String name;

    public DiscoveryTriggerEvent(String min, String max, String condition, String type, String sn, String way, int position, String name) {
        this.min = min;
        this.max = max;
        this.condition = condition;
        this.type = type;
        this.sn = sn;
        this.way = way;
        this.position = position;
        this.name = name;
    }

    public String getMin() {
        return min;
    }

    public String getMax() {
        return max;
    }

    public String getCondition() {
        return condition;
    }

    public String getType() {
        return type;
    }

    public String getSn() {
        return sn;
    }

    public String getWay() {
        return way;
    }

    public int getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }
}
