/*
 * Holds the reply with a device's music sources; only each source's name is mapped. The same
 * source bean is what a stored scene carries as its sourceentity.
 */
package com.ixretix.polyhome.entity;

import com.ixretix.polyhome.entity.tcp_udp.BaseReceiveEntity;

import java.util.List;

/** Reply to AuxQuerySourceEntityList: the music sources of an Auxdio device. */
public class AuxQuerySourceEntity extends BaseReceiveEntity<AuxQuerySourceEntity.DataEntity> {

    public static class DataEntity {

        /**
         * Null when the reply has no sourceentities key.
         */
        private List<SourceentitiesBean> sourceentities;

        public List<SourceentitiesBean> getSourceentities() {
            return sourceentities;
        }

        public static class SourceentitiesBean {

            private String sourceName;

            public String getSourceName() {
                return sourceName;
            }
        }
    }
}
