/*
 * Lists, for each package asked for, the newest version the cloud offers. Each ResultEntity pairs
 * package_name with a version and a url, and there are getters only, no setters.
 */
package com.ixretix.polyhome.entity;

import java.util.List;

/** Reply to getNewApk: the newest version of each package asked for (url relative to Config.sHost). */
public class UpdateAPKEntity extends BaseEntity<UpdateAPKEntity.DataEntity> {

    public static class DataEntity {

        private List<ResultEntity> result;

        public List<ResultEntity> getResult() {
            return result;
        }

        public static class ResultEntity {

            private String package_name;
            /**
             * version is text, so any ordering of versions is left to the caller.
             */
            private String version;
            private String url;

            public String getPackage_name() {
                return package_name;
            }

            public String getVersion() {
                return version;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
