package com.ixretix.polyhome.entity;

import com.ixretix.polyhome.entity.tcp_udp.BaseReceiveEntity;

/**
 * Push YodarLocalTriggerReport: one field (type, e.g. "playornot") of a Yodar player changed to state
 * "0"/"1".
 */
public class YodarLocalStateEntity extends BaseReceiveEntity<YodarLocalStateEntity.DataEntity> {

    public static class DataEntity {

        private String sn;
        private String type;
        private String state;

        public String getSn() {
            return sn;
        }

        public String getType() {
            return type;
        }

        public String getState() {
            return state;
        }
    }
}
