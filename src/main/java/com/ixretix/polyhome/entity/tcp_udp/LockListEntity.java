package com.ixretix.polyhome.entity.tcp_udp;

import com.ixretix.polyhome.entity.BaseEntity;

public class LockListEntity extends BaseEntity<LockListEntity.DataBean> {

    public static class DataBean {

        public static class OutdoorLocksBean {
        }

        public static class UnitLocksBean {
        }
    }
}
