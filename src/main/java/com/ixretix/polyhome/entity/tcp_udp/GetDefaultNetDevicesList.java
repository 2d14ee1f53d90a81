package com.ixretix.polyhome.entity.tcp_udp;

public class GetDefaultNetDevicesList extends BaseReceiveEntity<GetDefaultNetDevicesList.DataBean> {

    public static class DataBean {

        public static class ListBean {
        }
    }
}
