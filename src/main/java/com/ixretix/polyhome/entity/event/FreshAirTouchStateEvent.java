package com.ixretix.polyhome.entity.event;

/** New state of a fresh-air unit: mode ("0" = off), fan levels, and its hepa and uv values. */
public class FreshAirTouchStateEvent {

    private String sn;
    private String model;
    private String blowing;
    private String exhaust;
    private String hepa;
    private String uv;

    public FreshAirTouchStateEvent(String sn, String model, String blowing, String exhaust, String hepa, String uv) {
        this.sn = sn;
        this.model = model;
        this.blowing = blowing;
        this.exhaust = exhaust;
        this.hepa = hepa;
        this.uv = uv;
    }

    public String getSn() {
        return sn;
    }

    public String getModel() {
        return model;
    }

    public String getBlowing() {
        return blowing;
    }

    public String getExhaust() {
        return exhaust;
    }
}
