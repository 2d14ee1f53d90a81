package com.ixretix.polyhome.jobs;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.ixretix.corelib.utils.file.PreferenceUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.DaJinAirListShowEntity;
import com.ixretix.polyhome.mvp.v.activity.DaJinAirConditionActivity;
import com.ixretix.polyhome.mvp.v.activity.DaJinAirDeviceEditActivity;
import com.ixretix.polyhome.mvp.v.activity.DaJinAirListActivity;
import com.ixretix.polyhome.mvp.v.activity.FreshAirActivity;
import com.ixretix.polyhome.mvp.v.activity.FreshAirTouchActivity;
import com.ixretix.polyhome.mvp.v.activity.YXAirCleanerActivity;
import com.ixretix.polyhome.mvp.v.activity.YXAirCleanerStrainerInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.ixretix.polyhome.jobs.DeviceScreens.eleState;
import static com.ixretix.polyhome.jobs.DeviceScreens.gateway;
import static com.ixretix.polyhome.jobs.DeviceScreens.shows;
import static com.ixretix.polyhome.jobs.DeviceScreens.tap;
import static com.ixretix.polyhome.jobs.DeviceScreens.tapCell;
import static com.ixretix.polyhome.jobs.DeviceScreens.text;
import static com.ixretix.polyhome.jobs.HomeSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The control screens of the air devices: fresh-air system and touch
 * panel, air cleaner and its filters, Daikin indoor units; each opened from its tile in a home
 * bound to the gateway stand-in (stubs/gateway/home.json) and driven by taps. The water monitor
 * only shows a fixed web page and the bedside-lamp setting has no state: no test.
 */
@RunWith(RobolectricTestRunner.class)
public class AirDeviceJobsTest {

    private static final String FRESH_AIR = "00124B0001A1B217";
    private static final String FRESH_AIR_TOUCH = "00124B0001A1B218";
    private static final String AIR_CLEANER = "00124B0001A1B219";
    private static final String DAIKIN = "00124B0001A1B21A";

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

    /** The fresh-air system is switched on, then set to the big wind; the gateway runs it so. */
    @Test
    public void freshAirSystemRunsWithTheChosenWind() throws Exception {
        gateway("ControlLSdevCmd", "sn", FRESH_AIR, "value", "0");
        Activity screen = mScreens.tapTile(FRESH_AIR, FreshAirActivity.class);
        await(() -> screen.getString(R.string.fresh_air_standby).equals(text(screen, R.id.tv_new_fresh_air_text)));

        tap(screen, R.id.cb_fresh_air_switch);
        await(() -> "1".equals(eleState(FRESH_AIR)));
        assertEquals(screen.getString(R.string.fresh_air_running), text(screen, R.id.tv_new_fresh_air_text));
        assertTrue(((CheckBox) screen.findViewById(R.id.cb_fresh_air_switch)).isChecked());

        tap(screen, R.id.layout_wind_big);
        await(() -> "3".equals(freshAirValue()));
        assertTrue(screen.findViewById(R.id.layout_wind_big).isSelected());
    }

    /** The touch panel is opened in auto mode, then its exhaust fan set to high. */
    @Test
    public void freshAirTouchPanelOpensAndSetsTheExhaustFan() throws Exception {
        gateway("CloseLanSheTouchDevCmd", "sn", FRESH_AIR_TOUCH);
        Activity screen = mScreens.tapTile(FRESH_AIR_TOUCH, FreshAirTouchActivity.class);
        tap(screen, R.id.air_touch_open_auto);
        await(() -> screen.getString(R.string.open_shed_device_success).equals(ShadowToast.getTextOfLatestToast()));

        tap(screen, R.id.air_touch_feng_state_switch_bt);
        tap(screen, R.id.air_touch_feng_details_high);
        await(() -> screen.getString(R.string.exhaust_or_supply_air_success).equals(ShadowToast.getTextOfLatestToast()));
        JsonObject state = gateway("ReadLanSheTouchDevCmd", "sn", FRESH_AIR_TOUCH).getAsJsonObject("data");
        assertEquals("1", state.get("model").getAsString());
        assertEquals("3", state.get("exhaust").getAsString());
        assertEquals("1", state.get("blowing").getAsString());
    }

    /** The air cleaner goes to sleep mode, then to manual at the speed of the bar. */
    @Test
    public void airCleanerTakesTheModeAndManualSpeed() throws Exception {
        Activity screen = mScreens.tapTile(AIR_CLEANER, YXAirCleanerActivity.class);
        tap(screen, R.id.yx_air_cleaner_model_sleep);
        await(() -> "3".equals(cleaner().get("mode").getAsString()));

        tap(screen, R.id.yx_air_cleaner_model_manual);
        DeviceScreens.dragSeekBar(screen.findViewById(R.id.yx_air_cleaner_manual_seekbar), 50);
        await(() -> "50".equals(cleaner().get("wind").getAsString()));
        assertEquals("4", cleaner().get("mode").getAsString());
    }

    /** The filters' life left, counted from when each was put in; a reset starts the filter anew. */
    @Test
    public void airCleanerFilterLifeAndReset() throws Exception {
        PreferenceUtils.getPreference("yx_air_cleaner_strainer").edit()
                .putLong(AIR_CLEANER + "_heap", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(90))
                .putLong(AIR_CLEANER + "_corbor", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(100))
                .commit();
        Activity cleaner = mScreens.tapTile(AIR_CLEANER, YXAirCleanerActivity.class);
        tap(cleaner, R.id.yx_air_cleaner_strainer_info);
        Activity filters = mScreens.start(Jobs.nextStarted(YXAirCleanerStrainerInfoActivity.class));
        assertEquals("50%", text(filters, R.id.yx_air_cleaner_heap_change));
        assertEquals("0%", text(filters, R.id.yx_air_cleaner_corbor_change));

        tap(filters, R.id.yx_air_cleaner_corbor_reset);
        assertEquals("100%", text(filters, R.id.yx_air_cleaner_corbor_change));
        assertEquals("50%", text(filters, R.id.yx_air_cleaner_heap_change));
    }

    /**
     * The Daikin gateway's indoor units are listed by name, with no warning while
     * the gateway reports them connected; in edit mode a unit opens its editor, where it is renamed
     * at the gateway.
     */
    @Test
    public void daikinUnitsAreListedAndOneIsRenamed() throws Exception {
        Activity list = mScreens.tapTile(DAIKIN, DaJinAirListActivity.class);
        GridView units = list.findViewById(R.id.gv);
        await(() -> units.getAdapter() != null && units.getAdapter().getCount() == 2);
        assertTrue(unitNames(units).containsAll(Arrays.asList("Living room AC", "Bedroom AC")));
        await(() -> !badged(units, 0) && !badged(units, 1));

        tap(list, R.id.right_group_add);
        tapCell(units, 1, R.id.view_poly);
        Activity editor = mScreens.start(Jobs.nextStarted(DaJinAirDeviceEditActivity.class));
        String inner = editor.getIntent().getStringExtra("inneraddr");
        tap(editor, R.id.layout_name);
        await(() -> editor.findViewById(R.id.et_family_name) != null);
        Jobs.type(editor.getWindow().getDecorView(), R.id.et_family_name, "Guest room AC");
        tap(editor, R.id.btn_sure);
        await(() -> shows(editor, "Guest room AC"));
        String names = gateway("HandleInnerAddrNameCmd", "sn", DAIKIN, "action", "query").getAsJsonObject("data").toString();
        assertTrue(names, names.contains("\"inneraddr\":\"" + inner + "\",\"name\":\"Guest room AC\""));
    }

    /** A Daikin indoor unit is switched on and set to high wind; the gateway keeps it so. */
    @Test
    public void daikinUnitIsSwitchedOnWithHighWind() throws Exception {
        Activity list = mScreens.tapTile(DAIKIN, DaJinAirListActivity.class);
        GridView units = list.findViewById(R.id.gv);
        await(() -> units.getAdapter() != null && units.getAdapter().getCount() > 0);
        DaJinAirListShowEntity unit = (DaJinAirListShowEntity) units.getAdapter().getItem(0);
        String inner = unit.getAddr() + "-" + unit.getPosition();
        String tem = daikinUnit(inner).get("tem").getAsString();
        tapCell(units, 0, R.id.view_poly);
        Activity screen = mScreens.start(Jobs.nextStarted(DaJinAirConditionActivity.class));
        // The user acts once the screen shows the unit's state, which it reads on opening.
        await(() -> (tem + "°C").equals(text(screen, R.id.tv_temp)));

        tap(screen, R.id.da_ikin_open_layout);
        await(() -> "1".equals(eleState(DAIKIN)));
        DeviceScreens.touchSegment(screen.findViewById(R.id.rsv), 2, 3);
        await(() -> "5".equals(daikinUnit(inner).get("volwind").getAsString()));
        assertEquals("1", daikinUnit(inner).get("runstate").getAsString());
    }

    // ---------------------------------------------------------------------------------- steps

    private static String freshAirValue() {
        try {
            return gateway("QueryLSStateCmd", "sn", FRESH_AIR).getAsJsonObject("data").get("value").getAsString();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static JsonObject cleaner() {
        try {
            return gateway("YXAirCleanerReadCmd", "sn", AIR_CLEANER).getAsJsonObject("data");
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static JsonObject daikinUnit(String inner) {
        try {
            return gateway("GetDaiKinConnectInnerStateAndInitCmd", "sn", DAIKIN, "inneraddr", inner).getAsJsonObject("data");
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the unit's tile shows a badge (the tile's second child). */
    private static boolean badged(GridView units, int position) {
        ViewGroup tile = units.getAdapter().getView(position, null, units).findViewById(R.id.view_poly);
        return tile.getChildAt(1).getVisibility() == View.VISIBLE;
    }

    private static List<String> unitNames(GridView units) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < units.getAdapter().getCount(); i++) {
            names.add(((DaJinAirListShowEntity) units.getAdapter().getItem(i)).getName());
        }
        return names;
    }
}
