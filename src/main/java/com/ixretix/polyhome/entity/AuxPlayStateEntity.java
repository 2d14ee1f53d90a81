package com.ixretix.polyhome.entity;

import com.ixretix.polyhome.entity.tcp_udp.BaseReceiveEntity;

/** Push of an Auxdio player's play state, play mode and current program (numbers as text). */
public class AuxPlayStateEntity extends BaseReceiveEntity<AuxPlayStateEntity.DataEntity> {

    public static class DataEntity {

        private String playState;
        private String playMode;
        private String programName;

        public String getPlayState() {
            return playState;
        }

        public String getPlayMode() {
            return playMode;
        }

        public String getProgramName() {
            return programName;
        }
    }
}
