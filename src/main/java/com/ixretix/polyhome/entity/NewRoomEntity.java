/*
 * Holds the created room with its id, name and family id, all text.
 */
package com.ixretix.polyhome.entity;

/** Reply to newRoom: the new room. */
public class NewRoomEntity extends BaseEntity<NewRoomEntity.DataEntity> {

    public static class DataEntity {

        /**
         * Room id comes back as text, not int.
         */
        private String room_id;
        private String room_name;
        private String family_id;

        public String getRoom_id() {
            return room_id;
        }

        public String getRoom_name() {
            return room_name;
        }

        public String getFamily_id() {
            return family_id;
        }
    }
}
