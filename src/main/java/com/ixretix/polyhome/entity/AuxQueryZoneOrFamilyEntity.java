/*
 * Data payload of a BaseReceiveEntity reply listing rooms and their audio state. DataEntity wraps
 * a list of ListBean entries, each pairing a RoomBean with a serial number string. RoomBean keeps
 * per-room id, pitch, on/off, IP, names, source id, a long timeOut and volume id. The outer class
 * is declared Serializable. Field names match the example JSON keys.
 */
package com.ixretix.polyhome.entity;

import com.ixretix.polyhome.entity.tcp_udp.BaseReceiveEntity;

import java.io.Serializable;
import java.util.List;

public class AuxQueryZoneOrFamilyEntity extends BaseReceiveEntity<AuxQueryZoneOrFamilyEntity.DataEntity> implements Serializable {

    /**
     * Type argument of BaseReceiveEntity, carrying only the list of room entries.
     */
    public static class DataEntity {
        /**
         * list : [{"room":{"RoomID":0,"highPitch":0,"lowPitch":0,"oNOffState":0,"roomIP":"192.168.2.11","roomName":"所属网络模块","roomSrcName":"网络模块","srcID":1,"timeOut":1473580792481,"volumeID":0},"sn":"23111111"}]
         */

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One room entry: the RoomBean state plus the serial number string reported beside it.
         */
        public static class ListBean {
            /**
             * room : {"RoomID":0,"highPitch":0,"lowPitch":0,"oNOffState":0,"roomIP":"192.168.2.11","roomName":"所属网络模块","roomSrcName":"网络模块","srcID":1,"timeOut":1473580792481,"volumeID":0}
             * sn : 23111111
             */

            private RoomBean room;
            private String sn;

            public RoomBean getRoom() {
                return room;
            }

            public void setRoom(RoomBean room) {
                this.room = room;
            }

            public String getSn() {
                return sn;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }

            /**
             * Per-room state as received. Numeric fields are plain ints except timeOut, and no
             * ranges are enforced.
             */
            public static class RoomBean {
                /**
                 * RoomID : 0
                 * highPitch : 0
                 * lowPitch : 0
                 * oNOffState : 0
                 * roomIP : 192.168.2.11
                 * roomName : 所属网络模块
                 * roomSrcName : 网络模块
                 * srcID : 1
                 * timeOut : 1473580792481
                 * volumeID : 0
                 */

                private int RoomID;
                private int highPitch;
                private int lowPitch;
                private int oNOffState;
                private String roomIP;
                private String roomName;
                private String roomSrcName;
                private int srcID;
                /**
                 * long because the example value has 13 digits, beyond int's maximum of
                 * 2147483647.
                 */
                private long timeOut;
                private int volumeID;

                public int getRoomID() {
                    return RoomID;
                }

                public void setRoomID(int RoomID) {
                    this.RoomID = RoomID;
                }

                public int getHighPitch() {
                    return highPitch;
                }

                public void setHighPitch(int highPitch) {
                    this.highPitch = highPitch;
                }

                public int getLowPitch() {
                    return lowPitch;
                }

                public void setLowPitch(int lowPitch) {
                    this.lowPitch = lowPitch;
                }

                /**
                 * Accessor for oNOffState. The getter and setter capitalise its first letter.
                 */
                public int getONOffState() {
                    return oNOffState;
                }

                public void setONOffState(int oNOffState) {
                    this.oNOffState = oNOffState;
                }

                public String getRoomIP() {
                    return roomIP;
                }

                public void setRoomIP(String roomIP) {
                    this.roomIP = roomIP;
                }

                public String getRoomName() {
                    return roomName;
                }

                public void setRoomName(String roomName) {
                    this.roomName = roomName;
                }

                public String getRoomSrcName() {
                    return roomSrcName;
                }

                public void setRoomSrcName(String roomSrcName) {
                    this.roomSrcName = roomSrcName;
                }

                public int getSrcID() {
                    return srcID;
                }

                public void setSrcID(int srcID) {
                    this.srcID = srcID;
                }

                public long getTimeOut() {
                    return timeOut;
                }

                public void setTimeOut(long timeOut) {
                    this.timeOut = timeOut;
                }

                public int getVolumeID() {
                    return volumeID;
                }

                public void setVolumeID(int volumeID) {
                    this.volumeID = volumeID;
                }
            }
        }
    }
}
