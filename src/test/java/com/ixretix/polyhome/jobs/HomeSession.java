package com.ixretix.polyhome.jobs;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.lib2.utils.RetrofitHelper;
import com.ixretix.polyhome.entity.LoginEntity;
import com.ixretix.polyhome.entity.QueryFamilyEntity;
import com.ixretix.polyhome.entity.TrueEntity;
import com.ixretix.polyhome.entity.event.NotifyHomeFragmentNetisReadyEvent;
import com.ixretix.polyhome.entity.event.TcpClientEvent;
import com.ixretix.polyhome.entity.tcp_udp.BaseReceiveEntity;
import com.ixretix.polyhome.manager.DeviceDataManager;
import com.ixretix.polyhome.manager.SceneManager;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.ServiceAPI;
import com.ixretix.polyhome.net.tcp_udp.MqttServiceHelper;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;
import com.ixretix.polyhome.net.tcp_udp.TcpClientExecutor;
import com.ixretix.polyhome.service.TcpReceiveService;
import com.ixretix.polyhome.user.UserManager;
import com.ixretix.polyhome.utils.HostIpHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import rx.Subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The state most job tests start from, reached through the app's own classes against the stand-ins
 * of stubs/run: a new user registered and logged in at the cloud (ServiceAPI, kept by UserManager as
 * the login screen keeps him), with a new family, the gateway stand-in bound to it (RegisterHostToCloud
 * over TCP, as the bind screen sends it), and the app connected over MQTT (NetDispatcher.checkNetState,
 * as Home's refresh does), its managers holding the gateway's devices and scenes (GetDbDevList,
 * GetSenceDetails, as Home asks for them once the broker is ready).
 * Call {@link #open()} in @Before and {@link #close()} in @After: it deletes the family at the cloud,
 * which frees the gateway for the next test.
 */
public final class HomeSession {

    /** "Living room light" of stubs/gateway/home.json. */
    public static final String LIGHT = "00124B0001A1B201";

    private static ServiceAPI sApi;
    private static LoginEntity sLogin;
    private static String sFamilyId;
    private static ServiceController<TcpReceiveService> sService;

    private HomeSession() {
    }

    /** Logged in, with a family, bound and connected; DeviceDataManager and SceneManager are loaded. */
    public static void open() throws Exception {
        sApi = RetrofitHelper.<ServiceAPI>createDefault();
        DeviceDataManager.getInstance().clearDevice();
        SceneManager.getInstance().clearSence();
        // The host's part for the app's bound service: Android creates it and hands its binder to bindService.
        Application app = RuntimeEnvironment.getApplication();
        sService = Robolectric.buildService(TcpReceiveService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TcpReceiveService.class),
                sService.get().onBind(null));
        logIn();
        bind();
        connect();
    }

    /** Leaves nothing running: the MQTT client, TCP clients and the service are closed, the family deleted. */
    public static void close() {
        try {
            MqttServiceHelper.INSTANCE.closeMqttClient();
            TcpClientExecutor.INSTANCE.quit();
            NetDispatcher.sIsLocalMode = true;
            NetDispatcher.sNetConnectState = "";
            if (sService != null) {
                sService.destroy();
                sService = null;
            }
            DeviceDataManager.getInstance().clearDevice();
            SceneManager.getInstance().clearSence();
        } finally {
            if (sFamilyId != null) {
                String familyId = sFamilyId;
                sFamilyId = null;
                sApi.deleteFamily(NetHelper.createBaseArguments(KeyValueCreator.deleteFamily(
                        userId(), ticket(), familyId))).toBlocking().single();
            }
        }
    }

    public static ServiceAPI api() {
        return sApi;
    }

    public static String userId() {
        return sLogin.getData().getId();
    }

    public static String ticket() {
        return sLogin.getData().getTicket();
    }

    public static String familyId() {
        return sFamilyId;
    }

    /**
     * Sends a gateway request as the app's models do (over MQTT) and returns the gateway's answer
     * (not its ack) as JSON, for a test that checks or restores what the gateway keeps.
     */
    public static String request(String method, Object param) throws InterruptedException {
        List<String> answers = new CopyOnWriteArrayList<>();
        Subscription sub = RxBus.INSTANCE.asObservable().subscribe(o -> {
            if (o instanceof TcpClientEvent && ((TcpClientEvent) o).getState() == 3) {
                BaseReceiveEntity reply = GsonUtils.fromJson(((TcpClientEvent) o).getData(), BaseReceiveEntity.class);
                if (reply != null && method.equals(reply.getMethod()) && !"ReciveOK".equals(reply.getMsg())) {
                    answers.add(((TcpClientEvent) o).getData());
                }
            }
        });
        try {
            NetDispatcher.getInstance().sendData(NetHelper.createTcpJson(param, method));
            await(() -> !answers.isEmpty());
            return answers.get(0);
        } finally {
            sub.unsubscribe();
        }
    }

    /**
     * Runs the main looper, its clock with the real one, until done holds, at most 10 s. It runs in
     * short steps, as a phone's looper runs what the broker's thread hands it as it comes.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long last = System.currentTimeMillis();
        long end = last + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(2);
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
        }
    }

    // ---------------------------------------------------------------------------------- steps

    /** A new user with a new family at the cloud, logged in as the login screen leaves him. */
    private static void logIn() {
        String phone = "136" + (10000000 + new Random().nextInt(90000000));
        TrueEntity sent = sApi.sendVerificationCode(NetHelper.createBaseArgumentsMap(
                KeyValueCreator.sendVerificationCode(phone, "1"))).toBlocking().single();
        String code = (String) ((Map<?, ?>) sent.getData()).get("sms_code");
        sApi.register(NetHelper.createBaseArguments(KeyValueCreator.register(phone, code, "secret1"))).toBlocking().single();
        sLogin = sApi.login(NetHelper.createBaseArguments(KeyValueCreator.login(phone, "secret1", ""))).toBlocking().single();
        sFamilyId = sApi.newFamily(NetHelper.createBaseArguments(
                KeyValueCreator.newFamily(userId(), ticket(), "Home"))).toBlocking().single().getData().getId();
        UserManager.INSTANCE.saveUserInfo(sLogin);
        UserManager.INSTANCE.setCurrentFamilyInfo(sFamilyId, "Home", userId());
        UserManager.INSTANCE.saveLastFamilyForUser(sFamilyId, "Home", userId());
    }

    /**
     * Binds the gateway to the family as the bind screen's button does, without the search: its
     * address is known from stubs/run (on the home LAN, or beside the app). Then keeps what the
     * login screen keeps of a bound family.
     */
    private static void bind() throws Exception {
        String ip = onHomeLan() ? "198.18.86.2" : "127.0.0.2";
        List<BaseReceiveEntity> replies = new CopyOnWriteArrayList<>();
        Subscription sub = RxBus.INSTANCE.asObservable().subscribe(o -> {
            if (o instanceof TcpClientEvent && ((TcpClientEvent) o).getState() == 3) {
                BaseReceiveEntity reply = GsonUtils.fromJson(((TcpClientEvent) o).getData(), BaseReceiveEntity.class);
                if (reply != null && "RegisterHostToCloud".equals(reply.getMethod()) && !"ReciveOK".equals(reply.getMsg())) {
                    replies.add(reply);
                }
            }
        });
        try {
            NetDispatcher.sIsLocalMode = true;
            NetDispatcher.getInstance().sendData(ip, NetHelper.createTcpJson(KeyValueCreator.tcpRegisterToCloud(
                    userId(), ticket(), sFamilyId, "1"), "RegisterHostToCloud") + "\n");
            await(() -> !replies.isEmpty());
        } finally {
            sub.unsubscribe();
        }
        assertEquals("RegisterHostToCloud", "0", replies.get(0).getCode());
        TcpClientExecutor.INSTANCE.quit();
        QueryFamilyEntity.DataEntity info = sApi.queryFamilyInfo(NetHelper.createBaseArguments(
                KeyValueCreator.queryFamilyInfo(userId(), ticket(), sFamilyId))).toBlocking().single().getData();
        UserManager.INSTANCE.saveUserInfo("key_has_binding", info.getHas_binding());
        HostIpHelper.getInstance().saveHostIpToFamily(info.getIp());
    }

    /** Connects over the broker as Home's refresh does, then loads devices and scenes as Home does. */
    private static void connect() throws Exception {
        AtomicBoolean ready = new AtomicBoolean();
        Subscription sub = RxBus.INSTANCE.asObservable().subscribe(o -> {
            if (o instanceof NotifyHomeFragmentNetisReadyEvent) {
                ready.set(true);
            }
        });
        try {
            NetDispatcher.getInstance().checkNetState();
            await(ready::get);
        } finally {
            sub.unsubscribe();
        }
        NetDispatcher.getInstance().sendData(NetHelper.createTcpJson(KeyValueCreator.empty(), "GetDbDevList"));
        NetDispatcher.getInstance().sendData(NetHelper.createTcpJson(KeyValueCreator.empty(), "GetSenceDetails"));
        await(() -> DeviceDataManager.getInstance().getDeviceDataBySnAndWay(LIGHT, "1") != null
                && !SceneManager.getInstance().getSceneDetailList().isEmpty());
    }

    private static boolean onHomeLan() throws SocketException {
        return NetworkInterface.getByName("phgw0") != null;
    }
}
