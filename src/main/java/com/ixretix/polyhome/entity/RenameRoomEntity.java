/*
 * Carries the cloud's reply to a room rename: BaseEntity wraps a DataEntity with the room's id,
 * its new name and its family id.
 */
package com.ixretix.polyhome.entity;

/** Reply to renameRoom: the renamed room. */
public class RenameRoomEntity extends BaseEntity<RenameRoomEntity.DataEntity> {

    public static class DataEntity {

        /**
         * These have getters only, with no setter or constructor, so they stay null unless filled
         * by reflection.
         */
        private String id;
        private String room_name;
        private String family_id;

        public String getId() {
            return id;
        }

        public String getRoom_name() {
            return room_name;
        }

        public String getFamily_id() {
            return family_id;
        }
    }
}
