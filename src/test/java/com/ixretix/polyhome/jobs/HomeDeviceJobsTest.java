package com.ixretix.polyhome.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ixretix.polyhome.AppHost;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.RoomAllQueryEntity;
import com.ixretix.polyhome.manager.DeviceDataManager;
import com.ixretix.polyhome.manager.RoomDataManager;
import com.ixretix.polyhome.mvp.v.activity.DeviceEditActivity;
import com.ixretix.polyhome.mvp.v.activity.MultiChangeDeviceRoomActivity;
import com.ixretix.polyhome.mvp.v.activity.RoomManageActivity;
import com.ixretix.polyhome.mvp.v.activity.TabHomeActivity;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static com.ixretix.polyhome.jobs.HomeJobsTest.row;
import static com.ixretix.polyhome.jobs.HomeSession.LIGHT;
import static com.ixretix.polyhome.jobs.HomeSession.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The device tab's and the rooms' jobs through their screens, against the
 * cloud replacement (the family's rooms) and the gateway stand-in (the devices' names and rooms).
 * The devices a test renames, moves or deletes are its own: a Wi-Fi device (a haze meter) that it
 * adds to the gateway first, as the Wi-Fi configuration does, so the shared home stays as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDeviceJobsTest {

    private final List<ActivityController<?>> mScreens = new ArrayList<>();
    private String mSn;

    @Before
    public void setUp() throws Exception {
        HomeSession.open();
    }

    @After
    public void tearDown() throws Exception {
        try {
            if (mSn != null) {
                HomeSession.request("DeleteControlDevCmd", param("sn", mSn));
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (ActivityController<?> screen : mScreens) {
                if (!screen.get().isDestroyed()) {
                    screen.pause().stop().destroy();
                }
            }
        } finally {
            HomeSession.close();
        }
    }

    /**
     * The device tab lists the family's rooms and every device, with the air
     * monitor's readings (home.json: humidity 48 %, PM2.5 35) at the top, the slots of its kind
     * (type 24) and no others; a tile there switches its device. The other tabs show theirs after
     * it, left from all devices and from a room's page.
     */
    @Test
    public void deviceTabShowsRoomsAndDevicesAndSwitchesOne() throws Exception {
        newRoom("Kitchen");
        TabHomeActivity home = start(TabHomeActivity.class, null);
        await(() -> AppHost.visibleTexts(home).contains(home.getString(R.string.host_online)));
        home.onTabClick(2);
        shows(home, "Kitchen");
        row(home.getWindow().getDecorView(), "All").performClick();
        shows(home, "Living room light");
        shows(home, "Air monitor");
        shows(home, "48RH");
        View monitor = HomeJobsTest.label(home.getWindow().getDecorView(), "Air monitor");
        while (monitor.getId() != R.id.layout_root) {
            monitor = (View) monitor.getParent();
        }
        List<String> readings = AppHost.visibleTexts(monitor);
        assertTrue(readings.toString(), readings.containsAll(Arrays.asList("48RH", "35", "PM2.5", home.getString(R.string.type_ch2o))));
        for (int other : new int[]{R.string.light, R.string.type_carbon_dioxide, R.string.type_volatile_gas}) {
            assertFalse(readings.toString(), readings.contains(home.getString(other)));
        }
        String before = DeviceDataManager.getInstance().getDeviceDataBySnAndWay(LIGHT, "1").getEleState();
        row(home.getWindow().getDecorView(), "Living room light").performClick();
        await(() -> !before.equals(DeviceDataManager.getInstance().getDeviceDataBySnAndWay(LIGHT, "1").getEleState()));

        home.onTabClick(1);
        shows(home, "Away");
        home.onTabClick(2);
        shows(home, "Kitchen");
        row(home.getWindow().getDecorView(), "Kitchen").performClick();
        await(() -> "Kitchen".contentEquals(((TextView) home.findViewById(R.id.tv_title)).getText()));
        home.onTabClick(0);
        shows(home, home.getString(R.string.add_new_device));
    }

    /** Rooms are made, renamed and deleted from room management, at the cloud. */
    @Test
    public void roomsAreMadeRenamedAndDeleted() throws Exception {
        Activity screen = start(RoomManageActivity.class, null);
        await(() -> screen.findViewById(R.id.tv_new_room) != null);
        screen.findViewById(R.id.tv_new_room).performClick();
        await(() -> screen.findViewById(R.id.et_room_rename) != null);
        Jobs.type(screen.getWindow().getDecorView(), R.id.et_room_rename, "Study");
        screen.findViewById(R.id.btn_sure).performClick();
        await(() -> rooms().contains("Study") && listShows(screen, "Study"));

        itemClick(screen.findViewById(R.id.lv_room_list), "Study");
        await(() -> screen.findViewById(R.id.et_room_rename) != null);
        Jobs.type(screen.getWindow().getDecorView(), R.id.et_room_rename, "Library");
        screen.findViewById(R.id.btn_sure).performClick();
        await(() -> rooms().contains("Library") && listShows(screen, "Library"));

        screen.findViewById(R.id.right_group_pencil).performClick();
        itemClick(screen.findViewById(R.id.lv_room_list), "Library");
        await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> !rooms().contains("Library") && !listShows(screen, "Library"));
    }

    /** A device's edit screen renames it and moves it to another room, at the gateway. */
    @Test
    public void deviceIsRenamedAndMovedFromItsEditScreen() throws Exception {
        String roomId = newRoom("Kitchen");
        Activity screen = editScreen(newDevice());
        screen.findViewById(R.id.layout_name).performClick();
        await(() -> screen.findViewById(R.id.et_family_name) != null);
        Jobs.type(screen.getWindow().getDecorView(), R.id.et_family_name, "Haze meter");
        screen.findViewById(R.id.btn_sure).performClick();
        await(() -> gateway().contains("\"name\":\"Haze meter\""));
        shows(screen, "Haze meter");

        screen.findViewById(R.id.layout_room).performClick();
        await(() -> screen.findViewById(R.id.lv_room_list) != null
                && ((ListView) screen.findViewById(R.id.lv_room_list)).getAdapter() != null);
        itemClick(screen.findViewById(R.id.lv_room_list), "Kitchen");
        await(() -> roomOf(mSn).equals(roomId));
        shows(screen, "Kitchen");
    }

    /** A device's edit screen deletes it from the gateway after a confirmation. */
    @Test
    public void deviceIsDeletedFromItsEditScreen() throws Exception {
        Activity screen = editScreen(newDevice());
        screen.findViewById(R.id.btn_delete_device).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> !gateway().contains(mSn));
        mSn = null;
    }

    /** A room's add screen moves the ticked devices into the room, at the gateway. */
    @Test
    public void devicesAreMovedIntoARoomInBulk() throws Exception {
        String roomId = newRoom("Kitchen");
        String name = newDevice();
        Activity screen = start(MultiChangeDeviceRoomActivity.class, new Intent().putExtra("key_room_id", roomId));
        RecyclerView devices = screen.findViewById(R.id.rv);
        await(() -> devices.getAdapter() != null && devices.getAdapter().getItemCount() > 0);
        devices.scrollToPosition(devices.getAdapter().getItemCount() - 1);
        shows(screen, name);
        row(screen.getWindow().getDecorView(), name).performClick();
        DeviceScreens.tap(screen.findViewById(R.id.layout_title), R.id.tv_right_text);
        await(() -> roomOf(mSn).equals(roomId));
    }

    // ---------------------------------------------------------------------------------- steps

    /** Whether the room list shows the room. */
    private static boolean listShows(Activity screen, String room) {
        ListView list = screen.findViewById(R.id.lv_room_list);
        if (list == null || list.getAdapter() == null) {
            return false;
        }
        shadowOf(list).populateItems();
        return HomeJobsTest.label(list, room) != null;
    }

    /** Taps the list's row that shows the text, as a finger on it would. */
    private static void itemClick(ListView list, String text) {
        shadowOf(list).populateItems();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (HomeJobsTest.label(child, text) != null) {
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(child, position, list.getAdapter().getItemId(position));
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Waits until the screen shows the text. */
    private static void shows(Activity screen, String text) throws InterruptedException {
        try {
            await(() -> AppHost.visibleTexts(screen).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError(text + " not in " + AppHost.visibleTexts(screen));
        }
    }

    /** A Wi-Fi device of this test's own at the gateway, known to the app; its name. */
    private String newDevice() throws Exception {
        mSn = "HM" + (100000 + new Random().nextInt(900000));
        Map<String, Object> p = param("sn", mSn);
        p.put("type", "1001");
        HomeSession.request("AddWiFiDevCmd", p);
        HomeSession.request("GetDbDevList", KeyValueCreator.empty());
        await(() -> DeviceDataManager.getInstance().getDeviceDataBySnAndWay(mSn, "1") != null);
        return DeviceDataManager.getInstance().getDeviceDataBySnAndWay(mSn, "1").getName();
    }

    /** The edit screen of mSn, as the device tab opens it in edit mode. */
    private Activity editScreen(String name) throws Exception {
        Intent extras = new Intent().putExtra("device_sn", mSn).putExtra("device_way", "1")
                .putExtra("device_name", name).putExtra("device_product_name", "hazemeter");
        Activity screen = start(DeviceEditActivity.class, extras);
        await(() -> AppHost.visibleTexts(screen).contains(name));
        return screen;
    }

    /**
     * A room of the family at the cloud, made as another phone would; its id. The app knows it as
     * Home's refresh leaves the rooms (RoomDataManager).
     */
    private static String newRoom(String name) {
        String id = HomeSession.api().newRoom(NetHelper.createBaseArguments(KeyValueCreator.newRoom(
                HomeSession.userId(), HomeSession.ticket(), name, HomeSession.familyId())))
                .toBlocking().single().getData().getRoom_id();
        RoomDataManager.getInstance().newRoomDataReceive(roomList().getData().getResult());
        return id;
    }

    /** The names of the family's rooms at the cloud. */
    private static List<String> rooms() {
        RoomAllQueryEntity all = roomList();
        List<String> names = new ArrayList<>();
        if (all.getData() != null && all.getData().getResult() != null) {
            for (RoomAllQueryEntity.DataEntity.ResultEntity room : all.getData().getResult()) {
                names.add(room.getRoom_name());
            }
        }
        return names;
    }

    private static RoomAllQueryEntity roomList() {
        return HomeSession.api().roomAllQuery(NetHelper.createBaseArguments(KeyValueCreator.roomAllQuery(
                HomeSession.userId(), HomeSession.ticket(), HomeSession.familyId(), HomeSession.userId())))
                .toBlocking().single();
    }

    /** The gateway's device list (GetDbDevList) as it answers it. */
    private static String gateway() {
        try {
            return HomeSession.request("GetDbDevList", KeyValueCreator.empty());
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The room the gateway keeps for sn. */
    private static String roomOf(String sn) {
        String all = gateway();
        int at = all.indexOf("\"sn\":\"" + sn + "\"");
        String entry = all.substring(all.lastIndexOf('{', at), all.indexOf('}', at));
        int room = entry.indexOf("\"room\":\"") + 8;
        return entry.substring(room, entry.indexOf('"', room));
    }

    private static Map<String, Object> param(String key, String value) {
        Map<String, Object> p = new HashMap<>();
        p.put(key, value);
        return p;
    }

    private <T extends Activity> T start(Class<T> cls, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        mScreens.add(controller);
        return controller.get();
    }
}
