package com.ixretix.lechengcamera.polyhome.net;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixretix.lechengcamera.polyhome.LeChengManager;
import com.ixretix.lechengcamera.polyhome.entity.BreathingLightStatusResponseEntity;
import com.ixretix.lechengcamera.polyhome.entity.DeviceAlarmPlanResponseEntity;
import com.ixretix.lechengcamera.polyhome.entity.FrameReverseStatusResponseEntity;
import com.ixretix.lechengcamera.polyhome.entity.MapResponseEntity;
import com.ixretix.lechengcamera.polyhome.entity.QueryLocalRecordBitmapResponse;
import com.ixretix.lechengcamera.polyhome.entity.QueryLocalRecordNumResponseEntity;
import com.ixretix.lechengcamera.polyhome.entity.QueryLocalRecordsResponseEntity;
import com.ixretix.lechengcamera.polyhome.entity.RecoverSDCardResponseEntity;

import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Calls of the LeCheng camera cloud. Each observable runs its request on an io thread and delivers
 * on the main thread.
 *
 * Protocol (what the cloud replacement serves under sBaseUrl):
 * every call is POST sBaseUrl + method, body {"id": "7", "params": {...}}, reply
 * {"id": "7", "result": {"code": "0", "msg": "...", "data": {...}}}. Code "0" is success; any
 * other code is a refusal whose msg says why (an unknown or expired token, a device that is not
 * the user's, ...). "token" is the user token from userToken. All values are strings unless noted.
 *   userToken                {phone}                                -> {"userToken", "expireTime"}
 *   userBindSms              {phone}                                -> {}
 *   deviceList               {token}                                -> {"devices": [{"deviceId",
 *                            "channels": [{"channelId", "channelName", "channelOnline" (boolean),
 *                            "channelAbility" (int, 0x40 = PTZ)}]}]}
 *   checkDeviceBindOrNot     {token, deviceId}                      -> {"isBind", "isMine"} (booleans)
 *   deviceOnline             {token, deviceId}                      -> {"onLine": "1" | "0"}
 *   controlPTZ               {token, deviceId, channelId, operation "move"|"stop",
 *                            direction "up"|"down"|"left"|"right"|"zoomin"|"zoomout" (move only),
 *                            duration "short"|"long"}              -> {}
 *   bindDevice               {token, deviceId, code}                -> {}
 *   unBindDevice             {token, deviceId}                      -> {}
 *   upgradeDevice            {token, deviceId}                      -> {}
 *   breathingLightStatus     {token, deviceId}                      -> {"status": "on" | "off"}
 *   modifyBreathingLight     {token, deviceId, status}              -> {}
 *   frameReverseStatus       {token, deviceId, channelId}           -> {"direction": "normal" | "reverse"}
 *   modifyFrameReverseStatus {token, deviceId, channelId, direction} -> {}
 *   recoverSDCard            {token, deviceId, channelId}           -> {"result"}
 *   deviceAlarmPlan          {token, deviceId, channelId}           -> {"channelId", "rules":
 *                            [{"period", "beginTime", "endTime"}]}
 *   modifyDeviceAlarmPlan    {token, deviceId, channelId, rules (array as above)} -> {}
 *   modifyDeviceAlarmStatus  {token, deviceId, channelId, enable (boolean)} -> {}
 *   queryLocalRecords        {token, deviceId, channelId, beginTime, endTime, type,
 *                            queryRange "1-30"}                     -> {"records": [{"recordId",
 *                            "beginTime", "endTime", "type"}]} (times "yyyy-MM-dd HH:mm:ss")
 *   queryLocalRecordNum      {token, deviceId, channelId, beginTime, endTime} -> {"recordNum" (int)}
 *   queryLocalRecordBitmap   {token, deviceId, channelId, year (int), month (int)}
 *                            -> {"bitmap": one "0"/"1" a day of the month}
 */
public class NetExecutor {

    /**
     * Base URL of the LeCheng cloud; the system property "lecheng.baseUrl" overrides it.
     */
    public static String sBaseUrl = System.getProperty("lecheng.baseUrl", "http://127.0.0.1:18080/lecheng/");
    /**
     * Records asked for in one page of queryLocalRecords.
     */
    public static final int RECORDS_PAGE = 30;

    private static final Gson sGson = new Gson();
    private static final AtomicInteger sId = new AtomicInteger();
    private static LeChengApi sApi;
    private static String sApiBaseUrl;

    interface LeChengApi {
        @POST("{method}")
        Observable<JsonElement> call(@Path("method") String method, @Body JsonObject body);
    }

    public static Observable<MapResponseEntity> userToken(String phone) {
        JsonObject params = new JsonObject();
        params.addProperty("phone", phone);
        return call("userToken", params, MapResponseEntity.class);
    }

    public static Observable<MapResponseEntity> userBindSms(String phone) {
        JsonObject params = new JsonObject();
        params.addProperty("phone", phone);
        return call("userBindSms", params, MapResponseEntity.class);
    }

    public static Observable<JsonElement> deviceList() {
        return call("deviceList", withToken(), JsonElement.class);
    }

    public static Observable<JsonElement> checkDeviceBindOrNot(String deviceId) {
        return call("checkDeviceBindOrNot", device(deviceId), JsonElement.class);
    }

    public static Observable<JsonElement> deviceOnline(String deviceId) {
        return call("deviceOnline", device(deviceId), JsonElement.class);
    }

    public static Observable<JsonElement> controlPTZ(String deviceId, String channelId, String operation,
                                                     String direction, String duration) {
        JsonObject params = channel(deviceId, channelId);
        params.addProperty("operation", operation);
        if (direction != null) {
            params.addProperty("direction", direction);
        }
        params.addProperty("duration", duration);
        return call("controlPTZ", params, JsonElement.class);
    }

    public static Observable<MapResponseEntity> bindDevice(String deviceId, String code) {
        JsonObject params = device(deviceId);
        params.addProperty("code", code);
        return call("bindDevice", params, MapResponseEntity.class);
    }

    public static Observable<MapResponseEntity> unBindDevice(String deviceId) {
        return call("unBindDevice", device(deviceId), MapResponseEntity.class);
    }

    public static Observable<MapResponseEntity> upgradeDevice(String deviceId) {
        return call("upgradeDevice", device(deviceId), MapResponseEntity.class);
    }

    public static Observable<BreathingLightStatusResponseEntity> breathingLightStatus(String deviceId) {
        return call("breathingLightStatus", device(deviceId), BreathingLightStatusResponseEntity.class);
    }

    public static Observable<MapResponseEntity> modifyBreathingLight(String deviceId, String status) {
        JsonObject params = device(deviceId);
        params.addProperty("status", status);
        return call("modifyBreathingLight", params, MapResponseEntity.class);
    }

    public static Observable<FrameReverseStatusResponseEntity> frameReverseStatus(String deviceId, String channelId) {
        return call("frameReverseStatus", channel(deviceId, channelId), FrameReverseStatusResponseEntity.class);
    }

    public static Observable<MapResponseEntity> modifyFrameReverseStatus(String deviceId, String channelId,
                                                                         String direction) {
        JsonObject params = channel(deviceId, channelId);
        params.addProperty("direction", direction);
        return call("modifyFrameReverseStatus", params, MapResponseEntity.class);
    }

    public static Observable<RecoverSDCardResponseEntity> recoverSDCard(String deviceId, String channelId) {
        return call("recoverSDCard", channel(deviceId, channelId), RecoverSDCardResponseEntity.class);
    }

    public static Observable<DeviceAlarmPlanResponseEntity> deviceAlarmPlan(String deviceId, String channelId) {
        return call("deviceAlarmPlan", channel(deviceId, channelId), DeviceAlarmPlanResponseEntity.class);
    }

    /**
     * @param rules JSON array of {"beginTime", "period", "endTime"} items
     */
    public static Observable<MapResponseEntity> modifyDeviceAlarmPlan(String deviceId, String channelId, String rules) {
        JsonObject params = channel(deviceId, channelId);
        params.add("rules", JsonParser.parseString(rules));
        return call("modifyDeviceAlarmPlan", params, MapResponseEntity.class);
    }

    public static Observable<MapResponseEntity> modifyDeviceAlarmStatus(String deviceId, String channelId, boolean enable) {
        JsonObject params = channel(deviceId, channelId);
        params.addProperty("enable", enable);
        return call("modifyDeviceAlarmStatus", params, MapResponseEntity.class);
    }

    public static Observable<QueryLocalRecordsResponseEntity> queryLocalRecords(String deviceId, String channelId,
                                                                                String beginTime, String endTime,
                                                                                String type) {
        JsonObject params = channel(deviceId, channelId);
        params.addProperty("beginTime", beginTime);
        params.addProperty("endTime", endTime);
        params.addProperty("type", type);
        params.addProperty("queryRange", "1-" + RECORDS_PAGE);
        return call("queryLocalRecords", params, QueryLocalRecordsResponseEntity.class);
    }

    public static Observable<QueryLocalRecordNumResponseEntity> queryLocalRecordNum(String deviceId, String channelId,
                                                                                    String beginTime, String endTime) {
        JsonObject params = channel(deviceId, channelId);
        params.addProperty("beginTime", beginTime);
        params.addProperty("endTime", endTime);
        return call("queryLocalRecordNum", params, QueryLocalRecordNumResponseEntity.class);
    }

    public static Observable<QueryLocalRecordBitmapResponse> queryLocalRecordBitmap(String deviceId, String channelId,
                                                                                    int year, int month) {
        JsonObject params = channel(deviceId, channelId);
        params.addProperty("year", year);
        params.addProperty("month", month);
        return call("queryLocalRecordBitmap", params, QueryLocalRecordBitmapResponse.class);
    }

    private static JsonObject withToken() {
        JsonObject params = new JsonObject();
        params.addProperty("token", LeChengManager.getInstance().getUserToken());
        return params;
    }

    private static JsonObject device(String deviceId) {
        JsonObject params = withToken();
        params.addProperty("deviceId", deviceId);
        return params;
    }

    private static JsonObject channel(String deviceId, String channelId) {
        JsonObject params = device(deviceId);
        params.addProperty("channelId", channelId);
        return params;
    }

    private static <T> Observable<T> call(String method, JsonObject params, Class<T> type) {
        JsonObject body = new JsonObject();
        body.addProperty("id", String.valueOf(sId.incrementAndGet()));
        body.add("params", params);
        return api().call(method, body)
                .map(json -> sGson.fromJson(json, type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static synchronized LeChengApi api() {
        if (sApi == null || !sBaseUrl.equals(sApiBaseUrl)) {
            sApiBaseUrl = sBaseUrl;
            sApi = new Retrofit.Builder()
                    .baseUrl(sBaseUrl)
                    .addConverterFactory(GsonConverterFactory.create(sGson))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(LeChengApi.class);
        }
        return sApi;
    }
}
