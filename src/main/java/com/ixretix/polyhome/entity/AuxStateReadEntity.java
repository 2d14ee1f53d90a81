/*
 * Data payload of a BaseReceiveEntity state-read reply with zone limit, on/off, source, volume and
 * zone id. Every value is held as a String even though the examples are numbers, so callers parse
 * them.
 */
package com.ixretix.polyhome.entity;

import com.ixretix.polyhome.entity.tcp_udp.BaseReceiveEntity;

public class AuxStateReadEntity extends BaseReceiveEntity<AuxStateReadEntity.DataEntity> {

    public static class DataEntity {
        /**
         * maxzonenum : 2
         * open : 0
         * source : 1
         * voice : 19
         * zoneid : 0
         */

        private String maxzonenum;
        private String open;
        private String source;
        private String voice;
        private String zoneid;

        public String getMaxzonenum() {
            return maxzonenum;
        }

        public void setMaxzonenum(String maxzonenum) {
            this.maxzonenum = maxzonenum;
        }

        public String getOpen() {
            return open;
        }

        public void setOpen(String open) {
            this.open = open;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getVoice() {
            return voice;
        }

        public void setVoice(String voice) {
            this.voice = voice;
        }

        public String getZoneid() {
            return zoneid;
        }

        public void setZoneid(String zoneid) {
            this.zoneid = zoneid;
        }
    }
}
