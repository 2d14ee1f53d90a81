/*
 * Turns each LeCheng cloud request, given by NetExecutor as an Observable of raw JSON, into a
 * message on the caller's Handler. send() subscribes, parses the reply into a BaseResponseEntity
 * with a JsonObject payload and, on success, passes the data through a per-call converter whose
 * result becomes RetObject.resp. A refusal goes through refused() and a stream error through the
 * subscriber's error branch; all paths end in reply().
 */
package com.ixretix.lechengcamera.business;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixretix.lechengcamera.polyhome.entity.BaseResponseEntity;
import com.ixretix.lechengcamera.polyhome.net.NetExecutor;
import com.ixretix.lechengcamera.polyhome.net.NetHelper;
import com.lechange.opensdk.api.bean.CheckDeviceBindOrNot;
import com.lechange.opensdk.api.bean.DeviceOnline;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.functions.Func1;

/**
 * The LeCheng cloud calls the screens make through a Handler. Each reply arrives as one message:
 * what 0 with the reply in RetObject.resp, -1000 when the cloud could not be reached (worth trying
 * again), otherwise the cloud's refusal code (-1 when it is not a number) with its message in
 * RetObject.mMsg.
 */
public class Business {

    public static final int RESULT_OK = 0;
    public static final int RESULT_NO_CONNECTION = -1000;
    public static final int RESULT_REFUSED = -1;

    private static final Gson sGson = new Gson();

    /**
     * A success carries its result in resp and leaves mMsg null; a refusal or error carries text
     * in mMsg and leaves resp null.
     */
    public static class RetObject {
        public Object resp;
        public String mMsg;
    }

    private static class SingletonInstance {
        /**
         * Business is created on the first getInstance call, and the JVM's class initialisation
         * makes that happen once even across threads.
         */
        private static final Business INSTANCE = new Business();
    }

    public static Business getInstance() {
        return SingletonInstance.INSTANCE;
    }

    private Business() {
    }

    /**
     * Lists every channel of every device of the user; resp is a List of ChannelInfo.
     */
    public void getChannelList(Handler handler) {
        send(NetExecutor.deviceList(), handler, this::toChannels);
    }

    /**
     * resp is a CheckDeviceBindOrNot.Response.
     */
    public void checkBindOrNot(String deviceId, Handler handler) {
        send(NetExecutor.checkDeviceBindOrNot(deviceId), handler,
                data -> {
                    CheckDeviceBindOrNot.Response resp = new CheckDeviceBindOrNot.Response();
                    // The data object is mapped straight onto the SDK's ResponseData type, so that
                    // type's field names must match the cloud's JSON keys.
                    resp.data = sGson.fromJson(data, CheckDeviceBindOrNot.ResponseData.class);
                    return resp;
                });
    }

    /**
     * resp is a DeviceOnline.Response.
     */
    public void checkOnline(String deviceId, Handler handler) {
        send(NetExecutor.deviceOnline(deviceId), handler,
                data -> {
                    DeviceOnline.Response resp = new DeviceOnline.Response();
                    resp.data = sGson.fromJson(data, DeviceOnline.ResponseData.class);
                    return resp;
                });
    }

    /**
     * Moves or stops the channel named by uuid ("index$deviceCode", see ChannelInfo.getUuid()).
     */
    public void AsynControlPtz(String uuid, ChannelPTZInfo ptzInfo, Handler handler) {
        // The uuid must contain '$': "0$ABC123" gives split 1, channel id "0" and device id
        // "ABC123".
        int split = uuid.indexOf('$');
        String channelId = uuid.substring(0, split);
        String deviceId = uuid.substring(split + 1);
        // Enum names are lowered with Locale.US so the text does not change with the phone's
        // language: ZoomIn becomes "zoomin", Move "move", Short "short"; a stop order without
        // direction sends null.
        String direction = ptzInfo.getDirection() == null ? null
                : ptzInfo.getDirection().name().toLowerCase(Locale.US);
        send(NetExecutor.controlPTZ(deviceId, channelId,
                ptzInfo.getOperation().name().toLowerCase(Locale.US), direction,
                ptzInfo.getDuration().name().toLowerCase(Locale.US)), handler, data -> data);
    }

    private void send(Observable<JsonElement> call, Handler handler, Func1<JsonObject, Object> toResp) {
        call.subscribe(json -> {
            // Parsing through the DataReply subclass gives Gson the concrete JsonObject type
            // argument, which a bare generic class would lose to erasure.
            BaseResponseEntity<JsonObject> reply = sGson.fromJson(json, DataReply.class);
            if (NetHelper.isSuccess(reply)) {
                JsonObject data = reply.getResult().getData();
                // Missing data is replaced by an empty JsonObject so converters never get null;
                // toChannels then returns an empty list.
                reply(handler, RESULT_OK, toResp.call(data == null ? new JsonObject() : data), null);
            } else {
                refused(handler, reply == null ? null : reply.getResult());
            }
        }, e -> reply(handler, e instanceof IOException ? RESULT_NO_CONNECTION : RESULT_REFUSED,
                null, e.getMessage()));
    }

    private List<ChannelInfo> toChannels(JsonObject data) {
        List<ChannelInfo> channels = new ArrayList<>();
        // Two devices holding two and one channels give three ChannelInfo in reply order; a device
        // without "channels" adds none, and a missing "devices" gives an empty list.
        JsonArray devices = data.has("devices") ? data.getAsJsonArray("devices") : new JsonArray();
        for (JsonElement deviceElement : devices) {
            JsonObject device = deviceElement.getAsJsonObject();
            String deviceId = device.get("deviceId").getAsString();
            if (!device.has("channels")) continue;
            for (JsonElement channelElement : device.getAsJsonArray("channels")) {
                JsonObject channel = channelElement.getAsJsonObject();
                // A missing name gives "", a missing ability 0, and a missing or false
                // channelOnline gives Offline; deviceId and channelId must be present.
                channels.add(new ChannelInfo(deviceId,
                        channel.get("channelId").getAsInt(),
                        channel.has("channelName") ? channel.get("channelName").getAsString() : "",
                        channel.has("channelAbility") ? channel.get("channelAbility").getAsInt() : 0,
                        channel.has("channelOnline") && channel.get("channelOnline").getAsBoolean()
                                ? ChannelInfo.ChannelState.Online : ChannelInfo.ChannelState.Offline));
            }
        }
        return channels;
    }

    private void refused(Handler handler, BaseResponseEntity.ResultEntity<?> result) {
        int what = RESULT_REFUSED;
        String msg = null;
        if (result != null) {
            msg = result.getMsg();
            try {
                // Code "1002" is sent as what 1002; a null or non-numeric code makes parseInt
                // throw, and what stays -1.
                what = Integer.parseInt(result.getCode());
            } catch (NumberFormatException e) {
                what = RESULT_REFUSED;
            }
        }
        reply(handler, what, null, msg);
    }

    private void reply(Handler handler, int what, Object resp, String msg) {
        RetObject retObject = new RetObject();
        retObject.resp = resp;
        retObject.mMsg = msg;
        // obtainMessage puts what and the RetObject on one message, which handleMessage receives
        // on the Handler's own thread.
        handler.obtainMessage(what, retObject).sendToTarget();
    }

    private static class DataReply extends BaseResponseEntity<JsonObject> {
    }
}
