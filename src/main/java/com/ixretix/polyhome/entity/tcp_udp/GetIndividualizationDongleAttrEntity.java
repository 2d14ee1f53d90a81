package com.ixretix.polyhome.entity.tcp_udp;

public class GetIndividualizationDongleAttrEntity extends BaseReceiveEntity<Object> {
}
