package com.ixretix.polyhome.entity;

public class PanelSceneEntity {

    public static class ParamBean {

        public static class SencesBean {
        }
    }
}
