/*
 * Carries a unit status reply: BaseEntity is typed with the nested DataEntity, which holds the
 * indoor unit's run, wind, warning, filter, temperature and sensor values from the sample payload
 * above. filterstate, chchoose and addr are ints; every other value is kept as a string, so
 * callers compare those as text. The type only stores and returns values and does no parsing or
 * range checking.
 */
package com.ixretix.polyhome.entity;

/**
 * 获取空调状态
 * {"data":{"runstate":"0","isrun":"0","volwind":"0","iswarning":"0","filterstate":0,
 * "runmodel":"0","inneraddr":"1","tem":"0","isnormal":"0","innertem":"0","forcedstop":"0","temsensorisnormal":"0","dirwind":"0","chchoose":"0","temsensorisreceive":"203.0.113.35"},
 * "extra":{},"message":"返回状态信息","messageEn":"CMD_GETAIRCONDSTATE_RES","status":1}
 * 室内机运行模式 0-小， 1-中， 2-大
 */

public class DaJinAirStateEntity extends BaseEntity<DaJinAirStateEntity.DataEntity> {

  /**
   * runstate : 0
   * isrun : 0
   * volwind : 0
   * iswarning : 0
   * filterstate : 0
   * runmodel : 0
   * inneraddr : 1
   * tem : 0
   * isnormal : 0
   * innertem : 0
   * forcedstop : 0
   * temsensorisnormal : 0
   * dirwind : 0
   * chchoose : 0
   * temsensorisreceive : 203.0.113.35
   */

  public static class DataEntity {
    /**
     * runstate and isrun are separate string flags that can differ; in the sample both are "0".
     */
    private String runstate;
    private String isrun;
    private String volwind;
    private String iswarning;
    /**
     * Declared int, so an unset filterstate reads as 0 rather than null, which looks the same as a
     * real 0.
     */
    private int filterstate;
    /**
     * A String, so compare the mode as text, for example "2".
     */
    private String runmodel;
    private String inneraddr;
    /**
     * tem and innertem are strings, so a temperature such as the sample's "0" must be parsed
     * before any arithmetic.
     */
    private String tem;
    private String isnormal;
    private String innertem;
    private String forcedstop;
    private String temsensorisnormal;
    private String dirwind;
    /**
     * Like filterstate, chchoose is a primitive int and reads as 0 until it is set.
     */
    private int chchoose;
    private String temsensorisreceive;
    /**
     * addr and sn are not in the sample payload; until they are set, addr reads as 0 and sn as
     * null.
     */
    private int addr;
    private String sn;

    public void setInnertem(String innertem) {
      this.innertem = innertem;
    }

    public void setChchoose(int chchoose) {
      this.chchoose = chchoose;
    }

    public void setVolwind(String volwind) {
      this.volwind = volwind;
    }

    public void setInneraddr(String inneraddr) {
      this.inneraddr = inneraddr;
    }

    public void setIswarning(String iswarning) {
      this.iswarning = iswarning;
    }

    public void setDirwind(String dirwind) {
      this.dirwind = dirwind;
    }

    public void setTemsensorisnormal(String temsensorisnormal) {
      this.temsensorisnormal = temsensorisnormal;
    }

    public void setForcedstop(String forcedstop) {
      this.forcedstop = forcedstop;
    }

    public void setRunmodel(String runmodel) {
      this.runmodel = runmodel;
    }

    public void setFilterstate(int filterstate) {
      this.filterstate = filterstate;
    }

    public void setRunstate(String runstate) {
      this.runstate = runstate;
    }

    public void setSn(String sn) {
      this.sn = sn;
    }

    public void setAddr(int addr) {
      this.addr = addr;
    }

    public void setIsrun(String isrun) {
      this.isrun = isrun;
    }

    public void setTem(String tem) {
      this.tem = tem;
    }

    public void setTemsensorisreceive(String temsensorisreceive) {
      this.temsensorisreceive = temsensorisreceive;
    }

    public void setIsnormal(String isnormal) {
      this.isnormal = isnormal;
    }

    public String getInnertem() {
      return innertem;
    }

    public int getChchoose() {
      return chchoose;
    }

    public String getVolwind() {
      return volwind;
    }

    public String getInneraddr() {
      return inneraddr;
    }

    public String getIswarning() {
      return iswarning;
    }

    public String getDirwind() {
      return dirwind;
    }

    public String getTemsensorisnormal() {
      return temsensorisnormal;
    }

    public String getForcedstop() {
      return forcedstop;
    }

    public String getRunmodel() {
      return runmodel;
    }

    public int getFilterstate() {
      return filterstate;
    }

    public String getRunstate() {
      return runstate;
    }

    public String getSn() {
      return sn;
    }

    public int getAddr() {
      return addr;
    }

    public String getIsrun() {
      return isrun;
    }

    public String getTem() {
      return tem;
    }

    public String getTemsensorisreceive() {
      return temsensorisreceive;
    }

    public String getIsnormal() {
      return isnormal;
    }
  }
}
