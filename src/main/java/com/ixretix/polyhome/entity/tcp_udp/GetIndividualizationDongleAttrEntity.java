package com.ixretix.polyhome.entity.tcp_udp;

/** Reply to GetIndividualizationDongleAttr: the host's own net number. */
public class GetIndividualizationDongleAttrEntity extends BaseReceiveEntity<GetIndividualizationDongleAttrEntity.DataEntity> {

    public static class DataEntity {

        private String netnumaber;

        public String getNetnumaber() {
            return netnumaber;
        }
    }
}
