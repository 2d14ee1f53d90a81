/*
 * Holds a reply payload of five string fields, hepanow, ctotal, sn, hepatotal and cnow, as the
 * data type given to BaseReceiveEntity. DataEntity implements Serializable as well. A Serializable
 * outer object holding a non-serializable DataEntity would fail with NotSerializableException when
 * written.
 */
package com.ixretix.polyhome.entity;

import com.ixretix.polyhome.entity.tcp_udp.BaseReceiveEntity;

import java.io.Serializable;

public class YXAirCleanerLifeEntity extends BaseReceiveEntity<YXAirCleanerLifeEntity.DataEntity> implements Serializable {

    public static class DataEntity implements Serializable {

        private String hepanow;
        private String ctotal;
        /**
         * sn is also a field of the other two receive entities here; this class only stores and
         * returns it.
         */
        private String sn;
        private String hepatotal;
        private String cnow;

        public void setHepanow(String hepanow) {
            this.hepanow = hepanow;
        }

        public void setCtotal(String ctotal) {
            this.ctotal = ctotal;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public void setHepatotal(String hepatotal) {
            this.hepatotal = hepatotal;
        }

        public void setCnow(String cnow) {
            this.cnow = cnow;
        }

        public String getHepanow() {
            return hepanow;
        }

        public String getCtotal() {
            return ctotal;
        }

        public String getSn() {
            return sn;
        }

        public String getHepatotal() {
            return hepatotal;
        }

        public String getCnow() {
            return cnow;
        }

        @Override
        public String toString() {
            // Wraps each value in single quotes, so an unset field shows as 'null'.
            return "DataEntity{" +
                    "hepanow='" + hepanow + '\'' +
                    ", ctotal='" + ctotal + '\'' +
                    ", sn='" + sn + '\'' +
                    ", hepatotal='" + hepatotal + '\'' +
                    ", cnow='" + cnow + '\'' +
                    '}';
        }
    }
}
