package com.ixretix.polyhome.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.GridView;

import com.google.gson.JsonArray;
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
import com.ixretix.polyhome.mvp.v.fragment.SceneFragment;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.steve.creact.library.adapter.CommonRecyclerAdapter;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

import static com.ixretix.polyhome.jobs.DeviceScreens.fragment;
import static com.ixretix.polyhome.jobs.HomeSession.await;
import static com.ixretix.polyhome.jobs.HomeSession.request;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the scene job tests share: the home screen's scene tab, the new-scene screen its plus tile
 * opens, the screens they start (ended by close()), the scenes a test made at the gateway
 * (deleted by close()), and the scenes as the gateway keeps them.
 */
final class SceneScreens {

    private final List<ActivityController<?>> mActivities = new ArrayList<>();
    /** Scenes the test made at the gateway, deleted afterwards. */
    private final List<String> mMadeScenes = new ArrayList<>();
    private SceneFragment mSceneTab;

    /** Ends every screen it started, last first, leaves edit mode and deletes the scenes made. */
    void close() throws InterruptedException {
        // what the screens posted for their next frames runs while they are still there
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
    }

    /** The home screen (started on the first call), switched to its scene tab as a tap on the tab does. */
    SceneFragment sceneTab() throws InterruptedException {
        if (mSceneTab == null) {
            TabHomeActivity home = start(TabHomeActivity.class, null);
            home.onTabClick(1);
            SceneFragment[] tab = new SceneFragment[1];
            await(() -> (tab[0] = fragment(home, SceneFragment.class)) != null && tab[0].getView() != null);
            mSceneTab = tab[0];
        }
        return mSceneTab;
    }

    /** The scene tab's grid of the user's scenes. */
    GridView myScenes() throws InterruptedException {
        return sceneTab().getView().findViewById(R.id.gv_my_scene);
    }

    /** The scene editor opened from the tab's edit mode by a tap on the scene. */
    SceneEditActivity editor(String id) throws InterruptedException {
        GridView mine = myScenes();
        ((TabHomeActivity) mine.getContext()).updateRightIcon(true);
        await(() -> positionOf(mine, id) >= 0);
        mine.performItemClick(null, positionOf(mine, id), 0);
        return start(SceneEditActivity.class, Jobs.nextStarted(SceneEditActivity.class));
    }

    /** The new-scene screen opened from the plus tile of the tab's edit mode, named, on its second step. */
    CustomSceneActivity newScene(String name) throws InterruptedException {
        GridView mine = myScenes();
        ((TabHomeActivity) mine.getContext()).updateRightIcon(true);
        await(() -> positionOf(mine, "-99") >= 0);
        mine.performItemClick(null, positionOf(mine, "-99"), 0);
        CustomSceneActivity screen = start(CustomSceneActivity.class, Jobs.nextStarted(CustomSceneActivity.class));
        Jobs.type(screen.findViewById(android.R.id.content), R.id.et_scene_name, name);
        tap(shown(screen, CustomNewSceneFragment.class).getView(), R.id.tv_right_text);
        return screen;
    }

    /**
     * Starts a screen once the gateway's answers to what the last one asked have come and been
     * taken: building a screen holds the main thread, and the screens that take bus events on the
     * main thread buffer only a few of them meanwhile.
     */
    <T extends Activity> T start(Class<T> cls, Intent intent) throws InterruptedException {
        settle();
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        mActivities.add(controller);
        return controller.get();
    }

    /** Waits until the gateway's answers to what the screens asked have come and been taken. */
    static void settle() throws InterruptedException {
        long[] last = {System.currentTimeMillis()};
        Subscription sub = RxBus.INSTANCE.asObservable().subscribe(o -> last[0] = System.currentTimeMillis());
        try {
            await(() -> System.currentTimeMillis() - last[0] > 400);
        } finally {
            sub.unsubscribe();
        }
    }

    /**
     * Ends a screen that finished itself, as Android does next: until then its bus subscribers
     * would take the events the next screen sends (SwitchFragmentEvent among them).
     */
    void closed(Activity screen) {
        for (ActivityController<?> controller : mActivities) {
            if (controller.get() == screen) {
                controller.pause().stop().destroy();
                mActivities.remove(controller);
                return;
            }
        }
    }

    /** A scene the test made (through the app or at the gateway): close() deletes it. */
    void made(String id) {
        mMadeScenes.add(id);
    }

    /** A made scene the test deleted itself. */
    void deleted(String id) {
        mMadeScenes.remove(id);
    }

    /**
     * A scene with these device rows and triggers, made at the gateway as the new-scene screen
     * sends it (SaveSence); its id.
     */
    String madeScene(String name, List<?> devices, List<?> triggers) throws InterruptedException {
        Map<String, Object> scene = new HashMap<>();
        scene.put("name", name);
        scene.put("type", "commonsence");
        scene.put("security", "no");
        scene.put("securitydelaytime", "0");
        scene.put("device", devices);
        scene.put("trigger", triggers);
        String id = JsonParser.parseString(request("SaveSence", scene)).getAsJsonObject()
                .getAsJsonObject("data").get("senceid").getAsString();
        made(id);
        return id;
    }

    /** The fragment of that class once it is shown in the activity with its view. */
    static <T extends Fragment> T shown(Activity activity, Class<T> cls) throws InterruptedException {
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

    /** Ticks the named devices in a device picker's grid and goes on ("next"). */
    static void choose(Fragment picker, String... names) throws InterruptedException {
        RecyclerView grid = picker.getView().findViewById(R.id.rv);
        CommonRecyclerAdapter adapter = (CommonRecyclerAdapter) grid.getAdapter();
        await(() -> adapter.getItemCount() > 0);
        for (String name : names) {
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
        }
        tap(picker.getView(), R.id.btn_next_step);
    }

    /** The tile of the scene of that id in a scene grid ("-99": the plus tile of edit mode), or -1. */
    static int positionOf(AdapterView<?> grid, String id) {
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
            if (id.equals(((SenceListBean) grid.getAdapter().getItem(i)).getSenceid())) {
                return i;
            }
        }
        return -1;
    }

    /** A tap, and the frame after it (ButterKnife takes no second click in the same frame). */
    static void tap(View root, int id) {
        Jobs.tap(root, id);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The scene as the gateway keeps it, or null. */
    static JsonObject scene(String id) {
        for (JsonElement e : scenes()) {
            if (id.equals(e.getAsJsonObject().get("senceid").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The scene of that name as the gateway keeps it. */
    static JsonObject sceneNamed(String name) {
        for (JsonElement e : scenes()) {
            if (name.equals(e.getAsJsonObject().get("name").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("the gateway has no scene " + name);
    }

    static JsonArray scenes() {
        return gateway("GetSenceDetails").getAsJsonArray("senceList");
    }

    /** The data of the gateway's answer to a request without parameters. */
    static JsonObject gateway(String method) {
        try {
            return JsonParser.parseString(request(method, KeyValueCreator.empty())).getAsJsonObject().getAsJsonObject("data");
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
