/*
 * Has the same shape as the communication-state entity, but the third value is connectstate. The
 * nested DataEntity only stores and returns the serial number, the address and that state.
 */
package com.ixretix.polyhome.entity;

public class DaJInAirConnectEntity extends BaseEntity<DaJInAirConnectEntity.DataEntity> {

  /**
   * sn : SN0000000006
   * addr : 6
   * connectstate : 0
   */

  public static class DataEntity {
    private String sn;
    /**
     * addr is the only int here; sn and connectstate stay strings.
     */
    private int addr;
    private String connectstate;

    public void setConnectstate(String connectstate) {
      this.connectstate = connectstate;
    }

    public void setSn(String sn) {
      this.sn = sn;
    }

    public void setAddr(int addr) {
      this.addr = addr;
    }

    public String getConnectstate() {
      return connectstate;
    }

    public String getSn() {
      return sn;
    }

    public int getAddr() {
      return addr;
    }
  }
}
