/*
 * Wraps one environment sensor report: data carries the sensor's sn and seven readings, PM25, CO2,
 * temperature, humidity, VOC, lighting and CH2O, each as a String with a getter and no setter. A
 * reading that was never filled stays null, so callers check for null before parsing a value into
 * a number.
 */
package com.ixretix.polyhome.entity.tcp_udp;

/** Push EnvironmentSensor: the readings of one environment sensor, each kept as text. */
public class EnvironmentSensorEntity extends BaseReceiveEntity<EnvironmentSensorEntity.DataEntity> {

    public static class DataEntity {

        private String sn;
        private String PM25;
        private String CO2;
        private String temperature;
        private String humidity;
        private String VOC;
        private String lighting;
        private String CH2O;

        public String getSn() {
            return sn;
        }

        public String getPM25() {
            return PM25;
        }

        public String getCO2() {
            return CO2;
        }

        public String getTemperature() {
            return temperature;
        }

        public String getHumidity() {
            return humidity;
        }

        public String getVOC() {
            return VOC;
        }

        public String getLighting() {
            return lighting;
        }

        public String getCH2O() {
            return CH2O;
        }
    }
}
