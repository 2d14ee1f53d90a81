package com.ixretix.polyhome.jobs;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity.DataEntity.ListEntity;
import com.ixretix.polyhome.manager.GasDetectionStateManager;
import com.ixretix.polyhome.mvp.v.activity.CustomSceneActivity;
import com.ixretix.polyhome.mvp.v.activity.SceneEditActivity;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectTriggerDetailFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectTriggerDetailIntelligentLockFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectTriggerDetailSpeechLockFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectTriggerDetailYaleLockFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectTriggerNightLightFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectTriggerTemAndHumSensorFragment;
import com.ixretix.polyhome.mvp.v.fragment.DiscoveryTriggerSettingFragment;
import com.ixretix.polyhome.mvp.v.fragment.EditSceneEffectTriggerDetailIntelligentLockFragment;
import com.ixretix.polyhome.mvp.v.fragment.EditSceneEffectTriggerDetailSpeechLockFragment;
import com.ixretix.polyhome.mvp.v.fragment.EditSceneEffectTriggerDetailYaleLockFragment;
import com.ixretix.polyhome.mvp.v.fragment.EditSceneEffectTriggerNightLightFragment;
import com.ixretix.polyhome.mvp.v.fragment.MultiChooseDeviceFragment;
import com.ixretix.polyhome.mvp.v.fragment.SceneEditFragment;
import com.ixretix.ptr_lib.PtrFrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.ixretix.polyhome.jobs.HomeSession.await;
import static com.ixretix.polyhome.jobs.SceneScreens.choose;
import static com.ixretix.polyhome.jobs.SceneScreens.scene;
import static com.ixretix.polyhome.jobs.SceneScreens.sceneNamed;
import static com.ixretix.polyhome.jobs.SceneScreens.shown;
import static com.ixretix.polyhome.jobs.SceneScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scene trigger jobs: sensor threshold, night light on/off and lock
 * opener number: a new scene made from the scene tab's plus tile, or a saved scene opened in the
 * scene editor, gets its trigger set on the trigger's editor and is saved at the gateway stand-in
 * of stubs/run (devices: home.json), from HomeSession's bound home. What the gateway keeps is read
 * back with GetSenceDetails; every scene a test makes is deleted, since the gateway is shared.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneTriggerJobsTest {

    /** Devices of stubs/gateway/home.json. */
    private static final String WALL_LAMP = "00124B0001A1B206";
    private static final String NIGHT_LIGHT = "00124B0001A1B209";
    private static final String FRONT_DOOR_LOCK = "00124B0001A1B20F";
    private static final String SPEECH_LOCK = "00124B0001A1B210";
    private static final String YALE_LOCK = "00124B0001A1B211";
    private static final String THERMO_HYGROMETER = "00124B0001A1B215";
    private static final String AIR_MONITOR = "00124B0001A1B216";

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
     * The air monitor as a new scene's trigger: its formaldehyde (a row whose label the app
     * shows in its own language), set on the wheel as a lower bound, is kept by the gateway as the
     * scene's threshold trigger.
     */
    @Test
    public void airMonitorThresholdTriggersANewScene() throws Exception {
        String name = "Stuffy " + System.nanoTime() % 100000;
        CustomSceneActivity screen = mScenes.newScene(name);
        tap(shown(screen, CustomSceneEffectFragment.class).getView(), R.id.layout_add_trigger_device);
        choose(shown(screen, MultiChooseDeviceFragment.class), "Air monitor");
        tapTrigger(shown(screen, CustomSceneEffectFragment.class), AIR_MONITOR);
        tapRow(shown(screen, CustomSceneEffectTriggerDetailFragment.class), "Formaldehyde");
        View setting = shown(screen, DiscoveryTriggerSettingFragment.class).getView();
        tap(setting, R.id.layout_min);
        WheelCurvedPicker wheel = setting.findViewById(R.id.wp_min);
        spin(wheel, 5, 3);
        String ch2o = String.valueOf(10 * wheel.getCurrentIndex());
        assertNotEquals("0", ch2o);
        tap(setting, R.id.btn_sure);

        JsonObject trigger = trigger(addWallLampAndSave(screen, name), "hometrigger");
        assertEquals(AIR_MONITOR, trigger.get("sn").getAsString());
        assertEquals("4", trigger.get("paramtype").getAsString());
        assertEquals("0", trigger.get("condition").getAsString());
        assertEquals(ch2o + ":" + ch2o, trigger.get("value").getAsString());
    }

    /**
     * Edit: a scene the thermo-hygrometer's temperature above a bound starts, opened in the
     * scene editor (the tab's pull-to-refresh has brought the sensor's readings): its wheel shows
     * the bound; set below another bound there, the scene is kept so by the gateway.
     */
    @Test
    public void thermoHygrometerThresholdIsChangedInTheSceneEditor() throws Exception {
        Map<String, Object> warm = temperatureTrigger("0", "20:20");
        String id = madeScene("Warm " + System.nanoTime() % 100000, warm);
        PtrFrameLayout refresh = mScenes.sceneTab().getView().findViewById(R.id.layout_ptr);
        refresh.autoRefresh(true);
        await(() -> GasDetectionStateManager.getInstance().obtainData(THERMO_HYGROMETER) != null);
        SceneEditActivity editor = mScenes.editor(id);
        tapTrigger(shown(editor, SceneEditFragment.class), THERMO_HYGROMETER);
        tapRow(shown(editor, CustomSceneEffectTriggerTemAndHumSensorFragment.class), "Temperature");
        View setting = shown(editor, DiscoveryTriggerSettingFragment.class).getView();
        WheelCurvedPicker wheel = setting.findViewById(R.id.wp_min);
        assertEquals(30, wheel.getCurrentIndex());
        assertEquals(View.VISIBLE, setting.findViewById(R.id.iv_min).getVisibility());
        tap(setting, R.id.layout_max);
        spin(wheel, 5, -4);
        String degrees = String.valueOf(-10 + wheel.getCurrentIndex());
        assertNotEquals("20", degrees);
        tap(setting, R.id.btn_sure);
        saveEdit(editor);

        JsonObject trigger = trigger(scene(id), "hometrigger");
        assertEquals(THERMO_HYGROMETER, trigger.get("sn").getAsString());
        assertEquals("2", trigger.get("paramtype").getAsString());
        assertEquals("1", trigger.get("condition").getAsString());
        assertEquals(degrees + ":" + degrees, trigger.get("value").getAsString());
    }

    /** Edit: a saved temperature range shows in the scene editor lower bound first. */
    @Test
    public void thermoHygrometerRangeShowsInTheSceneEditor() throws Exception {
        Map<String, Object> mild = temperatureTrigger("2", "18:26");
        SceneEditActivity editor = mScenes.editor(madeScene("Mild " + System.nanoTime() % 100000, mild));
        ListView triggers = shown(editor, SceneEditFragment.class).getView().findViewById(R.id.lv_trigger_list);
        await(() -> triggers.getAdapter() != null && triggers.getAdapter().getCount() == 1);
        View row = triggers.getAdapter().getView(0, null, triggers);
        assertEquals(editor.getString(R.string.while_temp_bigger_x_smaller_y_triggered, 18, 26),
                ((TextView) row.findViewById(R.id.tv_trigger_condition)).getText().toString());
    }

    /**
     * The night light as a new scene's trigger, set to "when it goes off", is kept so by
     * the gateway; opened in the scene editor and set to "when it goes on", the scene is updated.
     */
    @Test
    public void nightLightOffTriggersASceneAndTheEditorSetsItToOn() throws Exception {
        String name = "Dark " + System.nanoTime() % 100000;
        CustomSceneActivity screen = mScenes.newScene(name);
        tap(shown(screen, CustomSceneEffectFragment.class).getView(), R.id.layout_add_trigger_device);
        choose(shown(screen, MultiChooseDeviceFragment.class), "Night light");
        tapTrigger(shown(screen, CustomSceneEffectFragment.class), NIGHT_LIGHT);
        View onOff = shown(screen, CustomSceneEffectTriggerNightLightFragment.class).getView();
        tap(onOff, R.id.layout_close);
        tap(onOff, R.id.btn_sure);
        JsonObject kept = addWallLampAndSave(screen, name);
        JsonObject trigger = trigger(kept, "nativetrigger");
        assertEquals(NIGHT_LIGHT, trigger.get("sn").getAsString());
        assertEquals("0", trigger.get("state").getAsString());

        String id = kept.get("senceid").getAsString();
        SceneEditActivity editor = mScenes.editor(id);
        tapTrigger(shown(editor, SceneEditFragment.class), NIGHT_LIGHT);
        onOff = shown(editor, EditSceneEffectTriggerNightLightFragment.class).getView();
        assertEquals(View.VISIBLE, onOff.findViewById(R.id.iv_close).getVisibility());
        tap(onOff, R.id.layout_open);
        tap(onOff, R.id.btn_sure);
        saveEdit(editor);
        trigger = trigger(scene(id), "nativetrigger");
        assertEquals(NIGHT_LIGHT, trigger.get("sn").getAsString());
        assertEquals("1", trigger.get("state").getAsString());
    }

    /**
     * The three locks as a new scene's triggers, each with the opener number set on its
     * wheels (smart lock 90-99, voice lock three digits, Yale lock 00-99), are kept by the gateway
     * as lock triggers with those numbers.
     */
    @Test
    public void lockOpenerNumbersTriggerANewScene() throws Exception {
        String name = "Welcome " + System.nanoTime() % 100000;
        CustomSceneActivity screen = mScenes.newScene(name);
        tap(shown(screen, CustomSceneEffectFragment.class).getView(), R.id.layout_add_trigger_device);
        choose(shown(screen, MultiChooseDeviceFragment.class), "Front door lock", "Speech lock", "Yale lock");

        tapTrigger(shown(screen, CustomSceneEffectFragment.class), FRONT_DOOR_LOCK);
        CustomSceneEffectTriggerDetailIntelligentLockFragment smart = shown(screen, CustomSceneEffectTriggerDetailIntelligentLockFragment.class);
        spin(smart.getPicker(), 3, 2);
        String smartNum = String.valueOf(90 + smart.getPicker().getCurrentIndex());
        assertNotEquals("90", smartNum);
        tap(smart.getView(), R.id.iv_left_icon);

        tapTrigger(shown(screen, CustomSceneEffectFragment.class), SPEECH_LOCK);
        CustomSceneEffectTriggerDetailSpeechLockFragment voice = shown(screen, CustomSceneEffectTriggerDetailSpeechLockFragment.class);
        spin(voice.getPickerFirst(), 3, 1);
        spin(voice.getPickerThird(), 3, 3);
        String voiceNum = "" + voice.getPickerFirst().getCurrentIndex() + voice.getPickerSecond().getCurrentIndex()
                + voice.getPickerThird().getCurrentIndex();
        assertNotEquals("000", voiceNum);
        tap(voice.getView(), R.id.iv_left_icon);

        tapTrigger(shown(screen, CustomSceneEffectFragment.class), YALE_LOCK);
        CustomSceneEffectTriggerDetailYaleLockFragment yale = shown(screen, CustomSceneEffectTriggerDetailYaleLockFragment.class);
        spin(yale.getPicker(), 3, 2);
        int yaleIndex = yale.getPicker().getCurrentIndex();
        assertNotEquals(0, yaleIndex);
        String yaleNum = (yaleIndex < 10 ? "0" : "") + yaleIndex;
        tap(yale.getView(), R.id.iv_left_icon);
        Map<String, String> nums = lockNums(addWallLampAndSave(screen, name));
        assertEquals(smartNum, nums.get(FRONT_DOOR_LOCK));
        assertEquals(voiceNum, nums.get(SPEECH_LOCK));
        assertEquals(yaleNum, nums.get(YALE_LOCK));
        assertEquals(nums.toString(), 3, nums.size());
    }

    /**
     * Edit: a scene the three locks' openers start, opened in the scene editor: each
     * lock's wheels show its opener and take another, and the gateway keeps the new numbers.
     */
    @Test
    public void lockOpenerNumbersAreChangedInTheSceneEditor() throws Exception {
        String id = madeScene("Home again " + System.nanoTime() % 100000,
                lock(FRONT_DOOR_LOCK, "91"), lock(SPEECH_LOCK, "123"), lock(YALE_LOCK, "07"));
        SceneEditActivity editor = mScenes.editor(id);

        tapTrigger(shown(editor, SceneEditFragment.class), FRONT_DOOR_LOCK);
        EditSceneEffectTriggerDetailIntelligentLockFragment smart = shown(editor, EditSceneEffectTriggerDetailIntelligentLockFragment.class);
        assertEquals(1, smart.getPicker().getCurrentIndex());
        spin(smart.getPicker(), 3, 2);
        String smartNum = String.valueOf(90 + smart.getPicker().getCurrentIndex());
        assertNotEquals("91", smartNum);
        tap(smart.getView(), R.id.iv_left_icon);

        tapTrigger(shown(editor, SceneEditFragment.class), SPEECH_LOCK);
        EditSceneEffectTriggerDetailSpeechLockFragment voice = shown(editor, EditSceneEffectTriggerDetailSpeechLockFragment.class);
        assertEquals(3, voice.getPickerThird().getCurrentIndex());
        spin(voice.getPickerSecond(), 3, 2);
        String voiceNum = "" + voice.getPickerFirst().getCurrentIndex() + voice.getPickerSecond().getCurrentIndex()
                + voice.getPickerThird().getCurrentIndex();
        assertNotEquals("123", voiceNum);
        tap(voice.getView(), R.id.iv_left_icon);

        tapTrigger(shown(editor, SceneEditFragment.class), YALE_LOCK);
        EditSceneEffectTriggerDetailYaleLockFragment yale = shown(editor, EditSceneEffectTriggerDetailYaleLockFragment.class);
        assertEquals(7, yale.getPicker().getCurrentIndex());
        spin(yale.getPicker(), 3, 2);
        int yaleIndex = yale.getPicker().getCurrentIndex();
        assertNotEquals(7, yaleIndex);
        String yaleNum = (yaleIndex < 10 ? "0" : "") + yaleIndex;
        tap(yale.getView(), R.id.iv_left_icon);
        saveEdit(editor);

        Map<String, String> nums = lockNums(scene(id));
        assertEquals(smartNum, nums.get(FRONT_DOOR_LOCK));
        assertEquals(voiceNum, nums.get(SPEECH_LOCK));
        assertEquals(yaleNum, nums.get(YALE_LOCK));
        assertEquals(nums.toString(), 3, nums.size());
    }

    // ---------------------------------------------------------------------------------- the screens

    /** The wall lamp as the new scene's device, the scene saved; the scene as the gateway keeps it. */
    private JsonObject addWallLampAndSave(CustomSceneActivity screen, String name) throws InterruptedException {
        tap(shown(screen, CustomSceneEffectFragment.class).getView(), R.id.layout_add_device);
        choose(shown(screen, MultiChooseDeviceFragment.class), "Wall lamp");
        tap(shown(screen, CustomSceneEffectFragment.class).getView(), R.id.btn_save_scene);
        await(screen::isFinishing);
        mScenes.closed(screen);
        JsonObject kept = sceneNamed(name);
        mScenes.made(kept.get("senceid").getAsString());
        return kept;
    }

    /** The thermo-hygrometer's temperature as a scene trigger: condition and "min:max" value as saved. */
    private static Map<String, Object> temperatureTrigger(String condition, String value) {
        Map<String, Object> trigger = new HashMap<>();
        trigger.put("type", "hometrigger");
        trigger.put("sn", THERMO_HYGROMETER);
        trigger.put("way", "1");
        trigger.put("state", "1");
        trigger.put("paramtype", "2");
        trigger.put("condition", condition);
        trigger.put("value", value);
        return trigger;
    }

    /** Saves the edited scene and waits for the gateway's answer to close the editor. */
    private void saveEdit(SceneEditActivity editor) throws InterruptedException {
        tap(shown(editor, SceneEditFragment.class).getView(), R.id.btn_save_change);
        await(editor::isFinishing);
        mScenes.closed(editor);
    }

    /** A tap on the trigger row of that device in a scene screen's trigger list. */
    private static void tapTrigger(Fragment scene, String sn) {
        ListView triggers = scene.getView().findViewById(R.id.lv_trigger_list);
        int position = -1;
        for (int i = 0; triggers.getAdapter() != null && i < triggers.getAdapter().getCount(); i++) {
            if (sn.equals(((ListEntity) triggers.getAdapter().getItem(i)).getSn())) {
                position = i;
            }
        }
        assertTrue("no trigger " + sn, position >= 0);
        triggers.performItemClick(null, position, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on the row of that text in a list screen (the readings of a sensor). */
    private static void tapRow(Fragment screen, String text) throws InterruptedException {
        ListView rows = screen.getView().findViewById(R.id.lv);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        shadowOf(rows).populateItems();
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (text.equals(rows.getAdapter().getItem(rows.getFirstVisiblePosition() + i))) {
                rows.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Drags a wheel showing that many rows up by about that many items (down for a negative
     * number) with a slow finger, and lets it settle.
     */
    static void spin(WheelCurvedPicker wheel, int rows, int items) {
        float item = wheel.getHeight() / (float) rows;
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

    // ---------------------------------------------------------------------------------- the gateway

    /** A lock trigger: the lock opened by that opener. */
    private static Map<String, Object> lock(String sn, String num) {
        Map<String, Object> lock = new HashMap<>();
        lock.put("type", "locktrigger");
        lock.put("sn", sn);
        lock.put("way", "1");
        lock.put("state", "1");
        lock.put("num", num);
        return lock;
    }

    /**
     * A scene that switches the wall lamp on, started by a tap and by the given triggers, made at
     * the gateway as the new-scene screen sends it; its id.
     */
    @SafeVarargs
    private final String madeScene(String name, Map<String, Object>... triggers) throws InterruptedException {
        Map<String, Object> lamp = new HashMap<>();
        lamp.put("sn", WALL_LAMP);
        lamp.put("way", "1");
        lamp.put("type", "walllight");
        lamp.put("state", "1");
        lamp.put("delaytime", "0");
        List<Object> all = new ArrayList<>(Arrays.asList(triggers));
        all.add(0, Collections.singletonMap("type", "onclicktrigger"));
        return mScenes.madeScene(name, Collections.singletonList(lamp), all);
    }

    /** The only trigger of that type of a scene the gateway keeps. */
    private static JsonObject trigger(JsonObject scene, String type) {
        JsonObject found = null;
        for (JsonElement e : scene.getAsJsonArray("trigger")) {
            if (type.equals(e.getAsJsonObject().get("type").getAsString())) {
                assertTrue(scene.toString(), found == null);
                found = e.getAsJsonObject();
            }
        }
        assertNotNull(scene.toString(), found);
        return found;
    }

    /** The opener numbers of a scene's lock triggers, by lock. */
    private static Map<String, String> lockNums(JsonObject scene) {
        Map<String, String> nums = new HashMap<>();
        for (JsonElement e : scene.getAsJsonArray("trigger")) {
            JsonObject t = e.getAsJsonObject();
            if ("locktrigger".equals(t.get("type").getAsString())) {
                assertEquals(t.toString(), "1", t.get("state").getAsString());
                nums.put(t.get("sn").getAsString(), t.get("num").getAsString());
            }
        }
        return nums;
    }

}
