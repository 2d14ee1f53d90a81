/*
 * Keeps one unit's serial number, integer address and communication state in the nested DataEntity
 * that parameterizes BaseEntity. It only stores and returns these values and computes nothing.
 */
package com.ixretix.polyhome.entity;

public class DaJInAirCommunctionEntity extends BaseEntity<DaJInAirCommunctionEntity.DataEntity>{

  /**
   * sn : SN0000000006
   * addr : 6
   * communicationstate : 0
   */

  public static class DataEntity {
    private String sn;
    private int addr;
    /**
     * Declared as a String, so test the state as text such as "0", not as a number.
     */
    private String communicationstate;

    public void setSn(String sn) {
      this.sn = sn;
    }

    public void setAddr(int addr) {
      this.addr = addr;
    }

    public void setCommunicationstate(String communicationstate) {
      this.communicationstate = communicationstate;
    }

    public String getSn() {
      return sn;
    }

    public int getAddr() {
      return addr;
    }

    public String getCommunicationstate() {
      return communicationstate;
    }
  }
}
