package com.ixretix.polyhome.entity.tcp_udp;

import java.util.List;

/**
 * Parameters of the ChangeDevicesToAppointAttr command: moves the devices in devlist to a channel and net
 * number.
 */
public class ChangeDevicesToAppointAttr {

    public static class ParamBean {

        private String channel;
        private String netnumber;
        /** 2 moves to the default net ("00"), 1 to an individual net. */
        private int type;
        private List<String> devlist;

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setNetnumber(String netnumber) {
            this.netnumber = netnumber;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setDevlist(List<String> devlist) {
            this.devlist = devlist;
        }
    }
}
