/*
 * Data payload of a BaseReceiveEntity dimming reply: a percent value and a serial number string.
 */
package com.ixretix.polyhome.entity;

import com.ixretix.polyhome.entity.tcp_udp.BaseReceiveEntity;

/**
 * 调光百分比
 */

public class DYPercentEntity extends BaseReceiveEntity<DYPercentEntity.DataBean> {


    public static class DataBean {
        /**
         * percent : 50
         * sn : 555
         */

        private int percent;
        private String sn;

        public int getPercent() {
            return percent;
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }
    }
}
