package com.ixretix.polyhome.entity.tcp_udp;

public class AddDeviceListEntity extends BaseReceiveEntity<AddDeviceListEntity.DataBean> {

    public static class DataBean {

        public static class ListBean {
        }
    }
}
