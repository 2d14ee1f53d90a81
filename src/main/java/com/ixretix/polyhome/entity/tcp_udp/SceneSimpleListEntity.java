/*
 * The reply's data wraps one list of scenes, each holding id, name, type and state as text. Only
 * the whole list and a scene's state have setters here; id, name and type can only be read.
 * getSenceList hands out the held list itself, not a copy, so changes to it show through.
 */
package com.ixretix.polyhome.entity.tcp_udp;

import java.util.List;

/** Reply to GetSenceList: the scenes by id, name, type and state, for binding to a panel key. */
public class SceneSimpleListEntity extends BaseReceiveEntity<SceneSimpleListEntity.DataEntity> {

    public static class DataEntity {

        /**
         * Null until set.
         */
        private List<SceneListEntity> senceList;

        public List<SceneListEntity> getSenceList() {
            return senceList;
        }

        public void setSenceList(List<SceneListEntity> senceList) {
            this.senceList = senceList;
        }

        public static class SceneListEntity {

            private String senceid;
            private String name;
            private String type;
            private String sencestate;

            public String getSenceid() {
                return senceid;
            }

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public String getSencestate() {
                return sencestate;
            }

            public void setSencestate(String sencestate) {
                this.sencestate = sencestate;
            }
        }
    }
}
