/*
 * Models the gateway's device listing as typed fields: a DeviceListEntity wraps one DataEntity,
 * whose list carries a ListEntity per device way. A scene panel's ListEntity can also carry a list
 * of Panelkeys, each naming the scenes bound to one key. Every gateway value is kept as a String,
 * including numbers such as brightness, delaytime and percent, so callers parse them before any
 * arithmetic or comparison. The two booleans sit beside the gateway fields and start false on
 * every new entry.
 */
package com.ixretix.polyhome.entity.tcp_udp;

import com.ixretix.polyhome.entity.PanelSceneEntity;

import java.io.Serializable;
import java.util.List;

/** Reply to GetDbDevList / GetDevList and the panel queries: data.list holds one entry per device way. */
public class DeviceListEntity extends BaseReceiveEntity<DeviceListEntity.DataEntity> {

    public static class DataEntity {

        /**
         * Null until set; the setter keeps the caller's list itself, so later edits to that list
         * show up here.
         */
        private List<ListEntity> list;

        public List<ListEntity> getList() {
            return list;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        /**
         * One device way as the gateway reports it; checked and camera are kept by the app only.
         * Serializable, so it travels in Bundles.
         */
        public static class ListEntity implements Serializable {

            /**
             * sn and way together pick one entry, so a device with several ways appears once per
             * way with the same sn.
             */
            private String sn;
            private String way;
            private String name;
            private String productname;
            private String room;
            /** "1" on, "0" off ("2" = curtain open). */
            private String eleState;
            /** "online", "offline" or "lowbattery". */
            private String onlinestate;
            /**
             * brightness, delaytime, luminance, percent, num and nightlampdelaytime are all text
             * even where they hold numbers; compare them only after parsing, since as strings "9"
             * sorts after "10".
             */
            private String brightness;
            private String type;
            private String state;
            private String action;
            private String value;
            private String key;
            private String delaytime;
            private String luminance;
            private String percent;
            private String condition;
            private String num;
            private String paramtype;
            private String nightlampdelaytime;
            /**
             * Nothing here ties cameraId to the camera flag, so setting one leaves the other
             * unchanged.
             */
            private String cameraId;
            /**
             * Holds Panelkeys, which must stay Serializable because this entry is; a
             * non-serializable element would make Java serialization of the whole entry fail at
             * runtime.
             */
            private List<Panelkeys> panelLists;
            /**
             * Primitive, so it reads false until setIsChecked is called.
             */
            private boolean checked;
            private boolean camera;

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

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getProductname() {
                return productname;
            }

            public void setProductname(String productname) {
                this.productname = productname;
            }

            public String getRoom() {
                return room;
            }

            public void setRoom(String room) {
                this.room = room;
            }

            public String getEleState() {
                return eleState;
            }

            public void setEleState(String eleState) {
                this.eleState = eleState;
            }

            public String getOnlinestate() {
                return onlinestate;
            }

            public void setOnlinestate(String onlinestate) {
                this.onlinestate = onlinestate;
            }

            public String getBrightness() {
                return brightness;
            }

            public void setBrightness(String brightness) {
                this.brightness = brightness;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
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

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getDelaytime() {
                return delaytime;
            }

            public void setDelaytime(String delaytime) {
                this.delaytime = delaytime;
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

            public String getNightlampdelaytime() {
                return nightlampdelaytime;
            }

            public void setNightlampdelaytime(String nightlampdelaytime) {
                this.nightlampdelaytime = nightlampdelaytime;
            }

            public String getCameraId() {
                return cameraId;
            }

            public void setCameraId(String cameraId) {
                this.cameraId = cameraId;
            }

            /**
             * Returns the stored list itself, not a copy, so changes made through it alter this
             * entry.
             */
            public List<Panelkeys> getPanelLists() {
                return panelLists;
            }

            public void setPanelLists(List<Panelkeys> panelLists) {
                this.panelLists = panelLists;
            }

            public boolean isChecked() {
                return checked;
            }

            /**
             * The setter is named setIsChecked while the getter is isChecked, so code that sets
             * this flag must use this exact name.
             */
            public void setIsChecked(boolean checked) {
                this.checked = checked;
            }

            public boolean isCamera() {
                return camera;
            }

            public void setCamera(boolean camera) {
                this.camera = camera;
            }

            /** One key of a scene panel: its label, way and the scenes bound to it (PanelBindSence). */
            public static class Panelkeys implements Serializable {

                private String name;
                private String way;
                private List<PanelSceneEntity.ParamBean.SencesBean> sences;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getWay() {
                    return way;
                }

                public void setWay(String way) {
                    this.way = way;
                }

                /**
                 * sences has a getter but no setter, so the scenes bound to a key can be read, and
                 * the returned list edited in place, but the list cannot be replaced from here.
                 */
                public List<PanelSceneEntity.ParamBean.SencesBean> getSences() {
                    return sences;
                }
            }
        }
    }
}
