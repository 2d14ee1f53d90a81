package com.ixretix.polyhome.entity;

import com.ixretix.polyhome.entity.tcp_udp.BaseReceiveEntity;

public class AuxDeviceReportEntity extends BaseReceiveEntity<AuxDeviceReportEntity.DataBean> {

    public static class DataBean {

        public static class AuxPlayListEntityBean {

            public static class MMusicEntitiesBean {
            }
        }

        public static class AuxRoomEntityBean {
        }

        public static class SourceEntityBean {
        }
    }
}
