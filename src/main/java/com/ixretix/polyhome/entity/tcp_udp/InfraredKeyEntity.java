package com.ixretix.polyhome.entity.tcp_udp;

import java.util.List;

/** Reply to QueryRemoteKeyCmd: the learned keys of an infrared remote (key number as text, name). */
public class InfraredKeyEntity extends BaseReceiveEntity<InfraredKeyEntity.DataEntity> {

    public static class DataEntity {

        private List<ListEntity> list;

        public List<ListEntity> getList() {
            return list;
        }

        public static class ListEntity {

            private String key;
            private String name;

            public String getKey() {
                return key;
            }

            public String getName() {
                return name;
            }
        }
    }
}
