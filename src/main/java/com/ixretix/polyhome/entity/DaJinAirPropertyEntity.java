/*
 * Stores one inner unit's settings as flat values inside the DataEntity type given to BaseEntity.
 * The unit is addressed by sn, addr and inneraddr. Nothing here validates or converts the values.
 */
package com.ixretix.polyhome.entity;

public class DaJinAirPropertyEntity extends BaseEntity<DaJinAirPropertyEntity.DataEntity> {

  /**
   * blowing : 0
   * auto : 0
   * volwind : 1
   * cold : 0
   * inneraddr : 1
   * sn : SN0000000003
   * humid : 1
   * hot : 0
   * addr : 4
   * dirwind : 0
   */

  public static class DataEntity {
    /**
     * blowing, auto, cold, humid and hot each hold one mode flag as a string; in the sample only
     * humid is 1. Nothing here makes them exclusive, so read each one on its own.
     */
    private String blowing;
    private String auto;
    private String volwind;
    private String cold;
    private String inneraddr;
    private String sn;
    private String humid;
    private String hot;
    /**
     * addr is the only int field; inneraddr is also an address but is a String, so comparing the
     * two needs a conversion.
     */
    private int addr;
    private String dirwind;

    public void setBlowing(String blowing) {
      this.blowing = blowing;
    }

    public void setAuto(String auto) {
      this.auto = auto;
    }

    public void setVolwind(String volwind) {
      this.volwind = volwind;
    }

    public void setCold(String cold) {
      this.cold = cold;
    }

    public void setInneraddr(String inneraddr) {
      this.inneraddr = inneraddr;
    }

    public void setSn(String sn) {
      this.sn = sn;
    }

    public void setHumid(String humid) {
      this.humid = humid;
    }

    public void setHot(String hot) {
      this.hot = hot;
    }

    public void setAddr(int addr) {
      this.addr = addr;
    }

    public void setDirwind(String dirwind) {
      this.dirwind = dirwind;
    }

    public String getBlowing() {
      return blowing;
    }

    public String getAuto() {
      return auto;
    }

    public String getVolwind() {
      return volwind;
    }

    public String getCold() {
      return cold;
    }

    public String getInneraddr() {
      return inneraddr;
    }

    public String getSn() {
      return sn;
    }

    public String getHumid() {
      return humid;
    }

    public String getHot() {
      return hot;
    }

    public int getAddr() {
      return addr;
    }

    public String getDirwind() {
      return dirwind;
    }
  }
}
