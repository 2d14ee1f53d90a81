/*
 * Holds one received string, hostversion, as the data part of a BaseReceiveEntity. It is null
 * until set, and nothing here parses it.
 */
package com.ixretix.polyhome.entity;

import com.ixretix.polyhome.entity.tcp_udp.BaseReceiveEntity;

public class HostVersionInfoEntity extends BaseReceiveEntity<HostVersionInfoEntity.DataEntity> {

  public static class DataEntity {
    private String hostversion;

    public void setHostversion(String hostversion) {
      this.hostversion = hostversion;
    }

    public String getHostversion() {
      return hostversion;
    }
  }
}
