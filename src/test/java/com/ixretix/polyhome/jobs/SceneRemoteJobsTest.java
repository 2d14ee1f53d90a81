package com.ixretix.polyhome.jobs;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.v.activity.CustomSceneActivity;
import com.ixretix.polyhome.mvp.v.activity.SceneEditActivity;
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.ixretix.polyhome.jobs.DeviceScreens.fragment;
import static com.ixretix.polyhome.jobs.DeviceScreens.tapCell;
import static com.ixretix.polyhome.jobs.HomeSession.await;
import static com.ixretix.polyhome.jobs.SceneScreens.choose;
import static com.ixretix.polyhome.jobs.SceneScreens.scene;
import static com.ixretix.polyhome.jobs.SceneScreens.sceneNamed;
import static com.ixretix.polyhome.jobs.SceneScreens.shown;
import static com.ixretix.polyhome.jobs.SceneScreens.tap;
import static org.junit.Assert.assertEquals;

/**
 * The scene jobs that send infrared remote keys through the scene tab, the scene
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
     * A new scene's IR remote gets a learned key of each remote (TV power, set-top box mute,
     * air conditioner on, the first custom remote's "Lamp"); saved, the gateway keeps the scene
     * with the four keys as its remote-forward effects.
     */
    @Test
    public void newSceneSendsAKeyOfEachRemote() throws Exception {
        String name = "Movie " + System.nanoTime() % 100000;
        CustomSceneActivity screen = mScenes.newScene(name);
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
        mScenes.made(kept.get("senceid").getAsString());
        assertEquals(Arrays.asList("1", "22", "40", "102"), remoteKeys(kept));
    }

    /**
     * In the editor of a scene that sends the TV's power key, the key is deleted and a key
     * of each remote's editor picker is added; saved (UpdateSence), the gateway keeps the new keys.
     */
    @Test
    public void editorReplacesASceneRemoteKeys() throws Exception {
        String id = madeScene("Cinema " + System.nanoTime() % 100000);
        SceneEditActivity editor = mScenes.editor(id);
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
        return mScenes.madeScene(name, Collections.singletonList(key),
                Collections.singletonList(Collections.singletonMap("type", "onclicktrigger")));
    }

}
