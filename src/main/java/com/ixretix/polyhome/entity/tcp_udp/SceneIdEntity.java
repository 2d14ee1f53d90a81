package com.ixretix.polyhome.entity.tcp_udp;

/** Push SenceReport: data.senceid is the scene that started, finished or was cancelled. */
public class SceneIdEntity extends BaseReceiveEntity<SceneIdEntity.DataEntity> {

    public static class DataEntity {

        private String senceid;

        public String getSenceid() {
            return senceid;
        }
    }
}
