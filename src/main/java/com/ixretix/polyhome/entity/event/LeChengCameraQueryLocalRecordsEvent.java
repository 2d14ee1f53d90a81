/*
 * Wraps a single record entity from a local-records query response, which the constructor stores
 * and the accessors read or replace.
 */
package com.ixretix.polyhome.entity.event;

import com.ixretix.lechengcamera.polyhome.entity.QueryLocalRecordsResponseEntity;

public class LeChengCameraQueryLocalRecordsEvent {

    private QueryLocalRecordsResponseEntity.DataEntity.RecordsEntity data;

    /**
     * Stores the argument without a null check, so a null record reaches whoever calls getData.
     */
    public LeChengCameraQueryLocalRecordsEvent(QueryLocalRecordsResponseEntity.DataEntity.RecordsEntity data) {
        this.data = data;
    }

    public QueryLocalRecordsResponseEntity.DataEntity.RecordsEntity getData() {
        return data;
    }

    public void setData(QueryLocalRecordsResponseEntity.DataEntity.RecordsEntity data) {
        this.data = data;
    }
}
