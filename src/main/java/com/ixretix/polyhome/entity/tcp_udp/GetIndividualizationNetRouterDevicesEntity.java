/*
 * Models the routing devices of the individual net: a DataBean whose list carries one ListBean per
 * device, with sn, name, productname, type and mac as text. Beside these, each ListBean keeps the
 * same two bookkeeping flags as the default-net list, firstReceive starting true and ischange
 * starting false on every new entry. Callers flip the flags through their setters, so the two
 * device lists can be tracked the same way.
 */
package com.ixretix.polyhome.entity.tcp_udp;

import java.util.List;

/**
 * Reply to GetIndividualizationNetRouterDevices and ChangeDevicesToAppointAttr: the routing devices of the
 * individual net.
 */
public class GetIndividualizationNetRouterDevicesEntity extends BaseReceiveEntity<GetIndividualizationNetRouterDevicesEntity.DataBean> {

    public static class DataBean {

        /**
         * Null until set; the setter stores the caller's list itself, so edits to that list show
         * up here.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String sn;
            private String name;
            private String productname;
            private String type;
            /**
             * mac is text like every other device field here and is not checked for format.
             */
            private String mac;
            /** True for a device as the gateway lists it, until a change reports on it. */
            private boolean firstReceive = true;
            /**
             * Starts false and is read through ischange(), named after the field without an is- or
             * get- prefix.
             */
            private boolean ischange;

            public boolean ischange() {
                return ischange;
            }

            public void setIschange(boolean ischange) {
                this.ischange = ischange;
            }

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

            public String getProductname() {
                return productname;
            }

            public void setProductname(String productname) {
                this.productname = productname;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getMac() {
                return mac;
            }

            public void setMac(String mac) {
                this.mac = mac;
            }

            public boolean isFirstReceive() {
                return firstReceive;
            }

            /**
             * Nothing else here resets this flag, so once cleared it stays false until a caller
             * sets it again.
             */
            public void setFirstReceive(boolean firstReceive) {
                this.firstReceive = firstReceive;
            }
        }
    }
}
