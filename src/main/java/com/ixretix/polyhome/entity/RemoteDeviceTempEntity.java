/*
 * Holds infrared key presses as scene effects. Each DeviceBean names a remote's key, its delay,
 * list index and toggle state, all set through setters while a scene is being edited.
 */
package com.ixretix.polyhome.entity;

/** Holder of the infrared remote keys that a scene sends as effects. */
public class RemoteDeviceTempEntity {

    /**
     * Only a namespace for DeviceBean; it holds no fields.
     */
    public static class ParamBean {

        /** One key press of a remote in a scene, with its delay (pickerData). */
        public static class DeviceBean {

            private String sn;
            private String way;
            private String type;
            /**
             * State, keyName, index and switchButtonOpen have setters but no getters here.
             */
            private String state;
            /**
             * Key number kept as text.
             */
            private String key;
            private String keyName;
            private String remoteName;
            /**
             * The delay as picked, kept as text.
             */
            private String pickerData;
            /**
             * Position of this press in the scene's effect list.
             */
            private int index;
            /**
             * Whether the row's toggle is on; false until set.
             */
            private boolean switchButtonOpen;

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

            public void setState(String state) {
                this.state = state;
            }

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public void setKeyName(String keyName) {
                this.keyName = keyName;
            }

            public String getRemoteName() {
                return remoteName;
            }

            public void setRemoteName(String remoteName) {
                this.remoteName = remoteName;
            }

            public String getPickerData() {
                return pickerData;
            }

            public void setPickerData(String pickerData) {
                this.pickerData = pickerData;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            public void setSwitchButtonOpen(boolean switchButtonOpen) {
                this.switchButtonOpen = switchButtonOpen;
            }
        }
    }
}
