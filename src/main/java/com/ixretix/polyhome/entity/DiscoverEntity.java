/*
 * Holds one page of articles from discoverList. Cover and url are relative to Config.sHost, and
 * types decides whether a click leaves the app.
 */
package com.ixretix.polyhome.entity;

import java.util.List;

/**
 * Reply to discoverList: one page of articles (cover and url relative to Config.sHost; types "1" opens url
 * outside the app).
 */
public class DiscoverEntity extends BaseEntity<DiscoverEntity.DataEntity> {

    public static class DataEntity {

        /**
         * Null if the key is absent; an empty list means no more articles.
         */
        private List<DiscoveriesEntity> discoveries;

        public List<DiscoveriesEntity> getDiscoveries() {
            return discoveries;
        }

        public static class DiscoveriesEntity {

            private String title;
            private String content;
            /**
             * Relative path; join with Config.sHost before loading.
             */
            private String cover;
            private String url;
            /**
             * Text code, so compare with "1", not the number 1.
             */
            private String types;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCover() {
                return cover;
            }

            public String getUrl() {
                return url;
            }

            public String getTypes() {
                return types;
            }
        }
    }
}
