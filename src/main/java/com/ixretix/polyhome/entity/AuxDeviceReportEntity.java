/*
 * Maps the device list push into nested beans: each DataBean is one device by sn with lists of
 * rooms, sources and play lists, and each play list holds its songs. Room and source beans have
 * setters, so a held report can be updated in place. The song bean is also reused by
 * AUXSceneParamEntity, which fills it with Gson; there, field names are the JSON keys, so renaming
 * a field changes what is read.
 */
package com.ixretix.polyhome.entity;

import com.ixretix.polyhome.entity.tcp_udp.BaseReceiveEntity;

import java.util.List;

/** Push OnAuxDeviceList: every Auxdio device with its rooms, sources and play lists. */
public class AuxDeviceReportEntity extends BaseReceiveEntity<List<AuxDeviceReportEntity.DataBean>> {

    /**
     * Any of the three lists stays null when its key is missing from the JSON, so callers must
     * check before looping.
     */
    public static class DataBean {

        private String sn;
        private List<AuxRoomEntityBean> auxRoomEntity;
        private List<SourceEntityBean> sourceEntity;
        private List<AuxPlayListEntityBean> auxPlayListEntity;

        public String getSn() {
            return sn;
        }

        public List<AuxRoomEntityBean> getAuxRoomEntity() {
            return auxRoomEntity;
        }

        public List<SourceEntityBean> getSourceEntity() {
            return sourceEntity;
        }

        public List<AuxPlayListEntityBean> getAuxPlayListEntity() {
            return auxPlayListEntity;
        }

        /** One room (zone): oNOffState 1 = on. */
        public static class AuxRoomEntityBean {

            private int roomID;
            private String roomName;
            /**
             * Per the class comment, 1 means on; with Gson's default naming the JSON key must be
             * exactly oNOffState.
             */
            private int oNOffState;
            private int srcID;
            private int volumeID;

            public int getRoomID() {
                return roomID;
            }

            public String getRoomName() {
                return roomName;
            }

            public int getONOffState() {
                return oNOffState;
            }

            /**
             * Setters let a held room be changed in place without a new report.
             */
            public void setONOffState(int oNOffState) {
                this.oNOffState = oNOffState;
            }

            public int getSrcID() {
                return srcID;
            }

            public void setSrcID(int srcID) {
                this.srcID = srcID;
            }

            public int getVolumeID() {
                return volumeID;
            }

            public void setVolumeID(int volumeID) {
                this.volumeID = volumeID;
            }
        }

        /** One music source: playState 1 = playing, playMode 1..5. */
        public static class SourceEntityBean {

            private int sourceID;
            private String sourceName;
            /**
             * Per the class comment, 1 means playing; playMode runs 1 to 5.
             */
            private int playState;
            private int playMode;
            private String programName;

            public int getSourceID() {
                return sourceID;
            }

            /**
             * Source id and name can be overwritten in place, like the room fields.
             */
            public void setSourceID(int sourceID) {
                this.sourceID = sourceID;
            }

            public String getSourceName() {
                return sourceName;
            }

            public void setSourceName(String sourceName) {
                this.sourceName = sourceName;
            }

            public int getPlayState() {
                return playState;
            }

            public int getPlayMode() {
                return playMode;
            }

            public String getProgramName() {
                return programName;
            }
        }

        /** One folder of songs. */
        public static class AuxPlayListEntityBean {

            private String contentsName;
            /**
             * The leading m is part of the key Gson's default naming would look for.
             */
            private List<MMusicEntitiesBean> mMusicEntities;

            public String getContentsName() {
                return contentsName;
            }

            public List<MMusicEntitiesBean> getMMusicEntities() {
                return mMusicEntities;
            }

            public static class MMusicEntitiesBean {

                /**
                 * Also parsed from stored scene values through AUXSceneParamEntity.
                 */
                private String songName;

                public String getSongName() {
                    return songName;
                }
            }
        }
    }
}
