/*
 * Holds one page of lock openings. Each entry has lock sn, opener number, open type code and time,
 * all as text; sn, time and types have setters so entries can be changed after parsing.
 */
package com.ixretix.polyhome.entity;

import java.util.List;

/** Reply to lockRecordInfos: one page of door lock openings. */
public class LockRecordEntity extends BaseEntity<LockRecordEntity.DataEntity> {

    public static class DataEntity {

        /**
         * Null if the key is absent from the reply.
         */
        private List<LockInfosEntity> lock_infos;

        public List<LockInfosEntity> getLock_infos() {
            return lock_infos;
        }

        public static class LockInfosEntity {

            /**
             * The lock's serial; settable so entries can be tagged after parsing.
             */
            private String sn;
            private String openernum;
            /** "8" = opened by the administrator. */
            private String opentype;
            /**
             * Time kept as text as received.
             */
            private String time;
            private String types;

            public String getSn() {
                return sn;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }

            public String getOpenernum() {
                return openernum;
            }

            public String getOpentype() {
                return opentype;
            }

            public String getTime() {
                return time;
            }

            /**
             * Replaces the text time, for example with a reformatted one.
             */
            public void setTime(String time) {
                this.time = time;
            }

            /**
             * Has no getter here; only written.
             */
            public void setTypes(String types) {
                this.types = types;
            }
        }
    }
}
