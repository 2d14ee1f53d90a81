/*
 * Holds the values of one scene trigger for an inner unit as a flat, standalone object that does
 * not extend BaseEntity. Its fields mirror the keys of the sample in the class comment. toString
 * prints all nine of them.
 */
package com.ixretix.polyhome.entity;

/**
 * HVAC{
 addr:2,
 sn:"SN0000000006",
 inneraddr:"2",
 tem:"0",
 runmodel:"0",
 isrun:"1",
 dirwind:"1",
 volwind:"1",
 runstate:"1"
 }
 * 大金 空调 场景触发器测试与设置
 */

public class DaJinAirSceneTriggerEntity {

  /**
   * volwind : 1
   * tem : 0
   * sn : SN0000000006
   * dirwind : 1
   * addr : 2
   * inneraddr : 2
   * runmodel : 0
   * isrun : 1
   * runstate : 1
   */

  private String volwind;
  private String tem;
  private String sn;
  private String dirwind;
  /**
   * addr is an int while inneraddr and the rest are strings; the sample has addr 2 and inneraddr
   * "2", which match only after one side is converted.
   */
  private int addr;
  private String inneraddr;
  private String runmodel;
  private String isrun;
  private String runstate;

  public String getVolwind() {
    return volwind;
  }

  public void setVolwind(String volwind) {
    this.volwind = volwind;
  }

  public String getTem() {
    return tem;
  }

  public void setTem(String tem) {
    this.tem = tem;
  }

  public String getSn() {
    return sn;
  }

  public void setSn(String sn) {
    this.sn = sn;
  }

  public String getDirwind() {
    return dirwind;
  }

  public void setDirwind(String dirwind) {
    this.dirwind = dirwind;
  }

  public int getAddr() {
    return addr;
  }

  public void setAddr(int addr) {
    this.addr = addr;
  }

  public String getInneraddr() {
    return inneraddr;
  }

  public void setInneraddr(String inneraddr) {
    this.inneraddr = inneraddr;
  }

  public String getRunmodel() {
    return runmodel;
  }

  public void setRunmodel(String runmodel) {
    this.runmodel = runmodel;
  }

  public String getIsrun() {
    return isrun;
  }

  public void setIsrun(String isrun) {
    this.isrun = isrun;
  }

  public String getRunstate() {
    return runstate;
  }

  public void setRunstate(String runstate) {
    this.runstate = runstate;
  }

  @Override
  public String toString() {
    // String fields are wrapped in single quotes and addr is not, so the sample gives addr=2 and
    // inneraddr='2'. A null field prints as 'null' inside the quotes, because string concatenation
    // turns null into that text.
    return "DaJinAirSceneTriggerEntity{" +
        "volwind='" + volwind + '\'' +
        ", tem='" + tem + '\'' +
        ", sn='" + sn + '\'' +
        ", dirwind='" + dirwind + '\'' +
        ", addr=" + addr +
        ", inneraddr='" + inneraddr + '\'' +
        ", runmodel='" + runmodel + '\'' +
        ", isrun='" + isrun + '\'' +
        ", runstate='" + runstate + '\'' +
        '}';
  }
}
