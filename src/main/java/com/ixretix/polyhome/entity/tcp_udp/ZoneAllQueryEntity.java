/*
 * Holds the reply to a query for all zones: a BaseEntity whose data is a DataEntity wrapping a
 * list of ResultEntity rows. Each row is eight strings about a zone and the songs around its
 * current track. Rows are Parcelable, so they can be passed between Android components.
 * writeToParcel and the Parcel constructor must handle the eight strings in the same order, and
 * CREATOR rebuilds rows and arrays from a Parcel.
 */
package com.ixretix.polyhome.entity.tcp_udp;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixretix.polyhome.entity.BaseEntity;

import java.util.List;

public class ZoneAllQueryEntity extends BaseEntity<ZoneAllQueryEntity.DataEntity> {

    /**
     * Plain holder for the result list; it does not implement Parcelable, so only single rows, not
     * this wrapper, can be written to a Parcel.
     */
    public static class DataEntity {
        /**
         * Null until setResult is called; no empty list is created by default.
         */
        private List<ResultEntity> result;

        public List<ResultEntity> getResult() {
            return result;
        }

        public void setResult(List<ResultEntity> result) {
            this.result = result;
        }

        public static class ResultEntity implements Parcelable {

            private String zone_name;
            private String song_name;
            private String zone_state;
            private String zone_start;
            private String song_pre;
            private String song_play;
            private String song_after;
            private String zone_into;

            /**
             * Leaves every field null until the setters fill it.
             */
            public ResultEntity() {
            }

            /**
             * Reads the strings in exactly the order writeToParcel writes them; adding, removing
             * or reordering a field in one method but not the other shifts every later value into
             * the wrong field.
             */
            protected ResultEntity(Parcel in) {
                this.zone_name = in.readString();
                this.song_name = in.readString();
                this.zone_state = in.readString();
                this.zone_start = in.readString();
                this.song_pre = in.readString();
                this.song_play = in.readString();
                this.song_after = in.readString();
                this.zone_into = in.readString();
            }

            public String getZone_name() {
                return zone_name;
            }

            public void setZone_name(String zone_name) {
                this.zone_name = zone_name;
            }

            public String getSong_name() {
                return song_name;
            }

            public void setSong_name(String song_name) {
                this.song_name = song_name;
            }

            public String getZone_state() {
                return zone_state;
            }

            public void setZone_state(String zone_state) {
                this.zone_state = zone_state;
            }

            public String getZone_start() {
                return zone_start;
            }

            public void setZone_start(String zone_start) {
                this.zone_start = zone_start;
            }

            public String getSong_pre() {
                return song_pre;
            }

            public void setSong_pre(String song_pre) {
                this.song_pre = song_pre;
            }

            public String getSong_play() {
                return song_play;
            }

            public void setSong_play(String song_play) {
                this.song_play = song_play;
            }

            public String getSong_after() {
                return song_after;
            }

            public void setSong_after(String song_after) {
                this.song_after = song_after;
            }

            public String getZone_into() {
                return zone_into;
            }

            public void setZone_into(String zone_into) {
                this.zone_into = zone_into;
            }

            @Override
            public int describeContents() {
                // Zero because a row holds only strings and no file descriptors.
                return 0;
            }

            /**
             * Writes the eight fields in the fixed order the Parcel constructor reads them; a null
             * field is written as null and read back as null.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.zone_name);
                dest.writeString(this.song_name);
                dest.writeString(this.zone_state);
                dest.writeString(this.zone_start);
                dest.writeString(this.song_pre);
                dest.writeString(this.song_play);
                dest.writeString(this.song_after);
                dest.writeString(this.zone_into);
            }

            /**
             * Android reads this static field to rebuild rows, and it delegates to the protected
             * Parcel constructor; newArray only allocates an array of nulls of the given size.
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
        }
    }
}
