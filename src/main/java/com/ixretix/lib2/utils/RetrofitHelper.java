package com.ixretix.lib2.utils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's cloud interface (one Retrofit interface, Rx 1 observables, Gson bodies) on its three
 * hosts: the default server, the weather host and the WeiGuo host. Lib2Application gives the base
 * URLs and the interface class at start; each service is made once.
 */
public class RetrofitHelper {

    private static String sDefaultUrl;
    private static String sWeatherUrl;
    private static String sWeiGuoUrl;
    private static Class sInterfaceClass;

    private static Object sDefault;
    private static Object sWeather;
    private static Object sWeiGuo;

    public static synchronized void init(String defaultUrl, String weatherUrl, String weiGuoUrl, Class interfaceClass) {
        sDefaultUrl = defaultUrl;
        sWeatherUrl = weatherUrl;
        sWeiGuoUrl = weiGuoUrl;
        sInterfaceClass = interfaceClass;
        sDefault = sWeather = sWeiGuo = null;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T createDefault() {
        if (sDefault == null) sDefault = create(sDefaultUrl);
        return (T) sDefault;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T createWeather() {
        if (sWeather == null) sWeather = create(sWeatherUrl);
        return (T) sWeather;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T createWeiGuo() {
        if (sWeiGuo == null) sWeiGuo = create(sWeiGuoUrl);
        return (T) sWeiGuo;
    }

    @SuppressWarnings("unchecked")
    private static Object create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(sInterfaceClass);
    }
}
