/*
 * Drives the infrared forwarder's screens under Robolectric. Each test opens the remote list from
 * the device's tile, taps a grid cell to show one remote's fragment, and toggles learn mode with
 * tv_learn. It then checks the result at the gateway with DeviceScreens.gateway and
 * QueryRemoteKeyCmd, or in the log of replies. setUp opens the session and then records the data
 * of every TcpClientEvent with state 3 into mReplies, which replied() scans. tearDown stops
 * recording, closes the screens and then closes the session.
 */
package com.ixretix.polyhome.jobs;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.HomeTypeEntity;
import com.ixretix.polyhome.entity.event.TcpClientEvent;
import com.ixretix.polyhome.entity.InfraredCustomLearnEntity;
import com.ixretix.polyhome.mvp.v.activity.InfraredEditActivity;
import com.ixretix.polyhome.mvp.v.activity.InfraredListActivity;
import com.ixretix.polyhome.mvp.p.fragment.AirConditionerRemoteControlFragmentPresenter;
import com.ixretix.polyhome.mvp.v.fragment.AirConditionAddTempFragment;
import com.ixretix.polyhome.mvp.v.fragment.AirConditionerRemoteControlFragment;
import com.ixretix.polyhome.mvp.v.fragment.InfraredCustomNameFragment;
import com.ixretix.polyhome.mvp.v.fragment.InfraredCustomRemoteFragment;
import com.ixretix.polyhome.mvp.v.fragment.InfraredLearnFragment;
import com.ixretix.polyhome.mvp.v.fragment.STBRemoteControlFragment;
import com.ixretix.polyhome.mvp.v.fragment.TvRemoteControlFragment;
import com.ixretix.polyhome.utils.InfraredKeyHelper;
import com.ixretix.polyhome.widget.PolyAirItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Subscription;

import static com.ixretix.polyhome.jobs.HomeSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The infrared remote jobs through the forwarder's screens, against the gateway stand-in
 * ("IR remote" of home.json, with the TV keys 1, 2, 8 and 9 learned).
 */
@RunWith(RobolectricTestRunner.class)
public class InfraredJobsTest {

    /**
     * The device's serial; the test uses it both to tap its tile and as the "sn" of
     * QueryRemoteKeyCmd.
     */
    private static final String REMOTE = "00124B0001A1B21B";

    /**
     * Tracks the screens this test started; tearDown closes them, and a test can close them
     * mid-way to open the list again.
     */
    private final DeviceScreens mScreens = new DeviceScreens();
    /**
     * Copy-on-write, so replied() can iterate over the list while the subscriber keeps appending
     * to it.
     */
    private final List<String> mReplies = new CopyOnWriteArrayList<>();
    private Subscription mSub;

    @Before
    public void setUp() throws Exception {
        HomeSession.open();
        // The subscription starts after open(), so replies to login, binding and connecting never
        // reach mReplies.
        mSub = RxBus.INSTANCE.asObservable().subscribe(o -> {
            if (o instanceof TcpClientEvent && ((TcpClientEvent) o).getState() == 3) {
                mReplies.add(String.valueOf(((TcpClientEvent) o).getData()));
            }
        });
    }

    @After
    public void tearDown() throws InterruptedException {
        try {
            // Unsubscribes first, so nothing more is added while the screens shut down.
            mSub.unsubscribe();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            mScreens.close();
        } finally {
            // The session is closed even if closing the screens throws.
            HomeSession.close();
        }
    }

    /**
     * The forwarder's list marks the TV remote learned; the TV remote sends a
     * learned key to the gateway, and in learn mode learns a new one, which the gateway then keeps.
     */
    @Test
    public void tvRemoteSendsALearnedKeyAndLearnsANewOne() throws Exception {
        Activity screen = mScreens.tapTile(REMOTE, InfraredListActivity.class);
        GridView grid = screen.findViewById(R.id.gv);
        // Cell 0 is the TV remote; the wait holds until its icon turns to icon_remote_control_yes.
        await(() -> ((HomeTypeEntity) grid.getAdapter().getItem(0)).getIconRes() == R.mipmap.icon_remote_control_yes);

        DeviceScreens.tapCell(grid, 0, R.id.view_poly);
        await(() -> shownFragment(screen, TvRemoteControlFragment.class) != null);
        View tv = DeviceScreens.fragment(screen, TvRemoteControlFragment.class).getView();
        // Waits until the on/off button's first child is selected before tapping it.
        await(() -> ((ViewGroup) tv.findViewById(R.id.layout_on_off)).getChildAt(0).isSelected());

        DeviceScreens.tap(tv, R.id.layout_on_off);
        // The tap counts as sent only once the gateway answers RemoteSendCmd with code "0".
        await(() -> replied("RemoteSendCmd"));

        // With learn mode on, tapping the menu key opens InfraredLearnFragment instead of sending
        // the key.
        DeviceScreens.tap(tv, R.id.tv_learn);
        DeviceScreens.tap(tv, R.id.layout_menu);
        await(() -> shownFragment(screen, InfraredLearnFragment.class) != null);
        await(() -> ((ViewGroup) tv.findViewById(R.id.layout_menu)).getChildAt(0).isSelected());
        // The closing quote keeps key "3" from matching "30" or "31".
        assertTrue(DeviceScreens.gateway("QueryRemoteKeyCmd", "sn", REMOTE).toString().contains("{\"key\":\"3\""));
    }

    /**
     * On the first custom remote in learn mode, a button is named and learned;
     * the gateway keeps the key under that name and the remote shows it.
     */
    @Test
    public void customRemoteButtonIsNamedAndLearned() throws Exception {
        Activity screen = mScreens.tapTile(REMOTE, InfraredListActivity.class);
        GridView list = screen.findViewById(R.id.gv);
        await(() -> ((HomeTypeEntity) list.getAdapter().getItem(0)).getIconRes() == R.mipmap.icon_remote_control_yes);
        // Cell 3 is the first custom remote.
        DeviceScreens.tapCell(list, 3, R.id.view_poly);
        await(() -> shownFragment(screen, InfraredCustomRemoteFragment.class) != null);
        View custom = DeviceScreens.fragment(screen, InfraredCustomRemoteFragment.class).getView();

        DeviceScreens.tap(custom, R.id.tv_learn);
        GridView keys = custom.findViewById(R.id.gv);
        DeviceScreens.tapCell(keys, 0, 0);
        await(() -> shownFragment(screen, InfraredCustomNameFragment.class) != null);
        View name = DeviceScreens.fragment(screen, InfraredCustomNameFragment.class).getView();
        // The typed name is the one the gateway must later keep with key 101.
        Jobs.type(name, R.id.et_button_name, "Fan");
        DeviceScreens.tap(name, R.id.btn_sure);

        await(() -> shownFragment(screen, InfraredLearnFragment.class) != null);
        // The first button of the custom remote's grid must carry the new name.
        await(() -> "Fan".equals(((InfraredCustomLearnEntity) keys.getAdapter().getItem(0)).getName()));
        assertTrue(DeviceScreens.gateway("QueryRemoteKeyCmd", "sn", REMOTE).toString()
                .contains("{\"key\":\"101\",\"name\":\"Fan\"}"));
    }

    /** A remote renamed in edit mode shows under its new name when the forwarder is opened again. */
    @Test
    public void renamedRemoteShowsUnderItsNewName() throws Exception {
        Activity screen = mScreens.tapTile(REMOTE, InfraredListActivity.class);
        // The pencil puts the list in edit mode, so tapping cell 4 starts InfraredEditActivity
        // instead of opening a remote.
        DeviceScreens.tap(screen, R.id.right_group_pencil);
        DeviceScreens.tapCell(screen.findViewById(R.id.gv), 4, R.id.view_poly);
        // The activity the tap asked for is taken from Jobs.nextStarted and built through
        // mScreens, so tearDown closes it.
        Activity edit = mScreens.start(Jobs.nextStarted(InfraredEditActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the keyboard comes up
        Jobs.type(edit.getWindow().getDecorView(), R.id.et_family_name, "Fan");
        DeviceScreens.tap(edit, R.id.btn_sure);
        // Checked right after the tap, with no wait, so confirming must finish the screen at once.
        assertTrue(edit.isFinishing());
        // Closes every screen so the list is built again from scratch when the tile is tapped once
        // more.
        mScreens.close();

        Activity again = mScreens.tapTile(REMOTE, InfraredListActivity.class);
        assertEquals("Fan", ((HomeTypeEntity) ((GridView) again.findViewById(R.id.gv)).getAdapter().getItem(4)).getText());
    }

    /**
     * The air conditioner remote, asking first for its "off" key, learns it in learn mode (the gateway keeps it),
     * out of learn mode sends it, and in learn mode adds (learns) a temperature.
     */
    @Test
    public void airConditionerRemoteLearnsAndSendsItsOffKey() throws Exception {
        Activity screen = mScreens.tapTile(REMOTE, InfraredListActivity.class);
        GridView list = screen.findViewById(R.id.gv);
        await(() -> ((HomeTypeEntity) list.getAdapter().getItem(0)).getIconRes() == R.mipmap.icon_remote_control_yes);
        DeviceScreens.tapCell(list, 2, R.id.view_poly);
        await(() -> shownFragment(screen, AirConditionerRemoteControlFragment.class) != null);
        View air = DeviceScreens.fragment(screen, AirConditionerRemoteControlFragment.class).getView();

        DeviceScreens.tap(air, R.id.tv_learn);
        // In learn mode the hint asks for the switch key before any other key.
        assertEquals(screen.getString(R.string.hint_learn_switch), ((TextView) air.findViewById(R.id.tv_hint)).getText().toString());
        DeviceScreens.tap(air, R.id.tv_close);
        await(() -> shownFragment(screen, InfraredLearnFragment.class) != null);
        View learn = DeviceScreens.fragment(screen, InfraredLearnFragment.class).getView();
        await(() -> learn.findViewById(R.id.btn_done).isShown());
        // The key number comes from InfraredKeyHelper, the same constant the app uses, and the
        // closing quote keeps it from matching a longer number.
        String off = "{\"key\":\"" + InfraredKeyHelper.InfraredAirConditionControlKeySwithOff + "\"";
        assertTrue(DeviceScreens.gateway("QueryRemoteKeyCmd", "sn", REMOTE).toString().contains(off));

        DeviceScreens.tap(learn, R.id.btn_done);
        // Done leaves the learn fragment and brings the air conditioner remote back into view.
        await(air::isShown);
        // The second tv_learn tap turns learn mode off, so tv_close now sends the key instead of
        // learning it.
        DeviceScreens.tap(air, R.id.tv_learn);
        DeviceScreens.tap(air, R.id.tv_close);
        await(() -> replied("RemoteSendCmd"));

        // A temperature is added in learn mode (the list's last row): cooling at the 22 degrees it offers.
        DeviceScreens.tap(air, R.id.tv_learn);
        ListView temps = air.findViewById(R.id.lv);
        // The add row is the last one, at index count minus 1.
        DeviceScreens.tapCell(temps, temps.getAdapter().getCount() - 1, 0);
        await(() -> shownFragment(screen, AirConditionAddTempFragment.class) != null);
        View add = DeviceScreens.fragment(screen, AirConditionAddTempFragment.class).getView();
        // Runs 200 ms of main-looper clock so the add fragment's posted work is done before
        // confirming.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        DeviceScreens.tap(add, R.id.btn_sure);
        await(() -> shownFragment(screen, InfraredLearnFragment.class) != null
                && shownFragment(screen, InfraredLearnFragment.class).getView().findViewById(R.id.btn_done).isShown());
        // The expected key is computed with the presenter's own mapping from mode and temperature.
        int cold22 = AirConditionerRemoteControlFragmentPresenter.getKey(PolyAirItemView.Mode.COLD, 22);
        assertTrue(DeviceScreens.gateway("QueryRemoteKeyCmd", "sn", REMOTE).toString().contains("{\"key\":\"" + cold22 + "\""));
    }

    /** The set-top box remote learns its power key in learn mode, and out of it sends the key. */
    @Test
    public void setTopBoxRemoteLearnsAndSendsItsPowerKey() throws Exception {
        Activity screen = mScreens.tapTile(REMOTE, InfraredListActivity.class);
        GridView list = screen.findViewById(R.id.gv);
        await(() -> ((HomeTypeEntity) list.getAdapter().getItem(0)).getIconRes() == R.mipmap.icon_remote_control_yes);
        DeviceScreens.tapCell(list, 1, R.id.view_poly);
        await(() -> shownFragment(screen, STBRemoteControlFragment.class) != null);
        View stb = DeviceScreens.fragment(screen, STBRemoteControlFragment.class).getView();

        DeviceScreens.tap(stb, R.id.tv_learn);
        DeviceScreens.tap(stb, R.id.layout_on_off);
        await(() -> shownFragment(screen, InfraredLearnFragment.class) != null);
        View learn = DeviceScreens.fragment(screen, InfraredLearnFragment.class).getView();
        await(() -> learn.findViewById(R.id.btn_done).isShown());
        // Key "21" is the one the power button learned.
        assertTrue(DeviceScreens.gateway("QueryRemoteKeyCmd", "sn", REMOTE).toString().contains("{\"key\":\"21\""));

        DeviceScreens.tap(learn, R.id.btn_done);
        await(stb::isShown);
        // After learning, the power button's first child is selected.
        assertTrue(((ViewGroup) stb.findViewById(R.id.layout_on_off)).getChildAt(0).isSelected());
        DeviceScreens.tap(stb, R.id.tv_learn);
        DeviceScreens.tap(stb, R.id.layout_on_off);
        // With learn mode off again, the tap sends the key.
        await(() -> replied("RemoteSendCmd"));
    }

    // ---------------------------------------------------------------------------------- steps

    /** Whether the gateway has answered the method with success. */
    private boolean replied(String method) {
        for (String reply : mReplies) {
            // Counts only a successful answer: the method name in quotes, code "0", and not the
            // ReciveOK acknowledgement.
            if (reply.contains("\"" + method + "\"") && reply.contains("\"code\":\"0\"") && !reply.contains("ReciveOK")) {
                return true;
            }
        }
        return false;
    }

    private static <T extends android.support.v4.app.Fragment> T shownFragment(Activity screen, Class<T> cls) {
        T f = DeviceScreens.fragment(screen, cls);
        // Returns the fragment only when its view exists and is shown, which requires it and every
        // ancestor to be visible and attached; otherwise it returns null.
        return f != null && f.getView() != null && f.getView().isShown() ? f : null;
    }
}
