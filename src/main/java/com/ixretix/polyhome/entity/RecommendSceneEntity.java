/*
 * Holds the data for one recommended scene card. Most fields are set by code; url has only a
 * getter.
 */
package com.ixretix.polyhome.entity;

/** A recommended scene: banner picture (resId, or url when 0), icon, title and description. */
public class RecommendSceneEntity {

    /**
     * 0 means no local picture, so url is shown instead.
     */
    private int resId;
    /**
     * No setter here, so url is never set through this class.
     */
    private String url;
    /**
     * Set only; no getter exists here.
     */
    private int iconResId;
    private String primaryText;
    private String des;

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getUrl() {
        return url;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public String getPrimaryText() {
        return primaryText;
    }

    public void setPrimaryText(String primaryText) {
        this.primaryText = primaryText;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
