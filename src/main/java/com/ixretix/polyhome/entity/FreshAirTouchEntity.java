/*
 * Holds a received reading of nine values in the nested DataEntity: exhaust and blowing values
 * with their outputs, model, valve, temperature, day and the sending unit's sn. Every value is a
 * String. Both levels are Serializable, and toString prints all nine fields.
 */
package com.ixretix.polyhome.entity;

import com.ixretix.polyhome.entity.tcp_udp.BaseReceiveEntity;

import java.io.Serializable;

public class FreshAirTouchEntity extends BaseReceiveEntity<FreshAirTouchEntity.DataEntity>  implements Serializable{

  /**
   * exhaust_output : 0
   * blowing : -700
   * blowing_output : 0
   * exhaust : 100
   * model : 4
   * valve : 100
   * tem : 26
   * day : 0
   */

  public static class DataEntity implements Serializable {
    private String exhaust_output;
    /**
     * Kept as text even when the value is signed. The sample blowing is -700, so arithmetic needs
     * Integer.parseInt, which throws NumberFormatException on null or empty text.
     */
    private String blowing;
    private String blowing_output;
    private String exhaust;
    private String model;
    /**
     * sn is not in the sample payload above, but it is stored and printed like the other values.
     * It stays null when the message has none.
     */
    private String sn;
    private String valve;
    private String tem;
    private String day;

    public void setExhaust_output(String exhaust_output) {
      this.exhaust_output = exhaust_output;
    }

    public void setBlowing(String blowing) {
      this.blowing = blowing;
    }

    public void setBlowing_output(String blowing_output) {
      this.blowing_output = blowing_output;
    }

    public void setExhaust(String exhaust) {
      this.exhaust = exhaust;
    }

    public void setModel(String model) {
      this.model = model;
    }

    public void setSn(String sn) {
      this.sn = sn;
    }

    public void setValve(String valve) {
      this.valve = valve;
    }

    public void setTem(String tem) {
      this.tem = tem;
    }

    public void setDay(String day) {
      this.day = day;
    }

    public String getExhaust_output() {
      return exhaust_output;
    }

    public String getBlowing() {
      return blowing;
    }

    public String getBlowing_output() {
      return blowing_output;
    }

    public String getExhaust() {
      return exhaust;
    }

    public String getModel() {
      return model;
    }

    public String getSn() {
      return sn;
    }

    public String getValve() {
      return valve;
    }

    public String getTem() {
      return tem;
    }

    public String getDay() {
      return day;
    }

    @Override
    public String toString() {
      // Each value is quoted, so a missing one shows as 'null'; for the sample this gives
      // sn='null'.
      return "DataEntity{" +
          "exhaust_output='" + exhaust_output + '\'' +
          ", blowing='" + blowing + '\'' +
          ", blowing_output='" + blowing_output + '\'' +
          ", exhaust='" + exhaust + '\'' +
          ", model='" + model + '\'' +
          ", sn='" + sn + '\'' +
          ", valve='" + valve + '\'' +
          ", tem='" + tem + '\'' +
          ", day='" + day + '\'' +
          '}';
    }
  }
}
