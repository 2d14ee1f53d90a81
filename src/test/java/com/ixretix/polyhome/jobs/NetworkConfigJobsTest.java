package com.ixretix.polyhome.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.Result;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.v.activity.ActiveNewDeviceListActivity;
import com.ixretix.polyhome.mvp.v.activity.CodeScannerActivity;
import com.ixretix.polyhome.mvp.v.activity.ConfigureAirRadioActivity;
import com.ixretix.polyhome.mvp.v.activity.ConfigureAuxdioActivity;
import com.ixretix.polyhome.mvp.v.activity.ConfigureHazeMeterActivity;
import com.ixretix.polyhome.mvp.v.activity.NewDeviceActivity;
import com.ixretix.polyhome.mvp.v.fragment.CodeScannerFragment;
import com.ixretix.polyhome.net.KeyValueCreator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import static com.ixretix.polyhome.jobs.HomeSession.await;
import static com.ixretix.polyhome.jobs.Jobs.tap;
import static com.ixretix.polyhome.jobs.Jobs.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Adding new devices for the manager of a family bound to the gateway
 * stand-in and connected ("New socket" 00124B0001A1B230 waits to join in home.json). The gateway
 * is backed up before each test and restored after it.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkConfigJobsTest {

    private static final String SOCKET = "00124B0001A1B230";
    /** A haze meter's serial as its QR code gives it (18 characters, "CMY" for type 1001). */
    private static final String RADIO = "WG0000000000000077";
    private static final String METER = "YXCMY0000000000042";

    @Before
    public void setUp() throws Exception {
        HomeSession.open();
        HomeSession.request("BackupRestoreHostDbFileCmd", KeyValueCreator.family_info_backup_or_restore("backup"));
    }

    @After
    public void tearDown() throws Exception {
        try {
            Jobs.closeAll();
            System.clearProperty("smartconfig.devices");
            System.clearProperty("auxdio.devices");
            HomeSession.request("BackupRestoreHostDbFileCmd", KeyValueCreator.family_info_backup_or_restore("restore"));
        } finally {
            HomeSession.close();
        }
    }

    private static String database() throws InterruptedException {
        return HomeSession.request("GetDbDevList", KeyValueCreator.empty());
    }

    /**
     * The new-device menu opens the joining screen; the gateway lets the socket
     * join, it is listed, and tapping it adds it to the gateway's devices.
     */
    @Test
    public void joinedDeviceIsListedAndAdded() throws Exception {
        assertFalse(database().contains(SOCKET));
        Activity menu = Jobs.open(NewDeviceActivity.class, null);
        tap(menu.getWindow().getDecorView(), R.id.layout_active_new_device_list);
        ActiveNewDeviceListActivity join = Jobs.open(ActiveNewDeviceListActivity.class,
                Jobs.nextStarted(ActiveNewDeviceListActivity.class));
        TextView time = join.findViewById(R.id.time);
        assertEquals("60s", time.getText().toString());

        ListView list = join.findViewById(R.id.lv_device_list);
        await(() -> list.getAdapter() != null && populated(list));
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (SOCKET.equals(join.getNewDeviceListViewAdapter().getItem(i).getSn())) {
                row = i;
            }
        }
        assertTrue("not listed", row >= 0);
        int before = list.getAdapter().getCount();
        shadowOf(list).performItemClick(row);
        String added = join.getString(R.string.add_success);
        await(() -> added.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before - 1, list.getAdapter().getCount());
        assertTrue(database().contains(SOCKET));
    }

    /**
     * The music host that answers the search is listed; checked and bound, the gateway
     * registers it.
     */
    @Test
    public void foundMusicHostIsBoundToTheGateway() throws Exception {
        System.setProperty("auxdio.devices", "Music host|127.0.0.9|AC:CF:23:00:00:77|7");
        FragmentActivity screen = Jobs.open(ConfigureAuxdioActivity.class, null);
        ListView list = screen.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.lv);
        // its row: name, zones (1 for model 7) and address
        String host = "Music host\uff0c\u5206\u533a\uff1a1\uff0cIP\uff1a127.0.0.9";
        await(() -> list.getAdapter() != null && found(list, host));
        HomeJobsTest.row(list, host).performClick();
        HomeJobsTest.row(list, screen.getString(R.string.bind)).performClick();
        String added = screen.getString(R.string.auxdio_device_add_success);
        await(() -> added.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(database().contains("AC:CF:23:00:00:77"));
    }

    /**
     * The air radio gets the phone's Wi-Fi by EasyLink; once the WeiGuo cloud reports it
     * online (its second poll), the gateway registers it.
     */
    @Test
    public void airRadioOnlineAtWeiGuoIsRegisteredAtTheGateway() throws Exception {
        onWifi();
        Activity radio = Jobs.open(ConfigureAirRadioActivity.class, null);
        View root = radio.getWindow().getDecorView();
        assertEquals("HomeWifi", ((TextView) radio.findViewById(R.id.ssid)).getText().toString());
        type(root, R.id.sn_name, RADIO);
        type(root, R.id.pwd, "wifi-secret");
        tap(root, R.id.connect);
        Jobs.waitFor(radio::isFinishing);
        assertEquals(radio.getString(R.string.alert_successfully_connected), ShadowToast.getTextOfLatestToast());
        assertTrue(database().contains(RADIO));
    }

    /** The phone is on the Wi-Fi "HomeWifi". */
    private static Application onWifi() {
        Application app = RuntimeEnvironment.getApplication();
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("HomeWifi");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
                ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        return app;
    }

    private static boolean found(ListView list, String name) {
        shadowOf(list).populateItems();
        return HomeJobsTest.label(list, name) != null;
    }

    private static boolean populated(ListView list) {
        shadowOf(list).populateItems();
        return HomeJobsTest.label(list, "New socket") != null;
    }

    /**
     * The haze meter's serial is scanned from its QR code, the phone's Wi-Fi is
     * handed to the meter by SmartConfig, and the gateway registers the meter.
     */
    @Test
    public void scannedHazeMeterIsRegisteredAtTheGateway() throws Exception {
        Application app = onWifi();
        System.setProperty("smartconfig.devices", "AC:CF:23:00:00:42");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);

        Activity meter = Jobs.open(ConfigureHazeMeterActivity.class, null);
        tap(meter.getWindow().getDecorView(), R.id.sn_qr_code);
        Intent request = Jobs.nextStarted(CodeScannerActivity.class);
        FragmentActivity scan = Jobs.open(CodeScannerActivity.class, request);
        CodeScannerFragment scanner = (CodeScannerFragment) scan.getSupportFragmentManager().findFragmentById(R.id.container);
        scanner.getPresenter().handleResult(new Result(" " + METER + " ", null, null, null));
        assertTrue(scan.isFinishing());
        shadowOf(meter).receiveResult(request, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        assertEquals(METER, ((TextView) meter.findViewById(R.id.sn_name)).getText().toString());

        type(meter.getWindow().getDecorView(), R.id.pwd, "wifi-secret");
        tap(meter.getWindow().getDecorView(), R.id.connect);
        await(meter::isFinishing);
        assertEquals(meter.getString(R.string.configuration_success), ShadowToast.getTextOfLatestToast());
        // the gateway answers in order: the meter is in its database once the list comes
        assertTrue(database().contains(METER));
    }
}
