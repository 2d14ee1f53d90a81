/*
 * Models the scene list read back from the gateway: a DataBean whose senceList carries one
 * SenceListBean per scene, each nesting lists of DeviceBean effects, TriggerBean triggers and
 * AddConditionsBean conditions. Every scene-level field has a setter except securitydelaytime,
 * while the nested beans have only getters, so a scene's own fields can be changed in place but
 * its effects, triggers and conditions are read as received. The nested beans match
 * SaveSceneEntity's field for field, except that DeviceBean lacks actionType, so a scene is sent
 * back by copying these values into a SaveSceneEntity.ParamBean.
 */
package com.ixretix.polyhome.entity.tcp_udp;

import java.io.Serializable;
import java.util.List;

/** Reply to GetSenceDetails: data.senceList holds every scene with its effects, triggers and conditions. */
public class SceneListEntity extends BaseReceiveEntity<SceneListEntity.DataBean> {

    public static class DataBean {

        /**
         * Null until set; callers check for null as well as empty before iterating.
         */
        private List<SenceListBean> senceList;

        public List<SenceListBean> getSenceList() {
            return senceList;
        }

        public void setSenceList(List<SenceListBean> senceList) {
            this.senceList = senceList;
        }

        /** One scene; reSourceId is the icon the app picks for it. */
        public static class SenceListBean {

            private String senceid;
            private String name;
            /** "timeriffic", "commonsence", "securitysence", ... */
            private String type;
            /** "secu", "nosecu" or "no". */
            private String security;
            /**
             * Has a setter, so a scene's state can be updated in place without rebuilding the
             * bean.
             */
            private String sencestate;
            private String securitydelaytime;
            /**
             * An int, so it reads 0 until setReSourceId is called.
             */
            private int reSourceId;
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

            public String getSencestate() {
                return sencestate;
            }

            /**
             * securitydelaytime has this getter but no setter, so unlike the other scene fields it
             * can only be read.
             */
            public String getSecuritydelaytime() {
                return securitydelaytime;
            }

            public void setSencestate(String sencestate) {
                this.sencestate = sencestate;
            }

            public int getReSourceId() {
                return reSourceId;
            }

            public void setReSourceId(int reSourceId) {
                this.reSourceId = reSourceId;
            }

            public List<DeviceBean> getDevice() {
                return device;
            }

            /**
             * The list setters keep the caller's list itself rather than a copy.
             */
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

            /** One effect of a scene. */
            public static class DeviceBean implements Serializable {

                /**
                 * Unlike SaveSceneEntity.DeviceBean there is no actionType here, and every field
                 * is a String with a getter only.
                 */
                private String sn;
                private String way;
                private String type;
                private String action;
                private String value;
                private String state;
                private String delaytime;
                private String key;
                private String luminance;
                private String percent;

                public String getSn() {
                    return sn;
                }

                public String getWay() {
                    return way;
                }

                public String getType() {
                    return type;
                }

                public String getAction() {
                    return action;
                }

                public String getValue() {
                    return value;
                }

                public String getState() {
                    return state;
                }

                public String getDelaytime() {
                    return delaytime;
                }

                public String getKey() {
                    return key;
                }

                public String getLuminance() {
                    return luminance;
                }

                public String getPercent() {
                    return percent;
                }
            }

            /** One trigger of a scene. */
            public static class TriggerBean implements Serializable {

                /**
                 * The same ten String fields as SaveSceneEntity.TriggerBean, all read-only here.
                 */
                private String sn;
                private String way;
                private String type;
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

                public String getWay() {
                    return way;
                }

                public String getType() {
                    return type;
                }

                public String getType1() {
                    return type1;
                }

                public String getState() {
                    return state;
                }

                public String getCondition() {
                    return condition;
                }

                public String getNum() {
                    return num;
                }

                public String getParamtype() {
                    return paramtype;
                }

                public String getTime() {
                    return time;
                }

                public String getValue() {
                    return value;
                }
            }

            /** One extra condition of a scene (e.g. a time window). */
            public static class AddConditionsBean implements Serializable {

                /**
                 * The same three strings as SaveSceneEntity.AddConditionsBean, read-only here; a
                 * value that holds a number is text and is parsed before use.
                 */
                private String type;
                private String action;
                private String value;

                public String getType() {
                    return type;
                }

                public String getAction() {
                    return action;
                }

                public String getValue() {
                    return value;
                }
            }
        }
    }
}
