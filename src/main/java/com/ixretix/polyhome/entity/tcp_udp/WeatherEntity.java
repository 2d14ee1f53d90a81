/*
 * Holds one city's weather from the reply's data: the current condition, the current, high and low
 * temperatures, PM2.5, air quality and ultraviolet level. Every field is a String with a getter
 * and no setter here, so callers parse numbers themselves, and a value never filled stays null.
 */
package com.ixretix.polyhome.entity.tcp_udp;

import com.ixretix.polyhome.entity.BaseEntity;

/** Weather of a city (getWeatherByCityId), every value as text. */
public class WeatherEntity extends BaseEntity<WeatherEntity.DataEntity> {

    public static class DataEntity {

        private String weather_info;
        private String temperature;
        private String temperature_hight;
        private String temperature_low;
        private String pm25;
        private String quality;
        private String ultraviolet;

        public String getWeather_info() {
            return weather_info;
        }

        public String getTemperature() {
            return temperature;
        }

        public String getTemperature_hight() {
            return temperature_hight;
        }

        public String getTemperature_low() {
            return temperature_low;
        }

        public String getPm25() {
            return pm25;
        }

        public String getQuality() {
            return quality;
        }

        public String getUltraviolet() {
            return ultraviolet;
        }
    }
}
