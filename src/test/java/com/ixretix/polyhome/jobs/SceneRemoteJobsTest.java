package com.ixretix.polyhome.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.recycle_viewholder.databean.DeviceChooseDataBean;
import com.ixretix.polyhome.entity.tcp_udp.SceneListEntity.DataBean.SenceListBean;
import com.ixretix.polyhome.mvp.p.fragment.SceneFragmentPresenter;
import com.ixretix.polyhome.mvp.v.activity.CustomSceneActivity;
import com.ixretix.polyhome.mvp.v.activity.SceneEditActivity;
import com.ixretix.polyhome.mvp.v.activity.TabHomeActivity;
import com.ixretix.polyhome.mvp.v.fragment.CustomNewSceneFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneAirConditionerRemoteControlFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEditAirConditionerRemoteControlFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEditEffectTriggerRemoteForwardFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEditEffectTriggerRemoteForwardTypeFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEditInfraredCustomRemoteFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEditSTBRemoteFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEditTvRemoteControlFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectTriggerRemoteForwardFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectTriggerRemoteForwardTypeFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneInfraredCustomRemoteFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneSTBRemoteFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneTvRemoteControlFragment;
import com.ixretix.polyhome.mvp.v.fragment.MultiChooseDeviceFragment;
import com.ixretix.polyhome.mvp.v.fragment.SceneEditFragment;
import com.ixretix.polyhome.mvp.v.fragment.SceneFragment;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.steve.creact.library.adapter.CommonRecyclerAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

import static com.ixretix.polyhome.jobs.HomeSession.await;
import static com.ixretix.polyhome.jobs.HomeSession.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scene jobs that send infrared remote keys (SCN-6, SCN-7) through the scene tab, the scene
 * screens and the remote key pickers they open, against the gateway stand-in's "IR remote" (its
 * learned keys: home.json). The new scene's keys and the edited scene's are read back from the
 * gateway (GetSenceDetails); every scene a test makes is deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneRemoteJobsTest {

    private static final String REMOTE = "00124B0001A1B21B";
    /** Remotes of the type grid, in its order. */
    private static final int TV = 0;
    private static final int STB = 1;
    private static final int AIR = 2;
    private static final int CUSTOM_1 = 3;

    private final List<ActivityController<?>> mActivities = new ArrayList<>();
    private final List<String> mMadeScenes = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        HomeSession.open();
    }

    @After
    public void tearDown() throws InterruptedException {
        try {
            long until = System.currentTimeMillis() + 300;
            await(() -> System.currentTimeMillis() >= until);
            for (int i = mActivities.size() - 1; i >= 0; i--) {
                ActivityController<?> controller = mActivities.get(i);
                if (!controller.get().isFinishing()) {
                    controller.pause().stop();
                }
                controller.destroy();
            }
            SceneFragmentPresenter.sIsEditMode = false;
            for (String id : mMadeScenes) {
                request("DeleteSence", Collections.singletonMap("senceid", id));
            }
        } finally {
            HomeSession.close();
        }
    }

    /**
     * SCN-6: a new scene's IR remote gets a learned key of each remote (TV power, set-top box mute,
     * air conditioner on, the first custom remote's "Lamp"); saved, the gateway keeps the scene
     * with the four keys as its remote-forward effects.
     */
    @Test
    public void newSceneSendsAKeyOfEachRemote() throws Exception {
        GridView mine = sceneTab().getView().findViewById(R.id.gv_my_scene);
        String name = "Movie " + System.nanoTime() % 100000;
        CustomSceneActivity screen = newScene(mine, name);
        tap(shown(screen, CustomSceneEffectFragment.class).getView(), R.id.layout_add_device);
        choose(shown(screen, MultiChooseDeviceFragment.class), "IR remote");
        ListView devices = shown(screen, CustomSceneEffectFragment.class).getView().findViewById(R.id.lv_device_list);
        devices.performItemClick(null, 0, 0);

        pick(screen, CustomSceneEffectTriggerRemoteForwardFragment.class, CustomSceneEffectTriggerRemoteForwardTypeFragment.class,
                TV, CustomSceneTvRemoteControlFragment.class, R.id.layout_on_off);
        pick(screen, CustomSceneEffectTriggerRemoteForwardFragment.class, CustomSceneEffectTriggerRemoteForwardTypeFragment.class,
                STB, CustomSceneSTBRemoteFragment.class, R.id.layout_mute);
        pick(screen, CustomSceneEffectTriggerRemoteForwardFragment.class, CustomSceneEffectTriggerRemoteForwardTypeFragment.class,
                AIR, CustomSceneAirConditionerRemoteControlFragment.class, R.id.tv_open);
        pick(screen, CustomSceneEffectTriggerRemoteForwardFragment.class, CustomSceneEffectTriggerRemoteForwardTypeFragment.class,
                CUSTOM_1, CustomSceneInfraredCustomRemoteFragment.class, 1);
        ListView keys = shown(screen, CustomSceneEffectTriggerRemoteForwardFragment.class).getView().findViewById(R.id.lv_choosed_key);
        assertEquals(4, keys.getAdapter().getCount());
        tap(shown(screen, CustomSceneEffectTriggerRemoteForwardFragment.class).getView(), R.id.iv_left_icon);
        tap(shown(screen, CustomSceneEffectFragment.class).getView(), R.id.btn_save_scene);

        await(screen::isFinishing);
        JsonObject kept = sceneNamed(name);
        mMadeScenes.add(kept.get("senceid").getAsString());
        assertEquals(Arrays.asList("1", "22", "40", "102"), remoteKeys(kept));
    }

    /**
     * SCN-7: in the editor of a scene that sends the TV's power key, the key is deleted and a key
     * of each remote's editor picker is added; saved (UpdateSence), the gateway keeps the new keys.
     */
    @Test
    public void editorReplacesASceneRemoteKeys() throws Exception {
        String id = madeScene("Cinema " + System.nanoTime() % 100000);
        SceneFragment tab = sceneTab();
        GridView mine = tab.getView().findViewById(R.id.gv_my_scene);
        ((TabHomeActivity) tab.getActivity()).updateRightIcon(true);
        await(() -> positionOf(mine, id) >= 0);
        mine.performItemClick(null, positionOf(mine, id), 0);
        SceneEditActivity editor = start(SceneEditActivity.class, Jobs.nextStarted(SceneEditActivity.class));
        ListView devices = shown(editor, SceneEditFragment.class).getView().findViewById(R.id.lv_device_list);
        devices.performItemClick(null, 0, 0);

        ListView keys = shown(editor, CustomSceneEditEffectTriggerRemoteForwardFragment.class).getView().findViewById(R.id.lv_choosed_key);
        assertEquals(1, keys.getAdapter().getCount());
        tapCell(keys, 0, R.id.lan_touch_scene_delate);
        assertEquals(0, keys.getAdapter().getCount());
        pick(editor, CustomSceneEditEffectTriggerRemoteForwardFragment.class, CustomSceneEditEffectTriggerRemoteForwardTypeFragment.class,
                TV, CustomSceneEditTvRemoteControlFragment.class, R.id.layout_mute);
        pick(editor, CustomSceneEditEffectTriggerRemoteForwardFragment.class, CustomSceneEditEffectTriggerRemoteForwardTypeFragment.class,
                STB, CustomSceneEditSTBRemoteFragment.class, R.id.layout_mute);
        pick(editor, CustomSceneEditEffectTriggerRemoteForwardFragment.class, CustomSceneEditEffectTriggerRemoteForwardTypeFragment.class,
                AIR, CustomSceneEditAirConditionerRemoteControlFragment.class, R.id.tv_open);
        pick(editor, CustomSceneEditEffectTriggerRemoteForwardFragment.class, CustomSceneEditEffectTriggerRemoteForwardTypeFragment.class,
                CUSTOM_1, CustomSceneEditInfraredCustomRemoteFragment.class, 1);
        tap(shown(editor, CustomSceneEditEffectTriggerRemoteForwardFragment.class).getView(), R.id.iv_left_icon);
        tap(shown(editor, SceneEditFragment.class).getView(), R.id.btn_save_change);

        await(editor::isFinishing);
        assertEquals(Arrays.asList("2", "22", "40", "102"), remoteKeys(scene(id)));
    }

    // ---------------------------------------------------------------------------------- the remotes

    /**
     * On the key list of the IR remote, "+", the remote of that place in the type grid, and its
     * key (a button's id, or for a custom remote the place of its button); back on the key list
     * with the key added.
     */
    private static void pick(Activity screen, Class<? extends Fragment> keyList, Class<? extends Fragment> types,
                             int remote, Class<? extends Fragment> remoteScreen, int key) throws InterruptedException {
        View list = shown(screen, keyList).getView();
        ListView keys = list.findViewById(R.id.lv_choosed_key);
        int before = keys.getAdapter() == null ? 0 : keys.getAdapter().getCount();
        tap(list, R.id.right_group_add);
        GridView grid = shown(screen, types).getView().findViewById(R.id.gv);
        await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 8);
        tapCell(grid, remote, R.id.view_poly);
        View keyPad = shown(screen, remoteScreen).getView();
        if (remote >= CUSTOM_1) {
            // the learned buttons are the ones shown
            GridView buttons = keyPad.findViewById(R.id.gv);
            await(() -> buttons.getAdapter() != null
                    && buttons.getAdapter().getView(key, null, buttons).getVisibility() == View.VISIBLE);
            tapCell(buttons, key, 0);
        } else {
            View button = keyPad.findViewById(key);
            // the gateway's learned keys have come: a learned button is lit
            await(() -> remote == AIR ? button.getAlpha() == 1f : ((ViewGroup) button).getChildAt(0).isSelected());
            tap(keyPad, key);
        }
        await(() -> {
            Fragment shown = fragment(screen, keyList);
            if (shown == null || !shown.isVisible() || shown.getView() == null) {
                return false;
            }
            ListView now = shown.getView().findViewById(R.id.lv_choosed_key);
            return now.getAdapter() != null && now.getAdapter().getCount() == before + 1;
        });
    }

    /** The keys of the scene's remote-forward effects at the gateway, in their order. */
    private static List<String> remoteKeys(JsonObject scene) {
        List<String> keys = new ArrayList<>();
        for (JsonElement e : scene.getAsJsonArray("device")) {
            JsonObject device = e.getAsJsonObject();
            assertEquals("remoteforward", device.get("type").getAsString());
            assertEquals(REMOTE, device.get("sn").getAsString());
            keys.add(device.get("key").getAsString());
        }
        return keys;
    }

    // ---------------------------------------------------------------------------------- the tab

    private SceneFragment sceneTab() throws Exception {
        TabHomeActivity home = start(TabHomeActivity.class, null);
        home.onTabClick(1);
        SceneFragment[] tab = new SceneFragment[1];
        await(() -> (tab[0] = fragment(home, SceneFragment.class)) != null && tab[0].getView() != null);
        return tab[0];
    }

    /** The new-scene screen opened from the plus tile of the tab's edit mode, named, on its second step. */
    private CustomSceneActivity newScene(GridView mine, String name) throws InterruptedException {
        ((TabHomeActivity) mine.getContext()).updateRightIcon(true);
        await(() -> positionOf(mine, "-99") >= 0);
        mine.performItemClick(null, positionOf(mine, "-99"), 0);
        CustomSceneActivity screen = start(CustomSceneActivity.class, Jobs.nextStarted(CustomSceneActivity.class));
        Jobs.type(screen.findViewById(android.R.id.content), R.id.et_scene_name, name);
        tap(shown(screen, CustomNewSceneFragment.class).getView(), R.id.tv_right_text);
        return screen;
    }

    /** Starts a screen once the answers to what the last one asked have come and been taken. */
    private <T extends Activity> T start(Class<T> cls, Intent intent) throws InterruptedException {
        long[] last = {System.currentTimeMillis()};
        Subscription sub = RxBus.INSTANCE.asObservable().subscribe(o -> last[0] = System.currentTimeMillis());
        try {
            await(() -> System.currentTimeMillis() - last[0] > 400);
        } finally {
            sub.unsubscribe();
        }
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
        return null;
    }

    /** The fragment of that class once it is in the activity with its view. */
    private static <T extends Fragment> T shown(Activity activity, Class<T> cls) throws InterruptedException {
        List<T> found = new ArrayList<>();
        await(() -> {
            T f = fragment(activity, cls);
            if (f != null && f.getView() != null && f.isVisible()) {
                found.add(f);
                return true;
            }
            return false;
        });
        return found.get(0);
    }

    /** Ticks the named device in a device picker's grid and goes on ("next"). */
    private static void choose(Fragment picker, String name) throws InterruptedException {
        RecyclerView grid = picker.getView().findViewById(R.id.rv);
        CommonRecyclerAdapter adapter = (CommonRecyclerAdapter) grid.getAdapter();
        await(() -> adapter.getItemCount() > 0);
        int position = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i) instanceof DeviceChooseDataBean
                    && name.equals(((DeviceChooseDataBean) adapter.getItem(i)).getData().getName())) {
                position = i;
            }
        }
        assertTrue("no device " + name, position >= 0);
        grid.scrollToPosition(position);
        int at = position;
        await(() -> grid.findViewHolderForAdapterPosition(at) != null);
        CompoundButton tick = grid.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.tb_device_bg);
        tick.performClick();
        assertTrue(name, tick.isChecked());
        tap(picker.getView(), R.id.btn_next_step);
    }

    private static int positionOf(AdapterView<?> grid, String id) {
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
            if (id.equals(((SenceListBean) grid.getAdapter().getItem(i)).getSenceid())) {
                return i;
            }
        }
        return -1;
    }

    /** A tap, and the frame after it (ButterKnife takes no second click in the same frame). */
    private static void tap(View root, int id) {
        Jobs.tap(root, id);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view of an adapter cell (the whole cell: 0) as the finger would. */
    private static void tapCell(AdapterView<?> list, int position, int viewId) {
        View cell = list.getAdapter().getView(position, null, list);
        View target = viewId == 0 ? cell : cell.findViewById(viewId);
        assertTrue(target.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---------------------------------------------------------------------------------- the gateway

    /** A scene that sends the TV's power key through the IR remote, made at the gateway as the new-scene screen sends it; its id. */
    private String madeScene(String name) throws InterruptedException {
        Map<String, Object> key = new HashMap<>();
        key.put("sn", REMOTE);
        key.put("way", "1");
        key.put("type", "remoteforward");
        key.put("state", "1");
        key.put("key", "1");
        key.put("delaytime", "0");
        Map<String, Object> scene = new HashMap<>();
        scene.put("name", name);
        scene.put("type", "commonsence");
        scene.put("security", "no");
        scene.put("securitydelaytime", "0");
        scene.put("device", Collections.singletonList(key));
        scene.put("trigger", Collections.singletonList(Collections.singletonMap("type", "onclicktrigger")));
        String id = JsonParser.parseString(request("SaveSence", scene)).getAsJsonObject()
                .getAsJsonObject("data").get("senceid").getAsString();
        mMadeScenes.add(id);
        return id;
    }

    private static JsonObject scene(String id) {
        for (JsonElement e : scenes()) {
            if (id.equals(e.getAsJsonObject().get("senceid").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("the gateway has no scene " + id);
    }

    private static JsonObject sceneNamed(String name) {
        for (JsonElement e : scenes()) {
            if (name.equals(e.getAsJsonObject().get("name").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("the gateway has no scene " + name);
    }

    private static com.google.gson.JsonArray scenes() {
        try {
            return JsonParser.parseString(request("GetSenceDetails", KeyValueCreator.empty())).getAsJsonObject()
                    .getAsJsonObject("data").getAsJsonArray("senceList");
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
