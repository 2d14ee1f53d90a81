/*
 * Carries the gateway's list of devices not yet added. BaseReceiveEntity supplies method, msg and
 * code, and DataBean.list holds one ListBean per device with its sn and name. Getters and setters
 * at both levels let the list be read or rebuilt.
 */
package com.ixretix.polyhome.entity.tcp_udp;

import java.util.List;

/** Reply to GetDevList on the new-device screens: data.list holds the devices waiting to be added. */
public class AddDeviceListEntity extends BaseReceiveEntity<AddDeviceListEntity.DataBean> {

    public static class DataBean {

        /**
         * Stays null until set, so a missing list and an empty one are not the same.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * sn and name are plain text with no checks; both stay null if absent.
             */
            private String sn;
            private String name;

            public String getSn() {
                return sn;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
