/*
 * Data payload of a BaseReceiveEntity reply that lists, for one serial number, which network
 * module each room is bound to. DataEntity holds the serial and a list of ListBean entries. Each
 * entry pairs a NetmodelntityBean describing a module with a room id. Field names match the keys
 * in the example JSON comments.
 */
package com.ixretix.polyhome.entity;

import com.ixretix.polyhome.entity.tcp_udp.BaseReceiveEntity;

import java.util.List;

public class AuxBindAllRoomForNetModel extends BaseReceiveEntity<AuxBindAllRoomForNetModel.DataEntity> {


    /**
     * Passed as BaseReceiveEntity's type argument, so this class defines the shape of the reply's
     * data part.
     */
    public static class DataEntity {
        /**
         * sn : 23111111
         * list : [{"netmodelntity":{"modelID":1,"modelIP":"192.168.2.10","modelName":"网络模块","workMode":1},"roomid":0}]
         */

        private String sn;
        /**
         * One entry per binding. Null if the reply carried no list.
         */
        private List<ListBean> list;

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One room-to-module binding: a nested module object plus the room it belongs to.
         */
        public static class ListBean {
            /**
             * netmodelntity : {"modelID":1,"modelIP":"192.168.2.10","modelName":"网络模块","workMode":1}
             * roomid : 0
             */

            private NetmodelntityBean netmodelntity;
            /**
             * Integer room id. The example shows 0 as a valid value.
             */
            private int roomid;

            public NetmodelntityBean getNetmodelntity() {
                return netmodelntity;
            }

            public void setNetmodelntity(NetmodelntityBean netmodelntity) {
                this.netmodelntity = netmodelntity;
            }

            public int getRoomid() {
                return roomid;
            }

            public void setRoomid(int roomid) {
                this.roomid = roomid;
            }

            /**
             * Module description with an integer id, an IP string, a display name and an integer
             * work mode, stored as received.
             */
            public static class NetmodelntityBean {
                /**
                 * modelID : 1
                 * modelIP : 192.168.2.10
                 * modelName : 网络模块
                 * workMode : 1
                 */

                private int modelID;
                private String modelIP;
                private String modelName;
                private int workMode;

                public int getModelID() {
                    return modelID;
                }

                public void setModelID(int modelID) {
                    this.modelID = modelID;
                }

                public String getModelIP() {
                    return modelIP;
                }

                public void setModelIP(String modelIP) {
                    this.modelIP = modelIP;
                }

                public String getModelName() {
                    return modelName;
                }

                public void setModelName(String modelName) {
                    this.modelName = modelName;
                }

                public int getWorkMode() {
                    return workMode;
                }

                public void setWorkMode(int workMode) {
                    this.workMode = workMode;
                }
            }
        }
    }
}
