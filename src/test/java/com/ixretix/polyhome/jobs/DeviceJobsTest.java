package com.ixretix.polyhome.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;

import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.tcp_udp.SceneSimpleListEntity;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity.DataEntity.ListEntity;
import com.ixretix.polyhome.manager.DeviceDataManager;
import com.ixretix.polyhome.mvp.v.activity.CurtainDetailActivity;
import com.ixretix.polyhome.mvp.v.activity.DimmerSwitchActivity;
import com.ixretix.polyhome.mvp.v.activity.LcdPanelActivity;
import com.ixretix.polyhome.mvp.v.activity.LnLightPanelActivity;
import com.ixretix.polyhome.mvp.v.activity.LnPanelLightEditActivity;
import com.ixretix.polyhome.mvp.v.activity.NightLightControlActivity;
import com.ixretix.polyhome.mvp.v.activity.Panel4Activity;
import com.ixretix.polyhome.mvp.v.fragment.ShowSceneListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.ixretix.polyhome.jobs.DeviceScreens.eleState;
import static com.ixretix.polyhome.jobs.DeviceScreens.fragment;
import static com.ixretix.polyhome.jobs.DeviceScreens.gateway;
import static com.ixretix.polyhome.jobs.DeviceScreens.gatewayDevice;
import static com.ixretix.polyhome.jobs.DeviceScreens.send;
import static com.ixretix.polyhome.jobs.DeviceScreens.shows;
import static com.ixretix.polyhome.jobs.DeviceScreens.tap;
import static com.ixretix.polyhome.jobs.DeviceScreens.tapCell;
import static com.ixretix.polyhome.jobs.DeviceScreens.text;
import static com.ixretix.polyhome.jobs.HomeSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The control screens of lights, curtains and panels, each opened from its
 * tile in a home bound to the gateway stand-in (stubs/gateway/home.json) and driven by taps; what
 * the app shows after the gateway's answer or push, or what the gateway keeps, is checked.
 * Switching a plain light from its tile is GatewayJobsTest's.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {

    private static final String CURTAIN = "00124B0001A1B20A";
    private static final String DY_CURTAIN = "00124B0001A1B20B";
    private static final String DIMMER = "00124B0001A1B208";
    private static final String NIGHT_LIGHT = "00124B0001A1B209";
    private static final String PANEL_4 = "00124B0001A1B20C";
    private static final String LCD_PANEL = "00124B0001A1B20D";
    private static final String LIGHT_PANEL = "00124B0001A1B20E";

    private final DeviceScreens mScreens = new DeviceScreens();

    @Before
    public void setUp() throws Exception {
        HomeSession.open();
    }

    @After
    public void tearDown() throws InterruptedException {
        mScreens.close();
        HomeSession.close();
    }

    /** A curtain closes and opens; the gateway's report moves it in the app. */
    @Test
    public void curtainClosesAndOpens() throws Exception {
        Activity screen = mScreens.tapTile(CURTAIN, CurtainDetailActivity.class);
        tap(screen, R.id.iv_close);
        assertEquals(screen.getString(R.string.curtain_is_closing), text(screen, R.id.tv_curtain_sate));
        await(() -> "0".equals(eleState(CURTAIN)));
        tap(screen, R.id.iv_open);
        assertEquals(screen.getString(R.string.curtain_is_opening), text(screen, R.id.tv_curtain_sate));
        await(() -> "1".equals(eleState(CURTAIN)));
    }

    /** A curtain with an open percentage shows the gateway's percent, goes to a chosen one, and closes. */
    @Test
    public void percentCurtainGoesToTheChosenPercentAndCloses() throws Exception {
        Activity screen = mScreens.tapTile(DY_CURTAIN, CurtainDetailActivity.class);
        String start = gatewayDevice(DY_CURTAIN).get("percent").getAsString() + "%";
        await(() -> start.equals(text(screen, R.id.open_percent)));

        DeviceScreens.dragSeekBar(screen.findViewById(R.id.percent_seekbar), 40);
        await(() -> "40%".equals(text(screen, R.id.open_percent)));
        assertEquals("40", gatewayDevice(DY_CURTAIN).get("percent").getAsString());

        tap(screen, R.id.iv_close);
        await(() -> "0%".equals(text(screen, R.id.open_percent)));
        assertEquals(0, ((SeekBar) screen.findViewById(R.id.percent_seekbar)).getProgress());
    }

    /** The dimmer's switch turns it off and on; the brightness dial shows only while it is on. */
    @Test
    public void dimmerSwitchesOffAndOn() throws Exception {
        Activity screen = mScreens.tapTile(DIMMER, DimmerSwitchActivity.class);
        View segments = screen.findViewById(R.id.rsv);
        View dial = screen.findViewById(R.id.layout_sb);
        DeviceScreens.touchSegment(segments, 0, 2);
        await(() -> "0".equals(eleState(DIMMER)) && dial.getVisibility() == View.GONE);

        DeviceScreens.touchSegment(segments, 1, 2);
        // The screen follows the gateway's reports, the one of the first touch included.
        await(() -> "1".equals(eleState(DIMMER)) && dial.getVisibility() == View.VISIBLE);
        assertEquals("1", gatewayDevice(DIMMER).get("eleState").getAsString());
    }

    /** The night light's wheel picks how long it stays on; done sends it and closes the screen. */
    @Test
    public void nightLightKeepsTheTimeChosenOnTheWheel() throws Exception {
        String before = gatewayDevice(NIGHT_LIGHT).get("nightlampdelaytime").getAsString();
        Activity screen = mScreens.tapTile(NIGHT_LIGHT, NightLightControlActivity.class);
        WheelCurvedPicker wheel = screen.findViewById(R.id.wp_choose_time);
        spin(wheel, 2);
        String chosen = String.valueOf(wheel.getCurrentIndex() + 5);
        assertNotEquals(before, chosen);

        tap(screen, R.id.btn_done);
        assertTrue(screen.isFinishing());
        await(() -> {
            try {
                return chosen.equals(gatewayDevice(NIGHT_LIGHT).get("nightlampdelaytime").getAsString());
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
    }

    /**
     * A light of a light panel is switched from the panel's screen and follows the gateway's
     * report; a scene key runs the scene bound to it (the key "Leaving", bound to "Away", switches
     * the living room light off); in edit mode the light opens its editor.
     */
    @Test
    public void lightPanelSwitchesItsLightAndRunsItsScene() throws Exception {
        bindKeyToAway(LIGHT_PANEL, "2");
        Activity screen = mScreens.tapTile(LIGHT_PANEL, LnLightPanelActivity.class);
        GridView lights = screen.findViewById(R.id.gv);
        await(() -> lights.getAdapter() != null && lights.getAdapter().getCount() > 0);
        String after = "1".equals(light(lights).getEleState()) ? "0" : "1";
        tapCell(lights, 0, R.id.view_poly);
        await(() -> after.equals(eleState(LIGHT_PANEL)) && after.equals(light(lights).getEleState()));
        assertEquals(after, gatewayDevice(LIGHT_PANEL).get("eleState").getAsString());

        assertTrue(shows(screen, "Leaving"));
        tap(screen, R.id.panel_2);
        await(() -> "0".equals(eleState(HomeSession.LIGHT)));

        tap(screen, R.id.right_group_pencil);
        tapCell(lights, 0, R.id.view_poly);
        assertEquals(LIGHT_PANEL, Jobs.nextStarted(LnPanelLightEditActivity.class).getStringExtra("device_sn"));
    }

    /** The light editor removes the light from the gateway after the user confirms, then closes. */
    @Test
    public void lightEditorRemovesTheLight() throws Exception {
        // A light joined for this test only (the panel's own light stays for the other tests).
        String sn = "00124B00" + UUID.randomUUID().toString().replace("-", "").substring(0, 8).toUpperCase();
        assertEquals("0", gateway("AddWiFiDevCmd", "sn", sn, "type", "1001").get("code").getAsString());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                LnPanelLightEditActivity.class)
                .putExtra("device_sn", sn).putExtra("device_way", "1").putExtra("device_name", "Spot")
                .putExtra("device_product_name", "lnlight");
        Activity editor = mScreens.start(intent);
        assertTrue(shows(editor, "Spot"));

        tap(editor, R.id.btn_delete_device);
        DeviceScreens.confirm();
        await(editor::isFinishing);
        JsonArray list = gateway("GetDbDevList").getAsJsonObject("data").getAsJsonArray("list");
        for (JsonElement device : list) {
            assertNotEquals(sn, device.getAsJsonObject().get("sn").getAsString());
        }
    }

    /**
     * In edit mode a key of the 4-key panel opens the gateway's scenes; the chosen
     * scene is bound to the key under the name typed, and the panel shows the key's new name.
     */
    @Test
    public void panelKeyIsBoundToAScene() throws Exception {
        Activity screen = mScreens.tapTile(PANEL_4, Panel4Activity.class);
        tap(screen, R.id.right_group_pencil);
        tapCell(screen.findViewById(R.id.gv), 1, R.id.view_poly);
        await(() -> fragment(screen, ShowSceneListFragment.class) != null
                && fragment(screen, ShowSceneListFragment.class).getSceneListView().getCount() > 0);
        ListView scenes = fragment(screen, ShowSceneListFragment.class).getSceneListView();
        int away = -1;
        for (int i = 0; i < scenes.getCount(); i++) {
            if ("Away".equals(((SceneSimpleListEntity.DataEntity.SceneListEntity) scenes.getAdapter().getItem(i)).getName())) {
                away = i;
            }
        }
        tapCell(scenes, away, R.id.layout_choose);
        Jobs.type(screen.getWindow().getDecorView(), R.id.et_panel_key_name, "Leaving");
        tap(fragment(screen, ShowSceneListFragment.class).getView(), R.id.tv_right_text);

        await(() -> fragment(screen, ShowSceneListFragment.class) == null && shows(screen, "Leaving"));
        JsonObject key = null;
        for (JsonElement k : gatewayDevice(PANEL_4).getAsJsonArray("panelLists")) {
            if ("1".equals(k.getAsJsonObject().get("way").getAsString())) {
                key = k.getAsJsonObject();
            }
        }
        assertEquals("Leaving", key.get("name").getAsString());
        assertEquals("2", key.getAsJsonArray("sences").get(0).getAsJsonObject().get("senceid").getAsString());
    }

    /**
     * A key of the LCD panel runs the scene bound to it, whatever the key is named (here
     * "Leaving", bound to "Away", which switches the light off).
     */
    @Test
    public void lcdPanelKeyRunsItsScene() throws Exception {
        bindKeyToAway(LCD_PANEL, "2");
        Activity screen = mScreens.tapTile(LCD_PANEL, LcdPanelActivity.class);
        assertTrue(shows(screen, "Leaving"));
        tapCell(screen.findViewById(R.id.gv), 2, R.id.view_poly);
        await(() -> "0".equals(eleState(HomeSession.LIGHT)));
    }

    // ---------------------------------------------------------------------------------- steps

    private static ListEntity light(GridView lights) {
        return (ListEntity) lights.getAdapter().getItem(0);
    }

    /**
     * The panel's key (way) named "Leaving" and bound to the scene "Away" at the gateway, once the
     * app's device list holds the binding; the living room light, which "Away" switches off, on.
     */
    private static void bindKeyToAway(String panel, String way) throws InterruptedException {
        Map<String, String> away = new HashMap<>();
        away.put("senceid", "2");
        gateway("PanelBindSence", "sn", panel, "way", way, "name", "Leaving", "sences", Collections.singletonList(away));
        await(() -> {
            try {
                gatewayDevice(panel);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            List<ListEntity.Panelkeys> keys = DeviceDataManager.getInstance().getDeviceDataBySn(panel).getPanelLists();
            return keys != null && keys.stream().anyMatch(key -> way.equals(key.getWay()) && key.getSences() != null);
        });
        send("ControlDevCmd", "sn", HomeSession.LIGHT, "way", "1", "state", "on", "productname", "light");
        await(() -> "1".equals(eleState(HomeSession.LIGHT)));
    }

    /** Drags the wheel up by about that many items with a slow finger, and lets it settle. */
    private static void spin(WheelCurvedPicker wheel, int items) throws InterruptedException {
        float item = wheel.getHeight() / 5f;
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, y - items * item * i / 10, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_MOVE, x, y - items * item, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1600, MotionEvent.ACTION_UP, x, y - items * item, 0));
        // The wheel settles as it is drawn, frame by frame.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            wheel.computeScroll();
        }
    }
}
