/*
 * Holds one room's new state from a push. Its fields match AuxDeviceReportEntity's room bean, plus
 * the current source's name.
 */
package com.ixretix.polyhome.entity;

import com.ixretix.polyhome.entity.tcp_udp.BaseReceiveEntity;

/** Push onRoomChange: the new power, source and volume of one Auxdio room. */
public class AuxRoomEntity extends BaseReceiveEntity<AuxRoomEntity.DataEntity> {

    public static class DataEntity {

        private int roomID;
        /**
         * The JSON key is taken to be oNOffState, matching the report's room bean.
         */
        private int oNOffState;
        private int srcID;
        private int volumeID;
        /**
         * Not present in the report's room bean.
         */
        private String roomSrcName;

        public int getRoomID() {
            return roomID;
        }

        public int getONOffState() {
            return oNOffState;
        }

        public int getSrcID() {
            return srcID;
        }

        public int getVolumeID() {
            return volumeID;
        }

        public String getRoomSrcName() {
            return roomSrcName;
        }
    }
}
