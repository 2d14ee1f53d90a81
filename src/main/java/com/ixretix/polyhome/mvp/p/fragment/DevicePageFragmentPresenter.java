/*
 * Drives the device page fragment by keeping a model's device list in step with the shared
 * DeviceDataManager and pushing it to the view, by reacting to events on the global RxBus, and by
 * reading environment-sensor readings from a bound TCP service. onViewInited binds the service,
 * loads the list, subscribes to the bus and registers a data listener, and onDestroyView removes
 * the listener and unbinds. A device tap opens an editor in edit mode and otherwise sends a
 * generated TCP command. It also plays a selected camera through either the LeCheng manager or the
 * camera helper, and routes hold, release and click events on the camera controls to whichever of
 * the two owns the current device.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.rx.tools.RxUtils;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.corelib.utils.window.ToastUtils;
import com.ixretix.lechengcamera.polyhome.LeChengManager;
import com.ixretix.lechengcamera.polyhome.other.Cloud;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.lightwidget.touch.interfaces.ITouch;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.DeviceAddAdapter;
import com.ixretix.polyhome.entity.QueryFamilyCameraEntity;
import com.ixretix.polyhome.entity.event.AuxdioEvent;
import com.ixretix.polyhome.entity.event.DeviceEvent;
import com.ixretix.polyhome.entity.event.DeviceRenameEvent;
import com.ixretix.polyhome.entity.event.DeviceRoomNameEvent;
import com.ixretix.polyhome.entity.event.DeviceStateUpdateEvent;
import com.ixretix.polyhome.entity.event.EditDeviceInHomeScreenEvent;
import com.ixretix.polyhome.entity.event.SlidingMenuOpenEvent;
import com.ixretix.polyhome.entity.tcp_udp.AddDeviceListEntity;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.entity.tcp_udp.EnvironmentSensorEntity;
import com.ixretix.polyhome.interfaces.IAbsClick;
import com.ixretix.polyhome.manager.DeviceDataManager;
import com.ixretix.polyhome.mvp.m.DevicePageFragmentModel;
import com.ixretix.polyhome.mvp.v.activity.CameraLandscapeActivity;
import com.ixretix.polyhome.mvp.v.activity.DeviceEditActivity;
import com.ixretix.polyhome.mvp.v.activity.MultiChangeDeviceRoomActivity;
import com.ixretix.polyhome.mvp.v.activity.NewDeviceActivity;
import com.ixretix.polyhome.mvp.v.fragment.DevicePageFragment;
import com.ixretix.polyhome.service.TcpReceiveService;
import com.ixretix.polyhome.user.UserManager;
import com.ixretix.polyhome.utils.MaxenseDataHelper;
import com.ixretix.polyhome.utils.TcpDataHelper;
import com.ixretix.remotecamera.JxjCameraHelper;
import com.ixretix.remotecamera.model.DeviceInfo;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class DevicePageFragmentPresenter extends AppBaseFragmentPresenter<DevicePageFragment> implements
        ITouch, IAbsClick<DeviceListEntity.DataEntity.ListEntity>, DeviceAddAdapter.IDeviceAdd,
        TcpReceiveService.ITcpService {

    /**
     * Created with this presenter as its owner; it holds the page's device list, current page,
     * room id and room name.
     */
    DevicePageFragmentModel mModel = new DevicePageFragmentModel(this);
    /**
     * Kept apart from the other subscriptions so that loadData can cancel the previous bus
     * subscription before it creates a new one.
     */
    private Subscription         mBusSubs;
    /**
     * One shared instance is re-sent on every device tap; the bus subscriber checks only its type,
     * so no state inside it is read here.
     */
    private DeviceStateUpdateEvent mStateUpdateEvent = new DeviceStateUpdateEvent();

    public static final String KEY_PAGE      = "key_page";
    public static final String KEY_ROOM_ID   = "key_room_id";
    public static final String KEY_ROOM_NAME = "key_room_name";
    /**
     * Static, so edit mode is shared by every instance of this presenter. Only an
     * EditDeviceInHomeScreenEvent with page index 2 changes it, and it decides what item taps and
     * camera taps do.
     */
    public static boolean sIsEditMode = false;

    /**
     * Bound to the main looper, so bus events posted through it are handled on the UI thread.
     */
    Handler               mHandler          = new Handler(Looper.getMainLooper());
    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected; setUserVisibleHint binds
     * again only while it is null.
     */
    private TcpReceiveService mTcpService;

    private QueryFamilyCameraEntity.DataEntity.CamerasEntity mHeaderViewData;
    /**
     * The camera chosen in setOnClick1 outside edit mode. The hold, release and click handlers
     * read its id directly, so they rely on setOnClick1 having run first.
     */
    private DeviceInfo mCurrDeviceInfo;
    private JxjCameraHelper mCameraHelper;


    @Override
    public void initData(Bundle savedInstanceState) {
        // setOnClick1 and the hold handlers use the helper directly, so initData must run before
        // them.
        mCameraHelper = JxjCameraHelper.with(getView().getActivity());
    }

    @Override
    public void onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        // Binding and loading come first, so the view is filled from cached data. The camera bus
        // subscription follows, then the manager listener that refreshes the list on later data
        // updates.
        fetchDeviceList();
        updateCamera();
        DeviceDataManager.getInstance().registeDeviceListener(iDeviceListener);
    }

    private void fetchDeviceList() {

        // The service is bound only while the fragment is attached to an activity; the list still
        // loads from DeviceDataManager either way.
        if (getView().getActivity() != null) {
            TcpReceiveService.bind(getView().getActivity(), mTcpConnection);
        }
        loadData();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 从 DeviceDataManager 加载设备列表，并订阅事件总线
     */

    public void loadData() {
        // Copies the manager's current list into the model and shows the model's list, so the view
        // reflects cached data before any bus event arrives.
        mModel.updateDeviceList(DeviceDataManager.getInstance().getDeviceList());
        getView().onDeviceDataReceive(mModel.getDeviceList());
        // Cancels any earlier bus subscription, so repeated calls leave one active handler and
        // each event is not handled several times.
        RxUtils.unsubscribeIfNotNull(mBusSubs);
        addSubscription(mBusSubs = RxBus
                .INSTANCE
                .asObservable()
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                            // Every bus object is reposted with an 8 ms delay to the main-thread
                            // handler, so the view calls below run on the UI thread whichever
                            // thread sent the event.
                            mHandler.postDelayed(() -> {
                                if (o instanceof EditDeviceInHomeScreenEvent) {
                                    EditDeviceInHomeScreenEvent event = (EditDeviceInHomeScreenEvent) o;
                                    // Only page index 2 changes edit mode and reloads the list;
                                    // the log line below runs for any page index.
                                    if (event.getPageIndex() == 2) {
                                        sIsEditMode = event.isEdit();
                                        mModel.updateDeviceList(DeviceDataManager.getInstance()
                                                .getDeviceList());
                                        getView().onDeviceDataReceive(mModel.getDeviceList());
                                    }
                                    JLog.e(" sIsEditMode = event.isEdit():" + sIsEditMode);

                                } else if (o instanceof DeviceStateUpdateEvent) {
                                    // This branch also fires after every onItemClick, because that
                                    // method sends mStateUpdateEvent on the same bus.
                                    getView().notifyAdapter();
                                } else if (o instanceof SlidingMenuOpenEvent) {
                                    //侧滑菜单打开时关闭摄像头
                                    getView().closeCamera();
                                } else if (o instanceof DeviceListEntity.DataEntity.ListEntity) {
                                    DeviceListEntity.DataEntity.ListEntity entity = (DeviceListEntity.DataEntity.ListEntity) o;
                                    // An entity whose product name is exactly temandhumsensor
                                    // triggers a full model refresh. Any other entity is removed
                                    // through the model and the returned list is shown, and in
                                    // both cases the video view is then reset.
                                    if ("temandhumsensor".equals(entity.getProductname())) {
                                        updateDeviceList();
                                    } else {
                                        getView().onDeviceDataReceive(mModel.deleteDevice(entity));
                                    }
                                    getView().setVideoViewVisible();
                                } else if (o instanceof AuxdioEvent) {
                                    mModel.updateDeviceList(DeviceDataManager.getInstance()
                                            .getDeviceList());
                                    getView().onDeviceDataReceive(mModel.getDeviceList());
                                    JLog.e("o instanceof AuxdioEvent");
                                } else if (o instanceof AddDeviceListEntity.DataBean.ListBean) {
                                    JLog.e("添加设备！");
                                    AddDeviceListEntity.DataBean.ListBean bean = (AddDeviceListEntity.DataBean.ListBean) o;
                                    JLog.e("bean.getSn():" + bean.getSn());
                                    // Only the serial number reaches the model, and the view is
                                    // not refreshed in this branch.
                                    mModel.updateList(bean.getSn());
                                }
                            }, 8);

                    }
                }));
    }

    /**
     * Registered with DeviceDataManager; each data update reloads the list and stops the refresh
     * indicator with a completion message.
     */
    private DeviceDataManager.IDeviceDataManager iDeviceListener = new DeviceDataManager.IDeviceDataManager
            () {
        @Override
        public void onDeviceDataUpdate() {
            updateDeviceToModel();
        }

        @Override
        public String signature() {
            // Inside the anonymous class, getClass() returns the listener's own class, so this
            // signature differs from the presenter's signature even for the same page.
            return getClass().getName() + mModel.getCurrentPage();
        }
    };

    /**
     * Repeats the first two steps of loadData and then ends pull-to-refresh with a success text;
     * it leaves the bus subscription untouched.
     */
    private void updateDeviceToModel() {
        mModel.updateDeviceList(DeviceDataManager.getInstance().getDeviceList());
        getView().onDeviceDataReceive(mModel.getDeviceList());
        getView().stopRefresh(Utils.appContext.getString(R.string.refresh_complete));
    }


    /**
     * Entries whose non-null type equals one of the four listed codes are passed to the view one
     * by one. Null entries and null types are skipped, and an empty list changes nothing.
     */
    private void updateMaxenseInfo(List<DeviceListEntity.DataEntity.ListEntity> dataList) {
        for (DeviceListEntity.DataEntity.ListEntity data : dataList) {
            if (data == null || data.getType() == null)
                continue;
            if ("1001".equals(data.getType()) || "83".equals(data.getType()) || "108".equals(data.getType()) ||
                    "153".equals(data.getType())) {
                getView().updateMaxenseInfoEnvironmentBySn(data);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isUIVisible) {
        // When the page becomes visible, the TCP service is bound if no connection is held yet and
        // the data listener is registered again; becoming hidden does nothing.
        if (isUIVisible) {
            if (mTcpService == null) {
                if (getView().getActivity() != null) {
                    TcpReceiveService.bind(getView().getActivity(), mTcpConnection);
                }
            }
            DeviceDataManager.getInstance().registeDeviceListener(iDeviceListener);
        }
    }



    @Override
    public void onDestroyView() {
        // Removes what onViewInited set up, before super.onDestroyView runs.
        DeviceDataManager.getInstance()
                .unregisteDeviceListener(iDeviceListener);

        if (getView().getActivity() != null) {
            // Passes the connection, the current service (still null if it never connected) and
            // this presenter to unbind.
            TcpReceiveService.unbind(getView().getActivity(), mTcpConnection, mTcpService, this);
        }
        super.onDestroyView();
    }

    private ServiceConnection mTcpConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Registering here means TCP callbacks begin only once the connection has completed.
            mTcpService = TcpReceiveService.getTcpReceiveService(service);
            mTcpService.registeListener(DevicePageFragmentPresenter.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mTcpService = null;
        }
    };


    /**
     * 停止摄像头播放
     */
    public void stopCamera(){
        // Stops both players whichever kind of camera is showing, then restores the video view;
        // mCameraHelper is null only before initData.
        if (mCameraHelper != null) {
            mCameraHelper.stopPlay();
        }
        LeChengManager.getInstance().stopAll();
        getView().setVideoViewVisible();
    }

    @Override
    public void onHoldTouch(View v) {
        // LeCheng devices are handled entirely by controlLeChengCamera, so the switch below runs
        // only for other cameras.
        if (controlLeChengCamera(v)) return;

        switch (v.getId()) {
            case R.id.hv_room_talk: {
                // For other cameras, holding the talk button does not start talk; only a hint is
                // shown.
                ToastUtils.show(getView().getResources().getString(R.string.press_to_talk));
                break;
            }
            case R.id.hv_position_left: {
                // Each direction button sends its own fixed code through the camera helper: left
                // 3, up 0, right 4, down 2.
                mCameraHelper.controlCamera(mCurrDeviceInfo.getId(), 3);
                break;
            }
            case R.id.hv_position_up: {
                mCameraHelper.controlCamera(mCurrDeviceInfo.getId(), 0);
                break;
            }
            case R.id.hv_position_right: {
                mCameraHelper.controlCamera(mCurrDeviceInfo.getId(), 4);
                break;
            }
            case R.id.hv_position_down: {
                mCameraHelper.controlCamera(mCurrDeviceInfo.getId(), 2);
                break;
            }
        }
    }

    private boolean controlLeChengCamera(View v) {
        // Returns false for non-LeCheng devices so that the caller falls back to the camera
        // helper.
        if (!LeChengManager.getInstance().isLeChengDevice(mCurrDeviceInfo.getId()))
            return false;

        switch (v.getId()) {
            case R.id.hv_room_talk: {
                LeChengManager.getInstance().startTalk(mCurrDeviceInfo.getId());
                break;
            }
            case R.id.hv_position_left: {
                LeChengManager.getInstance().controlCamera(mCurrDeviceInfo.getId(), Cloud.left);
                break;
            }
            case R.id.hv_position_up: {
                LeChengManager.getInstance().controlCamera(mCurrDeviceInfo.getId(), Cloud.up);
                break;
            }
            case R.id.hv_position_right: {
                LeChengManager.getInstance().controlCamera(mCurrDeviceInfo.getId(), Cloud.right);
                break;
            }
            case R.id.hv_position_down: {
                LeChengManager.getInstance().controlCamera(mCurrDeviceInfo.getId(), Cloud.down);
                break;
            }
        }

        // Returns true for any LeCheng device even when the view id matches no case, so
        // onHoldTouch never reaches its own switch for such devices.
        return true;
    }

    @Override
    public void onHoldRelease(View v) {
        // Mirrors onHoldTouch: for LeCheng devices the manager stops talk or movement and the
        // method returns early.
        if (stopControlLeChengCamera(v)) return;

        switch (v.getId()) {
            case R.id.hv_room_talk: {
                ToastUtils.show(getView().getResources().getString(R.string.loosen_to_talk));
                break;
            }
            default: {
                // Releasing any control other than talk sends code 0x11 through the helper,
                // whichever button was held.
                mCameraHelper.controlCamera(mCurrDeviceInfo.getId(), 0x11);
            }
        }
    }

    private boolean stopControlLeChengCamera(View v) {
        if (!LeChengManager.getInstance().isLeChengDevice(mCurrDeviceInfo.getId()))
            return false;

        switch (v.getId()) {
            case R.id.hv_room_talk: {
                LeChengManager.getInstance().stopTalk(mCurrDeviceInfo.getId());
                break;
            }
            default: {
                // Any view other than talk stops control for the device, including ids that
                // started nothing.
                LeChengManager.getInstance().stopControl(mCurrDeviceInfo.getId());
            }
        }

        return true;
    }

    public String getRoomName() {
        return mModel.getRoomName();
    }
    public String getRoomId() {
        return mModel.getRoomId();
    }

    @Override
    public void onItemClick(View v, int position, DeviceListEntity.DataEntity.ListEntity data) {
        // In edit mode a permission check runs first and then the editor opens for the tapped
        // device; otherwise the tap becomes a TCP command.
        if (sIsEditMode) {
            if(!UserManager.INSTANCE.canDoThis(true))return;
            // The editor receives the serial, way, name and product name under these fixed keys.
            Bundle bundle = new Bundle();
            bundle.putString("device_sn", data.getSn());
            bundle.putString("device_way", data.getWay());
            bundle.putString("device_name", data.getName());
            bundle.putString("device_product_name", data.getProductname());
            new AcHelper.Builder(getView().getActivity())
                    .extra(bundle)
                    .target(DeviceEditActivity.class)
                    .start();
        } else {
            // Nothing is sent when TcpDataHelper reports that it cannot generate a command for
            // this device.
            if (TcpDataHelper.INSTANCE.canGenData(getView().getActivity(), data)) {

                String tcpJson = TcpDataHelper.INSTANCE.generate(data);
                // After sending, the shared state event on the bus makes this presenter's own
                // subscriber refresh the adapter.
                mModel.sendData(tcpJson);

                //发送通知改变状态
                RxBus.INSTANCE.send(mStateUpdateEvent);
            }
        }
    }

    @Override
    public void onDeviceAddClick() {
        // Without permission nothing opens. The all-devices page opens new-device setup; a room
        // page opens the multi-device room changer for this room's id, under the same key as
        // KEY_ROOM_ID.
        if(!UserManager.INSTANCE.canDoThis(true))return;
        if(isAllDevicePage()) {
            new AcHelper.Builder(getView().getActivity())
                    .target(NewDeviceActivity.class)
                    .start();
        }else {
            Bundle bundle = new Bundle();
            bundle.putString("key_room_id", getRoomId());
            new AcHelper.Builder(getView().getActivity())
                    .extra(bundle)
                    .target(MultiChangeDeviceRoomActivity.class)
                    .start();
        }
    }

    public void updateDeviceList() {
        // Refreshes the model in place and only notifies the adapter, without calling
        // onDeviceDataReceive as loadData does.
        mModel.refreshDeviceList();
        getView().notifyAdapter();
    }

    public boolean isAllDevicePage() {
        return mModel.isAllDevicePage();
    }



    @Override
    public void onTcpDataReceive(String host, int port, String data) {
        JLog.e("data:" + data);
        // The payload is parsed once as DeviceListEntity only to read its method, and data that
        // does not parse returns silently.
        DeviceListEntity requestEntity = GsonUtils.fromJson(data, DeviceListEntity.class);
        if (requestEntity == null)
        {
            return;
        }
        // Only EnvironmentSensor messages are used and other methods are ignored. They are parsed
        // a second time as EnvironmentSensorEntity, and a missing entity or missing data clears
        // the view's readings with null.
        if ("EnvironmentSensor".equals(requestEntity.getMethod())) {
            EnvironmentSensorEntity entity = GsonUtils.fromJson(data, EnvironmentSensorEntity.class);
            if (entity == null || entity.getData() == null) {
                getView().updateMaxenseInfoEnvironment(null);
                return;
            }
            JLog.e("environmentSensorEntity:"+entity.toString());
            // Valid readings are saved locally before they are shown, and the refresh indicator
            // then stops with empty text.
            MaxenseDataHelper.INSTANCE.saveEntityToLocal(entity);
            getView().updateMaxenseInfoEnvironment(entity);
            getView().stopRefresh("");
        }
    }

    @Override
    public void onTcpDisconnected(String host, int port, Throwable throwable) {
        // A dropped connection ends pull-to-refresh with an error message.
        getView().stopRefresh(Utils.appContext.getString(R.string.error_refresh_device));
    }

    @Override
    public String signature() {
        // Class name plus the current page, so two presenters on different pages return different
        // strings.
        return getClass().getName() + mModel.getCurrentPage();
    }

    private void updateCamera() {
        // A second bus subscription, separate from mBusSubs and handled at once rather than
        // through mHandler. Rename and room-name events refresh the camera wrapper, and a
        // DeviceEvent rebuilds the pagers.
        addSubscription(RxBus.INSTANCE.asObservable().subscribe(o -> {
            if (o instanceof DeviceRenameEvent) {
                getView().getCameraWraper().updateCameraInfo();
            } else if (o instanceof DeviceRoomNameEvent) {
                getView().getCameraWraper().updateCameraInfo();
            } else if (o instanceof DeviceEvent) {
                getView().setPagers();
            }
        }));
    }

    public void obtainDeviceState() {
        // Passes the manager's current list straight to the model rather than the model's own
        // copy.
        mModel.obtainDeviceState(DeviceDataManager.getInstance()
                .getDeviceList());
    }

    public void setOnClick1(DeviceInfo deviceInfo, QueryFamilyCameraEntity.DataEntity.CamerasEntity headerViewData) {
        this.mHeaderViewData = headerViewData;

        // Edit mode resets the video view and opens the editor. The camera id goes under
        // device_sn, way is fixed to "1", the product name comes from the header data and
        // chn_index is true.
        if (sIsEditMode) {
            getView().setVideoViewVisible();
            Bundle bundle = new Bundle();
            bundle.putString("device_sn", deviceInfo.getId());
            bundle.putString("device_way", "1");
            bundle.putString("device_name", deviceInfo.getDeviceName());
            bundle.putString("device_product_name", headerViewData.getCamera_name());
            bundle.putBoolean("chn_index", true);
            new AcHelper.Builder(getView().getActivity())
                    .extra(bundle)
                    .target(DeviceEditActivity.class)
                    .start();
        } else {
            // Only the playback branch records the current device, so a tap in edit mode leaves
            // the earlier selection in place.
            mCurrDeviceInfo = deviceInfo;
            getView().showHintShort(getView().getString(R.string.loading_screen));
            // LeCheng cameras play in the LeCheng window and video view; every other camera plays
            // through the helper in the same video view.
            if (mCurrDeviceInfo != null && mCurrDeviceInfo.isLeCheng()) {
                LeChengManager.getInstance().play(getView().getActivity(),
                        getView().getLeChengPlayWindow(),
                        getView().getLeChengVideoView(),
                        mCurrDeviceInfo.getId());
            } else {
                mCameraHelper.play(getView().getLeChengVideoView(),
                        mCurrDeviceInfo);
            }
            // Hold listeners are attached to the four direction buttons only; talk-button holds
            // are not wired here.
            setLisetener();
        }
    }

    private void setLisetener() {
        getView().getHvPositionLeft().setOnHoldListener(this);
        getView().getmHvPositionUp().setOnHoldListener(this);
        getView().getHvPositionRight().setOnHoldListener(this);
        getView().getHvPositionDown().setOnHoldListener(this);
    }

    /**
     * The direction ids have no case in this switch, so clicking them does nothing; they act only
     * through onHoldTouch and onHoldRelease.
     */
    @OnClick({R.id.hv_room_talk, R.id.iv_room_sound, R.id.iv_room_camera, R.id.iv_room_landscape,
            R.id.hv_position_up, R.id.hv_position_down, R.id.hv_position_left,
            R.id.hv_position_right, R.id.iv_room_close})
    public void onClick(View view) {
        switch(view.getId())
        {
            case R.id.iv_room_close:
                // Close resets the video view, stops both players and then closes the camera view.
                getView().setVideoViewVisible();
                stopCamera();
                getView().closeCamera();
                break;
            case R.id.iv_room_landscape:
                // Playback stops before the landscape screen opens, and that screen receives edit
                // mode and the current device as a serializable extra.
                stopCamera();
                Intent intent = new Intent(getView().getActivity(), CameraLandscapeActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putBoolean("sIsEditMode", sIsEditMode);
                mBundle.putSerializable("CurrDeviceInfo", mCurrDeviceInfo);
                intent.putExtras(mBundle);
                getView().startActivity(intent);
                break;
            case R.id.iv_room_sound:
                // Sound, talk and capture work only for LeCheng cameras; for other cameras an
                // unsupported hint is shown.
                if (LeChengManager.getInstance().isLeChengDevice(mCurrDeviceInfo.getId())) {
                    LeChengManager.getInstance().toggleSound(mCurrDeviceInfo.getId());
                } else {
                    ToastUtils.show(Utils.appContext.getString(R.string.dont_support_this_camera));
                }
                break;
            case R.id.hv_room_talk:
                if (LeChengManager.getInstance().isLeChengDevice(mCurrDeviceInfo.getId())) {
                    LeChengManager.getInstance().toggleTalk(mCurrDeviceInfo.getId());
                } else {
                    ToastUtils.show(Utils.appContext.getString(R.string.dont_support_this_camera));
                }
                break;
            case R.id.iv_room_camera:
                if (LeChengManager.getInstance().isLeChengDevice(mCurrDeviceInfo.getId())) {
                    LeChengManager.getInstance().capture(mCurrDeviceInfo.getId());
                } else {
                    ToastUtils.show(Utils.appContext.getString(R.string.dont_support_this_camera));
                }
                break;
        }
    }
}
