package com.ixretix.polyhome.jobs;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixretix.polyhome.AppHost;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.v.activity.AuxZoneEditActivity;
import com.ixretix.polyhome.mvp.v.activity.AuxdioMusicActivity;
import com.ixretix.polyhome.mvp.v.activity.MultiAuxMusicActivity;
import com.ixretix.polyhome.mvp.v.activity.YodarMusicActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;

import static com.ixretix.polyhome.jobs.DeviceScreens.gateway;
import static com.ixretix.polyhome.jobs.DeviceScreens.shows;
import static com.ixretix.polyhome.jobs.DeviceScreens.tap;
import static com.ixretix.polyhome.jobs.DeviceScreens.tapCell;
import static com.ixretix.polyhome.jobs.HomeJobsTest.label;
import static com.ixretix.polyhome.jobs.HomeSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The music players of the home (HomeSession's, bound to the gateway stand-in): the Yodar
 * background-music panel and the Auxdio multi-room player "Auxdio music" of
 * stubs/gateway/home.json with its zones "Living room" and "Kitchen": one zone's player, the
 * zone list, renaming a zone. What the gateway keeps is read back from it; each test
 * leaves it as it found it.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicJobsTest {

    private static final String YODAR = "00124B0001A1B21C";
    private static final String AUX = "A4:5E:60:C1:22:08";
    /** The zones (rooms) of the player, and two of its sources: the radio and the SD card, which the Kitchen plays. */
    private static final int LIVING_ROOM = 1;
    private static final int KITCHEN = 2;
    private static final int RADIO = 0xC1;
    private static final int SD_CARD = 0x81;

    private final DeviceScreens mScreens = new DeviceScreens();

    @Before
    public void setUp() throws Exception {
        HomeSession.open();
    }

    @After
    public void tearDown() throws InterruptedException {
        mScreens.close();
        HomeSession.close();
    }

    /** What the gateway answers to a request the test makes (read while the screen is awaited). */
    private static JsonObject ask(String method, Object... keysAndValues) {
        try {
            return gateway(method, keysAndValues).getAsJsonObject("data");
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static String yodar(String key) {
        return ask("YodarQueryCmd", "sn", YODAR).get(key).getAsString();
    }

    /** A zone of the Auxdio player as the gateway keeps it. */
    private static JsonObject zone(String name) {
        for (JsonElement e : ask("AuxQueryZoneOrFamilyList", "sn", AUX).getAsJsonArray("list")) {
            JsonObject room = e.getAsJsonObject().getAsJsonObject("room");
            if (name.equals(room.get("roomName").getAsString())) {
                return room;
            }
        }
        return null;
    }

    /** What the zone's source plays (the player keeps a play state for each source). */
    private static String playing(int room, String key) {
        return ask("AuxReadPlayState", "sn", AUX, "roomentity", room(room)).get(key).getAsString();
    }

    private static Map<String, Integer> room(int id) {
        return Collections.singletonMap("roomID", id);
    }

    /** The zone list of the player, once it shows the zone. */
    private static ListView zones(Activity player, String zone) throws InterruptedException {
        await(() -> shows(player, zone));
        return player.findViewById(R.id.lv_zone_list);
    }

    private static int row(ListView list, String zone) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View cell = list.getAdapter().getView(i, null, list);
            if (zone.contentEquals(((TextView) cell.findViewById(R.id.tv_zone_name)).getText())) {
                return i;
            }
        }
        throw new AssertionError("no zone " + zone);
    }

    // -------------------------------------------------------------------------------

    @Test
    public void yodarPanelShowsTheHostsStateAndPlaysOrPauses() throws Exception {
        boolean playing = "1".equals(yodar("playornot"));
        Activity panel = mScreens.tapTile(YODAR, YodarMusicActivity.class);
        String before = panel.getString(playing ? R.string.yodar_play : R.string.yodar_pause);
        String after = panel.getString(playing ? R.string.yodar_pause : R.string.yodar_play);
        await(() -> shows(panel, before));

        tap(panel, R.id.iv_yodar_play);
        await(() -> shows(panel, after));
        assertEquals(playing ? "0" : "1", yodar("playornot"));

        tap(panel, R.id.iv_yodar_play);
        await(() -> shows(panel, before));
    }

    // -------------------------------------------------------------------------------

    @Test
    public void zonesAreSwitchedAndSkipToTheNextSong() throws Exception {
        Activity player = mScreens.tapTile(AUX, AuxdioMusicActivity.class);
        ListView list = zones(player, "Kitchen");
        int kitchen = row(list, "Kitchen");
        int state = zone("Kitchen").get("oNOffState").getAsInt();
        String song = playing(KITCHEN, "programName");
        String playState = playing(KITCHEN, "playState");
        try {
            tapCell(list, kitchen, R.id.mb_device_off);
            await(() -> zone("Kitchen").get("oNOffState").getAsInt() == 1 - state);
            if (state == 0) {
                tapCell(list, kitchen, R.id.mb_music_after);
                await(() -> !song.equals(playing(KITCHEN, "programName")));
            }

            tapCell(list, kitchen, R.id.mb_device_off);
            await(() -> zone("Kitchen").get("oNOffState").getAsInt() == state);
        } finally {
            gateway("AuxplaySong", "sn", AUX, "roomentity", room(KITCHEN), "songEntity", Collections.singletonMap("songName", song));
            gateway("AuxSetPlayState", "sn", AUX, "roomentity", room(KITCHEN), "playstate", playState);
        }
    }

    // -------------------------------------------------------------------------------

    @Test
    public void zoneIsRenamedAtTheHost() throws Exception {
        Activity player = mScreens.tapTile(AUX, AuxdioMusicActivity.class);
        ListView list = zones(player, "Kitchen");
        tap(player, R.id.right_group_pencil);
        tapCell(list, row(list, "Kitchen"), R.id.icon_into);
        Activity edit = mScreens.start(Jobs.nextStarted(AuxZoneEditActivity.class));
        try {
            Jobs.type(edit.getWindow().getDecorView(), R.id.zone_name, "Pantry");
            tap(edit, R.id.connect);
            await(() -> zone("Pantry") != null);
            await(() -> shows(player, "Pantry"));
        } finally {
            gateway("AuxsetRoomName", "sn", AUX, "roomentity", Collections.singletonMap("roomID", 2), "roomname", "Kitchen");
        }
    }

    // -------------------------------------------------------------------------------

    /**
     * A zone on the radio: its player has no play controls until the zone's source is switched to
     * the player's SD card (SD/USB); then the volume, play mode and play state go to the gateway.
     */
    @Test
    public void zonePlayerSwitchesToTheCardAndSetsVolumePlayModeAndPlayState() throws Exception {
        int volume = zone("Living room").get("volumeID").getAsInt();
        gateway("AuxCtrlSwiSource", "sn", AUX, "roomentity", room(LIVING_ROOM), "sourceentity", Collections.singletonMap("sourceID", RADIO));
        String mode = playing(KITCHEN, "playMode");
        String state = playing(KITCHEN, "playState");
        try {
            Activity player = mScreens.tapTile(AUX, AuxdioMusicActivity.class);
            ListView list = zones(player, "Living room");
            await(() -> shows(player, "网络电台")); // the zone's row holds its source
            tapCell(list, row(list, "Living room"), R.id.icon_into);
            Activity zone = mScreens.start(Jobs.nextStarted(MultiAuxMusicActivity.class));
            assertFalse(zone.findViewById(R.id.current_music).isShown());

            tap(zone, R.id.more_seting);
            View sources = shadowOf(zone.getApplication()).getLatestPopupWindow().getContentView();
            View card = label(sources, "SD/USB");
            assertNotNull(AppHost.visibleTexts(sources).toString(), card);
            card.performClick();
            await(() -> zone("Living room").get("srcID").getAsInt() == SD_CARD);
            assertEquals("SD/USB", ((TextView) zone.findViewById(R.id.music_title)).getText().toString());
            assertTrue(zone.findViewById(R.id.current_music).isShown());

            DeviceScreens.dragSeekBar((SeekBar) zone.findViewById(R.id.sound_seekbar), volume + 5);
            await(() -> zone("Living room").get("volumeID").getAsInt() == volume + 5);

            // the first tap steps from the mode shown to single loop
            tap(zone, R.id.play_mode);
            await(() -> "2".equals(playing(LIVING_ROOM, "playMode")));

            tap(zone, R.id.current_music);
            await(() -> !state.equals(playing(LIVING_ROOM, "playState")));
        } finally {
            gateway("AuxSetPlayModel", "sn", AUX, "roomentity", room(KITCHEN), "playmode", mode);
            gateway("AuxSetPlayState", "sn", AUX, "roomentity", room(KITCHEN), "playstate", state);
            gateway("AuxCtrlSwiSource", "sn", AUX, "roomentity", room(LIVING_ROOM), "sourceentity", Collections.singletonMap("sourceID", RADIO));
            gateway("AuxSetVolume", "sn", AUX, "roomentity", room(LIVING_ROOM), "volume", String.valueOf(volume));
        }
    }
}
