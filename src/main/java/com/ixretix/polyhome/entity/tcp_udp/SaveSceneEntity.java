/*
 * Builds an outgoing scene: a caller fills one ParamBean with the scene's id, name, type and
 * security settings, then three lists of device effects, triggers and extra conditions, and sends
 * it as the command's param. Every value except DeviceBean.actionType is a String, so delays,
 * luminance and percent are set already formatted as text. The three nested beans are Serializable
 * and can be serialized on their own, but ParamBean itself does not implement Serializable. Their
 * fields mirror the beans of SceneListEntity, so a scene that was read can be sent back by copying
 * its values across field by field.
 */
package com.ixretix.polyhome.entity.tcp_udp;

import java.io.Serializable;
import java.util.List;

/** Parameters of the SaveSence and UpdateSence commands (sent as {"method":...,"param":ParamBean}). */
public class SaveSceneEntity {

    /**
     * Not Serializable, unlike the beans it holds, so it cannot travel whole through Java
     * serialization.
     */
    public static class ParamBean {

        /**
         * Null until set, like every String field in these beans.
         */
        private String senceid;
        private String name;
        private String type;
        private String security;
        private String securitydelaytime;
        /**
         * The setters for device, trigger and add_conditions keep the caller's own lists, so
         * adding to those lists after setting them changes what this ParamBean sends.
         */
        private List<DeviceBean> device;
        private List<TriggerBean> trigger;
        private List<AddConditionsBean> add_conditions;

        public String getSenceid() {
            return senceid;
        }

        public void setSenceid(String senceid) {
            this.senceid = senceid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSecurity() {
            return security;
        }

        public void setSecurity(String security) {
            this.security = security;
        }

        public String getSecuritydelaytime() {
            return securitydelaytime;
        }

        public void setSecuritydelaytime(String securitydelaytime) {
            this.securitydelaytime = securitydelaytime;
        }

        public List<DeviceBean> getDevice() {
            return device;
        }

        public void setDevice(List<DeviceBean> device) {
            this.device = device;
        }

        public List<TriggerBean> getTrigger() {
            return trigger;
        }

        public void setTrigger(List<TriggerBean> trigger) {
            this.trigger = trigger;
        }

        public List<AddConditionsBean> getAdd_conditions() {
            return add_conditions;
        }

        public void setAdd_conditions(List<AddConditionsBean> add_conditions) {
            this.add_conditions = add_conditions;
        }

        /** One effect: which device way does what, after delaytime. */
        public static class DeviceBean implements Serializable {

            /**
             * Carries the same ten String fields as SceneListEntity.DeviceBean, plus actionType.
             */
            private String sn;
            private String way;
            private String type;
            private String action;
            /**
             * The only int here, so it reads 0 when unset and cannot be told apart from an
             * explicit 0; SceneListEntity.DeviceBean has no such field, so copying a read effect
             * leaves this at 0 unless it is set separately.
             */
            private int actionType;
            private String value;
            private String state;
            /**
             * delaytime, luminance and percent are text, so a five-second delay is set as "5"
             * rather than 5.
             */
            private String delaytime;
            private String key;
            private String luminance;
            private String percent;

            public String getSn() {
                return sn;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }

            public String getWay() {
                return way;
            }

            public void setWay(String way) {
                this.way = way;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getAction() {
                return action;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public int getActionType() {
                return actionType;
            }

            public void setActionType(int actionType) {
                this.actionType = actionType;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getDelaytime() {
                return delaytime;
            }

            public void setDelaytime(String delaytime) {
                this.delaytime = delaytime;
            }

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getLuminance() {
                return luminance;
            }

            public void setLuminance(String luminance) {
                this.luminance = luminance;
            }

            public String getPercent() {
                return percent;
            }

            public void setPercent(String percent) {
                this.percent = percent;
            }
        }

        /**
         * One trigger: a device way reaching a state, a time (type1, time) or a sensor value (condition, num,
         * paramtype).
         */
        public static class TriggerBean implements Serializable {

            /**
             * Carries the same ten String fields as SceneListEntity.TriggerBean, so a read trigger
             * copies across one field at a time.
             */
            private String sn;
            private String way;
            private String type;
            /**
             * Fields that a trigger's kind does not use are simply left null.
             */
            private String type1;
            private String state;
            private String condition;
            private String num;
            private String paramtype;
            private String time;
            private String value;

            public String getSn() {
                return sn;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }

            public String getWay() {
                return way;
            }

            public void setWay(String way) {
                this.way = way;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getType1() {
                return type1;
            }

            public void setType1(String type1) {
                this.type1 = type1;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getCondition() {
                return condition;
            }

            public void setCondition(String condition) {
                this.condition = condition;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getParamtype() {
                return paramtype;
            }

            public void setParamtype(String paramtype) {
                this.paramtype = paramtype;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /** One extra condition of the scene. */
        public static class AddConditionsBean implements Serializable {

            /**
             * Same three strings as SceneListEntity's AddConditionsBean, so a read condition can
             * be copied field by field.
             */
            private String type;
            private String action;
            private String value;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getAction() {
                return action;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
