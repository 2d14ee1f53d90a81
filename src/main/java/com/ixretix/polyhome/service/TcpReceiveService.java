/*
 * Android bound service that takes TCP messages from the app's event bus, filters them, reads the
 * JSON envelope's method and msg, and then either updates device, scene and appliance managers or
 * re-sends a typed entity on the bus, while forwarding the raw text to registered listeners.
 * Clients call bind, cast the IBinder they receive with getTcpReceiveService, then register an
 * ITcpService, and they unregister before unbinding. The bus subscription lives from onCreate to
 * onDestroy. Parsing and every listener callback are posted to the main looper with a 10 ms delay,
 * so all of this work runs on the UI thread.
 */
package com.ixretix.polyhome.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.Nullable;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.rx.tools.RxUtils;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.corelib.utils.system.AppUtils;
import com.ixretix.corelib.utils.window.ToastUtils;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.AuxBindAllRoomForNetModel;
import com.ixretix.polyhome.entity.AuxDeviceReportEntity;
import com.ixretix.polyhome.entity.AuxNetModelEntity;
import com.ixretix.polyhome.entity.AuxPlayModeEntity;
import com.ixretix.polyhome.entity.AuxPlayStateEntity;
import com.ixretix.polyhome.entity.AuxQuerySourceEntity;
import com.ixretix.polyhome.entity.AuxQueryZoneOrFamilyEntity;
import com.ixretix.polyhome.entity.AuxRequestCurrentProgramEntity;
import com.ixretix.polyhome.entity.AuxRequestDevicePlayListEntity;
import com.ixretix.polyhome.entity.AuxRoomEntity;
import com.ixretix.polyhome.entity.AuxUpdateSearchEntity;
import com.ixretix.polyhome.entity.FreshAirTouchEntity;
import com.ixretix.polyhome.entity.GasDetectionStateEntity;
import com.ixretix.polyhome.entity.YXAirCleanerReadStateEntity;
import com.ixretix.polyhome.entity.YodarLocalStateEntity;
import com.ixretix.polyhome.entity.YodarStateEntity;
import com.ixretix.polyhome.entity.tcp_udp.BaseReceiveEntity;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.entity.tcp_udp.InfraredKeyEntity;
import com.ixretix.polyhome.entity.tcp_udp.LowBatteryEntity;
import com.ixretix.polyhome.entity.tcp_udp.SceneListEntity;
import com.ixretix.polyhome.entity.tcp_udp.SnEntity;
import com.ixretix.polyhome.entity.tcp_udp.WayStatusSnEntity;
import com.ixretix.polyhome.manager.AuxManager;
import com.ixretix.polyhome.manager.DeviceDataManager;
import com.ixretix.polyhome.manager.FreshAirTouchManager;
import com.ixretix.polyhome.manager.GasDetectionStateManager;
import com.ixretix.polyhome.manager.InfraredKeyManager;
import com.ixretix.polyhome.manager.SceneManager;
import com.ixretix.polyhome.manager.YXAirCleanerReadStateManager;
import com.ixretix.polyhome.manager.YodarStateManger;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;
import com.ixretix.polyhome.net.tcp_udp.TcpClientSubscribe;
import com.ixretix.polyhome.utils.Debug;
import com.ixretix.polyhome.utils.HostIpHelper;
import com.ixretix.polyhome.utils.TcpDataHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Subscription;

public class TcpReceiveService extends Service {

    /**
     * One binder instance is handed to every client; its getService returns this service object,
     * so in-process clients call the service's methods directly.
     */
    private TcpBinder                mBinder       = new TcpBinder();
    /**
     * Listeners told about received data and disconnects; registeListener keeps at most one entry
     * per signature, compared ignoring case.
     */
    private List<ITcpService>        mListenerList = new ArrayList<ITcpService>();
    /**
     * Bound to the main looper, so message parsing, manager updates and listener callbacks all run
     * on the UI thread.
     */
    Handler                          mHandler      = new Handler(Looper.getMainLooper());
    /**
     * Kept so that onCreate can drop any earlier subscription and onDestroy can release it.
     */
    private Subscription mTcpSubs;

    /**
     * BIND_AUTO_CREATE creates the service if it is not running. Any exception from bindService is
     * only logged, so the caller gets no error back.
     */
    public static void bind(Context ctx, ServiceConnection serviceConnection) {
        try {
            ctx.bindService(new Intent(ctx, TcpReceiveService.class), serviceConnection, Service.BIND_AUTO_CREATE);
        } catch (Exception e) {
            JLog.d(e);
        }
    }

    /**
     * Only unbinds the connection; it removes no listener.
     */
    public static void unbind(Context ctx, ServiceConnection serviceConnection) {
        unbind(ctx, serviceConnection, null, null);
    }

    /**
     * The listener is removed while the service reference is still usable, then the connection is
     * unbound. A null service skips the removal and a null context skips the unbind. Exceptions
     * from unbindService, such as the one for a connection that was never bound, are swallowed.
     */
    public static void unbind(Context ctx, ServiceConnection serviceConnection, TcpReceiveService tcpReceiveService, ITcpService listener) {
        if (tcpReceiveService != null) {
            tcpReceiveService.unregisteListener(listener);
        }
        if (ctx != null) {
            try {
                ctx.unbindService(serviceConnection);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Expects the IBinder passed to onServiceConnected for this service; any other binder type
     * makes the cast throw ClassCastException.
     */
    public static TcpReceiveService getTcpReceiveService(IBinder iBinder) {
        TcpBinder tcpBinder = (TcpBinder) iBinder;
        return tcpBinder.getService();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Every client gets the same binder, and so the same service instance.
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Drops any earlier subscription before creating a new one, so the same bus message is not
        // handled twice.
        RxUtils.unsubscribeIfNotNull(mTcpSubs);
        // The anonymous subscriber's callbacks are where each TCP message and disconnect event
        // enters the service.
        mTcpSubs = RxBus.INSTANCE.asObservable().subscribe(new TcpClientSubscribe() {
            @Override
            public void onTcpDataReceived(final String host, final int port, final String data) {
                // Handling is deferred by 10 ms onto the main thread; host, port and data are
                // captured as final values for the lambda.
                mHandler.postDelayed(() -> {
                    // 本地模式下只处理来自家庭主机的消息（APConnectCmd 除外）
                    if (NetDispatcher.sIsLocalMode && !data.contains("APConnectCmd")) {
                        if (!host.equals(HostIpHelper.getInstance().getFamilyHostIp())) {
                            return;
                        }
                    }
                    JLog.e("data:" + data);
                    BaseReceiveEntity baseEntity;
                    // This first parse reads only the envelope fields used for routing. Each
                    // branch below parses the same text again into its own entity type.
                    baseEntity = GsonUtils.fromJson(data, BaseReceiveEntity.class);
                    // A message that fails to parse, or whose msg is ReciveOK in any letter case,
                    // skips all dispatch and goes only to the listeners through the else branch.
                    // Every message that passes the host filter therefore reaches listeners
                    // exactly once.
                    if (baseEntity != null && !"ReciveOK".equalsIgnoreCase(baseEntity.getMsg())) {

                        // Listeners are called before the managers below in code order. Because
                        // notifyTcpDataReceive posts a further 10 ms delay, the listeners actually
                        // run after this branch's manager updates have finished.
                        notifyTcpDataReceive(host, port, data);

                        // The first test that matches wins. Method tests are case-sensitive except
                        // DeviceLocalTriggerReport, and a message whose method matches one of them
                        // is never checked by the low-battery msg test further down.
                        if ("GetDbDevList".equals(baseEntity.getMethod())) {
                            DeviceListEntity dataEntity = GsonUtils.fromJson(data, DeviceListEntity.class);

                            // A missing data object or a null list drops the message, so the
                            // managers never receive null.
                            if (dataEntity != null && dataEntity.getData() != null && dataEntity.getData().getList() != null) {
                                // The helper's device state is updated before the device manager
                                // publishes the new list.
                                TcpDataHelper.INSTANCE.updateDeviceState(dataEntity.getData().getList());
                                DeviceDataManager.getInstance().newDataReceive(dataEntity.getData().getList());
                            }

                        } else if ("GetSenceDetails".equals(baseEntity.getMethod())) {
                            SceneListEntity dataEntity = GsonUtils.fromJson(data, SceneListEntity.class);
                            if (dataEntity != null && dataEntity.getData() != null && dataEntity.getData().getSenceList() != null) {
                                SceneManager.getInstance().newDataReceive(dataEntity.getData().getSenceList());
                            }
                        } else if ("DeviceLocalTriggerReport".equalsIgnoreCase(baseEntity.getMethod())) {
                            WayStatusSnEntity dltrEntity = GsonUtils.fromJson(data, WayStatusSnEntity.class);
                            if (dltrEntity != null && dltrEntity.getData() != null) {
                                String sn = dltrEntity.getData().getSn();
                                String way = dltrEntity.getData().getWay();
                                // Looks up one device by serial number and way; reports for an
                                // unknown device change nothing.
                                DeviceListEntity.DataEntity.ListEntity device = DeviceDataManager.getInstance().getDeviceDataBySnAndWay(sn, way);
                                if (device != null) {
                                    // Status "on" in any case becomes "1". Anything else becomes
                                    // "0", including a null status, because equalsIgnoreCase(null)
                                    // returns false.
                                    device.setEleState("on".equalsIgnoreCase(dltrEntity.getData().getStatus()) ? "1" : "0");
                                    // The device object was changed in place, so the manager's
                                    // whole current list is republished with the flag true. Every
                                    // branch that edits a single device does the same.
                                    DeviceDataManager.getInstance().newDataReceive(DeviceDataManager.getInstance().getDeviceList(), true);
                                }
                            }
                        } else if ("ControlDevCmd".equals(baseEntity.getMethod())) {
                            SnEntity snEntity = GsonUtils.fromJson(data, SnEntity.class);
                            if (snEntity != null && snEntity.getData() != null) {
                                // A ControlDevCmd reply sets the device's enable state to false.
                                // The list is republished only when the setter returns true.
                                if (DeviceDataManager.getInstance().setDeviceEnableState(snEntity.getData().getSn(), false)) {
                                    DeviceDataManager.getInstance().newDataReceive(DeviceDataManager.getInstance().getDeviceList(), true);
                                }
                            }
                        } else if ("DeviceReport".equals(baseEntity.getMethod())) {
                            SnEntity snEntity = GsonUtils.fromJson(data, SnEntity.class);
                            if (snEntity != null && snEntity.getData() != null) {
                                // Despite the variable's name, the value is true when msg is not a
                                // fault and false when it is, and it is passed as the enable
                                // state.
                                boolean disablestate = !KeyValueCreator.TcpMessage.isDeviceFault(snEntity.getMsg());
                                if (DeviceDataManager.getInstance().setDeviceEnableState(snEntity.getData().getSn(), disablestate)) {
                                    DeviceDataManager.getInstance().newDataReceive(DeviceDataManager.getInstance().getDeviceList(), true);
                                }
                            }
                        } else if (KeyValueCreator.TcpMessage.isLowBattery(baseEntity.getMsg())) {
                            LowBatteryEntity lowBatteryEntity = GsonUtils.fromJson(data, LowBatteryEntity.class);
                            if (lowBatteryEntity != null && lowBatteryEntity.getData() != null) {
                                // Uses the setter overload that takes a state string, marking the
                                // device "lowbattery" instead of true or false.
                                if (DeviceDataManager.getInstance().setDeviceEnableState(lowBatteryEntity.getData().getSn(), "lowbattery")) {
                                    DeviceDataManager.getInstance().newDataReceive(DeviceDataManager.getInstance().getDeviceList(), true);
                                }
                            }
                        } else if ("QueryRemoteKeyCmd".equals(baseEntity.getMethod())) {
                            InfraredKeyEntity entity = GsonUtils.fromJson(data, InfraredKeyEntity.class);
                            if (entity != null && entity.getData() != null && entity.getData().getList() != null) {
                                // Keys are saved only when code is "0", so error replies leave the
                                // stored keys untouched.
                                if (!"ReciveOK".equals(entity.getMsg()) && "0".equals(entity.getCode())) {
                                    InfraredKeyManager.getInstance().save(entity.getData().getList());
                                }
                            }
                        } else if ("YodarQueryCmd".equals(baseEntity.getMethod())) {
                            YodarStateEntity yodarStateEntity = GsonUtils.fromJson(data, YodarStateEntity.class);
                            // A null serial number drops the state update.
                            if (yodarStateEntity != null && yodarStateEntity.getData() != null && yodarStateEntity.getData().getSn() != null) {
                                YodarStateManger.getInstance().newDataReceive(yodarStateEntity.getData());
                            }
                        } else if ("YodarLocalTriggerReport".equals(baseEntity.getMethod())) {
                            YodarLocalStateEntity yodarLocalStateEntity = GsonUtils.fromJson(data, YodarLocalStateEntity.class);
                            // Local trigger reports update the existing Yodar state through
                            // updataState, rather than replacing it as the query reply above does.
                            if (yodarLocalStateEntity != null && yodarLocalStateEntity.getData() != null && yodarLocalStateEntity.getData().getSn() != null) {
                                YodarStateManger.getInstance().updataState(yodarLocalStateEntity.getData());
                            }
                        } else if ("ReadLanSheTouchDevCmd".equals(baseEntity.getMethod())) {
                            FreshAirTouchEntity fee = GsonUtils.fromJson(data, FreshAirTouchEntity.class);
                            // Needs a serial number, as the Yodar branches do, before the manager
                            // gets the data.
                            if (fee != null && fee.getData() != null && fee.getData().getSn() != null) {
                                FreshAirTouchManager.getInstance().newDataReceive(fee.getData());
                            }
                        } else if ("GetAirStateDataCmd".equals(baseEntity.getMethod())) {
                            GasDetectionStateEntity gdse = GsonUtils.fromJson(data, GasDetectionStateEntity.class);
                            if (gdse != null && gdse.getData() != null && gdse.getData().getList() != null) {
                                // The manager gets the whole parsed entity rather than just the
                                // list that was checked.
                                GasDetectionStateManager.getInstance().parseData(gdse);
                            }
                        } else if ("YXAirCleanerReadCmd".equals(baseEntity.getMethod())) {
                            YXAirCleanerReadStateEntity yxAirCleanerReadStateEntity = GsonUtils.fromJson(data, YXAirCleanerReadStateEntity.class);
                            if (yxAirCleanerReadStateEntity != null && yxAirCleanerReadStateEntity.getData() != null) {
                                YXAirCleanerReadStateManager.getInstance().receiveNewData(yxAirCleanerReadStateEntity);
                            }
                        } else if ("AuxUpdateSearchDevice".equals(baseEntity.getMethod()) && "AuxUpdateSearchDeviceSuccess".equals(baseEntity.getMsg())) {
                            AuxUpdateSearchEntity auxUpdateSearchEntity = GsonUtils.fromJson(data, AuxUpdateSearchEntity.class);
                            RxBus.INSTANCE.send(auxUpdateSearchEntity);

                        } else if ("AuxQueryZoneOrFamilyList".equals(baseEntity.getMethod()) && "AuxQueryZoneOrFamilyListSuccess".equals(baseEntity.getMsg())) {
                            AuxQueryZoneOrFamilyEntity familyEntity = GsonUtils.fromJson(data, AuxQueryZoneOrFamilyEntity.class);
                            RxBus.INSTANCE.send(familyEntity);
                        } else if ("AuxQuerySourceEntityList".equals(baseEntity.getMethod()) && "AuxQuerySourceEntityListSuccess".equals(baseEntity.getMsg())) {
                            AuxQuerySourceEntity querySourceEntity = GsonUtils.fromJson(data, AuxQuerySourceEntity.class);
                            RxBus.INSTANCE.send(querySourceEntity);
                        } else if ("PlayStateChange".equals(baseEntity.getMethod()) && "PlayStateChangeReport".equals(baseEntity.getMsg())) {
                            AuxPlayStateEntity playStateEntity = GsonUtils.fromJson(data, AuxPlayStateEntity.class);
                            RxBus.INSTANCE.send(playStateEntity);
                        } else if ("PlayModeChange".equals(baseEntity.getMethod()) && "PlayModeChangeReport".equals(baseEntity.getMsg())) {
                            AuxPlayModeEntity playModeEntity = GsonUtils.fromJson(data, AuxPlayModeEntity.class);
                            RxBus.INSTANCE.send(playModeEntity);
                        } else if ("AuxrequestDevicePlayList".equals(baseEntity.getMethod()) && "AuxrequestDevicePlayListSuccess".equals(baseEntity.getMsg())) {
                            AuxRequestDevicePlayListEntity requestDevicePlayListEntity = GsonUtils.fromJson(data, AuxRequestDevicePlayListEntity.class);
                            RxBus.INSTANCE.send(requestDevicePlayListEntity);
                        } else if ("AuxrequestProgramName".equals(baseEntity.getMethod()) && "AuxrequestProgramNameSuccess".equals(baseEntity.getMsg())) {
                            AuxRequestCurrentProgramEntity requestCurrentProgramEntity = GsonUtils.fromJson(data, AuxRequestCurrentProgramEntity.class);
                            RxBus.INSTANCE.send(requestCurrentProgramEntity);
                        } else if ("AuxrequestNetModelList".equals(baseEntity.getMethod()) && "AuxrequestNetModelListSuccess".equals(baseEntity.getMsg())) {
                            // This branch and the next both produce AuxNetModelEntity, so bus
                            // subscribers cannot tell them apart by type alone.
                            AuxNetModelEntity modelEntity = GsonUtils.fromJson(data, AuxNetModelEntity.class);
                            RxBus.INSTANCE.send(modelEntity);
                        } else if ("AuxrequestNetModelRelevanceType".equals(baseEntity.getMethod()) && "AuxrequestNetModelRelevanceTypeSuccess".equals(baseEntity.getMsg())) {
                            AuxNetModelEntity modelEntity = GsonUtils.fromJson(data, AuxNetModelEntity.class);
                            RxBus.INSTANCE.send(modelEntity);
                        } else if ("AuxrequestBindAllRoomForNetModel".equals(baseEntity.getMethod()) && "AuxrequestBindAllRoomForNetModelSuccess".equals(baseEntity.getMsg())) {
                            AuxBindAllRoomForNetModel bindModel = GsonUtils.fromJson(data, AuxBindAllRoomForNetModel.class);
                            RxBus.INSTANCE.send(bindModel);
                        } else if ("OnAuxDeviceList".equals(baseEntity.getMethod()) && "AuxDeviceReport".equals(baseEntity.getMsg())) {
                            AuxDeviceReportEntity auxDeviceReportEntity = GsonUtils.fromJson(data, AuxDeviceReportEntity.class);
                            // Unlike the other Aux branches, this one also stores the reported
                            // device data in AuxManager before broadcasting the entity.
                            AuxManager.getINSTANCE().saveEntity(auxDeviceReportEntity.getData());
                            RxBus.INSTANCE.send(auxDeviceReportEntity);
                            JLog.e("**************保存数据**********");
                            Debug.show("保存数据::", data);
                        } else if ("onRoomChange".equals(baseEntity.getMethod()) && "AuxDeviceReport".equals(baseEntity.getMsg())) {
                            AuxRoomEntity roomEntity = GsonUtils.fromJson(data, AuxRoomEntity.class);
                            RxBus.INSTANCE.send(roomEntity);
                        } else if (("onPlayModel".equals(baseEntity.getMethod()) || "onPlayState".equals(baseEntity.getMethod()) || "onProgramName".equals(baseEntity.getMethod())) && "AuxDeviceReport".equals(baseEntity.getMsg())) {
                            JLog.e("状态！");
                            AuxPlayStateEntity playStateEntity = GsonUtils.fromJson(data, AuxPlayStateEntity.class);
                            RxBus.INSTANCE.send(playStateEntity);
                        }
                    } else {
                        notifyTcpDataReceive(host, port, data);
                    }

                }, 10);
            }

            @Override
            public void onTcpDisconnect(String host, int port, Throwable throwable) {
                // The no-connection toast appears only when the network is unavailable. Listeners
                // are notified whether or not it does.
                if (!AppUtils.isNetworkAvailable()) {
                    ToastUtils.show(getString(R.string.error_no_connection));
                }
                notifyTcpDisconnect(host, port, throwable);
            }

            @Override
            public void onTcpManualDisconnect(String host, int port) {
                // A manual disconnect reaches listeners with a null throwable.
                notifyTcpDisconnect(host, port, null);

            }
        });


        JLog.d("开启接收Tcp消息的服务");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After destroy, bus messages are no longer parsed or forwarded.
        RxUtils.unsubscribeIfNotNull(mTcpSubs);
    }

    /**
     * Works only in-process, because the client casts it back and calls getService.
     */
    public class TcpBinder extends Binder {
        public TcpReceiveService getService() {
            return TcpReceiveService.this;
        }
    }

    /**
     * Contract for listeners. signature is the identity used for both deduplication and removal,
     * compared ignoring case, so it must be non-null and must not change while the listener is
     * registered.
     */
    public interface ITcpService {
        String signature();

        void onTcpDataReceive(String host, int port, String data);

        void onTcpDisconnected(String host, int port, Throwable throwable);
    }

    /**
     * A listener whose signature matches one already in the list is silently ignored, so the first
     * registration stays.
     */
    public void registeListener(ITcpService iTcpService) {
        for (ITcpService tcpService : mListenerList) {
            if (iTcpService.signature().equalsIgnoreCase(tcpService.signature())) return;
        }
        mListenerList.add(iTcpService);
    }

    /**
     * Removes only the first entry with a matching signature and then stops. A null argument does
     * nothing.
     */
    public void unregisteListener(ITcpService iTcpService) {
        if (iTcpService != null) {
            Iterator<ITcpService> iterator = mListenerList.iterator();
            while (iterator.hasNext()) {
                ITcpService tcpService = iterator.next();
                if (tcpService != null && tcpService.signature().equalsIgnoreCase(iTcpService.signature())) {
                    iterator.remove();
                    return;
                }
            }
        }
    }

    /**
     * Runs 10 ms later on the main thread and iterates over a snapshot copy, so a listener can
     * register or unregister during its callback without a ConcurrentModificationException. Null
     * entries are skipped.
     */
    public void notifyTcpDataReceive(String host, int port, String data) {
        mHandler.postDelayed(() -> {
            for (ITcpService tcpService : new ArrayList<ITcpService>(mListenerList)) {
                if (tcpService != null) {
                    tcpService.onTcpDataReceive(host, port, data);
                }
            }
        }, 10);

    }

    /**
     * Uses the same delayed, snapshot-based delivery as data notifications, so disconnects reach
     * listeners in the same order they were posted relative to data messages.
     */
    public void notifyTcpDisconnect(String host, int port, Throwable throwable) {
        mHandler.postDelayed(() -> {
            for (ITcpService tcpService : new ArrayList<ITcpService>(mListenerList)) {
                if (tcpService != null) {
                    tcpService.onTcpDisconnected(host, port, throwable);
                }
            }
        }, 10);

    }
}
