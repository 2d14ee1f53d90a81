/*
 * Holds one device's sensor report, with sn on the outer entity beside the base fields rather than
 * inside data. data.list carries each reading as a type and value pair of strings, and a reading
 * of a given type is found only by scanning that list.
 */
package com.ixretix.polyhome.entity.tcp_udp;

import java.util.List;

/** Sensor report of one device: data.list holds {type, value} readings. */
public class DiscoveryEntity extends BaseReceiveEntity<DiscoveryEntity.DataEntity> {

    private String sn;

    public String getSn() {
        return sn;
    }

    public static class DataEntity {

        private List<ListEntity> list;

        public List<ListEntity> getList() {
            return list;
        }

        public static class ListEntity {

            private String type;
            private String value;

            public String getType() {
                return type;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
