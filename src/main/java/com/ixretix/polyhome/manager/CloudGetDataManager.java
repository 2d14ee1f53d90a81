/*
 * Fetches the current family's scene and device lists from the server in one request, then hands
 * them to the scene and device managers and posts an event. cloudGetData builds the request from
 * the family id held by UserManager. On a successful reply, the embedded scene_list and
 * device_list JSON strings are parsed by scene and then device, and each pushes its list to the
 * managers and sends CloudGetDataSceneEvent. cloudSub tracks the request, so only one is live at a
 * time.
 */
package com.ixretix.polyhome.manager;

import android.text.TextUtils;

import com.ixretix.corelib.rx.tools.CommonWrap;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.rx.tools.RxUtils;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.lib2.utils.RetrofitHelper;
import com.ixretix.polyhome.entity.CloudGetDataEntity;
import com.ixretix.polyhome.entity.event.CloudGetDataSceneEvent;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.entity.tcp_udp.SceneListEntity;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.ServiceAPI;
import com.ixretix.polyhome.user.UserManager;
import com.ixretix.polyhome.utils.TcpDataHelper;

import rx.Subscriber;
import rx.Subscription;

/**
 * 该类的作用是从服务器获得数据，然后通知到各个模块去更新UI
 */

public class CloudGetDataManager {
    private static CloudGetDataManager instance;
    /**
     * Holds the subscription of the request in flight, so the next call can cancel it.
     */
    private Subscription cloudSub;


    public static CloudGetDataManager getInstance() {
        if (instance == null) {
            synchronized (CloudGetDataManager.class) {
                if (instance == null) {
                    instance = new CloudGetDataManager();
                }
            }
        }
        return instance;
    }
    private CloudGetDataManager() {
    }


    public void cloudGetData() {
        JLog.e("请求网络数据。。。。。。");
        String familyId = UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id");
        // Cancels any earlier request first, so only the latest call's reply reaches onNext and
        // repeated calls do not stack handlers.
        RxUtils.unsubscribeIfNotNull(cloudSub);
        cloudSub = ((ServiceAPI) RetrofitHelper.createDefault())
                .scenes(NetHelper.createBaseArgumentsMap(KeyValueCreator.scenes(familyId)))
                .compose(CommonWrap.wrap()).subscribe(new Subscriber<CloudGetDataEntity>() {

                    @Override
                    public void onCompleted() {
                        JLog.e("网上获取数据完成");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; no event is sent and the managers keep their
                        // old data.
                        JLog.e("连接服务器失败");
                    }

                    @Override
                    public void onNext(CloudGetDataEntity cloudGetDataEntity) {
                        // A reply that fails the success check or has no data is ignored. Scenes
                        // are handled before devices, and each sends its own event, so a reply
                        // with both lists parsed posts CloudGetDataSceneEvent twice.
                        if (NetHelper.isSuccess(cloudGetDataEntity) && cloudGetDataEntity.getData() != null) {
                            JLog.e("onNext方法");
                            String device_list = cloudGetDataEntity.getData().getDevice_list();
                            String scene_list = cloudGetDataEntity.getData().getScene_list();
                            scene(scene_list);
                            device(device_list);
                        }
                    }
                });
    }

    /**
     * Empty or null text skips parsing; the event is sent only when the parsed entity has a scene
     * list, after SceneManager has received it.
     */
    private void scene(String scene_list) {
        if (!TextUtils.isEmpty(scene_list)) {
            SceneListEntity entity;
            JLog.e(scene_list);
            entity = GsonUtils.fromJson(scene_list, SceneListEntity.class);
            if (entity != null && entity.getData() != null && entity.getData().getSenceList() != null) {
                SceneManager.getInstance().newDataReceive(entity.getData().getSenceList());
                RxBus.INSTANCE.send(new CloudGetDataSceneEvent());
            }
        }
    }
    private void device(String device_list) {
        if (!TextUtils.isEmpty(device_list)) {
            DeviceListEntity entity;
            JLog.e(device_list);
            entity = GsonUtils.fromJson(device_list, DeviceListEntity.class);
            if (entity != null && entity.getData() != null && entity.getData().getList() != null) {
                // Device state in TcpDataHelper is updated before DeviceDataManager gets the list,
                // and the event is sent only after both calls return.
                TcpDataHelper.INSTANCE.updateDeviceState(entity.getData().getList());
                DeviceDataManager.getInstance().newDataReceive(entity.getData().getList());
                RxBus.INSTANCE.send(new CloudGetDataSceneEvent());
            }
        }
    }
}
