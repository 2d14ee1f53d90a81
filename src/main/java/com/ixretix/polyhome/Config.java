package com.ixretix.polyhome;

/**
 * Addresses of the servers the app talks to. Each one can be overridden by the Java system property
 * named beside it (the app runs in a JVM under Robolectric); the defaults point at the stand-ins on
 * this machine.
 */
public class Config {

    /** Cloud server (default Retrofit host), "polyhome.baseUrl". */
    public static String sBaseUrl = System.getProperty("polyhome.baseUrl", "http://127.0.0.1:18080/");
    /** Weather and community host, "polyhome.weatherUrl". */
    public static String sWeatherUrl = System.getProperty("polyhome.weatherUrl", "http://127.0.0.1:18080/weather/");
    /** WeiGuo air radio host, "polyhome.weiguoUrl". */
    public static String sWeiGuoUrl = System.getProperty("polyhome.weiguoUrl", "http://127.0.0.1:18080/weiguo/");
    /** Web root that relative urls (covers, apk files) hang off, "polyhome.host". */
    public static String sHost = System.getProperty("polyhome.host", "http://127.0.0.1:18080");

    /** MQTT broker that relays the gateway protocol, "polyhome.mqttServer". */
    public static final String MQTT_SERVER = System.getProperty("polyhome.mqttServer", "tcp://127.0.0.1:1883");
    public static final String MQTT_USERNAME = "polyhome";
    public static final String MQTT_PASSWORD = "polyhome";
    public static final String MQTT_CLIENTID = "polyhome_android";
    /** The app subscribes to MQTT_SUBHEAD + familyId + "/client/" and publishes to MQTT_PUBHEAD + familyId + "/host/". */
    public static final String MQTT_SUBHEAD = "polyhome/";
    public static final String MQTT_PUBHEAD = "polyhome/";

    /** Broadcast address of the Auxdio probe, "polyhome.auxBroadIp". */
    public static String AuxBroadIP = System.getProperty("polyhome.auxBroadIp", "255.255.255.255");
}
