/*
 * Parses a scene's stored Auxdio command with Gson into a method name plus one ParamBean. The
 * param shape reuses beans from the source query reply and the device report, so changing those
 * beans changes what stored scene values parse into.
 */
package com.ixretix.polyhome.entity;

import com.google.gson.Gson;

/** An Auxdio command as a scene stores it in its value: {"method":"Aux...","param":{...}}. */
public class AUXSceneParamEntity {

    private String method;
    private ParamBean param;

    /**
     * Parses a stored scene value; null for null or empty text.
     */
    public static AUXSceneParamEntity objectFromData(String str) {
        // A new Gson is created per call; text that is not valid JSON makes Gson throw
        // JsonSyntaxException instead of returning null.
        return new Gson().fromJson(str, AUXSceneParamEntity.class);
    }

    public String getMethod() {
        return method;
    }

    public ParamBean getParam() {
        return param;
    }

    /** The command's parameters; which ones are set depends on the method. */
    public static class ParamBean {

        private String ison;
        private String ismute;
        /**
         * The int fields default to 0 when their key is absent, so a missing playstate, playmode
         * or volume reads as 0.
         */
        private int playstate;
        private int playmode;
        private int volume;
        private String voice;
        private String type;
        /**
         * Same bean as the source query reply, so a stored source has that reply's JSON shape.
         */
        private AuxQuerySourceEntity.DataEntity.SourceentitiesBean sourceentity;
        /**
         * Same song bean as the device report's play lists, so its JSON key is songName.
         */
        private AuxDeviceReportEntity.DataBean.AuxPlayListEntityBean.MMusicEntitiesBean songEntity;

        public String getIson() {
            return ison;
        }

        public String getIsmute() {
            return ismute;
        }

        public int getPlaystate() {
            return playstate;
        }

        public int getPlaymode() {
            return playmode;
        }

        public int getVolume() {
            return volume;
        }

        public String getVoice() {
            return voice;
        }

        public String getType() {
            return type;
        }

        public AuxQuerySourceEntity.DataEntity.SourceentitiesBean getSourceentity() {
            return sourceentity;
        }

        public AuxDeviceReportEntity.DataBean.AuxPlayListEntityBean.MMusicEntitiesBean getSongEntity() {
            return songEntity;
        }
    }
}
