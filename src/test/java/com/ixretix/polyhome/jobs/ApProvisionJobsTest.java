package com.ixretix.polyhome.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.v.activity.BindServerActivity;
import com.ixretix.polyhome.mvp.v.activity.DongHuaWifiListActivity;
import com.ixretix.polyhome.mvp.v.fragment.DongHuaWifiSsidSwitchFragment;
import com.ixretix.polyhome.net.tcp_udp.TcpClientExecutor;
import com.ixretix.polyhome.user.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Random;

import static com.ixretix.polyhome.jobs.HomeSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A DongHua gateway in soft-AP mode is given the home Wi-Fi. The phone's Wi-Fi is Robolectric's
 * (scan results, the network it is on); the gateway stand-in's soft-AP takes the APConnectCmd on
 * 127.0.0.1:8629 (polyhome.donghua.ap.ip of the runs) and writes the Wi-Fi it is given in its log.
 */
@RunWith(RobolectricTestRunner.class)
public class ApProvisionJobsTest {

    /** The access point that a DongHua gateway opens (DongHuaWifiSsidSwitchFragmentPresenter). */
    private static final String AP = "POLYHOMEAP";

    private final DeviceScreens mScreens = new DeviceScreens();
    private JsonObject mAccount;
    private String mFamily;

    @After
    public void tearDown() throws Exception {
        try {
            mScreens.close();
            Jobs.closeAll();
        } finally {
            TcpClientExecutor.INSTANCE.quit();
            // which frees the gateway for the next binding
            Jobs.cloud("/family/delete", "user_id", mAccount.get("id").getAsString(), "ticket",
                    mAccount.get("ticket").getAsString(), "family_id", mFamily);
        }
    }

    /**
     * The home Wi-Fi chosen and its password typed reach the gateway's soft-AP; the app tells so
     * and closes. Back on the bind screen, the gateway, now on the home Wi-Fi, is found and bound.
     */
    @Test
    public void apGatewayIsGivenTheHomeWifiThenBound() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        mAccount = Jobs.newAccount("secret1");
        Jobs.logIn(mAccount);
        mFamily = Jobs.newFamily(mAccount, "Home");
        UserManager.INSTANCE.setCurrentFamilyInfo(mFamily, "Home", mAccount.get("id").getAsString());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Jobs.serveBindings();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(Arrays.asList(network("Home"), network(AP)));
        phoneJoins("Home");
        String password = "pw" + new Random().nextInt(1000000);

        // the bind screen, as Home's snack bar opens it, and its link to the AP gateways
        Activity bind = mScreens.start(new Intent(app, BindServerActivity.class));
        DeviceScreens.tap(bind, R.id.tv_learn);
        Activity screen = mScreens.start(Jobs.nextStarted(DongHuaWifiListActivity.class));
        ListView networks = screen.findViewById(R.id.lv);
        await(() -> networks.getAdapter() != null && networks.getAdapter().getCount() == 2);
        DeviceScreens.tapCell(networks, 0, 0);
        assertTrue(DeviceScreens.shows(screen, "Home"));
        Jobs.type(screen.getWindow().getDecorView(), R.id.et_wifi_password, password);
        DeviceScreens.tap(screen, R.id.btn_sure);

        // the gateway's access point, tapped: the app joins it, then sends it the home Wi-Fi
        ListView aps = DeviceScreens.fragment(screen, DongHuaWifiSsidSwitchFragment.class).getView().findViewById(R.id.lv);
        await(() -> aps.getAdapter() != null && aps.getAdapter().getCount() == 1);
        DeviceScreens.tapCell(aps, 0, 0);
        assertEquals("\"" + AP + "\"", lastEnabled(wifi).SSID);
        phoneJoins(AP);

        await(() -> app.getString(R.string.donghua_host_connect_ap_successd).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.isFinishing());
        await(() -> gatewayLog().contains("joins the Wi-Fi {\"ssid\":\"Home\",\"password\":\"" + password + "\"}"));
        // and the phone goes back to the home Wi-Fi
        assertEquals("\"Home\"", lastEnabled(wifi).SSID);
        phoneJoins("Home");

        ListView hosts = bind.findViewById(R.id.lv);
        DeviceScreens.tap(bind, R.id.bind_server);
        await(() -> hosts.getAdapter() != null && hosts.getAdapter().getCount() == 1);
        DeviceScreens.tapCell(hosts, 0, 0);
        DeviceScreens.tap(bind, R.id.bind_server);
        await(() -> app.getString(R.string.success_bind).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(UserManager.INSTANCE.hasBinding());
    }

    private static ScanResult network(String ssid) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        return result;
    }

    /** The phone is on that Wi-Fi now, as Android would tell. */
    private static void phoneJoins(String ssid) {
        Application app = RuntimeEnvironment.getApplication();
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
    }

    /** The network the app last asked Android to join. */
    @SuppressWarnings("deprecation")
    private static WifiConfiguration lastEnabled(WifiManager wifi) {
        int id = shadowOf(wifi).getLastEnabledNetwork().first;
        for (WifiConfiguration config : wifi.getConfiguredNetworks()) {
            if (config.networkId == id) {
                return config;
            }
        }
        throw new AssertionError("no network " + id);
    }

    /** The gateway stand-in's log (stubs/run), where it writes the Wi-Fi it joins. */
    private static String gatewayLog() {
        try {
            return new String(Files.readAllBytes(Paths.get("target/stubs/gateway.log")), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
