/*
 * Holds a list of families as the data part of a BaseEntity. Each FamiliesEntity carries an id, a
 * name, a manager id and a binding flag.
 */
package com.ixretix.polyhome.entity;

import java.util.List;

public class FamilyUserQueryFamiliesEntity extends BaseEntity<FamilyUserQueryFamiliesEntity.DataEntity>{


  public static class DataEntity {

    /**
     * Null until setFamilies runs; the list reference is stored as passed.
     */
    private List<FamiliesEntity> families;

    public void setFamilies(List<FamiliesEntity> families) {
      this.families = families;
    }

    public List<FamiliesEntity> getFamilies() {
      return families;
    }

    public static class FamiliesEntity {

      /**
       * id is an int, while manager_id and has_binding stay strings.
       */
      private int id;
      private String family_name;
      private String manager_id;
      private String has_binding;

      @Override
      public String toString() {
        // Prints id, family_name and manager_id only; has_binding is left out of the text.
        return "FamiliesEntity{" +
            "id=" + id +
            ", family_name='" + family_name + '\'' +
            ", manager_id='" + manager_id + '\'' +
            '}';
      }

      public String getManager_id() {
        return manager_id;
      }

      public void setManager_id(String manager_id) {
        this.manager_id = manager_id;
      }

      public void setId(int id) {
        this.id = id;
      }

      public void setFamily_name(String family_name) {
        this.family_name = family_name;
      }

      public int getId() {
        return id;
      }

      public String getHas_binding() {
        return has_binding;
      }

      public void setHas_binding(String has_binding) {
        this.has_binding = has_binding;
      }

      public String getFamily_name() {
        return family_name;
      }
    }
  }
}
