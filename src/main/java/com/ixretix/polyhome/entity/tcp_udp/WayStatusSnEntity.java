/*
 * Carries the serial of a device, which way of it was switched and that way's new status, all as
 * text and readable through getters only.
 */
package com.ixretix.polyhome.entity.tcp_udp;

/** Push DeviceLocalTriggerReport: a device way was switched by hand ("on"/"off"). */
public class WayStatusSnEntity extends BaseReceiveEntity<WayStatusSnEntity.DataEntity> {

    public static class DataEntity {

        private String sn;
        private String way;
        private String status;

        public String getSn() {
            return sn;
        }

        public String getWay() {
            return way;
        }

        public String getStatus() {
            return status;
        }
    }
}
