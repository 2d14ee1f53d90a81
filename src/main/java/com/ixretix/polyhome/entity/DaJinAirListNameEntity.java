/*
 * Holds a received list that pairs each inner address of one unit, named by sn, with a display
 * name. The outer DataEntity owns the list, and each ListEntity is one pair. Every nested type
 * implements Serializable, so the whole tree can be serialized together.
 */
package com.ixretix.polyhome.entity;

import com.ixretix.polyhome.entity.tcp_udp.BaseReceiveEntity;

import java.io.Serializable;
import java.util.List;

public class DaJinAirListNameEntity extends BaseReceiveEntity<DaJinAirListNameEntity.DataEntity>  implements Serializable {

  /**
   * sn : SN0000000006
   * list : [{"inneraddr":"1","name":"1"},{"inneraddr":"2","name":"2"},{"inneraddr":"3","name":"3"},{"inneraddr":"4","name":"4"},{"inneraddr":"5","name":"5"}]
   */

  public static class DataEntity implements Serializable {
    private String sn;
    /**
     * Stays null until setList runs, so callers must check it before iterating. The reference is
     * stored as passed and not copied, so later changes the caller makes to that list show here
     * too.
     */
    private List<ListEntity> list;

    public void setSn(String sn) {
      this.sn = sn;
    }

    public void setList(List<ListEntity> list) {
      this.list = list;
    }

    public String getSn() {
      return sn;
    }

    public List<ListEntity> getList() {
      return list;
    }

    public static class ListEntity implements Serializable {
      /**
       * inneraddr : 1
       * name : 1
       */

      private String inneraddr;
      private String name;

      public String getName() {
        return name;
      }

      public void setName(String name) {
        this.name = name;
      }

      public String getInneraddr() {
        return inneraddr;
      }

      public void setInneraddr(String inneraddr) {
        this.inneraddr = inneraddr;
      }
    }
  }
}
