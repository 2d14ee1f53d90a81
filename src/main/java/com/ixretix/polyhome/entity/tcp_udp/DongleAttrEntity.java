package com.ixretix.polyhome.entity.tcp_udp;

/** Reply to GetDongleAttr: the host's radio channel and net number. */
public class DongleAttrEntity extends BaseReceiveEntity<DongleAttrEntity.DataEntity> {

    public static class DataEntity {

        private String channel;
        private String netnumaber;

        public String getChannel() {
            return channel;
        }

        public String getNetnumaber() {
            return netnumaber;
        }
    }
}
