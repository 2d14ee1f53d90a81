/*
 * Carries two community lock replies in one shape: a lock list fills outdoor_locks and unit_locks,
 * each entry a numeric lock_id with a lock_name, while an unlock reply fills result. It extends
 * BaseEntity, not BaseReceiveEntity like the other replies in this package.
 */
package com.ixretix.polyhome.entity.tcp_udp;

import com.ixretix.polyhome.entity.BaseEntity;

import java.util.List;

/** Community locks of a village (queryLockList), and the result of outdoorUnlock (data.result). */
public class LockListEntity extends BaseEntity<LockListEntity.DataBean> {

    public static class DataBean {

        /**
         * A primitive boolean reads false when unset, so a false value alone does not tell a
         * failed unlock from a reply that carried no result.
         */
        private boolean result;
        private List<OutdoorLocksBean> outdoor_locks;
        private List<UnitLocksBean> unit_locks;

        public boolean getResult() {
            return result;
        }

        public List<OutdoorLocksBean> getOutdoor_locks() {
            return outdoor_locks;
        }

        public List<UnitLocksBean> getUnit_locks() {
            return unit_locks;
        }

        public static class OutdoorLocksBean {

            /**
             * lock_id is an int, so an entry with no id reads 0.
             */
            private int lock_id;
            private String lock_name;

            public int getLock_id() {
                return lock_id;
            }

            public String getLock_name() {
                return lock_name;
            }
        }

        /**
         * UnitLocksBean has setters while OutdoorLocksBean has only getters; the two otherwise
         * hold the same two fields.
         */
        public static class UnitLocksBean {

            private int lock_id;
            private String lock_name;

            public int getLock_id() {
                return lock_id;
            }

            public void setLock_id(int lock_id) {
                this.lock_id = lock_id;
            }

            public String getLock_name() {
                return lock_name;
            }

            public void setLock_name(String lock_name) {
                this.lock_name = lock_name;
            }
        }
    }
}
