package com.ixretix.polyhome.entity.tcp_udp;

public class GetIndividualizationNetRouterDevicesEntity extends BaseReceiveEntity<GetIndividualizationNetRouterDevicesEntity.DataBean> {

    public static class DataBean {

        public static class ListBean {
        }
    }
}
