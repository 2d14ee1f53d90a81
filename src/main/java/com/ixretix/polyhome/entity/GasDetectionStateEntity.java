/*
 * Holds an air-quality report three levels deep. DataEntity owns a list, each ListEntity pairs a
 * sn with a DataEntitys, and DataEntitys keeps the nine measured values. Each entry in the sample
 * has two serial numbers: the outer SN0000000006 on the ListEntity and SN0000560001 inside data.
 * The two sn fields are therefore not interchangeable.
 */
package com.ixretix.polyhome.entity;

import com.ixretix.polyhome.entity.tcp_udp.BaseReceiveEntity;

import java.io.Serializable;
import java.util.List;

/**
 * {"data":{"list":[{"data":{"PM25":"5","CO2":"10","temperature":"41",
 * "humidity":"1","sn":"SN0000560001","VOC":"1","lighting":"3","type":"0","CH2O":"4"},
 * "sn":"SN0000000006"}]},"extra":{},"message":"","messageEn":"CMD_GAS_RES","status":1}
 */

public class GasDetectionStateEntity  extends BaseReceiveEntity<GasDetectionStateEntity.DataEntity> implements Serializable{


  /**
   * list : [{"data":{"PM25":"5","CO2":"10","temperature":"41","humidity":"1","sn":"SN0000560001","VOC":"1","lighting":"3","type":"0","CH2O":"4"},"sn":"SN0000000006"}]
   */

  public static class DataEntity  implements Serializable{
    /**
     * Null until setList runs; when there are several entries, each one keeps its own outer and
     * inner serial number.
     */
    private List<ListEntity> list;

    public void setList(List<ListEntity> list) {
      this.list = list;
    }

    public List<ListEntity> getList() {
      return list;
    }

    public static class ListEntity {
      /**
       * data : {"PM25":"5","CO2":"10","temperature":"41","humidity":"1","sn":"SN0000560001","VOC":"1","lighting":"3","type":"0","CH2O":"4"}
       * sn : SN0000000006
       */

      private DataEntitys data;
      /**
       * Serial number on the list entry, SN0000000006 in the sample, which is distinct from
       * DataEntitys.sn.
       */
      private String sn;

      public void setData(DataEntitys data) {
        this.data = data;
      }

      public void setSn(String sn) {
        this.sn = sn;
      }

      public DataEntitys getData() {
        return data;
      }

      public String getSn() {
        return sn;
      }

      /**
       * All nine readings are strings, such as PM25 "5" and CO2 "10" in the sample, so numeric use
       * needs parsing. type is also text, "0" in the sample.
       */
      public static class DataEntitys {
        /**
         * Upper-case names such as PM25, CO2, VOC and CH2O give accessors like getPM25 and
         * getCH2O, which match the sample keys letter for letter.
         */
        private String PM25;
        private String CO2;
        private String temperature;
        private String humidity;
        /**
         * Serial number inside the reading, SN0000560001 in the sample.
         */
        private String sn;
        private String VOC;
        private String lighting;
        private String type;
        private String CH2O;

        public void setPM25(String PM25) {
          this.PM25 = PM25;
        }

        public void setCO2(String CO2) {
          this.CO2 = CO2;
        }

        public void setTemperature(String temperature) {
          this.temperature = temperature;
        }

        public void setHumidity(String humidity) {
          this.humidity = humidity;
        }

        public void setSn(String sn) {
          this.sn = sn;
        }

        public void setVOC(String VOC) {
          this.VOC = VOC;
        }

        public void setLighting(String lighting) {
          this.lighting = lighting;
        }

        public void setType(String type) {
          this.type = type;
        }

        public void setCH2O(String CH2O) {
          this.CH2O = CH2O;
        }

        public String getPM25() {
          return PM25;
        }

        public String getCO2() {
          return CO2;
        }

        public String getTemperature() {
          return temperature;
        }

        public String getHumidity() {
          return humidity;
        }

        public String getSn() {
          return sn;
        }

        public String getVOC() {
          return VOC;
        }

        public String getLighting() {
          return lighting;
        }

        public String getType() {
          return type;
        }

        public String getCH2O() {
          return CH2O;
        }
      }
    }
  }
}
