/*
 * Carries one family record as the data part of a BaseEntity, typed by the nested
 * NewFamilyDataEntity. The record holds id, name, device_id, the jxj_user_name and jxj_password
 * pair and a has_binding flag, all as strings.
 */
package com.ixretix.polyhome.entity;

public class NewFamilyEntity extends BaseEntity<NewFamilyEntity.NewFamilyDataEntity> {



  public static class NewFamilyDataEntity {
    /**
     * id is a String here, while the family list entity stores its id as an int.
     */
    private String id;
    private String family_name;
    private String device_id;
    private String jxj_user_name;
    private String jxj_password;
    /**
     * has_binding is a string, not a boolean, so compare its text.
     */
    private String has_binding;

    public String getHas_binding() {
      return has_binding;
    }

    public void setHas_binding(String has_binding) {
      this.has_binding = has_binding;
    }

    @Override
    public String toString() {
      // Prints all six fields, each value in single quotes; a null value shows as 'null'.
      return "NewFamilyDataEntity{" +
        "id='" + id + '\'' +
        ", family_name='" + family_name + '\'' +
        ", device_id='" + device_id + '\'' +
        ", jxj_user_name='" + jxj_user_name + '\'' +
        ", jxj_password='" + jxj_password + '\'' +
        ", has_binding='" + has_binding + '\'' +
        '}';
    }

    public String getJxj_password() {
      return jxj_password;
    }

    public void setJxj_password(String jxj_password) {
      this.jxj_password = jxj_password;
    }

    public String getJxj_user_name() {
      return jxj_user_name;
    }

    public void setJxj_user_name(String jxj_user_name) {
      this.jxj_user_name = jxj_user_name;
    }

    public String getId() {
      return id;
    }

    public void setId(String id) {
      this.id = id;
    }

    public String getFamily_name() {
      return family_name;
    }

    public void setFamily_name(String family_name) {
      this.family_name = family_name;
    }

    public String getDevice_id() {
      return device_id;
    }

    public void setDevice_id(String device_id) {
      this.device_id = device_id;
    }
  }
}
