/*
 * Stores two int icon references and a text label for one item. It has no parent type and no
 * logic.
 */
package com.ixretix.polyhome.entity;

public class HomeEntity {

  private int iconRes;
  /**
   * Reads as 0 when it is never set.
   */
  private int iconRightTopRes;
  private String text;

  public int getIconRes() {
    return iconRes;
  }

  public void setIconRes(int iconRes) {
    this.iconRes = iconRes;
  }

  public int getIconRightTopRes() {
    return iconRightTopRes;
  }

  public void setIconRightTopRes(int iconRightTopRes) {
    this.iconRightTopRes = iconRightTopRes;
  }

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }
}
