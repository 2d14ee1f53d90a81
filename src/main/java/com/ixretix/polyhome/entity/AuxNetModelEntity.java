/*
 * Data payload of a BaseReceiveEntity reply listing the network modules under one serial number,
 * together with a type label. DataEntity holds the serial, the type and a list of
 * NetmodelentitiesBean items, and field names match the example JSON keys. The item fields match
 * the module object in AuxBindAllRoomForNetModel, but this is a separate class.
 */
package com.ixretix.polyhome.entity;

import com.ixretix.polyhome.entity.tcp_udp.BaseReceiveEntity;

import java.util.List;

public class AuxNetModelEntity extends BaseReceiveEntity<AuxNetModelEntity.DataEntity> {


    /**
     * Type argument of BaseReceiveEntity, giving the reply's data its shape.
     */
    public static class DataEntity {
        /**
         * sn : 23111111
         * type : 网络模块
         * netmodelentities : [{"modelID":1,"modelIP":"192.168.2.10","modelName":"网络模块","workMode":1}]
         */

        private String sn;
        /**
         * Free text label. The example carries a display string, not a code.
         */
        private String type;
        private List<NetmodelentitiesBean> netmodelentities;

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<NetmodelentitiesBean> getNetmodelentities() {
            return netmodelentities;
        }

        public void setNetmodelentities(List<NetmodelentitiesBean> netmodelentities) {
            this.netmodelentities = netmodelentities;
        }

        /**
         * One module with an integer id, IP string, name and integer work mode. Nothing here
         * validates the values.
         */
        public static class NetmodelentitiesBean {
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
