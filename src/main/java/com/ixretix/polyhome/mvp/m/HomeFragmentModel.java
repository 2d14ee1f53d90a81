/*
 * Keeps the server's and the host's device and scene lists, sends TCP commands to the host through
 * NetDispatcher, and builds Retrofit requests for shortcut, room and camera data. Callers must
 * fill both sides through updateDeviceData/updateHostDeviceData before mergeDeviceData, and
 * through updateSceneData/updateHostScenesData before processScenesData, which pushes its split
 * scene lists to the presenter. getLnLPanelDatas also reads the host device list, so it depends on
 * updateHostDeviceData having run. compareCamera compares the current user's cameras with the
 * LeCheng channel list and starts unbind or bind streams that the presenter tracks through
 * addSubscription.
 */
package com.ixretix.polyhome.mvp.m;

import android.text.TextUtils;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.rx.tools.CommonWrap;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.lechengcamera.business.ChannelInfo;
import com.ixretix.lechengcamera.polyhome.LeChengManager;
import com.ixretix.lechengcamera.polyhome.entity.MapResponseEntity;
import com.ixretix.lechengcamera.polyhome.net.NetExecutor;
import com.ixretix.lib2.others.KeyValuePair;
import com.ixretix.lib2.utils.RetrofitHelper;
import com.ixretix.polyhome.entity.BaseArgumentsEntity;
import com.ixretix.polyhome.entity.QueryFamilyCameraEntity;
import com.ixretix.polyhome.entity.RoomAllQueryEntity;
import com.ixretix.polyhome.entity.ShortcutDeviceEntity;
import com.ixretix.polyhome.entity.ShortcutSceneEntity;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.entity.tcp_udp.SceneListEntity;
import com.ixretix.polyhome.manager.LnLightPanelOrLightPanelManeger;
import com.ixretix.polyhome.manager.SceneManager;
import com.ixretix.polyhome.mvp.p.fragment.HomeFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.ServiceAPI;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;
import com.ixretix.polyhome.user.UserManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class HomeFragmentModel extends BaseModel<HomeFragmentPresenter> {

    // 用于合并服务器返回的设备与主机返回的设备, 取交集

    //服务器保存的设备信息
    private List<DeviceListEntity.DataEntity.ListEntity> mDeviceDataList = new ArrayList<>();
    //主机返回的设备信息
    private List<DeviceListEntity.DataEntity.ListEntity> mHostDeviceDataList = new ArrayList<>();
    //出现在服务器并且出现在主机里面的设备
    private List<DeviceListEntity.DataEntity.ListEntity> mMergeDeviceDataList = new ArrayList<>();

    //服务器保存的场景信息
    private List<SceneListEntity.DataBean.SenceListBean> mSceneDataList = new ArrayList<>();
    //主机返回的场景信息
    private List<SceneListEntity.DataBean.SenceListBean> mHostSceneDataList = new ArrayList<>();
    //主机与服务器取交集合并的场景信息, 以主机数据为准
    private List<SceneListEntity.DataBean.SenceListBean> mMergeSceneDataList = new ArrayList<>();

    /**
     * Filled by processScenesData: merged scenes whose security value is anything other than "no",
     * including null, land here.
     */
    private List<SceneListEntity.DataBean.SenceListBean> mSceneSecurityDataList = new ArrayList<>();
    /**
     * Filled by processScenesData with merged scenes whose security value is exactly "no".
     */
    private List<SceneListEntity.DataBean.SenceListBean> mSceneNormalDataList = new ArrayList<>();
    /**
     * Replaced, not cleared, by the manager's list each time addNewPanelDeviceToList runs past its
     * empty check.
     */
    private List<DeviceListEntity.DataEntity.ListEntity> mPanelList = new ArrayList<>();
    /**
     * Filled and cleared on the calling thread; the unbind stream works on its own copy.
     */
    List<ChannelInfo> leDataMore = new ArrayList<>();
    /**
     * Own cameras with no LeCheng channel of the same device code; the bind stream works on a
     * copy.
     */
    private List<QueryFamilyCameraEntity.DataEntity.CamerasEntity> polyDataMore = new ArrayList<>();
    /**
     * Cameras whose user_id equals the current user's id, rebuilt on every compareCamera call.
     */
    List<QueryFamilyCameraEntity.DataEntity.CamerasEntity> mineList = new ArrayList<>();
    /**
     * Host devices whose product name is lnlightpanel or lightpanel, rebuilt by getLnLPanelDatas.
     */
    private List<DeviceListEntity.DataEntity.ListEntity> lightPanelList = new ArrayList<>();


    public HomeFragmentModel(HomeFragmentPresenter presenter) {
        super(presenter);
    }

    /**
     * Sends the GetDbDevList command and returns at once; this method handles no reply.
     */
    public void fetchDeviceList() {
        String json = NetHelper.createTcpJson(KeyValueCreator.empty(), "GetDbDevList");
        NetDispatcher.getInstance().sendData(json);
    }

    public void fetchSceneList() {
        String json = NetHelper.createTcpJson(KeyValueCreator.empty(), "GetSenceDetails");
        NetDispatcher.getInstance().sendData(json);
    }

    public void sendData(String json) {
        NetDispatcher.getInstance().sendData(json);
    }

    /**
     * 获取快捷控制面板的设备数据
     */
    public Observable<ShortcutDeviceEntity> fetchShortcutDevice() {
        // The shortcut request carries the user id, the current family id and the ticket, in that
        // order.
        KeyValuePair valuePair = KeyValueCreator.fetchShortcutInfo(UserManager.INSTANCE.getUserInfo("key_id")
                , UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id")
                , UserManager.INSTANCE.getTicket());
        BaseArgumentsEntity arguments = NetHelper.createBaseArguments(valuePair);
        return ((ServiceAPI) RetrofitHelper.createDefault())
                .fetchShortcutDeviceInfo(arguments).compose(CommonWrap.wrap());
    }

    /**
     * 获取快捷控制面板的场景数据
     */
    public Observable<ShortcutSceneEntity> fetchShortcutScenes() {
        KeyValuePair valuePair = KeyValueCreator.fetchShortcutInfo(UserManager.INSTANCE.getUserInfo("key_id")
                , UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id")
                , UserManager.INSTANCE.getTicket());
        BaseArgumentsEntity arguments = NetHelper.createBaseArguments(valuePair);
        return ((ServiceAPI) RetrofitHelper.createDefault())
                .fetchShortcutSceneInfo(arguments).compose(CommonWrap.wrap());
    }

    /**
     * Clears and refills the same list instance, so a list obtained earlier from getDeviceData
     * sees the new content; a null argument makes addAll throw.
     */
    public void updateDeviceData(List<DeviceListEntity.DataEntity.ListEntity> list) {
        mDeviceDataList.clear();
        mDeviceDataList.addAll(list);
    }

    /**
     * Returns the live internal list, not a copy, so changes by callers change what
     * mergeDeviceData reads.
     */
    public List<DeviceListEntity.DataEntity.ListEntity> getDeviceData() {
        return mDeviceDataList;
    }

    public void updateSceneData(List<SceneListEntity.DataBean.SenceListBean> list) {
        mSceneDataList.clear();
        mSceneDataList.addAll(list);
    }

    public List<SceneListEntity.DataBean.SenceListBean> getScenesData() {
        return mSceneDataList;
    }

    /**
     * A scene of type "timeriffic" is restarted with CycleRestart; any other type, or an id
     * SceneManager does not know, sends OnClickSence.
     */
    public void onClickScene(String sceneId) {
        String json;
        SceneListEntity.DataBean.SenceListBean scene = SceneManager
                .getInstance().getSceneBySceneId(sceneId);
        if (scene != null && "timeriffic".equals(scene.getType())) {
            json = NetHelper.createTcpJson(KeyValueCreator.onClickScene(sceneId), "CycleRestart");
        } else {
            json = NetHelper.createTcpJson(KeyValueCreator.onClickScene(sceneId), "OnClickSence");
        }
        NetDispatcher.getInstance().sendData(json);
    }

    public void updateHostDeviceData(List<DeviceListEntity.DataEntity.ListEntity> list) {
        mHostDeviceDataList.clear();
        mHostDeviceDataList.addAll(list);
    }

    public void updateHostScenesData(List<SceneListEntity.DataBean.SenceListBean> list) {
        mHostSceneDataList.clear();
        mHostSceneDataList.addAll(list);
    }

    /**
     * Compares every server device with every host device and keeps the host entry on a match, so
     * host values win. Example: server [A/1/lightpanel], host [A/1/lightpanel, B/2/switch] gives
     * [host A]. A host entry matching two server entries is added twice. The returned list is the
     * internal one and is cleared on the next call.
     */
    public List<DeviceListEntity.DataEntity.ListEntity> mergeDeviceData() {
        mMergeDeviceDataList.clear();
        if (mDeviceDataList == null || mHostDeviceDataList == null) {
            return mMergeDeviceDataList;
        }
        for (DeviceListEntity.DataEntity.ListEntity data : mDeviceDataList) {
            for (DeviceListEntity.DataEntity.ListEntity hostData : mHostDeviceDataList) {
                if (data == null || hostData == null) {
                    continue;
                }
                // All three fields must match through the private equals, so a device with an
                // empty sn, way or product name never merges.
                if (equals(data.getSn(), hostData.getSn())
                        && equals(data.getWay(), hostData.getWay())
                        && equals(data.getProductname(), hostData.getProductname())) {
                    mMergeDeviceDataList.add(hostData);
                }
            }

        }
        return mMergeDeviceDataList;
    }

    /**
     * Keeps host scenes whose id equals a server scene id and for which
     * SceneManager.checkComplementOfSceneDevices returns true, in server-list order, then splits
     * them by security value.
     */
    public void processScenesData() {
        if (mHostSceneDataList == null || mSceneDataList == null)
            return;
        mMergeSceneDataList.clear();
        for (SceneListEntity.DataBean.SenceListBean data : mSceneDataList) {
            for (SceneListEntity.DataBean.SenceListBean hostData : mHostSceneDataList) {
                // The SceneManager check runs for each server/host pair, before the id comparison,
                // so it is called server-count times host-count times.
                if (SceneManager.getInstance().checkComplementOfSceneDevices(hostData.getSenceid())) {
                    if (equals(hostData.getSenceid(), data.getSenceid())) {
                        mMergeSceneDataList.add(hostData);
                    }
                }
            }
        }

        mSceneSecurityDataList.clear();
        mSceneNormalDataList.clear();
        for (SceneListEntity.DataBean.SenceListBean sceneData : mMergeSceneDataList) {
            if ("no".equals(sceneData.getSecurity())) {
                mSceneNormalDataList.add(sceneData);
            } else {
                mSceneSecurityDataList.add(sceneData);
            }
        }

        // Security scenes are delivered first, then normal ones; both are internal lists that the
        // next call clears.
        getPresenter().onSceneSecurityDataReceive(mSceneSecurityDataList);
        getPresenter().onSceneNormalDataReceive(mSceneNormalDataList);
    }


    /**
     * 场景布撤防
     */
    public void changeSecurityState(String sceneId, String state) {
        String json = NetHelper.createTcpJson(KeyValueCreator.changeSecurityState(sceneId, state), "ChangeSecurityState");
        NetDispatcher.getInstance().sendData(json);
    }

    /**
     * 场景取消
     */
    public void cancelScene(String sceneId) {
        String json = NetHelper.createTcpJson(KeyValueCreator.cancelScene(sceneId), "CancelSence");
        NetDispatcher.getInstance().sendData(json);
    }

    /**
     * An empty or null family id becomes "" before the request is built; the user id is passed as
     * both the first and fourth argument.
     */
    public Observable<RoomAllQueryEntity> roomAllQuery() {
        String currentFamilyId = UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id");
        if (TextUtils.isEmpty(currentFamilyId)) {
            currentFamilyId = "";
        }
        KeyValuePair valuePair = KeyValueCreator.roomAllQuery(UserManager.INSTANCE.getUserInfo("key_id"),
                UserManager.INSTANCE.getTicket(), currentFamilyId, UserManager.INSTANCE.getUserInfo("key_id"));

        BaseArgumentsEntity arguments = NetHelper.createBaseArguments(valuePair);
        ServiceAPI service = (ServiceAPI) RetrofitHelper.createDefault();
        return service.roomAllQuery(arguments).compose(CommonWrap.wrap());
    }

    public Observable<QueryFamilyCameraEntity> queryFamilyCamera() {
        String familyID = UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id");
        // Logs the raw family id before the empty check replaces it.
        JLog.e("familyId:" + familyID);
        if (TextUtils.isEmpty(familyID)) {
            familyID = "";
        }

        ServiceAPI service = (ServiceAPI) RetrofitHelper.createDefault();
        KeyValuePair valuePair = KeyValueCreator.queryFamily(
                UserManager.INSTANCE.getUserInfo("key_id"),
                UserManager.INSTANCE.getTicket(),
                familyID);
        BaseArgumentsEntity arguments = NetHelper.createBaseArguments(valuePair);
        return service.queryFamilyCamera(arguments).compose(CommonWrap.wrap());
    }


    /**
     * Always queries with an empty family id and sends the arguments as a map rather than a
     * BaseArgumentsEntity.
     */
    public Observable<QueryFamilyCameraEntity> queryAllCamera() {
        String familyId = "";
        ServiceAPI service = (ServiceAPI) RetrofitHelper.createDefault();
        KeyValuePair valuePair = KeyValueCreator.queryFamily(
                UserManager.INSTANCE.getUserInfo("key_id"),
                UserManager.INSTANCE.getTicket(), familyId);
        return service.queryAllCamera(NetHelper.createBaseArgumentsMap(valuePair)).compose(CommonWrap.wrap());
    }

    /**
     * 判断字符串是否相等，兼容处理字符串为null的情况
     *
     * @param first  字符串1
     * @param second 字符串2
     * @return 返回相比结果
     */
    private boolean equals(String first, String second) {
        // False whenever the first string is null or empty, even if the second is the same.
        // Examples: ("A","A") gives true, ("A",null) gives false, ("","") gives false.
        return !TextUtils.isEmpty(first) && first.equals(second);
    }

    /**
     * Reads the host device list only, so updateHostDeviceData must have run first; the query
     * command is sent only when at least one panel was found.
     */
    public void getLnLPanelDatas() {
        lightPanelList.clear();
        for (DeviceListEntity.DataEntity.ListEntity data : mHostDeviceDataList) {
            if (data.getProductname().equals("lnlightpanel") || data.getProductname().equals("lightpanel")) {
                lightPanelList.add(data);
            }
        }
        if (lightPanelList.size() != 0) {
            String json = NetHelper.createTcpJson(KeyValueCreator.empty(), "QueryAllLi_LnlightDataCmd");
            NetDispatcher.getInstance().sendData(json);
        }
    }

    /**
     * A null or empty list is ignored.
     */
    public void addNewPanelDeviceToList(List<DeviceListEntity.DataEntity.ListEntity> deviceList) {
        if (deviceList == null || deviceList.size() == 0) {
            return;
        }
        mPanelList = LnLightPanelOrLightPanelManeger.getInstance().getDeviceList();
        if (mPanelList != null && mPanelList.size() > 0) {
            for (int i = 0; i < mPanelList.size(); i++) {
                // Only the first device's sn is checked against the stored panels; if it is
                // already there nothing is saved, otherwise the whole list is saved.
                if (deviceList.get(0).getSn().equals(mPanelList.get(i).getSn())) {
                    return;
                }
            }
        }
        LnLightPanelOrLightPanelManeger.savePanelDevice(deviceList);
    }

    public void fetchHostInfo() {
        String json = NetHelper.createTcpJson(KeyValueCreator.empty(), "GetDongleAttr");
        NetDispatcher.getInstance().sendData(json);
    }

    /**
     * Counts decide the action: equal counts do nothing, more LeCheng channels unbind the extras,
     * more own cameras bind the extras.
     */
    public void compareCamera(List<QueryFamilyCameraEntity.DataEntity.CamerasEntity> cameras) {
        final List<ChannelInfo> channelInfos
                = LeChengManager.getInstance().getCameraList();
        mineList.clear();
        if (cameras.size() != 0) {
            // Observable.from with no scheduler emits on the calling thread, so mineList is
            // complete before the counts below are taken.
            Observable.from(cameras)
                    .filter(camerasEntity ->
                            UserManager.INSTANCE.getUserInfo("key_id")
                                    .equals(camerasEntity.getUser_id()))
                    .subscribe(camerasEntity -> {
                        mineList.add(camerasEntity);
                    });
        }
        final int leDataNum = channelInfos.size();
        final int polyDataNum = mineList.size();


        // Only counts are compared here: channels [X,Y] and own cameras [X,Z] have equal counts,
        // so nothing is bound or unbound.
        if (leDataNum == polyDataNum) {
            JLog.d("首页，le data equals poly data");

        } else if (leDataNum - polyDataNum > 0) {  //如果le的数量大于polyhome 多的le解绑

            JLog.d("首页，le data more");
            leDataMore.clear();
            // With no own cameras every LeCheng channel is marked for unbinding.
            if (polyDataNum == 0) {
                leDataMore.addAll(channelInfos);
            } else {
                // A channel is kept when its device code matches no own camera's sn. Example:
                // channels [X,Y,Z], own [Y] gives leDataMore [X,Z].
                for (ChannelInfo cameraEntity : channelInfos) {
                    boolean isEquals = false;
                    for (QueryFamilyCameraEntity.DataEntity.CamerasEntity camera : mineList) {
                        if (cameraEntity.getDeviceCode().equals(camera.getSn())) {
                            isEquals = true;
                        }
                    }
                    if (!isEquals) {
                        leDataMore.add(cameraEntity);
                    }
                }
            }

            JLog.d("首页，le data more size " + leDataMore.size());
            final List<ChannelInfo> unbindList = new ArrayList<>(leDataMore);
            // flatMap runs the unbinds concurrently off the main thread. The copy unbindList is
            // cleared on both completion and error. The camera list is reloaded only when all
            // unbinds complete without error.
            getPresenter().addSubscription(Observable.from(unbindList)
                    .flatMap(channelInfo -> {
                        // Each extra channel is unbound by its device code.
                        return NetExecutor.unBindDevice(channelInfo.getDeviceCode());
                    })
                    .subscribeOn(Schedulers.newThread())
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(Schedulers.newThread())
                    .subscribe(new Subscriber<MapResponseEntity>() {
                        @Override
                        public void onCompleted() {
                            unbindList.clear();
                            // The channel list reload is posted to the main handler, so it runs on
                            // the main thread.
                            Utils.mainHandler.post(() -> LeChengManager.getInstance().loadCameraList());
                        }

                        @Override
                        public void onError(Throwable e) {
                            JLog.e(e.toString());
                            unbindList.clear();
                        }

                        @Override
                        public void onNext(MapResponseEntity entity) {
                            // Only a result code of "0" is logged; other responses are passed over
                            // silently.
                            if (entity != null && entity.getResult() != null
                                    && entity.getResult().getCode().equals("0")) {
                                JLog.d("首页，多余的le camera解绑成功");
                            }
                        }
                    }));

        } else { //如果polyhome的数量大于le 多的poly绑定到le

            JLog.d("首页，poly data more");
            polyDataMore.clear();
            // With no LeCheng channels every own camera is marked for binding.
            if (leDataNum == 0) {
                polyDataMore.addAll(mineList);
            } else {
                // Example: own cameras [A,B,C], channels [B] gives polyDataMore [A,C].
                for (QueryFamilyCameraEntity.DataEntity.CamerasEntity camera : mineList) {
                    boolean isEquals = false;
                    for (ChannelInfo cameraEntity : channelInfos) {
                        if (camera.getSn()
                                .equals(cameraEntity.getDeviceCode())) {
                            isEquals = true;
                        }
                    }
                    if (!isEquals) {
                        polyDataMore.add(camera);
                    }
                }
            }

            JLog.d("首页，poly data more size " + polyDataMore.size());
            // Binds each extra camera by its sn and code, skipping cameras with an empty sn.
            getPresenter().addSubscription(Observable.from(new ArrayList<>(polyDataMore))
                    .filter(camerasEntity
                            -> !TextUtils.isEmpty(camerasEntity.getSn()))
                    .flatMap(cameraEntity ->
                            NetExecutor.bindDevice(cameraEntity.getSn(), cameraEntity.getCode()))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(Schedulers.newThread())
                    .subscribe(new Subscriber<MapResponseEntity>() {
                        // Completion and errors are ignored here, so no channel reload follows
                        // binding.
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(MapResponseEntity mapResponseEntity) {
                            // Any response other than code "0", a null response included, is
                            // logged as a failure.
                            if (mapResponseEntity != null && mapResponseEntity.getResult() != null
                                    && "0".equals(mapResponseEntity.getResult().getCode())) {
                                JLog.e("首页 添加成功");
                            } else {
                                JLog.e("首页 添加失败");
                            }
                        }
                    }));
        }

    }
}
