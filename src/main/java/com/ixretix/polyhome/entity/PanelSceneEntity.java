package com.ixretix.polyhome.entity;

import java.io.Serializable;
import java.util.List;

/** Parameters of the PanelBindSence command: binds scenes to one key (way) of a scene panel. */
public class PanelSceneEntity {

    public static class ParamBean {

        private String name;
        private String sn;
        private String way;
        private List<SencesBean> sences;

        public void setName(String name) {
            this.name = name;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public void setWay(String way) {
            this.way = way;
        }

        public void setSences(List<SencesBean> sences) {
            this.sences = sences;
        }

        /** One scene bound to the key. */
        public static class SencesBean implements Serializable {

            private String senceid;

            public String getSenceid() {
                return senceid;
            }

            public void setSenceid(String senceid) {
                this.senceid = senceid;
            }
        }
    }
}
