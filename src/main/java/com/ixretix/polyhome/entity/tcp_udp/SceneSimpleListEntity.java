package com.ixretix.polyhome.entity.tcp_udp;

public class SceneSimpleListEntity extends BaseReceiveEntity<SceneSimpleListEntity.DataEntity> {

    public static class DataEntity {

        public static class SceneListEntity {
        }
    }
}
