/*
 * Reply carrying one channel's alarm plan: the channel id and a list of rules, each a period with
 * a begin and end time. The data part, rules included, can be put in a Bundle and passed between
 * screens.
 */
package com.ixretix.lechengcamera.polyhome.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Alarm plan of one channel. The data is handed between screens in a Bundle, hence Serializable.
 */
public class DeviceAlarmPlanResponseEntity extends BaseResponseEntity<DeviceAlarmPlanResponseEntity.DataEntity> {

    public static class DataEntity implements Serializable {
        private String channelId;
        private List<RulesEntity> rules;

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public List<RulesEntity> getRules() {
            return rules;
        }

        public void setRules(List<RulesEntity> rules) {
            this.rules = rules;
        }

        /**
         * Serializable too, because serializing DataEntity also writes each rule in its list, and
         * a rule that could not be serialized would make that fail with NotSerializableException.
         */
        public static class RulesEntity implements Serializable {
            /**
             * "once", "always", or the week days, e.g. "Monday,Tuesday".
             */
            private String period;
            /**
             * Begin and end times stay the strings the cloud sends; nothing here parses them.
             */
            private String beginTime;
            private String endTime;

            public String getPeriod() {
                return period;
            }

            public void setPeriod(String period) {
                this.period = period;
            }

            public String getBeginTime() {
                return beginTime;
            }

            public void setBeginTime(String beginTime) {
                this.beginTime = beginTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }
        }
    }
}
