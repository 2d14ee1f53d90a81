/*
 * Drives the Home screen and its device and scene shortcut choosers under Robolectric, with each
 * test starting from a session that setUp opens and tearDown closes. Every activity is built
 * through start(), which records its controller so tearDown can destroy whatever is still alive.
 * choose() opens a chooser, clicks the named rows and confirms. Views are found by their visible
 * text through label() and row(), or by type through find(). Every wait goes through
 * HomeSession.await, which runs the main looper until a condition holds.
 */
package com.ixretix.polyhome.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.polyhome.AppHost;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.event.TcpClientEvent;
import com.ixretix.polyhome.manager.DeviceDataManager;
import com.ixretix.polyhome.manager.SceneManager;
import com.ixretix.polyhome.mvp.p.fragment.HomeFragmentPresenter;
import com.ixretix.polyhome.mvp.v.activity.ShortcutDeviceChooseActivity;
import com.ixretix.polyhome.mvp.v.activity.ShortcutSceneChooseActivity;
import com.ixretix.polyhome.mvp.v.activity.TabHomeActivity;
import com.ixretix.polyhome.widget.IconTextSwitchView;
import com.ixretix.polyhome.widget.PolyModeView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Subscription;

import static com.ixretix.polyhome.jobs.HomeSession.LIGHT;
import static com.ixretix.polyhome.jobs.HomeSession.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Home dashboard's jobs through the home screen and its choosers, against the
 * gateway stand-in (scenes "Away" (2, one step 1 s late) and "Arm" (3, security) of home.json).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Holds the controllers that start() built, in the order they were built; tearDown walks this
     * list so no activity outlives the session closed after it.
     */
    private final List<ActivityController<?>> mScreens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // This must come before any screen starts, because home() waits for the text the screen
        // shows once it is online.
        HomeSession.open();
    }

    @After
    public void tearDown() {
        try {
            // Runs 100 ms of main-looper clock first, so that work posted by a test's last step is
            // handled while its screens and the session still exist.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (ActivityController<?> screen : mScreens) {
                // Screens that are already destroyed are skipped, so only live ones go through
                // pause, stop and destroy.
                if (!screen.get().isDestroyed()) {
                    screen.pause().stop().destroy();
                }
            }
        } finally {
            // This is in finally so the session is closed and its family deleted even if
            // destroying a screen throws.
            HomeSession.close();
        }
    }

    /**
     * Home shows the family; the title's pencil turns edit mode on and
     * becomes "Done", which turns it off. The chosen device shows at once; its tile switches it.
     */
    @Test
    public void chosenDeviceShowsOnHomeAndItsTileSwitchesIt() throws Exception {
        Activity home = home();
        assertTrue(AppHost.visibleTexts(home).contains("Home"));
        assertTrue(AppHost.visibleTexts(home).contains(home.getString(R.string.add_new_device)));
        IconTextSwitchView edit = find(home.findViewById(R.id.layout_title), IconTextSwitchView.class);
        find(edit, ImageView.class).performClick();
        // The flag is static on the presenter, so the test reads it directly after clicking the
        // pencil image.
        assertTrue(HomeFragmentPresenter.sIsEditMode);
        // row() climbs from the "Done" text up to its clickable ancestor inside the title's switch
        // view.
        row(edit, home.getString(R.string.done)).performClick();
        assertTrue(!HomeFragmentPresenter.sIsEditMode && find(edit, ImageView.class).isShown());

        choose(ShortcutDeviceChooseActivity.class, null, "Living room light");
        await(() -> AppHost.visibleTexts(home).contains("Living room light"));

        // Records the state of way "1" before the tap, so the wait passes on any change, whichever
        // direction the switch went.
        String before = DeviceDataManager.getInstance().getDeviceDataBySnAndWay(LIGHT, "1").getEleState();
        row(home, "Living room light").performClick();
        await(() -> !before.equals(DeviceDataManager.getInstance().getDeviceDataBySnAndWay(LIGHT, "1").getEleState()));
    }

    /** A chosen scene shows on Home; a tap runs it at the gateway, a tap while it runs cancels it. */
    @Test
    public void chosenSceneRunsAndIsCancelledFromHome() throws Exception {
        Activity home = home();
        // The chooser reads key_scene_type; this test passes "no", and the security test passes
        // "secu".
        Intent type = new Intent().putExtra("key_scene_type", "no");
        choose(ShortcutSceneChooseActivity.class, type, "Away");
        await(() -> AppHost.visibleTexts(home).contains("Away"));

        AtomicBoolean cancelled = new AtomicBoolean();
        // The subscription is made before any tap so an early cancel event can't be missed; any
        // TcpClientEvent whose data mentions SenceCancel sets the flag.
        Subscription sub = RxBus.INSTANCE.asObservable().subscribe(o -> {
            if (o instanceof TcpClientEvent && String.valueOf(((TcpClientEvent) o).getData()).contains("SenceCancel")) {
                cancelled.set(true);
            }
        });
        try {
            row(home, "Away").performClick();
            // The second tap waits until SceneManager marks scene "2" as running, so it lands as a
            // cancel rather than as a second run.
            await(() -> SceneManager.getInstance().isProcessing("2"));
            row(home, "Away").performClick();
            await(() -> cancelled.get() && !SceneManager.getInstance().isProcessing("2"));
        } finally {
            // Unsubscribing in finally keeps this listener from seeing events from later tests.
            sub.unsubscribe();
        }
    }

    /** A scene run from Home shows the clock on its tile while it runs and drops it when done. */
    @Test
    public void sceneTileShowsTheClockWhileItsSceneRuns() throws Exception {
        Activity home = home();
        choose(ShortcutSceneChooseActivity.class, new Intent().putExtra("key_scene_type", "no"), "Away");
        await(() -> AppHost.visibleTexts(home).contains("Away"));

        row(home, "Away").performClick();
        // The two waits must pass in order: first the clock appears, then it goes away once the
        // scene ends, and each wait has its own 10 s limit.
        await(() -> clock(row(home, "Away")));
        await(() -> !clock(row(home, "Away")));
    }

    /** A chosen security scene shows on Home with a switch that arms and disarms it at the gateway. */
    @Test
    public void securitySceneIsArmedAndDisarmedFromHome() throws Exception {
        Activity home = home();
        choose(ShortcutSceneChooseActivity.class, new Intent().putExtra("key_scene_type", "secu"), "Arm");
        await(() -> AppHost.visibleTexts(home).contains("Arm"));

        View v = label(home.getWindow().getDecorView(), "Arm");
        // The switch is not inside the label, so the loop climbs from the label until an ancestor
        // contains a CompoundButton.
        while (find(v, CompoundButton.class) == null) {
            v = (View) v.getParent();
        }
        CompoundButton armed = find(v, CompoundButton.class);
        armed.setChecked(!armed.isChecked());
        String wanted = armed.isChecked() ? "\"secu\"" : "\"nosecu\"";
        await(() -> securityAtGateway().contains(wanted));
        // The second toggle restores the first state, and the gateway must now report the opposite
        // value.
        armed.setChecked(!armed.isChecked());
        String back = armed.isChecked() ? "\"secu\"" : "\"nosecu\"";
        await(() -> securityAtGateway().contains(back));
    }

    // ---------------------------------------------------------------------------------- steps

    /** The home screen once it has heard from the gateway. */
    private Activity home() throws Exception {
        Activity home = start(TabHomeActivity.class, null);
        // Waits for the host_online text so that choosers and taps only act once Home has heard
        // from the gateway.
        await(() -> AppHost.visibleTexts(home).contains(home.getString(R.string.host_online)));
        return home;
    }

    /**
     * Opens a chooser as Home does, ticks the named rows once the gateway's lists have come, and
     * confirms with the title's right button.
     */
    private void choose(Class<? extends Activity> chooser, Intent extras, String... names) throws Exception {
        Activity screen = start(chooser, extras);
        SceneScreens.settle();
        ListView list = screen.findViewById(R.id.lv);
        for (String name : names) {
            // This is called before each click so the ListView's rows exist as child views,
            // because label() only searches attached views.
            shadowOf(list).populateItems();
            row(list, name).performClick();
        }
        // Confirms with the title's right text, then waits until the chooser finishes itself.
        DeviceScreens.tap(screen.findViewById(R.id.layout_title), R.id.tv_right_text);
        await(screen::isFinishing);
    }

    /** Whether the scene tile shows its badge (the last child of its PolyModeView) as the running clock. */
    private static boolean clock(View tile) {
        PolyModeView poly = find(tile, PolyModeView.class);
        // The badge is taken as the PolyModeView's last child; with 3 children, that is index 2.
        View badge = poly.getChildAt(poly.getChildCount() - 1);
        // The shadow reports which resource the drawable was created from, so the badge counts as
        // the clock only when it is shown and was made from icon_clock.
        return badge.isShown() && shadowOf(((ImageView) badge).getDrawable()).getCreatedFromResId() == R.mipmap.icon_clock;
    }

    /** The gateway's own record of scene "Arm" (its security field). */
    private static String securityAtGateway() {
        try {
            // Cuts the scene record out of the GetSenceDetails answer, from "senceid":"3" up to,
            // but not including, the first closing brace after it.
            String all = HomeSession.request("GetSenceDetails", com.ixretix.polyhome.net.KeyValueCreator.empty());
            int at = all.indexOf("\"senceid\":\"3\"");
            return all.substring(at, all.indexOf('}', at));
        } catch (InterruptedException e) {
            // Rethrown unchecked so the BooleanSupplier lambdas passed to await can call this.
            throw new AssertionError(e);
        }
    }

    private <T extends Activity> T start(Class<T> cls, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // setup() takes the activity through create, start and resume and makes it visible before
        // the test uses it.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        mScreens.add(controller);
        return controller.get();
    }

    private static View row(Activity activity, String text) {
        return row(activity.getWindow().getDecorView(), text);
    }

    /** The clickable view (a list row, a tile) that shows the text. */
    static View row(View root, String text) {
        View label = label(root, text);
        // Fails with "no " plus the text when no visible TextView shows it.
        assertTrue("no " + text, label != null);
        View v = label;
        // Climbs to the nearest ancestor that has a click listener; if none has one, the loop
        // stops at the top view and returns it.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return v;
    }

    static View label(View view, String text) {
        // Prunes any subtree whose own visibility is not VISIBLE, so hidden copies of a text are
        // never matched.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The match is exact, not a substring: contentEquals compares the whole CharSequence, so
        // "Away" does not match "Away mode".
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = label(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Searches depth first in child order, the view itself included, and returns the first view of
     * the type or null.
     */
    static <T extends View> T find(View view, Class<T> cls) {
        if (cls.isInstance(view)) {
            return cls.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
