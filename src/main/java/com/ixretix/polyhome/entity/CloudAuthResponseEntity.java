/*
 * Holds a family_id and a tcp_ticket string, both read and written through plain accessors.
 */
package com.ixretix.polyhome.entity;

public class CloudAuthResponseEntity {

    private String family_id;
    private String tcp_ticket;

    public String getFamily_id() {
        return family_id;
    }

    public void setFamily_id(String family_id) {
        this.family_id = family_id;
    }

    public String getTcp_ticket() {
        return tcp_ticket;
    }

    public void setTcp_ticket(String tcp_ticket) {
        this.tcp_ticket = tcp_ticket;
    }
}
