/*
 * Models the default-net device list: a DataBean whose list carries one ListBean per device, with
 * sn, name and type as text and isbattery and issource as flags. Each ListBean also carries two
 * bookkeeping flags that the gateway fields do not touch. firstReceive starts true and ischange
 * false on every new ListBean, so a fresh entry reads as first seen and unchanged until callers
 * flip the flags through their setters.
 */
package com.ixretix.polyhome.entity.tcp_udp;

import java.util.List;

/**
 * Reply to GetDefaultNetDevicesList: the devices on the default net; firstReceive and ischange are kept by
 * the app.
 */
public class GetDefaultNetDevicesList extends BaseReceiveEntity<GetDefaultNetDevicesList.DataBean> {

    public static class DataBean {

        /**
         * Null until set; the setter keeps the caller's list itself rather than a copy.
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
            private String type;
            private boolean isbattery;
            /**
             * Primitive flags, so either reads false when never set.
             */
            private boolean issource;
            /** True for a device as the gateway lists it, until a change reports on it. */
            private boolean firstReceive = true;
            /**
             * Starts false and is read through ischange(), which drops the usual is- or get-
             * prefix, so the accessor shares the field's own name.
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

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public boolean isIsbattery() {
                return isbattery;
            }

            public void setIsbattery(boolean isbattery) {
                this.isbattery = isbattery;
            }

            public boolean isIssource() {
                return issource;
            }

            public void setIssource(boolean issource) {
                this.issource = issource;
            }

            public boolean isFirstReceive() {
                return firstReceive;
            }

            /**
             * Once set to false it stays false unless set back, since nothing else here changes
             * it.
             */
            public void setFirstReceive(boolean firstReceive) {
                this.firstReceive = firstReceive;
            }
        }
    }
}
