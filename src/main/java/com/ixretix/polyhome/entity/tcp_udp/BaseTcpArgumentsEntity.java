package com.ixretix.polyhome.entity.tcp_udp;

public class BaseTcpArgumentsEntity {
}
