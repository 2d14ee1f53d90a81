/*
 * Holds a state reply with playornot, muteornot, openornot and sn, all strings, as the data type
 * given to BaseReceiveEntity. DataEntity is Serializable alongside the outer class so the payload
 * can be serialized with it.
 */
package com.ixretix.polyhome.entity;

import com.ixretix.polyhome.entity.tcp_udp.BaseReceiveEntity;

import java.io.Serializable;

public class YodarStateEntity extends BaseReceiveEntity<YodarStateEntity.DataEntity> implements Serializable {

    public static class DataEntity implements Serializable {

        /**
         * The three ornot flags are strings rather than booleans, so the class imposes no set of
         * allowed values and callers compare the text themselves.
         */
        private String playornot;
        private String sn;
        private String muteornot;
        private String openornot;

        public void setPlayornot(String playornot) {
            this.playornot = playornot;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public void setMuteornot(String muteornot) {
            this.muteornot = muteornot;
        }

        public void setOpenornot(String openornot) {
            this.openornot = openornot;
        }

        public String getPlayornot() {
            return playornot;
        }

        public String getSn() {
            return sn;
        }

        public String getMuteornot() {
            return muteornot;
        }

        public String getOpenornot() {
            return openornot;
        }

        @Override
        public String toString() {
            // Lists the fields in declaration order with sn second, each in single quotes, so an
            // unset one shows as 'null'.
            return "DataEntity{" +
                    "playornot='" + playornot + '\'' +
                    ", sn='" + sn + '\'' +
                    ", muteornot='" + muteornot + '\'' +
                    ", openornot='" + openornot + '\'' +
                    '}';
        }
    }
}
