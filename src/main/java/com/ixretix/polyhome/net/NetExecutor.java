package com.ixretix.polyhome.net;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixretix.lechengcamera.polyhome.entity.MapResponseEntity;
import com.ixretix.lib2.others.KeyValuePair;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.Config;
import com.ixretix.polyhome.entity.BaseArgumentsEntity;
import com.ixretix.polyhome.entity.TrueEntity;

import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Cloud calls outside ServiceAPI, whose reply is not always one type.
 */
public class NetExecutor {

    interface BindApi {
        @POST("family/bindLecheng")
        Observable<ResponseBody> bindLechengCamera(@Body BaseArgumentsEntity arguments);
    }

    /**
     * Makes the LeCheng account (phone) the family's camera account: POST family/bindLecheng with
     * {"user_id","ticket","family_id","mobile"}. Emits, on the main thread, a TrueEntity for the
     * cloud's own answer, a MapResponseEntity when it passes on a LeCheng refusal (a reply with
     * "result"), or null for an empty or unreadable reply.
     */
    public static Observable<Object> bindLechengCamera(String userId, String ticket, String familyId, String phone) {
        BindApi api = new Retrofit.Builder()
                .baseUrl(Config.sBaseUrl)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(BindApi.class);
        BaseArgumentsEntity arguments = NetHelper.createBaseArguments(new KeyValuePair()
                .put("user_id", userId).put("ticket", ticket).put("family_id", familyId).put("mobile", phone));
        return api.bindLechengCamera(arguments)
                .map(body -> {
                    try {
                        String text = body.string();
                        JsonObject reply = JsonParser.parseString(text).getAsJsonObject();
                        return reply.has("result") ? GsonUtils.fromJson(text, MapResponseEntity.class)
                                : (Object) GsonUtils.fromJson(text, TrueEntity.class);
                    } catch (Exception e) {
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
