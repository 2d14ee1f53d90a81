package com.ixretix.polyhome.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.AppHost;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity.DataEntity.ListEntity;
import com.ixretix.polyhome.manager.DeviceDataManager;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;
import com.ixretix.polyhome.utils.TcpDataHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.ixretix.polyhome.jobs.HomeSession.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the device job tests share: a device's tile tapped as the home screen taps it
 * (TcpDataHelper.canGenData opens its control screen), the screens it opens (closed by close()),
 * the user's hands on them, and what the gateway stand-in keeps of a device (GetDbDevList). The
 * home is HomeSession's: bound to the gateway and connected.
 */
final class DeviceScreens {

    private final List<ActivityController<?>> mActivities = new ArrayList<>();

    /**
     * Closes every screen it started, last first, once the pushes that the gateway's last answers
     * brought have run (their screens post them a few ms late and read their views then).
     */
    void close() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = mActivities.get(i);
            if (!controller.get().isFinishing()) {
                controller.pause().stop();
            }
            controller.destroy();
        }
        mActivities.clear();
    }

    /** Taps the device's tile as the home screen does; returns the control screen it opens. */
    Activity tapTile(String sn, Class<? extends Activity> screen) {
        ListEntity tile = GsonUtils.fromJson(GsonUtils.toJson(
                DeviceDataManager.getInstance().getDeviceDataBySn(sn)), ListEntity.class);
        Activity home = start(new Intent(RuntimeEnvironment.getApplication(), Activity.class));
        // false: the tile opens a screen instead of switching the device
        assertFalse(TcpDataHelper.INSTANCE.canGenData(home, tile));
        return start(Jobs.nextStarted(screen));
    }

    /** Starts the activity the app asked for, as Android would; close() closes it. */
    Activity start(Intent intent) {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) loadClass(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        mActivities.add(controller);
        return controller.get();
    }

    private static Class<?> loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The device's entry (its first way) as the gateway keeps it. */
    static JsonObject gatewayDevice(String sn) throws InterruptedException {
        JsonObject reply = JsonParser.parseString(HomeSession.request("GetDbDevList", Collections.emptyMap())).getAsJsonObject();
        for (JsonElement e : reply.getAsJsonObject("data").getAsJsonArray("list")) {
            if (sn.equals(e.getAsJsonObject().get("sn").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("not at the gateway: " + sn);
    }

    /** A gateway request the test makes to set the scene up (or read it), as the app's models send it. */
    static JsonObject gateway(String method, Object... keysAndValues) throws InterruptedException {
        return JsonParser.parseString(HomeSession.request(method, map(keysAndValues))).getAsJsonObject();
    }

    /** A gateway request the test makes without waiting for its answer (one that only reports). */
    static void send(String method, Object... keysAndValues) {
        NetDispatcher.getInstance().sendData(NetHelper.createTcpJson(map(keysAndValues), method));
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> param = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            param.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return param;
    }

    static String eleState(String sn) {
        return DeviceDataManager.getInstance().getDeviceDataBySn(sn).getEleState();
    }

    static boolean shows(Activity activity, String text) {
        return AppHost.visibleTexts(activity).contains(text);
    }

    static void tap(Activity activity, int id) {
        tap(activity.getWindow().getDecorView(), id);
    }

    /** A tap on the view of that id under root; the next tap comes a frame later (the screens debounce clicks). */
    static void tap(View root, int id) {
        View view = root.findViewById(id);
        assertTrue(view.isShown() && view.isEnabled() && view.isClickable());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view of an adapter cell (a grid's or list's item) as the finger would. */
    static void tapCell(AdapterView<?> list, int position, int viewId) {
        View cell = list.getAdapter().getView(position, null, list);
        View target = viewId == 0 ? cell : cell.findViewById(viewId);
        assertTrue(target.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger put down on the segment of a segmented control (left to right, of count). */
    static void touchSegment(View segments, int index, int count) {
        assertTrue(segments.getWidth() > 0);
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                segments.getWidth() * (index + 0.5f) / count, segments.getHeight() / 2f, 0);
        segments.dispatchTouchEvent(down);
        down.recycle();
    }

    /** Lets go of a seek bar at progress, as a finger dragging it there does. */
    static void dragSeekBar(SeekBar bar, int progress) {
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        listener.onProgressChanged(bar, progress, true);
        listener.onStopTrackingTouch(bar);
    }

    /** Confirms the dialog the screen shows. */
    static void confirm() throws InterruptedException {
        await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(Activity activity, Class<T> cls) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return (T) f;
            }
        }
        return null;
    }
}
