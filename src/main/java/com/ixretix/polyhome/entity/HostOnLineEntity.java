/*
 * Wraps a single boolean host_online flag in the data part of a BaseEntity; when unset it reads
 * false.
 */
package com.ixretix.polyhome.entity;

public class HostOnLineEntity extends BaseEntity<HostOnLineEntity.DataEntity> {

  public static class DataEntity {
    private boolean host_online;

    public boolean isHost_online() {
      return host_online;
    }

    public void setHost_online(boolean host_online) {
      this.host_online = host_online;
    }
  }

}
