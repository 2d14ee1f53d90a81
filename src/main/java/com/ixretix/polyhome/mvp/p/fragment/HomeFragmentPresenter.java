/*
 * Drives the home screen by turning RxBus events, REST replies from HomeFragmentModel and JSON
 * messages pushed through TcpReceiveService into calls on the HomeFragment view. A refresh runs as
 * a chain. loadData resets the timers and asks for a network check, and a
 * NotifyHomeFragmentNetisReadyEvent then starts the room query. Its completion asks the host for
 * its info under a 3 s timer, the GetDongleAttr reply requests the device list, and the
 * GetDbDevList reply requests the scene list, each host request guarded by an 8 s
 * TimeoutDownTimer. Four flags record which host and saved shortcut lists have arrived, and
 * finishFetchData merges them once all four are set. Camera lists and speech input load separately
 * from that chain.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.Manifest;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.iflytek.sunflower.FlowerCollector;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.rx.tools.RxUtils;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.corelib.utils.file.PreferenceUtils;
import com.ixretix.corelib.utils.window.ToastUtils;
import com.ixretix.lechengcamera.business.Business;
import com.ixretix.lechengcamera.business.ChannelInfo;
import com.ixretix.lechengcamera.polyhome.LeChengManager;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.DeviceShortcutAdapter;
import com.ixretix.polyhome.adapter.ShortcutSceneAdapter;
import com.ixretix.polyhome.adapter.ShortcutSecurityAdapter;
import com.ixretix.polyhome.entity.QueryFamilyCameraEntity;
import com.ixretix.polyhome.entity.RoomAllQueryEntity;
import com.ixretix.polyhome.entity.event.CancelServerValidateCountDownTimeEvent;
import com.ixretix.polyhome.entity.event.DeviceStateUpdateEvent;
import com.ixretix.polyhome.entity.event.EditDeviceInHomeScreenEvent;
import com.ixretix.polyhome.entity.event.FlushSceneDataEvent;
import com.ixretix.polyhome.entity.event.HostOnLineEvent;
import com.ixretix.polyhome.entity.event.NotifyHomeFragmentNetisReadyEvent;
import com.ixretix.polyhome.entity.event.ReplaceFragmentEvent;
import com.ixretix.polyhome.entity.event.RestSnackViewEvent;
import com.ixretix.polyhome.entity.event.SecuritySceneStateEvent;
import com.ixretix.polyhome.entity.event.ServerDisconnectEvent;
import com.ixretix.polyhome.entity.event.ServerValidateTimeOutEvent;
import com.ixretix.polyhome.entity.event.ShortcutChangeEvent;
import com.ixretix.polyhome.entity.event.SpeechDialogEvent;
import com.ixretix.polyhome.entity.event.SwitchFamilyEvent;
import com.ixretix.polyhome.entity.event.UpdateScreenHomeEntity;
import com.ixretix.polyhome.entity.event.UpdateShortcutChangeEvent;
import com.ixretix.polyhome.entity.event.WaitServerValidateEvent;
import com.ixretix.polyhome.entity.tcp_udp.BaseReceiveEntity;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.entity.tcp_udp.LowBatteryEntity;
import com.ixretix.polyhome.entity.tcp_udp.SceneIdEntity;
import com.ixretix.polyhome.entity.tcp_udp.SceneListEntity;
import com.ixretix.polyhome.entity.tcp_udp.SnEntity;
import com.ixretix.polyhome.entity.tcp_udp.WayStatusSnEntity;
import com.ixretix.polyhome.interfaces.IAbsClick;
import com.ixretix.polyhome.manager.BPluginManager;
import com.ixretix.polyhome.manager.DeviceDataManager;
import com.ixretix.polyhome.manager.LnLightPanelOrLightPanelManeger;
import com.ixretix.polyhome.manager.RoomDataManager;
import com.ixretix.polyhome.manager.SceneManager;
import com.ixretix.polyhome.manager.XunFeiSpeechManager;
import com.ixretix.polyhome.mvp.m.HomeFragmentModel;
import com.ixretix.polyhome.mvp.v.activity.TabHomeActivity;
import com.ixretix.polyhome.mvp.v.fragment.HomeFragment;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;
import com.ixretix.polyhome.net.tcp_udp.TcpClientExecutor;
import com.ixretix.polyhome.service.TcpReceiveService;
import com.ixretix.polyhome.user.UserManager;
import com.ixretix.polyhome.utils.CameraDataHelper;
import com.ixretix.polyhome.utils.Debug;
import com.ixretix.polyhome.utils.HostIpHelper;
import com.ixretix.polyhome.utils.TcpDataHelper;
import com.ixretix.polyhome.widget.SpeechDialog;
import com.ixretix.polyhome.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * Serves as the click and "add" listener for the three shortcut adapters and as the listener
 * registered on the bound TcpReceiveService, so adapter taps and host messages both arrive here
 * and leave through getView().
 */
public class HomeFragmentPresenter
        extends AppBaseFragmentPresenter<HomeFragment>
        implements IAbsClick
        , DeviceShortcutAdapter.IDeviceAdd
        , ShortcutSecurityAdapter.IShortcutSecurityAdd
        , ShortcutSceneAdapter.IShortcutScenesAdd
        , ShortcutSecurityAdapter.IShortcutSecuritySwitch
        , TcpReceiveService.ITcpService {
    /**
     * Static, so the flag outlives this presenter and is shared with any other reader of the
     * class; only an EditDeviceInHomeScreenEvent for page index 0 changes it, and onItemClick
     * reads it to send taps to the shortcut editor screens instead of controlling devices or
     * scenes.
     */
    public static boolean sIsEditMode = false;
    /**
     * The model is created with this presenter as its argument when the presenter is constructed,
     * so it exists before initData or any event handler runs.
     */
    private HomeFragmentModel mModel = new HomeFragmentModel(this);
    /**
     * Cleared by onReset; the scene-list timeout reports it to the view only when it is non-empty.
     */
    private String mSyncResult = "";

    /**
     * Started on WaitServerValidateEvent with state 3 and cancelled by
     * CancelServerValidateCountDownTimeEvent; if it runs out, a ServerValidateTimeOutEvent is
     * posted.
     */
    private TimeoutDownTimer mWaitAuthTimeoutDownTime = null;
    /**
     * Started with state 4 after the room query completes and cancelled when the host answers
     * GetDongleAttr; onReset does not touch it, so onDestroy cancels it separately.
     */
    private TimeoutDownTimer mCheckHostTimeoutDownTime = null;
    /**
     * Reset to false just before host info is requested and set to true only by a successful
     * GetDongleAttr reply; the state-4 timeout pushes whatever value it holds to the view.
     */
    private boolean mIsOnline;
    /**
     * Built once, when the presenter is created, from the user id and the family id current at
     * that time; it prefixes the preference keys under which the shortcut device and scene JSON
     * are read.
     */
    private String _key = UserManager.INSTANCE.getUserInfo("key_id") + UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id");
    /**
     * Both the speech manager and the dialog are created only when the fragment has an activity in
     * onViewInited, so they can still be null afterwards.
     */
    private XunFeiSpeechManager xfManager;
    public SpeechDialog dialog;
    /**
     * Lets the first loadData skip the camera reload, because onViewInited has already loaded the
     * camera lists by then.
     */
    private boolean isFirstEnter = true;

    @Override
    public void initData(Bundle savedInstanceState) {
        getView().shouldSave(true);
    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        // The TCP listener is registered only for users with a host binding; without it, none of
        // the host replies handled in onTcpDataReceive reach this presenter.
        if (UserManager.INSTANCE.hasBinding()) {
            registerHostData();
        }
        if(getView().getActivity() != null) {
            xfManager = XunFeiSpeechManager.getInstance(getView().getActivity());
            xfManager.initData();
            dialog = new SpeechDialog(getView().getActivity());
        }

        // Both camera lists are loaded only when the app is not in Bplugin mode.
        if(!BPluginManager.getInstance().isBplugin()) {
            loadLeCameraList();
            loadCloudLeCameraList();
        }
    }


    /**
     * Sets the placeholder views before subscribing, so the screen shows empty states until the
     * first events and replies fill it.
     */
    public void onInitView() {
        // 初始化智能博联界面
        initHomeScreen();
        //RxBus订阅事件
        initRxBusEvent();
    }

    private void initHomeScreen() {
        //判断是否绑定了家庭
        if (TextUtils.isEmpty(UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id"))) {
            //没绑定
            getView().showNullFamily(true);
            getView().showNullScene(false);
            getView().showNullDevice(false);
        } else {
            //绑定了
            getView().showNullIntelligentCommunity(true);
            getView().showNullSecurity(true);
            getView().showNullScene(true);
            getView().showNullDevice(true);
        }
    }

    private void initRxBusEvent() {
        // Receives every object posted on RxBus and lets handleEvent filter by type; errors and
        // completion are ignored, and the subscription goes through addSubscription.
        addSubscription(RxBus.INSTANCE.asObservable().subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object o) {
                handleEvent(o);
            }
        }));
    }

    //处理事件
    private void handleEvent(Object o) {
        // Tests each event type in turn, and the first matching branch handles it; event types
        // that match no branch are ignored.
        if (o instanceof ShortcutChangeEvent) {//获取快捷设备或情景列表
            FragmentActivity activity = getView().getActivity();
            if (activity != null && activity instanceof TabHomeActivity) {
                ((TabHomeActivity) activity).updateRightIcon(false);
            }
            // The argument selects the list to rebuild from preferences: 1 for devices and 2 for
            // scenes, as handleShortcutChangeEvent switches on it.
            fetchShortcut(((ShortcutChangeEvent) o).getArgument());

        } else if (o instanceof EditDeviceInHomeScreenEvent) {//编辑模式
            EditDeviceInHomeScreenEvent event = (EditDeviceInHomeScreenEvent) o;

            // Edit events for other page indexes are ignored here, so sIsEditMode reflects only
            // page 0.
            if (event.getPageIndex() == 0) {
                sIsEditMode = event.isEdit();
                getView().updateScreen();
            }

        } else if (o instanceof DeviceStateUpdateEvent) {
            getView().notifyDeviceUpdate();

        } else if (o instanceof SecuritySceneStateEvent) {//安防情景
            getView().notifySecuritySceneStateChange((SecuritySceneStateEvent) o);

        } else if (o instanceof FlushSceneDataEvent) {
            fetchShortcutScenesFromHost();

        } else if (o instanceof SwitchFamilyEvent) {//切换家庭
            // Skipped when the activity is gone or finishing. Otherwise the refresh is stopped,
            // the fragment replacement is posted 100 ms later on the decor view, and the device
            // and scene caches are cleared at once so nothing from the old family is shown
            // meanwhile.
            if(getView().getActivity() != null && !getView().getActivity().isFinishing()) {
                getView().stopRefresh("");
                // replaceHomeFragment is static, so the posted method reference captures no
                // presenter instance.
                getView().getActivity().getWindow().getDecorView().postDelayed(HomeFragmentPresenter::replaceHomeFragment, 100);
                DeviceDataManager.getInstance().clearDevice();
                SceneManager.getInstance().clearSence();
            }
        } else if (o instanceof SpeechDialogEvent) {
            SpeechDialogEvent event = (SpeechDialogEvent) o;

            // The dialog exists only if an activity was present in onViewInited; without it, show
            // and hide requests are dropped.
            if (dialog != null) {

                if (event.isShow()) {
                    dialog.show();
                } else {
                    dialog.dismiss();
                }
            }

        } else if (o instanceof HostOnLineEvent) {//主机在线
            getView().stopRefresh("");

        } else if (o instanceof NotifyHomeFragmentNetisReadyEvent) {//网络状态检测通知
            JLog.e("网络状态检测完毕, 开始加载相关数据");
            // Starts the refresh chain: room query, then host info, then host devices, then host
            // scenes.
            loadRoom();

        } else if (o instanceof ServerDisconnectEvent) {//服务器连接异常
            JLog.e("连接服务器出现问题,请重新加载家庭");
            getView().stopRefresh("");

        } else if (o instanceof WaitServerValidateEvent) {//服务器身份验证时启动计时器
            JLog.e("开始身份验证启动倒计时");
            // A 3000 ms timer ticking every 1000 ms; with state 3 its finish posts
            // ServerValidateTimeOutEvent and then updates the host state.
            mWaitAuthTimeoutDownTime = new TimeoutDownTimer(1000 * 3, 1000);
            mWaitAuthTimeoutDownTime.setState(3);
            mWaitAuthTimeoutDownTime.start();

        } else if (o instanceof CancelServerValidateCountDownTimeEvent) {//终端身份验证通过
            // The timer is nulled after cancelling so that onReset and later events do not act on
            // a cancelled instance.
            if (mWaitAuthTimeoutDownTime != null) {
                mWaitAuthTimeoutDownTime.cancel();
                mWaitAuthTimeoutDownTime = null;
            }
        } else if (o instanceof UpdateShortcutChangeEvent) {//快捷设备更新
            // Rebuilds only the device shortcuts (code 1); scene shortcuts are left as they are.
            fetchShortcut(1);
        } else if (o instanceof UpdateScreenHomeEntity) {//刷新首页界面和摄像头列表
            // Resets the placeholders and reloads both camera lists; unlike onViewInited, this
            // path does not check Bplugin mode.
            initHomeScreen();
            loadLeCameraList();
            loadCloudLeCameraList();
        }
    }

    /**
     * Kept static so it can be posted as a plain method reference; it only sends a
     * ReplaceFragmentEvent carrying HomeFragment.getInstance().
     */
    private static void replaceHomeFragment() {
        RxBus.INSTANCE.send(new ReplaceFragmentEvent(HomeFragment.getInstance()));
    }

    //请求房间信息
    private void loadRoom() {
        // Does nothing when the user is not logged in, so the refresh chain stops here.
        if (UserManager.INSTANCE.isLogin()) {
            addSubscription(mModel.roomAllQuery().subscribe(new Subscriber<RoomAllQueryEntity>() {

                @Override
                public void onCompleted() {
                    // mIsOnline is set to false before host info is requested, so if no
                    // GetDongleAttr reply cancels the 3 s timer, its state-4 finish shows the host
                    // as offline. Any earlier host timer is cancelled first so only one runs.
                    mIsOnline = false;
                    mModel.fetchHostInfo();
                    if (mCheckHostTimeoutDownTime != null) {
                        mCheckHostTimeoutDownTime.cancel();
                    }
                    mCheckHostTimeoutDownTime = new TimeoutDownTimer(3000, 3000);
                    mCheckHostTimeoutDownTime.setState(4);
                    mCheckHostTimeoutDownTime.start();
                    getView().dismissLoading();
                }

                @Override
                public void onError(Throwable e) {
                    ToastUtils.showLong("房间信息加载出错, 请重新尝试加载");
                    getView().dismissLoading();
                }

                @Override
                public void onNext(RoomAllQueryEntity roomAllQueryEntity) {
                    // When processNetworkResult accepts the reply, a missing data or result object
                    // is replaced by an empty list, so RoomDataManager always receives a non-null
                    // list.
                    if (processNetworkResult(roomAllQueryEntity, false)) {
                        List<RoomAllQueryEntity.DataEntity.ResultEntity> results = null;
                        if (roomAllQueryEntity != null && roomAllQueryEntity.getData() != null) {
                            results = roomAllQueryEntity.getData().getResult();
                        }
                        if (results == null) {
                            results = new ArrayList<>();
                        }
                        RoomDataManager.getInstance().newRoomDataReceive(results);
                    }
                }
            }));
        }
    }


    /**
     * 加载SharedPreferences里的快捷方式数据
     */
    private void fetchShortcut(int devorsence) {
        // Shortcut lists are rebuilt only for a logged-in user with a host binding; otherwise the
        // event is ignored.
        if (UserManager.INSTANCE.isLogin() && UserManager.INSTANCE.hasBinding()) {
            handleShortcutChangeEvent(devorsence);
        }
    }

    /**
     * mDeviceList and mSceneList are reassigned to the managers' own lists on each rebuild, while
     * the two shortcut lists are reused, cleared and refilled each time and then passed to the
     * model.
     */
    private List<DeviceListEntity.DataEntity.ListEntity> mDeviceList = new ArrayList<>();
    private List<DeviceListEntity.DataEntity.ListEntity> mShortDeviceList = new ArrayList<>();
    private List<SceneListEntity.DataBean.SenceListBean> mSceneList = new ArrayList<>();
    private List<SceneListEntity.DataBean.SenceListBean> mShortSceneList = new ArrayList<>();

    //获取快捷设备或情景列表
    private void handleShortcutChangeEvent(int devorsence) {
        // Only codes 1 and 2 are handled; any other value does nothing.
        switch (devorsence) {
            case 1://设备
                String dataJson = PreferenceUtils.get(_key + "shortcut_device", "");
                DeviceListEntity deviceData = GsonUtils.fromJson(dataJson, DeviceListEntity.class);
                if (deviceData != null && deviceData.getData() != null && deviceData.getData().getList() != null) {
                    List<DeviceListEntity.DataEntity.ListEntity> list = deviceData.getData().getList();
                    // An empty saved list only shows the placeholder; processing continues, so the
                    // model still receives an empty shortcut list.
                    if (list.size() == 0) {
                        getView().showNullDevice(true);
                    }
                    mShortDeviceList.clear();

                    mDeviceList = DeviceDataManager.getInstance().getDeviceList();
                    // Keeps each saved shortcut whose sn and way both equal those of a device
                    // known to DeviceDataManager, in the order of the known list. Example: saved
                    // [A/1, B/2] and known [B/2, C/1] give [B/2]. The saved entry is added, not
                    // the known device object, and duplicates in the saved list are added once
                    // each.
                    for (DeviceListEntity.DataEntity.ListEntity allDevice : mDeviceList) {
                        for (DeviceListEntity.DataEntity.ListEntity shortcutDevice : list) {
                            if (allDevice.getSn().equals(shortcutDevice.getSn())
                                    && allDevice.getWay().equals(shortcutDevice.getWay())) {
                                mShortDeviceList.add(shortcutDevice);
                            }
                        }
                    }

                    // The view receives the model's getDeviceData after the update, not
                    // mShortDeviceList directly.
                    mModel.updateDeviceData(mShortDeviceList);
                    getView().onDeviceDataReceive(mModel.getDeviceData());
                } else {
                    getView().showNullDevice(true);
                }
                break;
            case 2://情景
                String dataJson1 = PreferenceUtils.get(_key + "shortcut_scene", "");
                SceneListEntity sceneListEntity = GsonUtils.fromJson(dataJson1, SceneListEntity.class);
                if (sceneListEntity != null && sceneListEntity.getData() != null && sceneListEntity.getData().getSenceList() != null) {
                    List<SceneListEntity.DataBean.SenceListBean> list = sceneListEntity.getData().getSenceList();
                    if (list.size() == 0) {
                        getView().showNullScene(true);
                        getView().showNullSecurity(true);
                    }
                    mShortSceneList.clear();

                    // Scenes are matched on senceid alone; there is no second key as with devices.
                    mSceneList = SceneManager.getInstance().getSceneDetailList();
                    for (SceneListEntity.DataBean.SenceListBean allSence : mSceneList) {
                        for (SceneListEntity.DataBean.SenceListBean shortcutSence : list) {
                            if (allSence.getSenceid().equals(shortcutSence.getSenceid())) {
                                mShortSceneList.add(shortcutSence);
                            }
                        }
                    }
                    // processScenesData runs right after the update, so the model's scene output
                    // is rebuilt from the new shortcut list.
                    mModel.updateSceneData(mShortSceneList);
                    mModel.processScenesData();
                } else {
                    getView().showNullScene(true);
                    getView().showNullSecurity(true);
                    // With no usable saved data, an empty list is stored so that scenes from an
                    // earlier load do not remain in the model.
                    mModel.updateSceneData(new ArrayList<>());
                }
                break;
        }
    }

    //注册主机data被监听
    private void registerHostData() {
        // Binding needs a context, so nothing is registered when the fragment has no activity.
        if (getView().getActivity() != null) {
            TcpReceiveService.bind(getView().getActivity(), mTcpConnection);
        }
    }

    private TcpReceiveService mTcpService;
    private ServiceConnection mTcpConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Once the binder arrives, this presenter is registered as the service's listener, and
            // from then on host messages reach onTcpDataReceive.
            mTcpService = TcpReceiveService.getTcpReceiveService(service);
            mTcpService.registeListener(HomeFragmentPresenter.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    public void onDestroyView() {
        // The connection, the service reference and this listener are all handed to unbind.
        // mTcpService is still null if the service never connected or binding was skipped. The
        // speech recognizer is cancelled and destroyed before the base teardown runs.
        TcpReceiveService.unbind(getView().getActivity(), mTcpConnection, mTcpService, this);
        if (xfManager != null && xfManager.mIat != null) {
            xfManager.mIat.cancel();
            xfManager.mIat.destroy();
        }
        super.onDestroyView();
    }

    /**
     * Holds the id of the normal scene the user last tapped, so the OnClickSence, CycleRestart and
     * CancelSence replies can name it; each of those replies resets it to "". A second tap before
     * the reply overwrites it.
     */
    private String mNormalClickSceneId;

    /**
     * 从主机获取情景
     */
    private void fetchShortcutScenesFromHost() {
        JLog.e("同步主机情景列表");
        // The request is sent before the 8 s state-2 timer starts; any previous scene timer is
        // cancelled so that one timeout at most is pending.
        mModel.fetchSceneList();
        if (mSenceTimeDown != null) {
            mSenceTimeDown.cancel();
        }
        mSenceTimeDown = new TimeoutDownTimer(1000 * 8, 1000);
        mSenceTimeDown.setState(2);
        mSenceTimeDown.start();
    }

    /**
     * 从主机获取设备
     */
    private void fetchShortcutDeviceFromHost() {
        JLog.e("同步主机设备列表");
        // Uses the same pattern with a state-1 timer; if it runs out, the chain still moves on to
        // the scene request.
        mModel.fetchDeviceList();
        if (mDeviceTimeDown != null) {
            mDeviceTimeDown.cancel();
        }
        mDeviceTimeDown = new TimeoutDownTimer(1000 * 8, 1000);
        mDeviceTimeDown.setState(1);
        mDeviceTimeDown.start();
    }

    /**
     * 从服务端获取情景
     */
    private void fetchShortcutScenesFromServer() {
        // Uses the same scene matching as case 2 of handleShortcutChangeEvent, and also sets
        // mIsLoadSceneFromServer at the end, on both the found and the not-found path.
        String dataJson1 = PreferenceUtils.get(_key + "shortcut_scene", "");
        SceneListEntity sceneListEntity = GsonUtils.fromJson(dataJson1, SceneListEntity.class);
        if (sceneListEntity != null && sceneListEntity.getData() != null && sceneListEntity.getData().getSenceList() != null) {
            List<SceneListEntity.DataBean.SenceListBean> list = sceneListEntity.getData().getSenceList();
            if (list.size() == 0) {
                getView().showNullScene(true);
                getView().showNullSecurity(true);
            }
            mSceneList = SceneManager.getInstance().getSceneDetailList();
            mShortSceneList.clear();
            for (SceneListEntity.DataBean.SenceListBean allSence : mSceneList) {
                for (SceneListEntity.DataBean.SenceListBean shortcutSence : list) {
                    if (allSence.getSenceid().equals(shortcutSence.getSenceid())) {
                        mShortSceneList.add(shortcutSence);
                    }
                }
            }

            mModel.updateSceneData(mShortSceneList);
            mModel.processScenesData();
        } else {
            getView().showNullScene(true);
            getView().showNullSecurity(true);
            mModel.updateSceneData(new ArrayList<>());
        }
        mIsLoadSceneFromServer = true;
    }

    /**
     * 从服务端获取设备
     */
    private void fetchShortcutDeviceFromServer() {
        // Uses the same device matching as case 1 of handleShortcutChangeEvent, then sets
        // mIsLoadDeviceFromServer whether or not saved data was found.
        String dataJson = PreferenceUtils.get(_key + "shortcut_device", "");
        DeviceListEntity deviceData = GsonUtils.fromJson(dataJson, DeviceListEntity.class);
        if (deviceData != null && deviceData.getData() != null && deviceData.getData().getList() != null) {
            List<DeviceListEntity.DataEntity.ListEntity> list = deviceData.getData().getList();
            if (list.size() == 0) {
                getView().showNullDevice(true);
            }
            mShortDeviceList.clear();

            mDeviceList = DeviceDataManager.getInstance().getDeviceList();
            for (DeviceListEntity.DataEntity.ListEntity allDevice : mDeviceList) {
                for (DeviceListEntity.DataEntity.ListEntity shortcutDevice : list) {
                    if (allDevice.getSn().equals(shortcutDevice.getSn())
                            && allDevice.getWay().equals(shortcutDevice.getWay())) {
                        mShortDeviceList.add(shortcutDevice);
                    }
                }
            }

            mModel.updateDeviceData(mShortDeviceList);
            getView().onDeviceDataReceive(mModel.getDeviceData());
        } else {
            getView().showNullDevice(true);
        }
        mIsLoadDeviceFromServer = true;
    }

    /**
     * 完成数据获取
     * 1、取消下拉刷新动画
     * 2、取消加载框
     * 3、将获取到的情景和快捷设备显示在界面上
     */
    private void finishFetchData() {
        // The refresh animation always stops. The loading dialog closes once both saved lists are
        // done, and the merged device list and scenes are rebuilt only when all four flags are
        // true. After that, every later call merges again, because the flags are not cleared in
        // onReset.
        getView().stopRefresh("");

        if (mIsLoadDeviceFromServer && mIsLoadSceneFromServer) {
            getView().dismissLoading();
        }

        if (mIsLoadDeviceFromServer && mIsLoadSceneFromServer && mIsLoadDeviceFromHost && mIsLoadSceneFromHost) {
            getView().onDeviceDataReceive(mModel.mergeDeviceData());
            mModel.processScenesData();
        }

    }

    /**
     * 添加快捷设备
     */
    @Override
    public void onDeviceAddClick() {
        // canDoThis(false) gates the jump, so users who fail that check stay on the home screen.
        if (UserManager.INSTANCE.canDoThis(false)) {
            getView().jumpeToShortcutDeviceActivity();
        }
    }

    /**
     * Forwards the list unchanged to the view; the same holds for onSceneNormalDataReceive below.
     */
    public void onSceneSecurityDataReceive(List<SceneListEntity.DataBean.SenceListBean> sceneSecurityDataList) {
        getView().onSceneSecurityReceive(sceneSecurityDataList);
    }

    public void onSceneNormalDataReceive(List<SceneListEntity.DataBean.SenceListBean> sceneNormalDataList) {
        getView().onSceneNormalDataReceive(sceneNormalDataList);
    }

    /**
     * 控制设备和情景
     */
    @Override
    public void onItemClick(View view, int position, Object data) {

        // A device tap in edit mode opens the shortcut editor. Otherwise the TCP command is sent
        // only if TcpDataHelper can build one, and a DeviceStateUpdateEvent is posted right away,
        // so the view refreshes before the host answers.
        if (data instanceof DeviceListEntity.DataEntity.ListEntity) {
            if (sIsEditMode) {
                getView().jumpeToShortcutDeviceActivity();
            } else {
                DeviceListEntity.DataEntity.ListEntity entity = (DeviceListEntity.DataEntity.ListEntity) data;

                if (TcpDataHelper.INSTANCE.canGenData(getView().getActivity(), entity)) {
                    String tcpJson = TcpDataHelper.INSTANCE.generate(entity);
                    mModel.sendData(tcpJson);
                    RxBus.INSTANCE.send(new DeviceStateUpdateEvent());
                }
            }

        } else if (data instanceof SceneListEntity.DataBean.SenceListBean) {
            SceneListEntity.DataBean.SenceListBean entity = (SceneListEntity.DataBean.SenceListBean) data;
            if (sIsEditMode) {
                getView().jumpeToShortcutSceneActivity(entity.getSecurity());
            } else {
                // Only scenes whose security value is "no" run on a tap; security scenes change
                // state through their switch, in onSecurityCheckedChange.
                if ("no".equals(entity.getSecurity())) {
                    // Stops with a toast when SceneManager reports that the scene's devices are
                    // not all present, so no command is sent.
                    if (!SceneManager.getInstance().checkComplementOfSceneDevices(entity.getSenceid())) {
                        ToastUtils.show(getView().getString(R.string.error_lack_of_the_device));
                        return;
                    }

                    // The id is stored and the loading dialog shown before the command goes out;
                    // the host's reply closes the dialog. A scene already marked as processing is
                    // cancelled, otherwise it is started, so repeated taps toggle it.
                    mNormalClickSceneId = entity.getSenceid();
                    getView().showLoading();
                    if (SceneManager.getInstance().isProcessing(entity.getSenceid())) {
                        mModel.cancelScene(entity.getSenceid());
                    } else {
                        mModel.onClickScene(entity.getSenceid());
                    }
                }
            }
        }
    }

    /**
     * 添加安防情景
     */
    @Override
    public void onSecurityAddClick(View view) {
        // "secu" opens the scene editor for security scenes, while onScenesAddClick passes "no"
        // for normal scenes.
        if (UserManager.INSTANCE.canDoThis(false)) {
            getView().jumpeToShortcutSceneActivity("secu");
        }
    }

    @Override
    public void onScenesAddClick(View view) {
        if (UserManager.INSTANCE.canDoThis(false)) {
            getView().jumpeToShortcutSceneActivity("no");
        }

    }

    public void loadData() {
        // Without a binding, the TCP client is stopped and the pull-to-refresh ends at once. With
        // one, the snack view and timers are reset and NetDispatcher checks the network;
        // handleEvent runs loadRoom when NotifyHomeFragmentNetisReadyEvent arrives.
        if (!UserManager.INSTANCE.hasBinding()) {//判断是否绑定智能博联
            getView().stopRefresh("");
            TcpClientExecutor.INSTANCE.quit();
        } else {
            RxBus.INSTANCE.send(new RestSnackViewEvent());
            onReset();
            NetDispatcher.getInstance().checkNetState();

            // The first call only clears the flag; each later call reloads the LeCheng camera list
            // as well.
            if (isFirstEnter) {
                isFirstEnter = false;
            } else {
                /**
                 * 非首次加载时刷新乐橙摄像头列表
                 */
                loadLeCameraList();
            }
        }
    }

    /**
     * Set to true by the fetch methods and reply handlers; only the host flags are set back to
     * false, by timeouts, and finishFetchData needs all four before merging.
     */
    private boolean mIsLoadSceneFromServer;//是否从服务端获取情景
    private boolean mIsLoadDeviceFromServer;//是否从服务端获取设备
    private boolean mIsLoadSceneFromHost;//是否从主机获取情景
    private boolean mIsLoadDeviceFromHost;//是否从主机获取设备

    /**
     * Guards the host scene request (state 2); nulled when the reply arrives, on timeout and in
     * onReset.
     */
    private TimeoutDownTimer mSenceTimeDown = null;
    /**
     * Guards the host device request (state 1), with the same lifecycle as the scene timer.
     */
    private TimeoutDownTimer mDeviceTimeDown = null;

    /**
     * Cancels and drops the scene, device and authentication timers and clears mSyncResult; the
     * host-check timer and the four load flags are left unchanged.
     */
    private void onReset() {
        mSyncResult = "";
        if (mSenceTimeDown != null) {
            mSenceTimeDown.cancel();
        }
        if (mDeviceTimeDown != null) {
            mDeviceTimeDown.cancel();
        }
        if (mWaitAuthTimeoutDownTime != null) {
            mWaitAuthTimeoutDownTime.cancel();
        }
        mSenceTimeDown = null;
        mDeviceTimeDown = null;
        mWaitAuthTimeoutDownTime = null;
    }

    /**
     * 安防情景点击事件
     */
    @Override
    public void onSecurityCheckedChange(SwitchButton sb, boolean isChecked, SceneListEntity.DataBean.SenceListBean data) {

        if (data != null) {
            mModel.changeSecurityState(data.getSenceid(), isChecked ? "secu" : "nosecu");
        }
    }

    /**
     * Kept apart from mSyncResult; onReset does not clear it.
     */
    private String mSyncReslut = "";//同步失败的结果

    /**
     * TCP数据接收的回调
     */
    @Override
    public void onTcpDataReceive(String host, final int port, String data) {

        // The message is parsed once into BaseReceiveEntity to route on method and msg; each
        // branch parses the raw string again into the type it needs.
        BaseReceiveEntity baseEntity = GsonUtils.fromJson(data, BaseReceiveEntity.class);
        // An acknowledged unbinding stops the TCP client, clears the saved host IP for the family
        // and the binding flag, and shows the host as offline. It runs before the data check, and
        // routing continues afterwards.
        if (baseEntity != null && "unbinding".equals(baseEntity.getMethod())
                && "ReciveOK".equals(baseEntity.getMsg())) {
            TcpClientExecutor.INSTANCE.quit();
            HostIpHelper.getInstance().saveHostIpToFamily("");
            UserManager.INSTANCE.saveUserInfo("key_has_binding", "");
            getView().setHostState(false);
        }
        // Every other branch needs a non-null data object; messages without one go no further.
        if (baseEntity != null && baseEntity.getData() != null) {
            /**
             * 我方发送情景处理
             */
            if ("ReciveOK".equalsIgnoreCase(baseEntity.getMsg())
                    && "OnClickSence".equalsIgnoreCase(baseEntity.getMethod())) {
                getView().dismissLoading();

                SceneManager.getInstance().setProcessing(mNormalClickSceneId);
                String desc = SceneManager.getInstance().getSceneName(mNormalClickSceneId);
                if (getView().isShow()) {
                    ToastUtils.show(String.format(getView().getResources().getString(R.string.execute_x),
                            TextUtils.isEmpty(desc) ? getView().getResources().getString(R.string.no_name_scene) : desc));
                }
                mNormalClickSceneId = "";

                finishFetchData();
                return;
            } else if ("ReciveOK".equalsIgnoreCase(baseEntity.getMsg())
                    && "CycleRestart".equalsIgnoreCase(baseEntity.getMethod())) {
                getView().dismissLoading();

                SceneManager.getInstance().setProcessing(mNormalClickSceneId);
                String desc = SceneManager.getInstance().getSceneName(mNormalClickSceneId);
                if (getView().isShow()) {
                    ToastUtils.show(String.format(getView().getResources().getString(R.string.activate_x), TextUtils.isEmpty(desc) ? getView().getResources().getString(R.string.no_name_scene) : desc));
                }
                mNormalClickSceneId = "";

                finishFetchData();
            } else if ("ReciveOK".equalsIgnoreCase(baseEntity.getMsg())
                    && "CancelSence".equalsIgnoreCase(baseEntity.getMethod())) {
                getView().dismissLoading();

                SceneManager.getInstance().setFinishing(mNormalClickSceneId);
                String desc = SceneManager.getInstance().getSceneName(mNormalClickSceneId);
                if (getView().isShow()) {
                    ToastUtils.show(String.format(getView().getResources().getString(R.string.cancel_execute_x), TextUtils.isEmpty(desc) ? getView().getResources().getString(R.string.no_name_scene) : desc));
                }
                mNormalClickSceneId = "";

                finishFetchData();
                return;
            }
            /**
             * 接收主机情景状态上报
             */
            else if ("SenceReport".equalsIgnoreCase(baseEntity.getMethod()) && KeyValueCreator.TcpMessage.isSenceHasBeenExecuted(baseEntity.getMsg())) { //情景已经执行完毕

                SceneIdEntity sceneIdEntity = GsonUtils.fromJson(data, SceneIdEntity.class);
                if (sceneIdEntity == null || sceneIdEntity.getData() == null) {
                    return;
                }
                SceneManager.getInstance().setFinishing(sceneIdEntity.getData().getSenceid());
                finishFetchData();
                return;

            } else if ("SenceReport".equalsIgnoreCase(baseEntity.getMethod()) && KeyValueCreator.TcpMessage.isSceneCancel(baseEntity.getMsg())) {//情景取消
                SceneIdEntity sceneIdEntity = GsonUtils.fromJson(data, SceneIdEntity.class);
                if (sceneIdEntity == null || sceneIdEntity.getData() == null) {
                    return;
                }
                SceneManager.getInstance().setFinishing(sceneIdEntity.getData().getSenceid());
                finishFetchData();

            } else if ("SenceReport".equalsIgnoreCase(baseEntity.getMethod()) && KeyValueCreator.TcpMessage.isSceneStart(baseEntity.getMsg())) {//情景开始
                SceneIdEntity sceneIdEntity = GsonUtils.fromJson(data, SceneIdEntity.class);
                if (sceneIdEntity == null || sceneIdEntity.getData() == null) {
                    return;
                }
                SceneManager.getInstance().setProcessing(sceneIdEntity.getData().getSenceid());
                finishFetchData();
            }

            /**
             * 接收硬件端数据处理
             */
            if (!"ReciveOK".equals(baseEntity.getMsg())) {
                // The device list reply body is not read here; the model is given
                // DeviceDataManager's current list as host data. The device timer is dropped and
                // the scene request, with its own 8 s timer, starts before the shortcut devices
                // are rebuilt from preferences.
                if ("GetDbDevList".equals(baseEntity.getMethod())) {//获取设备列表
                    JLog.e("获取设备列表！！！");
                    mIsLoadDeviceFromHost = true;
                    if (mDeviceTimeDown != null) {
                        mDeviceTimeDown.cancel();
                        mDeviceTimeDown = null;
                    }
                    fetchShortcutScenesFromHost();

                    mModel.updateHostDeviceData(DeviceDataManager.getInstance().getDeviceList());
                    fetchShortcutDeviceFromServer();

                } else if ("ControlDevCmd".equals(baseEntity.getMethod())) {
                    SnEntity snEntity = GsonUtils.fromJson(data, SnEntity.class);
                    if (snEntity == null || snEntity.getData() == null) {
                        return;
                    }
                    finishFetchData();

                } else if ("DeviceReport".equals(baseEntity.getMethod())) {
                    SnEntity snEntity = GsonUtils.fromJson(data, SnEntity.class);
                    if (snEntity == null || snEntity.getData() == null) {
                        return;
                    }
                    finishFetchData();

                } else if (KeyValueCreator.TcpMessage.isLowBattery(baseEntity.getMsg())) {
                    LowBatteryEntity lowBatteryEntity = GsonUtils.fromJson(data, LowBatteryEntity.class);
                    if (lowBatteryEntity == null || lowBatteryEntity.getData() == null) {
                        return;
                    }
                    finishFetchData();

                } else if ("DeviceLocalTriggerReport".equalsIgnoreCase(baseEntity.getMethod())) {

                    // A local trigger report updates the matching device by sn and way: a status
                    // of "off" sets eleState to "0", and any other status, null included, sets it
                    // to "1". An unknown device ends handling; otherwise the model's host list and
                    // the view's merged list are refreshed.
                    WayStatusSnEntity dltrEntity = GsonUtils.fromJson(data, WayStatusSnEntity.class);
                    if (dltrEntity == null || dltrEntity.getData() == null) {
                        return;
                    }

                    DeviceListEntity.DataEntity.ListEntity tmp = DeviceDataManager.getInstance().getDeviceDataBySnAndWay(dltrEntity.getData().getSn(), dltrEntity.getData().getWay());
                    if (dltrEntity.getData().getStatus() != null && dltrEntity.getData().getStatus().equals("off")) {
                        if (tmp == null) {
                            return;
                        }
                        tmp.setEleState("0");
                    } else {
                        if (tmp == null) {
                            return;
                        }
                        tmp.setEleState("1");
                    }

                    mModel.updateHostDeviceData(DeviceDataManager.getInstance().getDeviceList());
                    getView().onDeviceDataReceive(mModel.mergeDeviceData());
                } else if ("GetSenceDetails".equalsIgnoreCase(baseEntity.getMethod())
                        && "GetSenceDetailsSuccess".equalsIgnoreCase(baseEntity.getMsg())) {//获取情景
                    Debug.show("TAG", data);
                    SceneListEntity sceneListEntity = GsonUtils.fromJson(data, SceneListEntity.class);
                    JLog.e("情景数据：：" + sceneListEntity.getData().getSenceList());
                    if (mSenceTimeDown != null) {
                        JLog.e("情景同步未超时");
                        mSenceTimeDown.cancel();
                        mSenceTimeDown = null;
                    }

                    if (sceneListEntity != null && sceneListEntity.getData() != null && sceneListEntity.getData().getSenceList() != null) {
                        mIsLoadSceneFromHost = true;
                        List<SceneListEntity.DataBean.SenceListBean> senceList = sceneListEntity.getData().getSenceList();
                        JLog.e(senceList.size() + " ");
                        mModel.updateHostScenesData(senceList);

                        if (mSenceTimeDown != null) {
                            JLog.e("情景同步未超时");
                            mSenceTimeDown.cancel();
                            mSenceTimeDown = null;
                        }

                        finishFetchData();
                        //加载lnlightPanel面板
                        LnLightPanelOrLightPanelManeger.getInstance().deleteList();
                        mModel.getLnLPanelDatas();
                        fetchShortcutScenesFromServer();
                    }
                } else if ("ChangeSecurityState".equals(baseEntity.getMethod())) {//更改安防状态
                    // Either security state reply triggers a new scene list request; unlike
                    // fetchShortcutScenesFromHost, no timeout timer is started.
                    if ("SenceSecurityIsNosecu".equalsIgnoreCase(baseEntity.getMsg())
                            || "SenceSecurityIsSecu".equalsIgnoreCase(baseEntity.getMsg())) {
                        mModel.fetchSceneList();
                    }
                } else if ("VoiceControl".equalsIgnoreCase(baseEntity.getMethod())) {//语音控制
                    // Spaces are removed before comparing, so "VoiceControl Success" also matches;
                    // other messages show no hint.
                    if ("VoiceControlSuccess".equalsIgnoreCase(baseEntity.getMsg().replaceAll(" ", ""))) {
                        getView().showHint(getView().getString(R.string.speech_control_success));
                    } else if ("VoiceControlFail".equalsIgnoreCase(baseEntity.getMsg().replaceAll(" ", ""))) {
                        getView().showHint(getView().getString(R.string.speech_control_fail));
                    }
                } else if ("QueryAllLi_LnlightDataCmd".equals(baseEntity.getMethod())
                        && baseEntity.getCode().equals("0")) {//get LnLight面板配置信息
                    DeviceListEntity mEntity = GsonUtils.fromJson(data, DeviceListEntity.class);
                    if (mEntity.getData() != null && mEntity.getData().getList() != null) {
                        mModel.addNewPanelDeviceToList(mEntity.getData().getList());
                    }
                } else if ("GetDongleAttr".equalsIgnoreCase(baseEntity.getMethod())
                        && "GetDongleAttrSuccess".equalsIgnoreCase(baseEntity.getMsg())) {//获取主机在线

                    JLog.e("获取主机在线");
                    // Cancelling the host timer keeps its state-4 finish from later marking the
                    // host offline. The host is then shown online and the device request starts
                    // the next step of the chain.
                    if (mCheckHostTimeoutDownTime != null) {
                        mCheckHostTimeoutDownTime.cancel();
                        mCheckHostTimeoutDownTime = null;
                    }
                    mIsOnline = true;
                    getView().setHostState(mIsOnline);

                    getView().stopRefresh("");
                    fetchShortcutDeviceFromHost();
                }
            }
        }
    }

    /**
     * Disconnects are ignored here, so the screen keeps its last host state until a timer or event
     * changes it.
     */
    @Override
    public void onTcpDisconnected(String host, final int port, Throwable e) {
    }


    /**
     * 请求超时计时器
     */

    private class TimeoutDownTimer extends CountDownTimer {

        /**
         * A timer whose state was never set keeps -1, which matches no case, so its finish does
         * nothing.
         */
        private int mState = -1;

        /**
         * Callers must call setState before start; each one in this presenter does.
         */
        public TimeoutDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            mState = -1;
        }

        public void setState(int state) {
            this.mState = state;
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            switch (mState) {
                // The device request timed out: the host device flag is cleared and the field
                // dropped, and the chain continues with the scene request, so scenes still load
                // without host devices.
                case 1:
                    JLog.e("设备列表请求超时");
                    mIsLoadDeviceFromHost = false;
                    mDeviceTimeDown = null;
                    fetchShortcutScenesFromHost();
                    break;

                // The scene request timed out: the host scene flag is cleared, so the
                // finishFetchData call below stops the refresh and may close the loading dialog
                // but does not merge.
                case 2:
                    JLog.e("情景列表请求超时");
                    mIsLoadSceneFromHost = false;
                    mSenceTimeDown = null;
                    if (!mSyncResult.equals("")) {
                        JLog.e("超时后分析合并结果");
                        getView().stopRefresh("");
                        getView().notifyUserDevOrSenceLoadErr("", mSyncResult);
                    }

                    finishFetchData();

                    break;

                //等待请求服务器身份验证
                case 3:
                    JLog.e("服务器身份验证超时");
                    // The timeout is broadcast first. mState is 3 in this case, so neither inner
                    // branch applies, and with no break control continues into case 4.
                    RxBus.INSTANCE.send(new ServerValidateTimeOutEvent());//终端身份验证超时接口通知
                    if (1 == mState) {
                        JLog.e("设备列表请求超时了!!!");
                        mIsLoadDeviceFromHost = false;
                        fetchShortcutScenesFromHost();
                    } else if (2 == mState) {
                        JLog.e("情景列表请求超时了!!!");
                        mIsLoadSceneFromHost = false;
                        JLog.e("超时后分析合并结果");
                        if (!mIsLoadDeviceFromServer) {
                            mSyncReslut = mSyncReslut + "快捷栏设备\n";
                        } else if (!mIsLoadSceneFromServer) {
                            mSyncReslut = mSyncReslut + "快捷栏情景\n";
                        } else if (!mIsLoadDeviceFromHost) {
                            mSyncReslut = mSyncReslut + "智能网关设备\n";
                        } else if (!mIsLoadSceneFromHost) {
                            mSyncReslut = mSyncReslut + "智能网关情景\n";
                        }
                        if (!mSyncReslut.equals("")) {
                            getView().stopRefresh("");
                            return;
                        }
                    }
                    //继续执行主机请求超时的处理
                case 4:
                    JLog.e("主机请求超时");
                    getView().setHostState(mIsOnline);
                    getView().stopRefresh("");
                    break;
            }
        }
    }

    @Override
    public String signature() {
        // Uses the runtime class name, so a subclass reports its own name.
        return getClass().getName();
    }

    @OnClick({R.id.home_talk})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.home_talk:
                // A finishing activity only logs a message; otherwise RECORD_AUDIO is requested
                // through RxPermissions, and the granted flag goes to onRecordAudioPermission.
                if(getView().getActivity().isFinishing()) {
                    JLog.d("判断下上下文对象是否销毁，已经销毁");
                } else {
                    addSubscription(RxPermissions.getInstance(getView().getActivity()).request(Manifest.permission.RECORD_AUDIO).subscribe(this::onRecordAudioPermission));
                }
                break;
        }
    }

    /**
     * A denied permission does nothing. When granted, earlier results are cleared and the
     * parameters set before listening starts. isShowDialog is a local set to false, so listening
     * starts without the recognizer dialog, and a non-zero return code shows the "not executed"
     * hint.
     */
    final void onRecordAudioPermission(Boolean aBoolean) {
        if (aBoolean) {
            // 移动数据分析，收集开始听写事件
            FlowerCollector.onEvent(getView().getActivity(), "iat_recognize");
            xfManager.mIatResults.clear();
            //设置参数
            xfManager.setParam();
            // 设置听写Dialog 默认隐藏
            boolean isShowDialog = false;
            // 显示听写对话框
            if (isShowDialog) {
                xfManager.mIatDialog.setListener(xfManager.mRecognizerDialogListener);
                xfManager.mIatDialog.show();
            }
            // 不显示听写对话框
            else {
                xfManager.ret = xfManager.mIat.startListening(xfManager.mRecognizerListener);
                if (xfManager.ret != 0) {
                    getView().showHint(getView().getString(R.string.speech_no_excute));
                }
            }
        }
    }

    private void loadLeCameraList() {
        // Returns at once without a LeCheng account. A non-empty user token from the network call
        // leads to the channel list fetch; an empty token or an error ends here.
        if (!UserManager.INSTANCE.hasLeChengAccount()) return;
        LeChengManager.getInstance().getUserTokenByNetwork(UserManager.INSTANCE.getLeChengAccount(), true).subscribe(
                new Subscriber<String>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String userToken) {
                        if (!TextUtils.isEmpty(userToken)) {
                            fetchLeChangeAllCamera();
                        }
                    }
                });
    }

    /**
     * Kept so each new query first unsubscribes the previous one, leaving one family camera query
     * in flight at most.
     */
    private Subscription familyCameraQuery;

    public void loadCloudLeCameraList() {
        RxUtils.unsubscribeIfNotNull(familyCameraQuery);
        addSubscription(
                familyCameraQuery = mModel.queryFamilyCamera().subscribe(new Subscriber<QueryFamilyCameraEntity>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(QueryFamilyCameraEntity queryFamilyCameraEntity) {
                        // Only a reply accepted by processNetworkResult and holding a camera list
                        // updates CameraDataHelper; errors are ignored.
                        if (processNetworkResult(queryFamilyCameraEntity, false)) {
                            if(queryFamilyCameraEntity.getData() != null && queryFamilyCameraEntity.getData().getCameras() != null) {
                                CameraDataHelper.updateCamerasEntity(queryFamilyCameraEntity.getData().getCameras());
                            }
                        }
                    }
                }));
    }

    private Subscription fetchAllCamera;

    private void fetchCloudAllCamera() {
        // Only admins run this query; the work and its result both run on new threads, so
        // compareCamera is called off the main thread.
        if (!UserManager.INSTANCE.isAdmin()) return;
        RxUtils.unsubscribeIfNotNull(fetchAllCamera);
        addSubscription(
                fetchAllCamera = mModel.queryAllCamera().subscribeOn(Schedulers.newThread()).observeOn(Schedulers.newThread())
                        .subscribe(new Subscriber<QueryFamilyCameraEntity>() {

                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(QueryFamilyCameraEntity queryFamilyCameraEntity) {
                                if (processNetworkResult(queryFamilyCameraEntity)) {
                                    if (queryFamilyCameraEntity.getData() != null && queryFamilyCameraEntity.getData().getCameras() != null) {
                                        mModel.compareCamera(queryFamilyCameraEntity.getData().getCameras());
                                    }
                                }
                            }
                        }));
    }

    /**
     * Counts how many empty channel lists have come back in a row; it is reset on a non-empty
     * list, on a failure, when retries give up and in onDestroy.
     */
    private int loadFailNum = 0;

    private void fetchLeChangeAllCamera() {
        JLog.d("首页，获取乐橙后台数据");
        // msg.what 0 means the call succeeded, and msg.obj carries a Business.RetObject whose resp
        // holds the channel list.
        Business.getInstance().getChannelList(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Business.RetObject retObject2 = (Business.RetObject) msg.obj;
                if (msg.what == 0) {
                    List<ChannelInfo> mList = (List<ChannelInfo>) retObject2.resp;
                    if (mList != null && mList.size() != 0) {
                        JLog.d("首页，获取乐橙后台数据，成功,且数据不为0，不需重新获取，进行下一步操作");
                        // A non-empty list resets the counter, is passed to LeChengManager, and is
                        // followed by the family-wide camera query.
                        loadFailNum = 0;
                        LeChengManager.getInstance().homeCameraData(mList);

                        // 获取家庭所有摄像机列表
                        fetchCloudAllCamera();
                    } else {
                        //数据为0时延迟1秒后重新获取，最多3次
                        if (loadFailNum == 3) {
                            JLog.d("首页，获取乐橙后台数据，成功,但数据为0，第3次结束，进行下一步");
                            loadFailNum = 0;
                            LeChengManager.getInstance().getCameraList().clear();
                            // 获取家庭所有摄像机列表
                            fetchCloudAllCamera();
                        } else {
                            loadFailNum++;
                            if (loadFailNum == 1) {
                                JLog.d("首页，获取乐橙后台数据，成功,但数据为0，需重新获取，保证准确性,第1次");
                                Utils.mainHandler.postDelayed(cameraData, 1000);
                            } else if (loadFailNum == 2) {
                                JLog.d("首页，获取乐橙后台数据，成功,但数据为0，需重新获取，保证准确性,第2次");
                                Utils.mainHandler.postDelayed(cameraData, 1000);
                            } else if (loadFailNum == 3) {
                                JLog.d("首页，获取乐橙后台数据，成功,但数据为0，需重新获取，保证准确性,第3次");
                                Utils.mainHandler.postDelayed(cameraData, 1000);
                            }
                        }
                    }

                } else {
                    // A failed call clears the cached cameras and resets the counter without
                    // retrying or running the family camera query.
                    JLog.d("首页，获取乐橙后台数据，失败 " + retObject2.mMsg);
                    loadFailNum = 0;
                    LeChengManager.getInstance().getCameraList().clear();
                }
            }
        });
    }

    /**
     * Kept as a single Runnable field so onDestroy can remove a pending retry from the main
     * handler with the same instance.
     */
    Runnable cameraData = () -> {
        refetchLeChangeCameras();
    };

    final void refetchLeChangeCameras() {
        fetchLeChangeAllCamera();
    }

    @Override
    public void onDestroy() {
        // After the base teardown, the retry counter and camera cache are cleared, a pending retry
        // is dropped, the three timers that onReset covers are stopped, and the host-check timer,
        // which onReset leaves alone, is cancelled here.
        super.onDestroy();
        loadFailNum = 0;
        LeChengManager.getInstance().getCameraList().clear();
        Utils.mainHandler.removeCallbacks(cameraData);
        onReset();
        if (mCheckHostTimeoutDownTime != null) {
            mCheckHostTimeoutDownTime.cancel();
            mCheckHostTimeoutDownTime = null;
        }
    }
}
