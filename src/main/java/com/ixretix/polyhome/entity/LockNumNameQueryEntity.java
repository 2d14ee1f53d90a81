package com.ixretix.polyhome.entity;

import com.ixretix.polyhome.entity.tcp_udp.BaseReceiveEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Holds a received list of numbered entries for one unit named by sn. Each ListEntity pairs an
 * openernum with a name, as in the sample, and both are strings.
 */
public class LockNumNameQueryEntity extends BaseReceiveEntity<LockNumNameQueryEntity.DataEntity> implements Serializable{



  /**
   * sn : 123456789012348
   * list : [{"openernum":"1","name":"1"},{"openernum":"2","name":"2"},{"openernum":"3","name":"3"}]
   */

  public static class DataEntity  implements Serializable{
    private String sn;
    /**
     * Null until setList runs; the list is stored as passed, so changes the caller makes to it are
     * seen here.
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

    public static class ListEntity {
      /**
       * openernum : 1
       * name : 1
       */

      private String openernum;
      /**
       * Kept as text. In the sample each name equals its openernum, but nothing here ties the two
       * together.
       */
      private String name;

      public void setOpenernum(String openernum) {
        this.openernum = openernum;
      }

      public void setName(String name) {
        this.name = name;
      }

      public String getOpenernum() {
        return openernum;
      }

      public String getName() {
        return name;
      }
    }
  }

}
