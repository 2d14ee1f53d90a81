/*
 * Wraps a HashMap from integer position to a list of DeviceBean effects so it can be passed in a
 * Bundle. It implements both Parcelable and Serializable; in its Parcel form writeToParcel stores
 * the whole map with writeSerializable and the Parcel constructor reads it back with
 * readSerializable, so every list and DeviceBean inside must be serializable too.
 */
package com.ixretix.polyhome.entity.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixretix.polyhome.entity.tcp_udp.SaveSceneEntity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/** Hands the scene effects chosen so far (position to device list) to a detail screen through a Bundle. */
public class SerializableMap implements Parcelable, Serializable {

    private HashMap<Integer, List<SaveSceneEntity.ParamBean.DeviceBean>> map;

    public SerializableMap() {
    }

    /**
     * The cast cannot be checked against the generic types; a map of other contents would only
     * fail later, when its entries are read.
     */
    @SuppressWarnings("unchecked")
    protected SerializableMap(Parcel in) {
        map = (HashMap<Integer, List<SaveSceneEntity.ParamBean.DeviceBean>>) in.readSerializable();
    }

    @Override
    public int describeContents() {
        // Zero because the map holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Java serialization copies the map, so the receiver gets a separate map, not the
        // sender's.
        dest.writeSerializable(map);
    }

    /**
     * Parcelable needs this public static CREATOR field to rebuild the wrapper on the other side.
     */
    public static final Creator<SerializableMap> CREATOR = new Creator<SerializableMap>() {
        @Override
        public SerializableMap createFromParcel(Parcel source) {
            return new SerializableMap(source);
        }

        @Override
        public SerializableMap[] newArray(int size) {
            return new SerializableMap[size];
        }
    };

    public HashMap<Integer, List<SaveSceneEntity.ParamBean.DeviceBean>> getMap() {
        // Returns the live map, not a copy, so changes through it change this wrapper's contents.
        return map;
    }

    public void setMap(HashMap<Integer, List<SaveSceneEntity.ParamBean.DeviceBean>> map) {
        this.map = map;
    }
}
