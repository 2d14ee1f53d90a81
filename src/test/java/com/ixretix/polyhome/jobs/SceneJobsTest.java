package com.ixretix.polyhome.jobs;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.tcp_udp.SceneListEntity.DataBean.SenceListBean;
import com.ixretix.polyhome.manager.DeviceDataManager;
import com.ixretix.polyhome.mvp.p.fragment.SceneFragmentPresenter;
import com.ixretix.polyhome.mvp.v.activity.CommendSceneActivity;
import com.ixretix.polyhome.mvp.v.activity.CustomSceneActivity;
import com.ixretix.polyhome.mvp.v.activity.SceneEditActivity;
import com.ixretix.polyhome.mvp.v.fragment.ChangeSceneIconFragment;
import com.ixretix.polyhome.mvp.v.fragment.CommendSceneDetailFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneTimeRepeatFragment;
import com.ixretix.polyhome.mvp.v.fragment.MultiChooseDeviceFragment;
import com.ixretix.polyhome.mvp.v.fragment.MultiQiYeSceneChooseDeviceFragment;
import com.ixretix.polyhome.mvp.v.fragment.NewSceneQiYeMoShiFragment;
import com.ixretix.polyhome.mvp.v.fragment.QiYeSceneEffectFragment;
import com.ixretix.polyhome.mvp.v.fragment.RenameSceneFragment;
import com.ixretix.polyhome.mvp.v.fragment.SceneEditFragment;
import com.ixretix.polyhome.mvp.v.fragment.SceneFragment;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;
import com.ixretix.polyhome.widget.IconTextSwitchView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static com.ixretix.polyhome.jobs.HomeSession.await;
import static com.ixretix.polyhome.jobs.SceneScreens.choose;
import static com.ixretix.polyhome.jobs.SceneScreens.gateway;
import static com.ixretix.polyhome.jobs.SceneScreens.positionOf;
import static com.ixretix.polyhome.jobs.SceneScreens.scene;
import static com.ixretix.polyhome.jobs.SceneScreens.sceneNamed;
import static com.ixretix.polyhome.jobs.SceneScreens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scene jobs (jobs.md, "Scenes") through the scene tab and the screens it opens, against the
 * gateway stand-in of stubs/run (its scenes: home.json), from HomeSession's bound home. What the
 * gateway keeps is read back with GetSenceDetails / GetDbDevList; every scene a test makes is
 * deleted and every device or scene it changes is set back, since the gateway is shared.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneJobsTest {

    /** Devices and scenes of stubs/gateway/home.json. */
    private static final String CURTAIN = "00124B0001A1B20A";
    private static final String WAKE_UP = "4";
    private static final String ARM = "3";
    private static final String WALL_LAMP = "00124B0001A1B206";
    private static final String MOTION_SENSOR = "00124B0001A1B212";
    private static final String NIGHT_LIGHT = "00124B0001A1B209";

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
     * A tap on a scene runs it at the gateway; a tap on a running (timed) scene cancels it
     * and another switches it on again; a tap on a protection scene arms it and another disarms it.
     */
    @Test
    public void sceneTabRunsCancelsAndArmsTheGatewaysScenes() throws Exception {
        String light = deviceState(HomeSession.LIGHT);
        String curtain = deviceState(CURTAIN);
        SceneFragment tab = mScenes.sceneTab();
        GridView mine = tab.getView().findViewById(R.id.gv_my_scene);
        GridView protection = tab.getView().findViewById(R.id.gv_protection_scene);
        await(() -> position(mine, "Wake up") >= 0 && position(protection, "Arm") >= 0);
        try {
            tap(mine, "Home");
            await(() -> ShadowToast.showedToast("Running scene: Home"));
            // the gateway reports what the scene switched
            await(() -> "1".equals(reported(HomeSession.LIGHT)) && "1".equals(reported(CURTAIN)));
        } finally {
            setDevice(HomeSession.LIGHT, light);
            setDevice(CURTAIN, curtain);
        }

        // "Wake up" is a timed scene, switched on: a tap cancels it, the next switches it on again
        String wakeUp = scene(WAKE_UP).get("sencestate").getAsString();
        tap(mine, "Wake up");
        await(() -> ShadowToast.showedToast("Scene cancelled: Wake up"));
        gatewayHas(() -> "finish".equals(scene(WAKE_UP).get("sencestate").getAsString()));
        tap(mine, "Wake up");
        await(() -> ShadowToast.showedToast("Scene activated: Wake up"));
        gatewayHas(() -> wakeUp.equals(scene(WAKE_UP).get("sencestate").getAsString()));

        assertEquals("nosecu", scene(ARM).get("security").getAsString());
        tap(protection, "Arm");
        // the tab asks again and shows it armed
        await(() -> "secu".equals(item(protection, "Arm").getSecurity()));
        assertEquals("secu", scene(ARM).get("security").getAsString());
        tap(protection, "Arm");
        await(() -> "nosecu".equals(item(protection, "Arm").getSecurity()));
        assertEquals("nosecu", scene(ARM).get("security").getAsString());
    }

    /**
     * Edit mode: the title's pencil becomes "Done" and adds the plus tile after the scenes;
     * with a fourth scene it starts the grid's second row, shown as all the rows are. "Done" ends
     * edit mode.
     */
    @Test
    public void editModeShowsEveryRowAndDoneEndsIt() throws Exception {
        mScenes.madeScene("Reading", Collections.emptyList(), Collections.emptyList());
        GridView mine = mScenes.myScenes();
        await(() -> position(mine, "Reading") >= 0);
        View edit = HomeJobsTest.find(((Activity) mine.getContext()).findViewById(R.id.layout_title), IconTextSwitchView.class);
        HomeJobsTest.find(edit, ImageView.class).performClick();
        await(() -> position(mine, null) >= 4 && mine.getLastVisiblePosition() == position(mine, null));
        HomeJobsTest.row(edit, mine.getContext().getString(R.string.done)).performClick();
        await(() -> position(mine, null) < 0 && !SceneFragmentPresenter.sIsEditMode);
    }

    /**
     * In edit mode the tab's plus tile opens a new scene; named, with a motion sensor as its
     * trigger and the wall lamp as its device, it is saved at the gateway and shown on the tab.
     */
    @Test
    public void plusTileMakesASceneTheGatewayKeeps() throws Exception {
        GridView mine = mScenes.sceneTab().getView().findViewById(R.id.gv_my_scene);
        String name = "Reading " + System.nanoTime() % 100000;
        CustomSceneActivity screen = mScenes.newScene(name);
        tap(shown(screen, CustomSceneEffectFragment.class).getView(), R.id.layout_add_trigger_device);
        choose(shown(screen, MultiChooseDeviceFragment.class), "Motion sensor");
        tap(shown(screen, CustomSceneEffectFragment.class).getView(), R.id.layout_add_device);
        choose(shown(screen, MultiChooseDeviceFragment.class), "Wall lamp");
        tap(shown(screen, CustomSceneEffectFragment.class).getView(), R.id.btn_save_scene);

        await(screen::isFinishing);
        JsonObject kept = sceneNamed(name);
        mScenes.made(kept.get("senceid").getAsString());
        assertEquals("commonsence", kept.get("type").getAsString());
        JsonObject lamp = kept.getAsJsonArray("device").get(0).getAsJsonObject();
        assertEquals(WALL_LAMP, lamp.get("sn").getAsString());
        assertEquals("1", lamp.get("state").getAsString());
        List<String> triggers = new ArrayList<>();
        for (JsonElement e : kept.getAsJsonArray("trigger")) {
            triggers.add(e.getAsJsonObject().get("type").getAsString() + (e.getAsJsonObject().has("sn") ? " " + e.getAsJsonObject().get("sn").getAsString() : ""));
        }
        assertTrue(triggers.toString(), triggers.contains("nativetrigger " + MOTION_SENSOR));
        assertTrue(triggers.toString(), triggers.contains("onclicktrigger"));
        // the tab reloads and shows it
        await(() -> position(mine, name) >= 0);
    }

    /**
     * Timing: a new scene switched to timed, repeated every day, is kept by the gateway as a
     * timed scene with its daily time trigger, switched on.
     */
    @Test
    public void timedSceneIsKeptWithItsDailyTrigger() throws Exception {
        GridView mine = mScenes.sceneTab().getView().findViewById(R.id.gv_my_scene);
        String name = "Morning " + System.nanoTime() % 100000;
        CustomSceneActivity screen = mScenes.newScene(name);
        View effect = shown(screen, CustomSceneEffectFragment.class).getView();
        CompoundButton timing = effect.findViewById(R.id.switch_button_timing);
        timing.performClick();
        assertTrue(timing.isChecked());
        tap(effect, R.id.layout_repeat);
        View repeat = shown(screen, CustomSceneTimeRepeatFragment.class).getView();
        tap(repeat, R.id.layout_day_repeat);
        tap(repeat, R.id.btn_sure);
        tap(shown(screen, CustomSceneEffectFragment.class).getView(), R.id.layout_add_device);
        choose(shown(screen, MultiChooseDeviceFragment.class), "Wall lamp");
        tap(shown(screen, CustomSceneEffectFragment.class).getView(), R.id.btn_save_scene);

        await(screen::isFinishing);
        JsonObject kept = sceneNamed(name);
        mScenes.made(kept.get("senceid").getAsString());
        assertEquals("timeriffic", kept.get("type").getAsString());
        assertEquals("process", kept.get("sencestate").getAsString());
        JsonArray triggers = kept.getAsJsonArray("trigger");
        assertEquals(1, triggers.size());
        JsonObject daily = triggers.get(0).getAsJsonObject();
        assertEquals("periodicaltrigger", daily.get("type").getAsString());
        assertEquals("0", daily.get("type1").getAsString());
        assertTrue(daily.get("time").getAsString(), daily.get("time").getAsString().matches("\\d\\d:\\d\\d:\\d\\d"));
        await(() -> position(mine, name) >= 0);
    }

    /**
     * In edit mode a tap on a scene opens its editor: renamed there, with another
     * background icon, it is saved at the gateway (UpdateSence) and the tab shows both; opened
     * again, the trash icon deletes it at the gateway and from the tab.
     */
    @Test
    public void editorRenamesReiconsAndDeletesAScene() throws Exception {
        String id = madeScene("Study " + System.nanoTime() % 100000);
        GridView mine = mScenes.myScenes();
        SceneEditActivity editor = mScenes.editor(id);
        tap(shown(editor, SceneEditFragment.class).getView(), R.id.layout_scene_name);
        View rename = shown(editor, RenameSceneFragment.class).getView();
        String name = "Library " + System.nanoTime() % 100000;
        Jobs.type(rename, R.id.et_room_rename, name);
        tap(rename, R.id.btn_change_icon);
        GridView icons = shown(editor, ChangeSceneIconFragment.class).getView().findViewById(R.id.gv);
        shadowOf(icons).populateItems();
        tap(icons.getChildAt(2), R.id.view_poly);
        tap(shown(editor, RenameSceneFragment.class).getView(), R.id.btn_sure);
        tap(shown(editor, SceneEditFragment.class).getView(), R.id.btn_save_change);

        await(editor::isFinishing);
        assertEquals(name, scene(id).get("name").getAsString());
        await(() -> positionOf(mine, id) >= 0 && name.equals(itemOf(mine, id).getName()));
        assertEquals(R.mipmap.icon_scene_3, itemOf(mine, id).getReSourceId());

        editor = mScenes.editor(id);
        tap(shown(editor, SceneEditFragment.class).getView(), R.id.iv_right_icon);
        await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        await(editor::isFinishing);
        assertNull(scene(id));
        mScenes.deleted(id);
        await(() -> positionOf(mine, id) < 0);
    }

    /**
     * A scene still holding a scene panel the home no longer has, and triggered by a device that
     * is gone, opens in the editor with its lamp row and its later daily trigger.
     */
    @Test
    public void editorOpensASceneWhosePanelAndTriggerDeviceAreGone() throws Exception {
        Map<String, Object> lamp = new HashMap<>();
        lamp.put("sn", WALL_LAMP);
        lamp.put("way", "1");
        lamp.put("type", "walllight");
        lamp.put("state", "1");
        lamp.put("delaytime", "0");
        Map<String, Object> panel = new HashMap<>(lamp);
        panel.put("sn", "00124B0001A1B2FF");
        panel.put("type", "lnlightpanel");
        Map<String, String> gone = new HashMap<>();
        gone.put("type", "nativetrigger");
        gone.put("sn", "00124B0001A1B2FF");
        gone.put("way", "1");
        gone.put("state", "1");
        Map<String, String> daily = new HashMap<>();
        daily.put("type", "periodicaltrigger");
        daily.put("type1", "0");
        daily.put("time", "07:30:00");
        String id = mScenes.madeScene("Gone " + System.nanoTime() % 100000, Arrays.asList(lamp, panel),
                Arrays.asList(gone, daily));
        SceneEditActivity editor = mScenes.editor(id);
        ListView rows = shown(editor, SceneEditFragment.class).getView().findViewById(R.id.lv_device_list);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        assertEquals("07:30", shown(editor, SceneEditFragment.class).getTvTriggerTime().getText().toString());
    }

    /**
     * The recommended night-walk scene: "use", a name, its night light and wall lamp, saved
     * at the gateway as a scene the night light's switching runs.
     */
    @Test
    public void recommendedNightWalkBecomesAGatewayScene() throws Exception {
        SceneFragment tab = mScenes.sceneTab();
        ListView recommended = tab.getView().findViewById(R.id.lv_recommend);
        await(() -> recommended.getAdapter() != null && recommended.getAdapter().getCount() > 0);
        recommended.performItemClick(null, 0, 0);

        CommendSceneActivity screen = mScenes.start(CommendSceneActivity.class, Jobs.nextStarted(CommendSceneActivity.class));
        tap(shown(screen, CommendSceneDetailFragment.class).getView(), R.id.layout_btn_use);
        View naming = shown(screen, NewSceneQiYeMoShiFragment.class).getView();
        String name = "Night walk " + System.nanoTime() % 100000;
        Jobs.type(naming, R.id.et_scene_name, name);
        tap(naming, R.id.tv_right_text);
        choose(shown(screen, MultiQiYeSceneChooseDeviceFragment.class), "Night light", "Wall lamp");
        tap(shown(screen, QiYeSceneEffectFragment.class).getView(), R.id.tv_right_text);

        await(screen::isFinishing);
        JsonObject kept = sceneNamed(name);
        mScenes.made(kept.get("senceid").getAsString());
        JsonObject trigger = kept.getAsJsonArray("trigger").get(1).getAsJsonObject();
        assertEquals("nativetrigger", trigger.get("type").getAsString());
        assertEquals(NIGHT_LIGHT, trigger.get("sn").getAsString());
        JsonArray devices = kept.getAsJsonArray("device");
        assertEquals(1, devices.size());
        assertEquals(WALL_LAMP, devices.get(0).getAsJsonObject().get("sn").getAsString());
    }

    // ---------------------------------------------------------------------------------- the tab

    /** The tile of the scene of that name; null: the plus tile of edit mode. */
    private static int position(AdapterView<?> grid, String name) {
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
            SenceListBean scene = (SenceListBean) grid.getAdapter().getItem(i);
            if (name == null ? "-99".equals(scene.getSenceid()) : name.equals(scene.getName())) {
                return i;
            }
        }
        return -1;
    }

    private static SenceListBean itemOf(AdapterView<?> grid, String id) {
        return (SenceListBean) grid.getAdapter().getItem(positionOf(grid, id));
    }

    private static SenceListBean item(AdapterView<?> grid, String name) {
        return (SenceListBean) grid.getAdapter().getItem(position(grid, name));
    }

    /** A tap, and the frame after it (ButterKnife takes no second click in the same frame). */
    private static void tap(View root, int id) {
        SceneScreens.tap(root, id);
    }

    private static void tap(AdapterView<?> grid, String name) {
        int position = position(grid, name);
        assertTrue("no tile " + name, position >= 0);
        grid.performItemClick(null, position, position);
    }

    // ---------------------------------------------------------------------------------- the gateway

    /** Asks the gateway until it holds the state, at most 6 s. */
    private static void gatewayHas(BooleanSupplier state) throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            if (state.getAsBoolean()) {
                return;
            }
            long until = System.currentTimeMillis() + 300;
            await(() -> System.currentTimeMillis() >= until);
        }
        throw new AssertionError("the gateway did not get there");
    }

    /** A scene that switches the wall lamp on, made at the gateway as the new-scene screen sends it; its id. */
    private String madeScene(String name) throws InterruptedException {
        Map<String, Object> lamp = new HashMap<>();
        lamp.put("sn", WALL_LAMP);
        lamp.put("way", "1");
        lamp.put("type", "walllight");
        lamp.put("state", "1");
        lamp.put("delaytime", "0");
        return mScenes.madeScene(name, Collections.singletonList(lamp),
                Collections.singletonList(Collections.singletonMap("type", "onclicktrigger")));
    }

    /** The eleState the gateway keeps of a device's way 1. */
    private static String deviceState(String sn) {
        for (JsonElement e : gateway("GetDbDevList").getAsJsonArray("list")) {
            JsonObject d = e.getAsJsonObject();
            if (sn.equals(d.get("sn").getAsString()) && "1".equals(d.get("way").getAsString())) {
                return d.get("eleState").getAsString();
            }
        }
        throw new AssertionError("no device " + sn);
    }

    /** The eleState of a device's way 1 as the gateway last reported it to the app. */
    private static String reported(String sn) {
        return DeviceDataManager.getInstance().getDeviceDataBySnAndWay(sn, "1").getEleState();
    }

    /** Sets a device back as its control screen does (ControlDevCmd). */
    private static void setDevice(String sn, String eleState) throws InterruptedException {
        Map<String, String> param = new HashMap<>();
        param.put("sn", sn);
        param.put("way", "1");
        param.put("state", "1".equals(eleState) ? "on" : "off");
        NetDispatcher.getInstance().sendData(NetHelper.createTcpJson(param, "ControlDevCmd"));
        await(() -> eleState.equals(reported(sn)));
    }
}
