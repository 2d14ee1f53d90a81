package com.ixretix.polyhome.net.tcp_udp;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.lib2.utils.RetrofitHelper;
import com.ixretix.polyhome.AppHost;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.LoginEntity;
import com.ixretix.polyhome.entity.NewFamilyEntity;
import com.ixretix.polyhome.entity.QueryFamilyEntity;
import com.ixretix.polyhome.entity.TrueEntity;
import com.ixretix.polyhome.entity.event.TcpClientEvent;
import com.ixretix.polyhome.entity.tcp_udp.BaseReceiveEntity;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity.DataEntity.ListEntity;
import com.ixretix.polyhome.entity.tcp_udp.GetDefaultNetDevicesList;
import com.ixretix.polyhome.manager.DeviceDataManager;
import com.ixretix.polyhome.mvp.v.activity.BindServerActivity;
import com.ixretix.polyhome.mvp.v.activity.OffLineActivity;
import com.ixretix.polyhome.mvp.v.activity.SettingActivity;
import com.ixretix.polyhome.mvp.v.activity.TabHomeActivity;
import com.ixretix.polyhome.mvp.v.fragment.BindServerFragment;
import com.ixretix.polyhome.mvp.v.fragment.DongleTo00Fragment;
import com.ixretix.polyhome.mvp.v.fragment.HomeFragment;
import com.ixretix.polyhome.mvp.v.fragment.SettingFragment;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.ServiceAPI;
import com.ixretix.polyhome.service.TcpReceiveService;
import com.ixretix.polyhome.user.UserManager;
import com.ixretix.polyhome.utils.HostIpHelper;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import rx.Subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The gateway jobs through the app's own classes, against the stand-ins that stubs/run starts: the
 * broker, the gateway stand-in (stubs/gateway, starting data home.json) and the cloud replacement.
 * Each test is a new user with a new family; the family is deleted afterwards, which frees the
 * gateway for the next binding.
 */
@RunWith(RobolectricTestRunner.class)
public class GatewayJobsTest {

    /** "Living room light" of stubs/gateway/home.json. */
    private static final String LIGHT = "00124B0001A1B201";

    private ServiceAPI mApi;
    private LoginEntity mLogin;
    private String mFamilyId;
    private final List<ActivityController<?>> mActivities = new ArrayList<>();
    private ServiceController<TcpReceiveService> mService;

    @Before
    public void setUp() {
        mApi = RetrofitHelper.<ServiceAPI>createDefault();
        DeviceDataManager.getInstance().clearDevice();
        // The host's part for the app's bound service: Android creates it and hands its binder to bindService.
        Application app = RuntimeEnvironment.getApplication();
        mService = Robolectric.buildService(TcpReceiveService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TcpReceiveService.class),
                mService.get().onBind(null));
    }

    @After
    public void tearDown() {
        try {
            if (mFamilyId != null) {
                mApi.deleteFamily(NetHelper.createBaseArguments(KeyValueCreator.deleteFamily(
                        mLogin.getData().getId(), mLogin.getData().getTicket(), mFamilyId))).toBlocking().single();
            }
        } finally {
            for (ActivityController<?> activity : mActivities) {
                activity.pause().stop().destroy();
            }
            mService.destroy();
        }
    }

    /** The bind screen finds the gateway by its broadcast and binds it to the family at the cloud. */
    @Test
    public void bindScreenFindsTheGatewayAndBindsIt() throws Exception {
        // Discovery needs the home LAN of stubs/run (as root); beside the app the gateway cannot answer.
        Assume.assumeTrue(NetworkInterface.getByName("phgw0") != null);
        loginWithNewFamily();

        BindServerActivity screen = start(BindServerActivity.class);
        ListView hosts = screen.findViewById(R.id.lv);
        await("the gateway in the list", 10000,
                () -> hosts.getAdapter() != null && hosts.getAdapter().getCount() > 0);
        shadowOf(hosts).populateItems();
        hosts.getChildAt(0).performClick();
        // What a tap on the button runs (not tapped: ButterKnife's click debounce is one flag for all
        // tests, and a test that ends right after a tap leaves it off).
        fragment(screen, BindServerFragment.class).BindOrSearch();

        await("the binding", 10000, () -> UserManager.INSTANCE.hasBinding());
        assertEquals("198.18.86.2", HostIpHelper.getInstance().getFamilyHostIp());
        assertEquals("1", familyInfo().getHas_binding());
        assertTrue(screen.isFinishing());
    }

    /** The home screen of a bound family connects over MQTT and gets the gateway's devices. */
    @Test
    public void homeScreenGetsTheDeviceListOverTheBroker() throws Exception {
        Activity home = launchBoundHome();
        assertEquals("remote", NetDispatcher.sNetConnectState);
        assertEquals("Living room light", light().getName());
        // the snack bar tells that the gateway answered (GetDongleAttr)
        assertTrue(AppHost.visibleTexts(home).contains(home.getString(R.string.host_online)));
    }

    /** Tapping a light's tile switches it at the gateway; the gateway's report updates the app. */
    @Test
    public void tappingALightSwitchesItAtTheGateway() throws Exception {
        Activity home = launchBoundHome();
        String before = light().getEleState();
        // A shortcut tile holds its own copy of the device (kept as JSON), not the manager's entry.
        ListEntity tile = GsonUtils.fromJson(GsonUtils.toJson(light()), ListEntity.class);
        fragment(home, HomeFragment.class).getPresenter().onItemClick(null, 0, tile);

        await("the gateway's report", 10000, () -> !before.equals(light().getEleState()));
    }

    /** Settings unbind the gateway from the family, at the cloud and in the app. */
    @Test
    public void settingsUnbindTheGateway() throws Exception {
        loginWithNewFamily();
        bindOverTcp();
        SettingActivity settings = start(SettingActivity.class);
        View unbind = settings.findViewById(R.id.layout_unbind_host);
        fragment(settings, SettingFragment.class).getPresenter().onClick(unbind);
        await("the confirmation", 10000, () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        await("the unbinding", 10000, () -> !UserManager.INSTANCE.hasBinding());
        assertEquals("0", familyInfo().getHas_binding());
        assertEquals("", HostIpHelper.getInstance().getFamilyHostIp());
    }

    /** The routers of the default Zigbee network (15/0000) are moved into the gateway's own network. */
    @Test
    public void defaultNetworkRoutersMoveIntoTheHomeNetwork() throws Exception {
        launchBoundHome();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OffLineActivity.class).putExtra("netNum", "");
        OffLineActivity screen = start(OffLineActivity.class, intent);
        DongleTo00Fragment page = fragment(screen, DongleTo00Fragment.class);
        // a tap on the segment "Doogle->15/0000", then on the refresh icon
        screen.findViewById(R.id.ssv).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        screen.findViewById(R.id.iv_right_icon).performClick();
        await("the default network's routers", 10000,
                () -> page.getNetherAdapter() != null && page.getNetherAdapter().getCount() > 0);
        GetDefaultNetDevicesList.DataBean.ListBean siren = page.getNetherAdapter().getItem(0);
        assertEquals("Siren", siren.getName());

        // the change button (routers start chosen), then the row tells the result
        screen.onClick(screen.findViewById(R.id.btn_change));
        await("the change", 10000, () -> !page.getNetherAdapter().getItem(0).isFirstReceive());
        assertTrue(page.getNetherAdapter().getItem(0).ischange());
        // the gateway has moved it: the default network lists it no more
        screen.findViewById(R.id.iv_right_icon).performClick();
        await("the refreshed list", 10000, () -> page.getNetherAdapter().getCount() == 0);
    }

    /** Two commands sent before the host answers the first reach it once each, in order. */
    @Test
    public void quickCommandsReachTheHostOnceEachInOrder() throws Exception {
        List<String> received = new CopyOnWriteArrayList<>();
        try (ServerSocket host = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Thread reader = new Thread(() -> {
                try (Socket socket = host.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                    for (String line; (line = in.readLine()) != null; ) {
                        received.add(line);
                    }
                } catch (Exception ignored) {
                    // the test's end closes the socket
                }
            });
            reader.start();
            NetDispatcher.sIsLocalMode = true;
            TcpClientExecutor.INSTANCE.sendData("127.0.0.1", host.getLocalPort(), "first\n");
            await("the first command", 10000, () -> received.size() == 1);
            TcpClientExecutor.INSTANCE.sendData("127.0.0.1", host.getLocalPort(), "second\n");
            await("the second command", 10000, () -> received.size() >= 2);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(500);
            assertEquals(Arrays.asList("first", "second"), received);
        } finally {
            // This host never answers: its last command is not sent on to the next test's host.
            TcpClientExecutor.INSTANCE.mLastData = null;
            TcpClientExecutor.INSTANCE.quit();
        }
    }

    // ---------------------------------------------------------------------------------- steps

    /** A new user with a new family at the cloud, logged in as the login screen leaves him. */
    private void loginWithNewFamily() {
        String phone = "135" + (10000000 + new Random().nextInt(90000000));
        TrueEntity sent = mApi.sendVerificationCode(NetHelper.createBaseArgumentsMap(
                KeyValueCreator.sendVerificationCode(phone, "1"))).toBlocking().single();
        String code = (String) ((Map<?, ?>) sent.getData()).get("sms_code");
        mApi.register(NetHelper.createBaseArguments(KeyValueCreator.register(phone, code, "secret1")))
                .toBlocking().single();
        mLogin = mApi.login(NetHelper.createBaseArguments(KeyValueCreator.login(phone, "secret1", "")))
                .toBlocking().single();
        String userId = mLogin.getData().getId();
        NewFamilyEntity family = mApi.newFamily(NetHelper.createBaseArguments(
                KeyValueCreator.newFamily(userId, mLogin.getData().getTicket(), "Home"))).toBlocking().single();
        mFamilyId = family.getData().getId();

        UserManager.INSTANCE.saveUserInfo(mLogin);
        UserManager.INSTANCE.setCurrentFamilyInfo(mFamilyId, "Home", userId);
        UserManager.INSTANCE.saveLastFamilyForUser(mFamilyId, "Home", userId);
        QueryFamilyEntity.DataEntity info = familyInfo();
        UserManager.INSTANCE.saveUserInfo("key_has_binding", info.getHas_binding());
        HostIpHelper.getInstance().saveHostIpToFamily(info.getIp());
    }

    /**
     * Binds the gateway to the family as the bind screen's button does (RegisterHostToCloud over TCP
     * to the gateway, which registers itself at the cloud), without the search: its address is
     * known from stubs/run, on the home LAN or beside the app.
     */
    private void bindOverTcp() throws Exception {
        String ip = NetworkInterface.getByName("phgw0") != null ? "198.18.86.2" : "127.0.0.2";
        List<BaseReceiveEntity> replies = new CopyOnWriteArrayList<>();
        Subscription sub = RxBus.INSTANCE.asObservable().subscribe(o -> {
            if (o instanceof TcpClientEvent && ((TcpClientEvent) o).getState() == 3) {
                BaseReceiveEntity reply = GsonUtils.fromJson(((TcpClientEvent) o).getData(), BaseReceiveEntity.class);
                if (reply != null && "RegisterHostToCloud".equals(reply.getMethod())
                        && !"ReciveOK".equals(reply.getMsg())) {
                    replies.add(reply);
                }
            }
        });
        NetDispatcher.sIsLocalMode = true;
        NetDispatcher.getInstance().sendData(ip, NetHelper.createTcpJson(KeyValueCreator.tcpRegisterToCloud(
                mLogin.getData().getId(), mLogin.getData().getTicket(), mFamilyId, "1"), "RegisterHostToCloud"));
        await("RegisterHostToCloud", 10000, () -> !replies.isEmpty());
        sub.unsubscribe();
        assertEquals("0", replies.get(0).getCode());
        TcpClientExecutor.INSTANCE.quit();
        // What the login screen keeps of a bound family.
        QueryFamilyEntity.DataEntity info = familyInfo();
        UserManager.INSTANCE.saveUserInfo("key_has_binding", info.getHas_binding());
        HostIpHelper.getInstance().saveHostIpToFamily(info.getIp());
    }

    /** A bound user's home screen (where the launcher takes him), once it holds the gateway's devices. */
    private Activity launchBoundHome() throws Exception {
        loginWithNewFamily();
        bindOverTcp();
        Activity home = start(TabHomeActivity.class);
        await("the device list", 20000, () -> light() != null);
        return home;
    }

    /** The app's entry of the light, once it has the device list. */
    private static ListEntity light() {
        return DeviceDataManager.getInstance().getDeviceDataBySnAndWay(LIGHT, "1");
    }

    private QueryFamilyEntity.DataEntity familyInfo() {
        return mApi.queryFamilyInfo(NetHelper.createBaseArguments(KeyValueCreator.queryFamilyInfo(
                mLogin.getData().getId(), mLogin.getData().getTicket(), mFamilyId))).toBlocking().single().getData();
    }

    private <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        mActivities.add(controller);
        return controller.get();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(Activity activity, Class<T> cls) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Runs the main looper, its clock with the real one, until done, or fails after millis. */
    private static void await(String what, long millis, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }
}
