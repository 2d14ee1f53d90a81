/*
 * Carries the family's room list from the cloud and lets each room pass between Android
 * components. BaseEntity wraps a DataEntity whose result list holds ResultEntity rooms.
 * ResultEntity implements Parcelable: writeToParcel writes room_id then room_name, and CREATOR
 * rebuilds a room through the protected Parcel constructor, which reads them back in that same
 * order.
 */
package com.ixretix.polyhome.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** Reply to roomAllQuery: every room of the family. */
public class RoomAllQueryEntity extends BaseEntity<RoomAllQueryEntity.DataEntity> {

    public static class DataEntity {

        /**
         * Stays null until setResult or deserialization fills it, so a missing list and an empty
         * one are not the same here.
         */
        private List<ResultEntity> result;

        public List<ResultEntity> getResult() {
            return result;
        }

        public void setResult(List<ResultEntity> result) {
            this.result = result;
        }

        /** One room. Parcelable, so room lists travel in Bundles. */
        public static class ResultEntity implements Parcelable {

            private String room_id;
            private String room_name;

            /**
             * The no-arg constructor leaves both fields null; the setters fill them.
             */
            public ResultEntity() {
            }

            /**
             * Reads in the order writeToParcel writes; swapping either order would put the id into
             * room_name and the name into room_id.
             */
            protected ResultEntity(Parcel in) {
                room_id = in.readString();
                room_name = in.readString();
            }

            @Override
            public int describeContents() {
                // Zero because a room holds no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(room_id);
                dest.writeString(room_name);
            }

            /**
             * Parcelable needs a public static field named CREATOR; unmarshalling uses it to
             * rebuild single rooms and arrays of rooms.
             */
            public static final Creator<ResultEntity> CREATOR = new Creator<ResultEntity>() {
                @Override
                public ResultEntity createFromParcel(Parcel source) {
                    return new ResultEntity(source);
                }

                @Override
                public ResultEntity[] newArray(int size) {
                    return new ResultEntity[size];
                }
            };

            public String getRoom_id() {
                return room_id;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public String getRoom_name() {
                return room_name;
            }

            public void setRoom_name(String room_name) {
                this.room_name = room_name;
            }
        }
    }
}
