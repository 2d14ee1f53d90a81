/*
 * Holds a list of cameras as the data part of a BaseEntity. Each CamerasEntity carries ids for
 * user, family and room, names, a serial number, a channel index, a platform and a code. Only
 * CamerasEntity implements Serializable, so a single camera can be serialized on its own.
 */
package com.ixretix.polyhome.entity;

import java.io.Serializable;
import java.util.List;

public class QueryFamilyCameraEntity extends BaseEntity<QueryFamilyCameraEntity.DataEntity> {



  public static class DataEntity {
    @Override
    public String toString() {
      // Prints the list through its own toString; a standard List renders each element with
      // CamerasEntity.toString, and a null list prints as cameras=null.
      return "DataEntity{" +
          "cameras=" + cameras +
          '}';
    }

    private List<CamerasEntity> cameras;

    public void setCameras(List<CamerasEntity> cameras) {
      this.cameras = cameras;
    }

    public List<CamerasEntity> getCameras() {
      return cameras;
    }

    public static class CamerasEntity implements Serializable{
      private String user_id;
      private String code;
      /**
       * id is the only int. family_id and room_id are strings, so matching a camera to a family
       * list entry, whose id is an int, needs a conversion.
       */
      private int id;
      private String family_id;
      /**
       * A plain string; nothing here restricts its values.
       */
      private String platform;
      private String room_id;
      private String camera_name;
      private String sn;

      public String getPlatform() {
        return platform;
      }

      public void setPlatform(String platform) {
        this.platform = platform;
      }

      /**
       * Fields declared after getPlatform are still ordinary instance fields, since declaration
       * order has no effect on them.
       */
      private String room_name;
      private String chn_index;

      public void setId(int id) {
        this.id = id;
      }

      public void setFamily_id(String family_id) {
        this.family_id = family_id;
      }

      public void setRoom_id(String room_id) {
        this.room_id = room_id;
      }

      public void setCamera_name(String camera_name) {
        this.camera_name = camera_name;
      }

      public void setSn(String sn) {
        this.sn = sn;
      }

      public void setRoom_name(String room_name) {
        this.room_name = room_name;
      }

      public void setChn_index(String chn_index) {
        this.chn_index = chn_index;
      }

      public int getId() {
        return id;
      }

      public String getFamily_id() {
        return family_id;
      }

      public String getRoom_id() {
        return room_id;
      }

      public String getCamera_name() {
        return camera_name;
      }

      public String getSn() {
        return sn;
      }

      public String getRoom_name() {
        return room_name;
      }

      public String getChn_index() {
        return chn_index;
      }

      public String getUser_id() {
        return user_id;
      }

      public void setUser_id(String user_id) {
        this.user_id = user_id;
      }

      public String getCode() {
        return code;
      }

      public void setCode(String code) {
        this.code = code;
      }

      @Override
      public String toString() {
        // Prints nine of the ten fields and leaves out platform; string values are quoted and id
        // is not.
        return "CamerasEntity{" +
            "id=" + id +
            ", family_id='" + family_id + '\'' +
            ", room_id='" + room_id + '\'' +
            ", camera_name='" + camera_name + '\'' +
            ", sn='" + sn + '\'' +
            ", room_name='" + room_name + '\'' +
            ", chn_index='" + chn_index + '\'' +
            ", user_id='" + user_id + '\'' +
            ", code='" + code + '\'' +
            '}';
      }
    }
  }
}
