/*
 * Holds a state reply with mode, PM25, sn and wind, all strings, as the data type given to
 * BaseReceiveEntity. DataEntity is Serializable so that serializing the outer object can reach its
 * payload.
 */
package com.ixretix.polyhome.entity;

import com.ixretix.polyhome.entity.tcp_udp.BaseReceiveEntity;

import java.io.Serializable;

public class YXAirCleanerReadStateEntity extends BaseReceiveEntity<YXAirCleanerReadStateEntity.DataEntity> implements Serializable {

    public static class DataEntity implements Serializable {

        private String mode;
        /**
         * Upper-case name. Bean introspection of getPM25 and setPM25 keeps the property name PM25
         * because its first two letters are capitals, so tools see the same name as the field.
         */
        private String PM25;
        private String sn;
        private String wind;

        public void setMode(String mode) {
            this.mode = mode;
        }

        public void setPM25(String PM25) {
            this.PM25 = PM25;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public void setWind(String wind) {
            this.wind = wind;
        }

        public String getMode() {
            return mode;
        }

        public String getPM25() {
            return PM25;
        }

        public String getSn() {
            return sn;
        }

        public String getWind() {
            return wind;
        }

        @Override
        public String toString() {
            // Lists the values in declaration order, each in single quotes.
            return "DataEntity{" +
                    "mode='" + mode + '\'' +
                    ", PM25='" + PM25 + '\'' +
                    ", sn='" + sn + '\'' +
                    ", wind='" + wind + '\'' +
                    '}';
        }
    }
}
