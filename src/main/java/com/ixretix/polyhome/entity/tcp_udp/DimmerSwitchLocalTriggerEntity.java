/*
 * Carries one hand-turned dimmer report: sn names the device, productname its model, and
 * brightness the new level as text, to be parsed before use; with no setters, callers can only
 * read these values.
 */
package com.ixretix.polyhome.entity.tcp_udp;

/** Push DimmerSwitchLocalTriggerReport: a dimmer was turned by hand. */
public class DimmerSwitchLocalTriggerEntity extends BaseReceiveEntity<DimmerSwitchLocalTriggerEntity.DataEntity> {

    public static class DataEntity {

        private String sn;
        private String productname;
        private String brightness;

        public String getSn() {
            return sn;
        }

        public String getProductname() {
            return productname;
        }

        public String getBrightness() {
            return brightness;
        }
    }
}
