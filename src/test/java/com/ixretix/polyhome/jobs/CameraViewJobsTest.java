package com.ixretix.polyhome.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.JNMLib.JNMLib_JNI;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixretix.lechengcamera.polyhome.LeChengManager;
import com.ixretix.lechengcamera.polyhome.net.NetExecutor;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.DevicePagerAdapter;
import com.ixretix.polyhome.mvp.p.fragment.DevicePageFragmentPresenter;
import com.ixretix.polyhome.mvp.v.activity.CameraLandscapeActivity;
import com.ixretix.polyhome.mvp.v.activity.TabHomeActivity;
import com.ixretix.polyhome.mvp.v.fragment.DeviceFragment;
import com.ixretix.polyhome.mvp.v.fragment.DevicePageFragment;
import com.ixretix.polyhome.user.UserManager;
import com.ixretix.polyhome.utils.CameraDataHelper;
import com.ixretix.remotecamera.model.DeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static com.ixretix.polyhome.jobs.HomeJobsTest.row;
import static com.ixretix.polyhome.jobs.HomeSession.await;
import static com.ixretix.polyhome.jobs.Jobs.lecheng;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The live camera view of a room's page on the device tab and its full-screen view,
 * for a LeCheng camera of the family: bound to the family's camera account at the LeCheng cloud
 * stand-in and added to a room at the cloud replacement, as another phone would. The SDK stand-in
 * plays no video: it reports that play began, takes talk and sound, and saves what the window
 * shows as a snapshot; the pan-tilt orders go to the LeCheng cloud stand-in, whose log tells them.
 * And the same for a JXJ camera of the family's JXJ account (the JNMLib stand-in lists it; the
 * device tab's login brings it), whose orders the JNMLib stand-in keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraViewJobsTest {

    private final List<ActivityController<?>> mScreens = new ArrayList<>();
    private String mSn;
    private String mToken;
    private String mJxj;

    @Before
    public void setUp() throws Exception {
        HomeSession.open();
        NetExecutor.sBaseUrl = System.getProperty("lecheng.baseUrl", "http://127.0.0.1:18080/lecheng/");
        LeChengManager.getInstance().setUserToken("");
        LeChengManager.getInstance().getCameraList().clear();
        DevicePageFragmentPresenter.sIsEditMode = false;
        mSn = "4K0" + (100000000L + (long) (Math.random() * 800000000L));
        mJxj = "JXJ" + (100000000L + (long) (Math.random() * 800000000L));
    }

    @After
    public void tearDown() throws Exception {
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (int i = mScreens.size() - 1; i >= 0; i--) {
                ActivityController<?> screen = mScreens.get(i);
                if (!screen.get().isDestroyed()) {
                    screen.pause().stop().destroy();
                }
            }
            LeChengManager.getInstance().stopAll();
            LeChengManager.getInstance().getCameraList().clear();
            LeChengManager.getInstance().setUserToken("");
            UserManager.INSTANCE.saveLeChengAccount("");
            System.clearProperty("jnmlib.devices");
            CameraDataHelper.sCameraDataList.clear();
            CameraDataHelper.sDeviceInfo.clear();
            // the snapshot's folders are made from the working directory, "/" on a phone: here they
            // stand under this one
            File made = new File(Environment.getExternalStorageDirectory().getPath().substring(1));
            for (File dir = delete(made) ? made.getParentFile() : null; dir != null && dir.delete(); dir = dir.getParentFile()) {
            }
        } finally {
            HomeSession.close();
        }
    }

    /** Deletes the file or the tree; true when it is gone. */
    private static boolean delete(File file) {
        File[] children = file.listFiles();
        for (File child : children == null ? new File[0] : children) {
            delete(child);
        }
        return file.delete();
    }

    private <T extends Activity> ActivityController<T> start(Class<T> cls, Intent intent) {
        if (intent == null) {
            intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        }
        ActivityController<T> screen = Robolectric.buildActivity(cls, intent).setup();
        mScreens.add(screen);
        return screen;
    }

    /**
     * The family's camera account (a new phone) with the camera mSn bound to it, and the camera
     * added to a new room "Hall" of the family as "Door".
     */
    private void cameraInHall() throws Exception {
        String phone = Jobs.newPhone();
        lecheng("userBindSms", "phone", phone);
        Jobs.cloud("/family/bindLecheng", "user_id", HomeSession.userId(), "ticket", HomeSession.ticket(),
                "family_id", HomeSession.familyId(), "mobile", phone);
        UserManager.INSTANCE.saveLeChengAccount(phone);
        mToken = lecheng("userToken", "phone", phone).getAsJsonObject("data").get("userToken").getAsString();
        assertEquals("0", lecheng("bindDevice", "token", mToken, "deviceId", mSn, "code", "SC" + mSn)
                .get("code").getAsString());
        String room = Jobs.cloud("/room/new", "user_id", HomeSession.userId(), "ticket", HomeSession.ticket(),
                "family_id", HomeSession.familyId(), "room_name", "Hall").get("room_id").getAsString();
        Jobs.cloud("/camera/add", "user_id", HomeSession.userId(), "ticket", HomeSession.ticket(),
                "family_id", HomeSession.familyId(), "sn", mSn, "chn_index", "0", "camera_name", "Door",
                "platform", "2", "code", "SC" + mSn, "room_id", room);
    }

    /**
     * A JXJ camera (mJxj), which the JXJ server lists for the family's JXJ account (the JNMLib
     * stand-in's setting), added to a new room "Hall" of the family as "Porch".
     */
    private void jxjCameraInHall() throws Exception {
        System.setProperty("jnmlib.devices", mJxj + ":Porch");
        String room = Jobs.cloud("/room/new", "user_id", HomeSession.userId(), "ticket", HomeSession.ticket(),
                "family_id", HomeSession.familyId(), "room_name", "Hall").get("room_id").getAsString();
        Jobs.cloud("/camera/add", "user_id", HomeSession.userId(), "ticket", HomeSession.ticket(),
                "family_id", HomeSession.familyId(), "sn", mJxj, "chn_index", "0", "camera_name", "Porch",
                "platform", "1", "room_id", room);
    }

    /** Waits until the last orders that the JNMLib stand-in took for the camera mJxj are these. */
    private void awaitJxjOrders(String... orders) throws Exception {
        List<String> expected = Arrays.asList(orders);
        await(() -> {
            List<String> taken = JNMLib_JNI.sentOrders().stream().filter(o -> o.contains(" " + mJxj))
                    .map(o -> o.replace(" " + mJxj, "")).collect(Collectors.toList());
            return taken.size() >= expected.size()
                    && taken.subList(taken.size() - expected.size(), taken.size()).equals(expected);
        });
    }

    /** The home screen on the device tab, its "Hall" card tapped; returns the room's page. */
    private DevicePageFragment hallPage(TabHomeActivity home) throws Exception {
        await(() -> Jobs.shows(home, home.getString(R.string.host_online)));
        home.onTabClick(2);
        await(() -> HomeJobsTest.label(home.getWindow().getDecorView(), "Hall") != null);
        row(home.getWindow().getDecorView(), "Hall").performClick();
        await(() -> "Hall".equals(DeviceScreens.text(home, R.id.tv_title)));
        return currentPage(home);
    }

    private static DevicePageFragment currentPage(Activity home) {
        DeviceFragment tab = DeviceScreens.fragment(home, DeviceFragment.class);
        ViewPager pager = tab.getView().findViewById(R.id.vp);
        return ((DevicePagerAdapter) pager.getAdapter()).getFragmentList().get(pager.getCurrentItem());
    }

    /** Taps the camera "Door" in the page's camera header; the picture plays in the page. */
    private static void playDoor(DevicePageFragment page) throws Exception {
        tapCamera(page, "Door");
        // the cover over the play window goes once the stream plays
        await(() -> page.getView().findViewById(R.id.vv_camera).getVisibility() == View.GONE);
    }

    /** Taps the picture of the camera of that name in the page's camera header (returned); the page opens its player. */
    private static View tapCamera(DevicePageFragment page, String name) throws Exception {
        View root = page.getView();
        await(() -> root.findViewById(R.id.viewPager).isShown()
                && HomeJobsTest.label(root.findViewById(R.id.viewPager), name) != null);
        View picture = row(root.findViewById(R.id.viewPager), name);
        picture.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(root.findViewById(R.id.extent).isShown());
        return picture;
    }

    /** A finger put down on the view (ACTION_DOWN) or lifted from it. */
    private static void touch(View view, int action) {
        long t = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(t, t, action, 1, 1, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The pan-tilt orders for the camera that the LeCheng cloud stand-in took, as its log tells them. */
    private List<String> ptzOrders() throws Exception {
        List<String> orders = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("target/stubs/cloud.log"), StandardCharsets.UTF_8)) {
            int at = line.indexOf("/lecheng/controlPTZ ");
            if (at < 0 || !line.contains(mSn) || !line.contains(" -> ")) continue;
            JsonObject request = JsonParser.parseString(line.substring(at + "/lecheng/controlPTZ ".length(),
                    line.indexOf(" -> "))).getAsJsonObject();
            JsonObject params = request.getAsJsonObject("params");
            JsonObject reply = JsonParser.parseString(line.substring(line.indexOf(" -> ") + 4)).getAsJsonObject();
            if (!"0".equals(reply.getAsJsonObject("result").get("code").getAsString())) continue;
            orders.add(params.get("operation").getAsString()
                    + (params.has("direction") ? " " + params.get("direction").getAsString() : ""));
        }
        return orders;
    }

    private void awaitOrders(String... orders) throws Exception {
        List<String> expected = Arrays.asList(orders);
        await(() -> {
            try {
                return ptzOrders().equals(expected);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    private String frameDirection() {
        try {
            return lecheng("frameReverseStatus", "token", mToken, "deviceId", mSn, "channelId", "0")
                    .getAsJsonObject("data").get("direction").getAsString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    // -------------------------------------------------------------------------------

    @Test
    public void roomsCameraPlaysTurnsTalksAndTakesASnapshot() throws Exception {
        cameraInHall();
        TabHomeActivity home = start(TabHomeActivity.class, null).get();
        DevicePageFragment page = hallPage(home);
        playDoor(page);
        View root = page.getView();

        touch(root.findViewById(R.id.hv_position_left), MotionEvent.ACTION_DOWN);
        awaitOrders("move left");
        touch(root.findViewById(R.id.hv_position_left), MotionEvent.ACTION_UP);
        awaitOrders("move left", "stop");

        DeviceScreens.tap(root, R.id.iv_room_sound);
        String sound = toast();
        DeviceScreens.tap(root, R.id.iv_room_sound);
        assertTrue(sound, sound.equals(home.getString(R.string.open_audio)) || sound.equals(home.getString(R.string.close_audio)));
        assertNotEquals(sound, toast());

        DeviceScreens.tap(root, R.id.hv_room_talk);
        await(() -> home.getString(R.string.start_talk).equals(toast()));
        DeviceScreens.tap(root, R.id.hv_room_talk);
        assertEquals(home.getString(R.string.stop_talk), toast());

        DeviceScreens.tap(root, R.id.iv_room_camera);
        assertEquals(home.getString(R.string.video_monitor_image_capture_success), toast());
        File[] shots = new File(Environment.getExternalStorageDirectory(), "LeCheng")
                .listFiles((dir, name) -> name.endsWith("_image_" + mSn + ".jpg"));
        assertEquals(1, shots.length);
        assertTrue(shots[0].length() > 0);

        DeviceScreens.tap(root, R.id.iv_room_close);
        assertFalse(root.findViewById(R.id.extent).isShown());
        assertTrue(root.findViewById(R.id.viewPager).isShown());
        assertEquals(View.VISIBLE, root.findViewById(R.id.vv_camera).getVisibility());
    }

    @Test
    public void jxjCameraOfTheFamilysAccountPlaysAndTurns() throws Exception {
        jxjCameraInHall();
        TabHomeActivity home = start(TabHomeActivity.class, null).get();
        DevicePageFragment page = hallPage(home);
        View picture = tapCamera(page, "Porch");
        View root = page.getView();
        // the camera's picture carries the online mark of the JXJ server's list
        assertEquals(View.VISIBLE, ((ViewGroup) picture).getChildAt(2).getVisibility());
        awaitJxjOrders("play 0");

        touch(root.findViewById(R.id.hv_position_left), MotionEvent.ACTION_DOWN);
        awaitJxjOrders("play 0", "ptz 3");
        touch(root.findViewById(R.id.hv_position_left), MotionEvent.ACTION_UP);
        awaitJxjOrders("ptz 3", "ptz 17");

        DeviceScreens.tap(root, R.id.iv_room_sound);
        assertEquals(home.getString(R.string.dont_support_this_camera), toast());

        DeviceScreens.tap(root, R.id.iv_room_close);
        awaitJxjOrders("ptz 17", "stop");
        assertFalse(root.findViewById(R.id.extent).isShown());
    }

    // -------------------------------------------------------------------------------

    @Test
    public void fullScreenViewPlaysTheRoomsCamera() throws Exception {
        cameraInHall();
        ActivityController<TabHomeActivity> home = start(TabHomeActivity.class, null);
        DevicePageFragment page = hallPage(home.get());
        playDoor(page);

        DeviceScreens.tap(page.getView(), R.id.iv_room_landscape);
        Intent intent = Jobs.nextStarted(CameraLandscapeActivity.class);
        assertFalse(intent.getBooleanExtra("sIsEditMode", true));
        assertEquals(mSn, ((DeviceInfo) intent.getSerializableExtra("CurrDeviceInfo")).getId());
        // Android pauses the home screen, starts the full-screen view, then stops the home screen it covers
        home.pause();
        Activity landscape = start(CameraLandscapeActivity.class, intent).get();
        home.stop();
        await(() -> landscape.findViewById(R.id.vv_camera).getVisibility() == View.GONE);

        touch(landscape.findViewById(R.id.hv_position_up), MotionEvent.ACTION_DOWN);
        awaitOrders("move up");
        touch(landscape.findViewById(R.id.hv_position_up), MotionEvent.ACTION_UP);
        awaitOrders("move up", "stop");

        // the picture turned upside down at the camera
        DeviceScreens.tap(landscape, R.id.iv_room_image);
        await(() -> "reverse".equals(frameDirection()));

        DeviceScreens.tap(landscape, R.id.iv_room_close);
        assertTrue(landscape.isFinishing());
        home.restart().resume();
    }

    @Test
    public void fullScreenViewPlaysAndTurnsTheJxjCamera() throws Exception {
        jxjCameraInHall();
        ActivityController<TabHomeActivity> home = start(TabHomeActivity.class, null);
        DevicePageFragment page = hallPage(home.get());
        tapCamera(page, "Porch");
        awaitJxjOrders("play 0");

        DeviceScreens.tap(page.getView(), R.id.iv_room_landscape);
        Intent intent = Jobs.nextStarted(CameraLandscapeActivity.class);
        home.pause();
        Activity landscape = start(CameraLandscapeActivity.class, intent).get();
        home.stop();
        // the room's player stops, and the full-screen view plays the camera
        awaitJxjOrders("stop", "play 0");

        touch(landscape.findViewById(R.id.hv_position_up), MotionEvent.ACTION_DOWN);
        awaitJxjOrders("play 0", "ptz 0");
        touch(landscape.findViewById(R.id.hv_position_up), MotionEvent.ACTION_UP);
        awaitJxjOrders("ptz 0", "ptz 17");

        DeviceScreens.tap(landscape, R.id.iv_room_close);
        assertTrue(landscape.isFinishing());
        home.restart().resume();
    }
}
