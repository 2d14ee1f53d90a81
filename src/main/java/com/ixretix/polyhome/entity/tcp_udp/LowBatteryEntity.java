package com.ixretix.polyhome.entity.tcp_udp;

/** Push whose msg tells of a low battery: data.sn is the device. */
public class LowBatteryEntity extends BaseReceiveEntity<LowBatteryEntity.DataEntity> {

    public static class DataEntity {

        private String sn;

        public String getSn() {
            return sn;
        }
    }
}
