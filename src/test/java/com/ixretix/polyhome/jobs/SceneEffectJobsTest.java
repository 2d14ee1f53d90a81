package com.ixretix.polyhome.jobs;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity.DataEntity.ListEntity;
import com.ixretix.polyhome.manager.AuxManager;
import com.ixretix.polyhome.mvp.v.activity.CustomSceneActivity;
import com.ixretix.polyhome.mvp.v.activity.DaJinAirSceneTriggerActivity;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneAuxZonesFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectAUXTriggerFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectAirCleanerFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectAirCleanerTriggerFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectDaIkinFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectDaIkinListFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectDeviceDetailFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectLanSheTouchFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectLanSheTouchTriggerFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectYodarFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectYodarTriggerFragment;
import com.ixretix.polyhome.mvp.v.fragment.MultiChooseDeviceFragment;
import com.ixretix.ptr_lib.PtrFrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.ixretix.polyhome.jobs.HomeSession.await;
import static com.ixretix.polyhome.jobs.SceneScreens.choose;
import static com.ixretix.polyhome.jobs.SceneScreens.gateway;
import static com.ixretix.polyhome.jobs.SceneScreens.sceneNamed;
import static com.ixretix.polyhome.jobs.SceneScreens.settle;
import static com.ixretix.polyhome.jobs.SceneScreens.shown;
import static com.ixretix.polyhome.jobs.SceneScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scene effects of the devices with their own action editors: a new
 * scene is made from the scene tab's plus tile, the device chosen as its effect, its actions set in
 * its editor and the scene saved; what the gateway stand-in (stubs/gateway/home.json) keeps of the
 * scene's effect is read back (GetSenceDetails), and the scene deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneEffectJobsTest {

    /** Devices of stubs/gateway/home.json. */
    private static final String YODAR = "00124B0001A1B21C";
    private static final String AUX = "A4:5E:60:C1:22:08";
    private static final String AIR_CLEANER = "00124B0001A1B219";
    private static final String DAIKIN = "00124B0001A1B21A";
    private static final String FRESH_AIR_TOUCH = "00124B0001A1B218";
    private static final String STUDY_CURTAIN = "00124B0001A1B20B";

    private final SceneScreens mScenes = new SceneScreens();

    @Before
    public void setUp() throws Exception {
        HomeSession.open();
    }

    @After
    public void tearDown() throws InterruptedException {
        try {
            mScenes.close();
        } finally {
            HomeSession.close();
        }
    }

    /**
     * The background music set to play; the Auxdio player (of the multi-zone model) set to
     * play in the zone chosen in its zone list, which the gateway's report fills.
     */
    @Test
    public void musicPlayersPlayInTheScene() throws Exception {
        // a user who has not opened the player: the app has heard of no zone yet
        AuxManager.getINSTANCE().saveEntity(new ArrayList<>());
        CustomSceneActivity screen = newSceneWith("Background music", "Auxdio music");

        View yodar = editor(screen, YODAR, CustomSceneEffectYodarFragment.class);
        tap(yodar, R.id.iv_right_icon_add);
        tap(shown(screen, CustomSceneEffectYodarTriggerFragment.class).getView(), R.id.yodar_scene_trigger_play);
        yodar = shown(screen, CustomSceneEffectYodarFragment.class).getView();
        assertTrue(yodar.findViewById(R.id.yodar_scene_play).isShown());
        tap(yodar, R.id.yodar_scene_play_button);
        tap(yodar, R.id.yodar_scene_sure);

        View aux = editor(screen, AUX, CustomSceneEffectYodarFragment.class);
        tap(aux, R.id.iv_right_icon_add);
        ListView zones = shown(screen, CustomSceneAuxZonesFragment.class).getView().findViewById(R.id.lv_zone_list);
        await(() -> zones.getAdapter() != null && zones.getAdapter().getCount() == 2);
        tapRow(zones, 1);
        tap(shown(screen, CustomSceneEffectAUXTriggerFragment.class).getView(), R.id.aux_scene_trigger_play);
        aux = shown(screen, CustomSceneEffectYodarFragment.class).getView();
        assertTrue(aux.findViewById(R.id.yodar_scene_play).isShown());
        tap(aux, R.id.yodar_scene_play_button);
        // and switched to a source, in the same zone
        tap(aux, R.id.iv_right_icon_add);
        tapRow(shown(screen, CustomSceneAuxZonesFragment.class).getView().findViewById(R.id.lv_zone_list), 1);
        View functions = shown(screen, CustomSceneEffectAUXTriggerFragment.class).getView();
        // the sources the screen asked for are there
        settle();
        tap(functions, R.id.aux_scene_trigger_source);
        aux = shown(screen, CustomSceneEffectYodarFragment.class).getView();
        assertTrue(aux.findViewById(R.id.aux_scene_music_source).isShown());
        tap(aux, R.id.yodar_scene_sure);

        JsonArray effect = save(screen);
        assertEquals(1, rows(effect, YODAR).size());
        assertEquals("playornot", rows(effect, YODAR).get(0).get("action").getAsString());
        assertEquals("1", rows(effect, YODAR).get(0).get("value").getAsString());
        JsonObject play = auxCall(rows(effect, AUX), "AuxSetPlayState");
        assertEquals(1, play.get("playstate").getAsInt());
        assertEquals("Kitchen", play.getAsJsonArray("roomentity").get(0).getAsJsonObject().get("roomName").getAsString());
        JsonObject source = auxCall(rows(effect, AUX), "AuxCtrlSwiSource");
        assertEquals("Kitchen", source.getAsJsonArray("roomentity").get(0).getAsJsonObject().get("roomName").getAsString());
        assertTrue(source.toString(), source.getAsJsonObject("sourceentity").get("sourceName").getAsString().matches("SD/USB|网络电台"));
    }

    /** The Auxdio's volume and play mode, each set to wait as long as its own delay wheel says. */
    @Test
    public void auxVolumeAndPlayModeKeepTheirOwnDelays() throws Exception {
        CustomSceneActivity screen = newSceneWith("Auxdio music");
        View aux = editor(screen, AUX, CustomSceneEffectYodarFragment.class);
        for (int function : new int[]{R.id.aux_scene_trigger_voice, R.id.aux_scene_trigger_play_mode}) {
            tap(aux, R.id.iv_right_icon_add);
            ListView zones = shown(screen, CustomSceneAuxZonesFragment.class).getView().findViewById(R.id.lv_zone_list);
            await(() -> zones.getAdapter() != null && zones.getAdapter().getCount() == 2);
            tapRow(zones, 1);
            tap(shown(screen, CustomSceneEffectAUXTriggerFragment.class).getView(), function);
            aux = shown(screen, CustomSceneEffectYodarFragment.class).getView();
        }
        tap(aux, R.id.yodar_scene_voice_delaytime_button);
        WheelCurvedPicker volume = aux.findViewById(R.id.yodar_scene_voice_picker_time);
        SceneTriggerJobsTest.spin(volume, 3, 2);
        tap(aux, R.id.aux_scene_play_mode_delaytime_button);
        WheelCurvedPicker playMode = aux.findViewById(R.id.aux_scene_play_mode_picker_time_delaytime);
        SceneTriggerJobsTest.spin(playMode, 3, 3);
        // both within 0-5 s, where a wheel item is its own number of seconds
        assertNotEquals(volume.getCurrentIndex(), playMode.getCurrentIndex());
        tap(aux, R.id.yodar_scene_sure);

        List<JsonObject> rows = rows(save(screen), AUX);
        auxCall(rows.subList(0, 1), "AuxSetVolume");
        auxCall(rows.subList(1, 2), "AuxSetPlayModel");
        assertEquals(volume.getCurrentIndex() * 1000 + "", rows.get(0).get("delaytime").getAsString());
        assertEquals(playMode.getCurrentIndex() * 1000 + "", rows.get(1).get("delaytime").getAsString());
    }

    /** The air cleaner goes to sleep, then to manual at the speed the bar is dragged to. */
    @Test
    public void airCleanerSleepsThenRunsAtTheChosenSpeed() throws Exception {
        CustomSceneActivity screen = newSceneWith("Air cleaner");
        View editor = editor(screen, AIR_CLEANER, CustomSceneEffectAirCleanerFragment.class);
        tap(editor, R.id.iv_right_icon);
        tap(shown(screen, CustomSceneEffectAirCleanerTriggerFragment.class).getView(), R.id.yx_air_cleaner_scene_model_sleep);
        editor = shown(screen, CustomSceneEffectAirCleanerFragment.class).getView();
        tap(editor, R.id.iv_right_icon);
        View modes = shown(screen, CustomSceneEffectAirCleanerTriggerFragment.class).getView();
        tap(modes, R.id.yx_air_cleaner_scene_model_manual);
        DeviceScreens.dragSeekBar((SeekBar) modes.findViewById(R.id.yx_air_cleaner_scene_manual_seekbar), 60);
        tap(shown(screen, CustomSceneEffectAirCleanerFragment.class).getView(), R.id.yx_air_cleaner_scene_sure);

        assertEquals(Arrays.asList("model3=-1", "model4=60"), actions(screen, AIR_CLEANER));
    }

    /** A Daikin indoor unit, picked from the gateway's units, set to high wind. */
    @Test
    public void daikinUnitRunsWithHighWind() throws Exception {
        CustomSceneActivity screen = newSceneWith("Daikin air conditioner");
        tap(editor(screen, DAIKIN, CustomSceneEffectDaIkinFragment.class), R.id.iv_right_icon);
        View list = shown(screen, CustomSceneEffectDaIkinListFragment.class).getView();
        ((PtrFrameLayout) list.findViewById(R.id.layout_ptr)).autoRefresh(true);
        GridView units = list.findViewById(R.id.gv);
        await(() -> units.getAdapter() != null && units.getAdapter().getCount() == 2);
        DeviceScreens.tapCell(units, 0, R.id.view_poly);
        Activity unit = mScenes.start(DaJinAirSceneTriggerActivity.class, Jobs.nextStarted(DaJinAirSceneTriggerActivity.class));
        String inner = unit.getIntent().getStringExtra("inneraddr");
        DeviceScreens.touchSegment(unit.findViewById(R.id.rsv), 2, 3);
        await(unit::isFinishing);
        View editor = shown(screen, CustomSceneEffectDaIkinFragment.class).getView();
        tap(editor, R.id.da_ikin_scene_sure);

        List<JsonObject> rows = rows(save(screen), DAIKIN);
        assertEquals(1, rows.size());
        assertEquals(inner, rows.get(0).get("action").getAsString());
        JsonObject settings = JsonParser.parseString(rows.get(0).get("value").getAsString()).getAsJsonObject();
        assertEquals("5", settings.get("volwind").getAsString());
        assertEquals("1", settings.get("isrun").getAsString());
    }

    /** The fresh-air touch panel is opened in manual mode with its exhaust fan on high. */
    @Test
    public void freshAirPanelOpensManualWithHighExhaust() throws Exception {
        CustomSceneActivity screen = newSceneWith("Fresh air switch");
        tap(editor(screen, FRESH_AIR_TOUCH, CustomSceneEffectLanSheTouchFragment.class), R.id.iv_right_icon);
        tap(shown(screen, CustomSceneEffectLanSheTouchTriggerFragment.class).getView(), R.id.air_scene_touch_open_manual);
        tap(shown(screen, CustomSceneEffectLanSheTouchFragment.class).getView(), R.id.iv_right_icon);
        View settings = shown(screen, CustomSceneEffectLanSheTouchTriggerFragment.class).getView();
        tap(settings, R.id.air_scene_touch_feng_state_switch_bt);
        tap(settings, R.id.air_scene_touch_feng_details_high);
        tap(shown(screen, CustomSceneEffectLanSheTouchFragment.class).getView(), R.id.lan_touch_scene_sure);

        assertEquals(Arrays.asList("model=2", "exhaust=3"), actions(screen, FRESH_AIR_TOUCH));
    }

    /** The percent curtain set to close and open again, opened once more and kept: it still closes first. */
    @Test
    public void curtainCloseThenOpenKeepsItsOrderWhenEditedAgain() throws Exception {
        CustomSceneActivity screen = newSceneWith("Study curtain");
        View detail = editor(screen, STUDY_CURTAIN, CustomSceneEffectDeviceDetailFragment.class);
        tap(detail, R.id.layout_close);
        tap(detail, R.id.sb_auto);
        tap(detail, R.id.btn_sure);
        tap(editor(screen, STUDY_CURTAIN, CustomSceneEffectDeviceDetailFragment.class), R.id.btn_sure);

        List<JsonObject> rows = rows(save(screen), STUDY_CURTAIN);
        assertEquals(2, rows.size());
        assertEquals("2", rows.get(0).get("state").getAsString());
        assertEquals("1", rows.get(1).get("state").getAsString());
    }

    // ---------------------------------------------------------------------------------- the screens

    /** A new scene made from the plus tile of the scene tab's edit mode, with the devices as its effect. */
    private CustomSceneActivity newSceneWith(String... devices) throws Exception {
        CustomSceneActivity screen = mScenes.newScene("Effects " + System.nanoTime() % 100000);
        tap(shown(screen, CustomSceneEffectFragment.class).getView(), R.id.layout_add_device);
        choose(shown(screen, MultiChooseDeviceFragment.class), devices);
        return screen;
    }

    /** Taps the device in the new scene's effect list; returns the view of the editor it opens. */
    private static View editor(CustomSceneActivity screen, String sn, Class<? extends Fragment> editor) throws InterruptedException {
        ListView devices = shown(screen, CustomSceneEffectFragment.class).getView().findViewById(R.id.lv_device_list);
        for (int i = 0; i < devices.getAdapter().getCount(); i++) {
            if (sn.equals(((ListEntity) devices.getAdapter().getItem(i)).getSn())) {
                devices.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return shown(screen, editor).getView();
            }
        }
        throw new AssertionError("not an effect: " + sn);
    }

    /** Saves the scene; returns its effect as the gateway keeps it (its device rows). */
    private JsonArray save(CustomSceneActivity screen) throws InterruptedException {
        String name = ((TextView) screen.findViewById(R.id.et_scene_name)).getText().toString();
        tap(shown(screen, CustomSceneEffectFragment.class).getView(), R.id.btn_save_scene);
        await(screen::isFinishing);
        JsonObject kept = sceneNamed(name);
        mScenes.made(kept.get("senceid").getAsString());
        return kept.getAsJsonArray("device");
    }

    /** The device's rows of the effect. */
    private static List<JsonObject> rows(JsonArray effect, String sn) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : effect) {
            if (sn.equals(e.getAsJsonObject().get("sn").getAsString())) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    /** Saves the scene; returns the device's rows the gateway keeps, as "action=value". */
    private List<String> actions(CustomSceneActivity screen, String sn) throws InterruptedException {
        List<String> actions = new ArrayList<>();
        for (JsonObject row : rows(save(screen), sn)) {
            actions.add(row.get("action").getAsString() + "=" + row.get("value").getAsString());
        }
        return actions;
    }

    /** The parameters of the Auxdio's row that calls the method (an Auxdio action keeps its call as JSON). */
    private static JsonObject auxCall(List<JsonObject> rows, String method) {
        for (JsonObject row : rows) {
            assertEquals("auxcontrol", row.get("action").getAsString());
            JsonObject call = JsonParser.parseString(row.get("value").getAsString()).getAsJsonObject();
            if (method.equals(call.get("method").getAsString())) {
                return call.getAsJsonObject("param");
            }
        }
        throw new AssertionError("no " + method + " in " + rows);
    }

    /** A tap on a list's row (its whole cell), as the finger would. */
    private static void tapRow(ListView list, int position) {
        View cell = list.getAdapter().getView(position, null, list);
        assertTrue(cell.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

}
