/*
 * Runs as an Android service that listens on RxBus for push events and refreshes family and room
 * data from the server in response. onCreate subscribes to the bus and posts each
 * UpdateFamilyEvent or jpush UpdateRoomEvent to the main looper with a 10 ms delay.
 * processUpdateFamily or processUpdateRoom then starts a request built by loadFamilyList or
 * roomAllQuery. Results update UserManager or RoomDataManager and are announced on the bus as
 * SwitchFamilyEvent or the entity UpdateRoomEvent. The bus subscription, both request
 * subscriptions and the handler's pending work are ended in onDestroy.
 */
package com.ixretix.polyhome.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ixretix.corelib.rx.tools.CommonWrap;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.rx.tools.RxUtils;
import com.ixretix.lib2.others.KeyValuePair;
import com.ixretix.lib2.utils.RetrofitHelper;
import com.ixretix.polyhome.entity.BaseArgumentsEntity;
import com.ixretix.polyhome.entity.FamilyUserQueryFamiliesEntity;
import com.ixretix.polyhome.entity.RoomAllQueryEntity;
import com.ixretix.polyhome.entity.event.SwitchFamilyEvent;
import com.ixretix.polyhome.entity.event.UpdateRoomEvent;
import com.ixretix.polyhome.jpush.entity.event.UpdateFamilyEvent;
import com.ixretix.polyhome.manager.RoomDataManager;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.ServiceAPI;
import com.ixretix.polyhome.user.UserManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class PushReceiveService extends Service {
    private Subscription mSubs;
    private Subscription mUpdateFamilySubs;
    private Subscription mUpdateRoomSubs;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding returns no IBinder, so other components reach this service only through the bus.
        return null;
    }

    /**
     * Uses the main looper, so the refresh methods and the request subscriptions they create are
     * started on the main thread whichever thread the bus delivers on.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate() {
        super.onCreate();
        // The bus subscription is kept in mSubs so onDestroy can end it, and bus errors and
        // completion are ignored.
        mSubs = RxBus.INSTANCE.asObservable().subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() { }
            @Override
            public void onError(Throwable e) { }

            @Override
            public void onNext(Object o) {
                // Push events use the jpush event classes, not the ones sent back on the bus
                mHandler.postDelayed(() -> {
                    // The type check runs inside the delayed runnable, so two events that arrive
                    // close together each schedule their own refresh.
                    if (o instanceof UpdateFamilyEvent) {
                        processUpdateFamily();
                    } else if (o instanceof com.ixretix.polyhome.jpush.entity.event.UpdateRoomEvent) {
                        processUpdateRoom();
                    }
                }, 10);
            }
        });
    }

    final void processUpdateFamily() {
        // The earlier family request is handed to unsubscribeIfNotNull before the field is
        // reassigned, so a new push takes the place of one still pending.
        RxUtils.unsubscribeIfNotNull(mUpdateFamilySubs);
        mUpdateFamilySubs = loadFamilyList()
                .subscribe(new Subscriber<FamilyUserQueryFamiliesEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(FamilyUserQueryFamiliesEntity familyListEntity) {
                        if (familyListEntity != null) {
                            // An error code of 404 clears the current family and the binding flag
                            // and still sends SwitchFamilyEvent, so listeners see a state with no
                            // family.
                            if (404 == familyListEntity.getError_code()) {
                                UserManager.INSTANCE.setCurrentFamilyInfo("", "", "");
                                UserManager.INSTANCE.saveUserInfo("key_has_binding", "");
                                RxBus.INSTANCE.send(new SwitchFamilyEvent());
                            } else if (familyListEntity.getData() != null && familyListEntity.getData().getFamilies() != null) {
                                String curFamilyId = UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id");
                                List<FamilyUserQueryFamiliesEntity.DataEntity.FamiliesEntity> data = familyListEntity.getData().getFamilies();
                                // If the stored family id matches a returned family, the method
                                // returns with nothing changed; ids are compared as strings,
                                // ignoring case. An empty stored id breaks out at once and falls
                                // through to picking the first family. Example: stored "12" with
                                // ids 7 and 12 returns, while ids 7 and 9 switch to 7.
                                for (FamilyUserQueryFamiliesEntity.DataEntity.FamiliesEntity familiesEntity : data) {
                                    if (TextUtils.isEmpty(curFamilyId)) {
                                        break;
                                    } else {
                                        if (familiesEntity != null && curFamilyId.equalsIgnoreCase(familiesEntity.getId() + "")) {
                                            return;
                                        }
                                    }
                                }
                                // An empty family list leaves the current family untouched and
                                // sends no event.
                                if (data.size() != 0) {
                                    FamilyUserQueryFamiliesEntity.DataEntity.FamiliesEntity familiesEntity = data.get(0);
                                    if (familiesEntity != null) {
                                        // The id is turned into a string with + "" to match the
                                        // form compared in the loop above.
                                        UserManager.INSTANCE.setCurrentFamilyInfo(familiesEntity.getId() + "", familiesEntity.getFamily_name(), familiesEntity.getManager_id());
                                        UserManager.INSTANCE.saveUserInfo("key_has_binding", familiesEntity.getHas_binding());
                                        RxBus.INSTANCE.send(new SwitchFamilyEvent());
                                    }
                                }
                            }
                        }
                    }
                });
    }

    final void processUpdateRoom() {
        // 网络请求刷新数据
        RxUtils.unsubscribeIfNotNull(mUpdateRoomSubs);
        // The earlier room request is handed to unsubscribeIfNotNull first, in the same way as the
        // family refresh.
        mUpdateRoomSubs = roomAllQuery()
                .subscribe(new Subscriber<RoomAllQueryEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(RoomAllQueryEntity result) {
                        // A missing result, data or result list becomes an empty list, so
                        // RoomDataManager always gets a non-null list and every response delivered
                        // here sends UpdateRoomEvent.
                        List<RoomAllQueryEntity.DataEntity.ResultEntity> taskList = null;
                        if (result != null && result.getData() != null) {
                            taskList = result.getData().getResult();
                        }
                        if (taskList == null) {
                            taskList = new ArrayList<RoomAllQueryEntity.DataEntity.ResultEntity>();
                        }
                        // 处理数据
                        RoomDataManager.getInstance().newRoomDataReceive(taskList);
                        RxBus.INSTANCE.send(new UpdateRoomEvent());
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Stops receiving push events from the bus and cancels pending work and requests.
        RxUtils.unsubscribeIfNotNull(mSubs);
        // A null token matches every pending message, so all 10 ms runnables queued from onNext
        // are dropped, and none can start a new request after destruction.
        mHandler.removeCallbacksAndMessages(null);
        RxUtils.unsubscribeIfNotNull(mUpdateFamilySubs);
        RxUtils.unsubscribeIfNotNull(mUpdateRoomSubs);
        super.onDestroy();
    }

    private Observable<FamilyUserQueryFamiliesEntity> loadFamilyList() {
        // The query is built from the user id stored under key_id and the current ticket, wrapped
        // into the base argument entity, and sent through a default ServiceAPI client with
        // CommonWrap.wrap() composed on.
        KeyValuePair creator = KeyValueCreator.familyUserQueryFamilies(
                UserManager.INSTANCE.getUserInfo("key_id"),
                UserManager.INSTANCE.getTicket());

        BaseArgumentsEntity args = NetHelper.createBaseArguments(creator);
        return RetrofitHelper.<ServiceAPI>createDefault()
                .familyUserQueryFamilies(args)
                .compose(CommonWrap.wrap());
    }

    private Observable<RoomAllQueryEntity> roomAllQuery() {
        String curFamilyId = UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id");
        // TextUtils.isEmpty also covers null, so a missing current family id is sent as an empty
        // string.
        if (TextUtils.isEmpty(curFamilyId)) {
            curFamilyId = "";
        }
        // The user id from key_id is passed twice, as the first and the last argument.
        KeyValuePair keyValuePair = KeyValueCreator.roomAllQuery(
                UserManager.INSTANCE.getUserInfo("key_id"),
                UserManager.INSTANCE.getTicket(),
                curFamilyId,
                UserManager.INSTANCE.getUserInfo("key_id"));

        BaseArgumentsEntity args = NetHelper.createBaseArguments(keyValuePair);
        return RetrofitHelper.<ServiceAPI>createDefault()
                .roomAllQuery(args)
                .compose(CommonWrap.wrap());
    }
}
