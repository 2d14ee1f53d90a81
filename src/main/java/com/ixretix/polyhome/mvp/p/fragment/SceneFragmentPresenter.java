/*
 * Runs the scene tab: it binds TcpReceiveService in initData, registers itself as a listener once
 * connected, and unbinds in onDestroyView. Taps become model requests, and the ids in
 * mClickSceneId and mSecuritySceneId tell the reply handler which scene a request was for. Host
 * replies reach onTcpDataReceive, which dispatches on their method and msg. showScenes is the one
 * redraw path: it rebuilds the model's lists from SceneManager and then refreshes the view. Bus
 * events, pull-to-refresh and the camera query all end in that redraw.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import butterknife.OnItemClick;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.rx.tools.RxUtils;
import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.corelib.utils.window.ToastUtils;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.QueryFamilyCameraEntity;
import com.ixretix.polyhome.entity.RecommendSceneEntity;
import com.ixretix.polyhome.entity.event.ChangeSceneIconEventy;
import com.ixretix.polyhome.entity.event.EditDeviceInHomeScreenEvent;
import com.ixretix.polyhome.entity.event.FlushSceneDataEvent;
import com.ixretix.polyhome.entity.event.SecuritySceneStateEvent;
import com.ixretix.polyhome.entity.tcp_udp.BaseReceiveEntity;
import com.ixretix.polyhome.entity.tcp_udp.SceneIdEntity;
import com.ixretix.polyhome.entity.tcp_udp.SceneListEntity.DataBean.SenceListBean;
import com.ixretix.polyhome.manager.SceneManager;
import com.ixretix.polyhome.mvp.m.SceneDetailActivityModel;
import com.ixretix.polyhome.mvp.m.SceneFragmentModel;
import com.ixretix.polyhome.mvp.v.activity.CommendSceneActivity;
import com.ixretix.polyhome.mvp.v.activity.CustomSceneActivity;
import com.ixretix.polyhome.mvp.v.activity.SceneEditActivity;
import com.ixretix.polyhome.mvp.v.fragment.SceneFragment;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.service.TcpReceiveService;
import com.ixretix.polyhome.user.UserManager;
import com.ixretix.polyhome.utils.CameraDataHelper;

import java.io.Serializable;
import java.util.List;

import rx.Subscription;

/**
 * The scene tab. A tap on a scene runs it (or cancels it while it runs), a tap on a protection
 * scene arms or disarms it. In edit mode (the title's edit switch, page 1) a tap opens the scene's
 * editor and the "-99" tile at the end of a grid creates a new scene of that grid's kind; a
 * recommended scene opens its template. Scene lists come from the host (GetSenceDetails) and show
 * only the scenes whose devices this user can see.
 */
public class SceneFragmentPresenter extends AppBaseFragmentPresenter<SceneFragment> implements TcpReceiveService.ITcpService {

    /**
     * Static, so the adapters read it while binding. Only edit events for page 1 change it here;
     * the tab shell clears it on tab changes and logout.
     */
    public static boolean sIsEditMode = false;

    /**
     * Holds the lists built from SceneManager, which the view reads through getSceneList and
     * getSecuritySceneList.
     */
    private SceneFragmentModel mModel = new SceneFragmentModel(this);
    /**
     * Kept so initEditModeEvent can drop its previous subscription before subscribing again.
     */
    private Subscription mEventSubs;
    /**
     * Kept so each refresh can drop a camera query that is still running.
     */
    private Subscription mCameraSubs;
    /** The scene run or cancelled last, until the host acknowledges it. */
    private String mClickSceneId = "";
    /** The protection scene switched last and the state asked for. */
    private String mSecuritySceneId = "";
    private String mSecurityState = "";

    private TcpReceiveService mTcpService;
    /**
     * On connect this presenter is registered as a listener, so host replies start arriving. On
     * disconnect mTcpService becomes null, and onDestroyView passes that value to unbind.
     */
    private ServiceConnection mTcpConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mTcpService = TcpReceiveService.getTcpReceiveService(service);
            mTcpService.registeListener(SceneFragmentPresenter.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mTcpService = null;
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        // If the fragment has no activity, nothing is bound and this presenter receives no host
        // replies.
        if (getView().getActivity() != null) {
            TcpReceiveService.bind(getView().getActivity(), mTcpConnection);
        }
    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
    }

    /**
     * Subscribes once per view: edit mode of page 1, scene changes saved elsewhere, icon changes.
     */
    public void initEditModeEvent() {
        // Dropping the old subscription keeps repeated calls from stacking handlers that would
        // each act on every event.
        RxUtils.unsubscribeIfNotNull(mEventSubs);
        addSubscription(mEventSubs = RxBus.INSTANCE.asObservable().subscribe(o -> {
            if (o instanceof EditDeviceInHomeScreenEvent) {
                EditDeviceInHomeScreenEvent event = (EditDeviceInHomeScreenEvent) o;
                // Only page 1, the scene tab, toggles edit mode here.
                if (event.getPageIndex() == 1) {
                    sIsEditMode = event.isEdit();
                    getView().notifyAdapter();
                }
            } else if (o instanceof FlushSceneDataEvent) {
                // A scene saved elsewhere triggers a full reload from the host; an icon change
                // only needs a redraw from SceneManager.
                loadData();
            } else if (o instanceof ChangeSceneIconEventy) {
                showScenes();
            }
        }));
    }

    /**
     * Shows the recommendations and the scenes known so far, then asks the host for its scenes.
     */
    public void loadData() {
        getView().onRecommendSceneDataUpdate(mModel.loadRecommendSceneData());
        showScenes();
        // Without a bound host there is nothing to ask, so the refresh spinner stops and the local
        // data stays.
        if (!UserManager.INSTANCE.hasBinding()) {
            getView().stopRefresh("");
            return;
        }
        // The reply comes back as GetSenceDetails in onTcpDataReceive, which redraws and stops the
        // spinner.
        mModel.fetchSceneList();
    }

    /**
     * The rest of a pull-to-refresh: devices, environment readings and the family's cameras, which
     * decide whether a scene's devices are all there.
     */
    public void load() {
        // Devices and air readings need a bound host, while the camera query needs only a login.
        if (UserManager.INSTANCE.hasBinding()) {
            mModel.fetchDeviceList();
            mModel.getAirsData();
        }
        if (UserManager.INSTANCE.isLogin()) {
            // A camera query that is still running is dropped, so two overlapping refreshes do not
            // both redraw.
            RxUtils.unsubscribeIfNotNull(mCameraSubs);
            addSubscription(mCameraSubs = mModel.queryFamilyCamera().subscribe(entity -> {
                // Only a successful reply with a camera list updates CameraDataHelper and redraws;
                // an error ends the spinner.
                if (processNetworkResult(entity, false) && entity.getData() != null
                        && entity.getData().getCameras() != null) {
                    List<QueryFamilyCameraEntity.DataEntity.CamerasEntity> cameras = entity.getData().getCameras();
                    CameraDataHelper.updateCamerasEntity(cameras);
                    showScenes();
                }
            }, e -> getView().stopRefresh("")));
        }
    }

    private void showScenes() {
        mModel.onNewSceneData(SceneManager.getInstance().getSceneDetailList());
        getView().onSceneDataReceive();
    }

    public List<SenceListBean> getSceneList() {
        return mModel.getSceneList();
    }

    public List<SenceListBean> getSecuritySceneList() {
        return mModel.getSecuritySceneList();
    }

    @OnItemClick(R.id.gv_my_scene)
    public void onMySceneClick(int position) {
        SenceListBean scene = getView().getMySceneAdapter().getItem(position);
        // The "-99" add tile is checked before edit mode, so it opens the new-scene screen whether
        // or not editing is on.
        if ("-99".equals(scene.getSenceid())) {
            newScene("no");
        } else if (sIsEditMode) {
            editScene(scene);
        } else {
            // A scene that lacks one of its devices is refused before anything is sent.
            if (!SceneManager.getInstance().checkComplementOfSceneDevices(scene.getSenceid())) {
                ToastUtils.show(getView().getString(R.string.error_lack_of_the_device));
                return;
            }
            // The reply to a run or cancel names only its method, so onAcknowledge reads the scene
            // id from here.
            mClickSceneId = scene.getSenceid();
            getView().showLoading();
            // Tapping a scene that is already running cancels it; otherwise the scene is run.
            if (SceneManager.getInstance().isProcessing(scene.getSenceid())) {
                mModel.cancelScene(scene.getSenceid());
            } else {
                mModel.onClickScene(scene.getSenceid());
            }
        }
    }

    @OnItemClick(R.id.gv_protection_scene)
    public void onProtectionSceneClick(int position) {
        SenceListBean scene = getView().getProtectionSceneAdapter().getItem(position);
        if ("-99".equals(scene.getSenceid())) {
            newScene("secu");
        } else if (sIsEditMode) {
            editScene(scene);
        } else {
            // Armed ("secu") disarms, anything else arms.
            mSecuritySceneId = scene.getSenceid();
            mSecurityState = "secu".equals(scene.getSecurity()) ? "nosecu" : "secu";
            getView().showLoading();
            mModel.changeSecurityState(mSecuritySceneId, mSecurityState);
        }
    }

    @OnItemClick(R.id.lv_recommend)
    public void onRecommendClick(int position) {
        List<RecommendSceneEntity> recommends = mModel.getRecommendSceneData();
        // A missing list, a position past its end, or a user for whom canDoThis is false leaves
        // the tap without effect.
        if (recommends == null || position >= recommends.size() || !UserManager.INSTANCE.canDoThis(false)) {
            return;
        }
        Bundle extra = new Bundle();
        // The template screen receives the tapped recommendation's primary text as its title.
        extra.putString(SceneDetailActivityModel.SAVE_STATE_TITLE, recommends.get(position).getPrimaryText());
        new AcHelper.Builder(getView().getActivity()).extra(extra).target(CommendSceneActivity.class).start();
    }

    /**
     * security "no" makes an ordinary scene, "secu" a protection scene.
     */
    private void newScene(String security) {
        if (!UserManager.INSTANCE.canDoThis(false)) {
            return;
        }
        Bundle extra = new Bundle();
        extra.putString("type", security);
        new AcHelper.Builder(getView().getActivity()).extra(extra).target(CustomSceneActivity.class).start();
    }

    private void editScene(SenceListBean scene) {
        Bundle extra = new Bundle();
        extra.putString("sceneId", scene.getSenceid());
        extra.putString("sceneName", scene.getName());
        extra.putString("security", scene.getSecurity());
        extra.putString("sceneType", scene.getType());
        extra.putString("securitydelaytime", scene.getSecuritydelaytime());
        // These casts throw ClassCastException unless the scene's lists are Serializable at
        // runtime.
        extra.putSerializable("triggerList", (Serializable) scene.getTrigger());
        extra.putSerializable("deviceList", (Serializable) scene.getDevice());
        extra.putSerializable("actionList", (Serializable) scene.getAdd_conditions());
        new AcHelper.Builder(getView().getActivity()).extra(extra).target(SceneEditActivity.class).start();
    }

    @Override
    public void onTcpDataReceive(String host, int port, String data) {
        BaseReceiveEntity baseEntity = GsonUtils.fromJson(data, BaseReceiveEntity.class);
        // Unparsable data, a reply without a method, or a detached view is ignored.
        if (baseEntity == null || baseEntity.getMethod() == null || !hasView()) {
            return;
        }
        String method = baseEntity.getMethod();
        String msg = baseEntity.getMsg();
        // Any ReciveOK goes to onAcknowledge before the method is checked further.
        if ("ReciveOK".equalsIgnoreCase(msg)) {
            onAcknowledge(method);
        } else if ("GetSenceDetails".equalsIgnoreCase(method) && "GetSenceDetailsSuccess".equalsIgnoreCase(msg)) {
            // TcpReceiveService has already handed the scenes to SceneManager.
            showScenes();
            getView().stopRefresh("");
        } else if ("GetDbDevList".equals(method)) {
            // New devices can complete scenes that were hidden.
            showScenes();
        } else if ("ChangeSecurityState".equals(method)
                && ("SenceSecurityIsSecu".equalsIgnoreCase(msg) || "SenceSecurityIsNosecu".equalsIgnoreCase(msg))) {
            getView().dismissLoading();
            // Other screens learn the new state at once, and the scene list is fetched again so
            // the tiles show it.
            RxBus.INSTANCE.send(new SecuritySceneStateEvent(mSecuritySceneId, mSecurityState));
            mModel.fetchSceneList();
        } else if ("SenceReport".equalsIgnoreCase(method)) {
            // The same data is parsed a second time to read the scene id carried by the report.
            SceneIdEntity sceneIdEntity = GsonUtils.fromJson(data, SceneIdEntity.class);
            if (sceneIdEntity == null || sceneIdEntity.getData() == null) {
                return;
            }
            String sceneId = sceneIdEntity.getData().getSenceid();
            // A start marks the scene as running, while executed or cancelled marks it finished.
            // Any other msg changes no state, but the grid is still redrawn.
            if (KeyValueCreator.TcpMessage.isSceneStart(msg)) {
                SceneManager.getInstance().setProcessing(sceneId);
            } else if (KeyValueCreator.TcpMessage.isSenceHasBeenExecuted(msg) || KeyValueCreator.TcpMessage.isSceneCancel(msg)) {
                SceneManager.getInstance().setFinishing(sceneId);
            }
            getView().notifyAdapter();
        }
    }

    /**
     * The host took the run, restart or cancel of mClickSceneId.
     */
    private void onAcknowledge(String method) {
        int format;
        // The method picks both the SceneManager state and the toast text; an unknown method
        // returns before loading is dismissed or the id is cleared.
        if ("OnClickSence".equalsIgnoreCase(method)) {
            SceneManager.getInstance().setProcessing(mClickSceneId);
            format = R.string.execute_x;
        } else if ("CycleRestart".equalsIgnoreCase(method)) {
            SceneManager.getInstance().setProcessing(mClickSceneId);
            format = R.string.activate_x;
        } else if ("CancelSence".equalsIgnoreCase(method)) {
            SceneManager.getInstance().setFinishing(mClickSceneId);
            format = R.string.cancel_execute_x;
        } else {
            return;
        }
        getView().dismissLoading();
        String name = SceneManager.getInstance().getSceneName(mClickSceneId);
        // The toast appears only while the tab is showing; the state change happens either way.
        if (getView().isShow()) {
            ToastUtils.show(String.format(getView().getString(format),
                    TextUtils.isEmpty(name) ? getView().getString(R.string.no_name_scene) : name));
        }
        // The pending id is cleared once its acknowledgement has been handled.
        mClickSceneId = "";
        getView().notifyAdapter();
    }

    @Override
    public void onTcpDisconnected(String host, int port, Throwable throwable) {
    }

    @Override
    public String signature() {
        return getClass().getName();
    }

    @Override
    public void onDestroyView() {
        // The connection, the service (null after a disconnect) and this listener all go to unbind
        // before the fragment's own teardown.
        TcpReceiveService.unbind(getView().getActivity(), mTcpConnection, mTcpService, this);
        super.onDestroyView();
    }
}
