/*
 * Serializable, cloneable record of one device channel, holding its identity, channel, login and
 * network fields. Equality and hashing depend only on id, ignoring case, so objects for different
 * channels with the same id count as equal in lists and hash collections. A null id makes either
 * method throw NullPointerException.
 */
package com.ixretix.remotecamera.model;

import java.io.Serializable;

/**
 * 设备信息
 * 
 */
public class DeviceInfo implements Serializable, Cloneable {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String deviceName;
	private int subChn;
	private String opRight;
	private int chnIndex;
	private String chnName;
	/**
	 * Starts at 0 unless set through the four-argument constructor or setIsLogin.
	 */
	private int isLogin = 0;
	private boolean isLeCheng;
	private int localId;
	private int isEnable;

	private int netPro;
	private int devDataPro;
	private String devGuid;
	private String devIp;
	private int devCmdPort;
	private int streamPort;
	private int devConnType;

	private String devUser;
	private String devPsw;

	public DeviceInfo() {
	}
	
	/**
	 * Sets only id, name and login state; every other field keeps its default.
	 */
	public DeviceInfo(String id, String deviceName, String deviceIp, int isLogin) {
		this.id = id;
		this.deviceName = deviceName;
		this.isLogin = isLogin;
	}

	public boolean isLeCheng() {
		return isLeCheng;
	}

	public void setLeCheng(boolean isLeCheng) {
		this.isLeCheng = isLeCheng;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public int getIsLogin() {
		return isLogin;
	}

	public void setIsLogin(int isLogin) {
		this.isLogin = isLogin;
	}

	public int getSubChn() {
		return subChn;
	}

	public void setSubChn(int subChn) {
		this.subChn = subChn;
	}

	public int getNetPro() {
		return netPro;
	}

	public void setNetPro(int netPro) {
		this.netPro = netPro;
	}

	public String getOpRight() {
		return opRight;
	}

	public void setOpRight(String opRight) {
		this.opRight = opRight;
	}

	public int getChnIndex() {
		return chnIndex;
	}

	public void setChnIndex(int chnIndex) {
		this.chnIndex = chnIndex;
	}

	public String getChnName() {
		return chnName;
	}

	public void setChnName(String chnName) {
		this.chnName = chnName;
	}

	public int getDevDataPro() {
		return devDataPro;
	}

	public void setDevDataPro(int devDataPro) {
		this.devDataPro = devDataPro;
	}

	public String getDevGuid() {
		return devGuid;
	}

	public void setDevGuid(String devGuid) {
		this.devGuid = devGuid;
	}

	public String getDevIp() {
		return devIp;
	}

	public void setDevIp(String devIp) {
		this.devIp = devIp;
	}

	public int getDevCmdPort() {
		return devCmdPort;
	}

	public void setDevCmdPort(int devCmdPort) {
		this.devCmdPort = devCmdPort;
	}

	public int getDevConnType() {
		return devConnType;
	}

	public void setDevConnType(int devConnType) {
		this.devConnType = devConnType;
	}

	public String getDevUser() {
		return devUser;
	}

	public void setDevUser(String devUser) {
		this.devUser = devUser;
	}

	public String getDevPsw() {
		return devPsw;
	}

	public void setDevPsw(String devPsw) {
		this.devPsw = devPsw;
	}

	public int getStreamPort() {
		return streamPort;
	}

	public void setStreamPort(int streamPort) {
		this.streamPort = streamPort;
	}

	public int getIsEnable() {
		return isEnable;
	}

	public void setIsEnable(int isEnable) {
		this.isEnable = isEnable;
	}

	public int getLocalId() {
		return localId;
	}

	public void setLocalId(int localId) {
		this.localId = localId;
	}

	/**
	 * Because the class implements Cloneable, super.clone() returns a field-by-field copy, so
	 * String fields are shared between copy and original. Null is returned only if the exception
	 * is caught.
	 */
	@Override
	public Object clone() {
		// call super.clone() and catch the CloneNotSupportedException
		Object retval = null;
		try {
			retval = super.clone();

		} catch (CloneNotSupportedException e) {
			e.printStackTrace();

		}

		return retval;
	}

	/**
	 * Folds each character of id through upper case and then lower case before the usual 31-based
	 * hash, so ids that differ only in case hash alike, matching equals. For id "Ab" or "aB": h =
	 * 97, then 31 * 97 + 98 = 3105.
	 */
	@Override
	public int hashCode() {
		int h = 0;
		for (int i = 0; i < this.id.length(); i++) {
			h = 31 * h + Character.toLowerCase(Character.toUpperCase(this.id.charAt(i)));
		}
		return h;
	}

	/**
	 * Compares only id, with equalsIgnoreCase; name, channel and every other field are ignored. A
	 * null obj fails the instanceof test and returns false.
	 */
	@Override
	public boolean equals(Object obj) {

		if (obj == this)
			return true;

		if (!(obj instanceof DeviceInfo)) {
			return false;
		}

		DeviceInfo r = (DeviceInfo) obj;
		return this.id.equalsIgnoreCase(r.id);
	}

	/**
	 * Lists every field by name, with String values in single quotes.
	 */
	@Override
	public String toString() {
		return "DeviceInfo{" + "id='" + id + '\'' + ", deviceName='"
				+ deviceName + '\'' + ", subChn=" + subChn + ", opRight='"
				+ opRight + '\'' + ", chnIndex=" + chnIndex + ", chnName='"
				+ chnName + '\'' + ", isLogin=" + isLogin + ", isLeCheng="
				+ isLeCheng + ", localId=" + localId + ", isEnable=" + isEnable
				+ ", netPro=" + netPro + ", devDataPro=" + devDataPro
				+ ", devGuid='" + devGuid + '\'' + ", devIp='" + devIp + '\''
				+ ", devCmdPort=" + devCmdPort + ", streamPort=" + streamPort
				+ ", devConnType=" + devConnType + ", devUser='" + devUser
				+ '\'' + ", devPsw='" + devPsw + '\'' + '}';
	}
}
