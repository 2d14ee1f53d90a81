package com.ixretix.polyhome.entity;

/*
* addr: 3, description:"地址"
* sn: "SN0000000006", description:"设备序列号"
* runstate: "0", description: "冷热风机开关状态"
* isrun: "0", description: "系统运行模式:0-停机;"
* volwind: "0", description: "系统风量状态: 0-自动; 1-低; 2-中"
* iswarning: "0" description: "室内机报警状态:0-正常; 1-高压故障; 2-低压故障"
* filterstate: 0, description: "滤网状态: 0-正常; 1-堵塞"
* runmodel: "0", description: "室内机运模式, 0-小风; 1-中; 2-大风"
* inneraddr: "1", description: "内机地址"
* tem: "0", description: "房间温度"
* isnormal: "0", description: "内机是否在线: 0-正常; 1-断线"
* innertem: "0", description: "前级加热管温度"
* forcedstop: "0", description: "房间温度过高, 强制停机: 0-有效; 1-撤销"
* temsensorisnormal: "0", description: "温度传感器状态: 0-正常; 1-故障"
* dirwind: "1", description: "出风方向： 0-左右摆风, 1-固定风向"
* chchoose: "0", description: "是否启用前级加热器: 1-启用; 0-不启用"
* temsensorisreceive: "192.168.88.252" description: "前端传感器地址"
* */
public class DaJinAirDeviceEntity extends BaseEntity<DaJinAirDeviceEntity.DataEntity> {



  /**
   *       addr: 3,
  sn: "SN0000000006",
  runstate: "0",
  isrun: "0",
  volwind: "0",
  iswarning: "0",
  filterstate: 0,
  runmodel: "0",
  inneraddr: "1",
  tem: "0",
  isnormal: "0",
  innertem: "0",
  forcedstop: "0",
  temsensorisnormal: "0",
  dirwind: "1",
  chchoose: "0",
  temsensorisreceive: "192.168.88.252"
   */

  public static class DataEntity {

    /**
     * Only addr, filterstate and chchoose are ints. The rest hold codes as text such as "0", so
     * compare them with equals rather than ==.
     */
    private int addr;
    private String sn;
    private String runstate;
    private String isrun;
    private String volwind;
    private String iswarning;
    /**
     * An unset filterstate stays 0, which the header reads as normal, so a missing value cannot be
     * told from a normal filter.
     */
    private int filterstate;
    private String runmodel;
    /**
     * Separate from addr; the name list sample shows inneraddr 1 to 5 under a single sn.
     */
    private String inneraddr;
    /**
     * Room temperature arrives as text like "0", so parse it before any arithmetic.
     */
    private String tem;
    private String isnormal;
    private String innertem;
    private String forcedstop;
    private String temsensorisnormal;
    private String dirwind;
    /**
     * The header sample sends chchoose quoted as "0", so a numeric string has to be converted into
     * this int.
     */
    private int chchoose;
    /**
     * Holds a dotted address string per the header sample, not a yes or no code.
     */
    private String temsensorisreceive;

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
