/*
 * Robolectric tests that work the gateway's upkeep through the settings and debug screens, then
 * read back what the gateway holds with HomeSession.request. Each test opens its screens with
 * Jobs.open against the session that setUp opens. tearDown ends those screens and puts the dongle
 * back to channel 15 and network 0:0, so a test that changed it leaves the next one the state
 * home.json starts from.
 */
package com.ixretix.polyhome.jobs;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.polyhome.entity.event.TcpClientEvent;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.v.activity.DebugInfoActivity;
import com.ixretix.polyhome.mvp.v.activity.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Subscription;

import static com.ixretix.polyhome.jobs.HomeSession.await;
import static com.ixretix.polyhome.jobs.Jobs.tap;
import static com.ixretix.polyhome.jobs.Jobs.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The gateway's upkeep from the settings, for a family bound to the gateway
 * stand-in and connected (host "2.3.7", channel 15, network 0:0 in home.json).
 */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceJobsTest {

    @Before
    public void setUp() throws Exception {
        HomeSession.open();
    }

    @After
    public void tearDown() throws Exception {
        // The finally makes sure the session is closed even when the dongle reset fails, so the
        // next test can open its own session.
        try {
            Jobs.closeAll();
            changeDongle("15", "0:0");
        } finally {
            HomeSession.close();
        }
    }

    private static void changeDongle(String channel, String netNumber) throws InterruptedException {
        Map<String, String> p = new HashMap<>();
        p.put("channel", channel);
        // The key is spelled as the gateway keeps it; the debug test checks the same spelling in
        // GetDongleAttr's reply.
        p.put("netnumaber", netNumber);
        HomeSession.request("ChangeDongleAttr", p);
    }

    /** Taps the item of the list dialog that is shown. */
    private static void pick(int item) {
        // A RecyclerView has no child views until it is measured and laid out, so getChildAt would
        // return null without the next two steps.
        RecyclerView list = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        // Exactly 1080 wide and at most 1920 high, which fits the short backup/restore list, so
        // the index given is both the child and the list position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.getChildAt(item).performClick();
    }

    private static String dongle() throws InterruptedException {
        return HomeSession.request("GetDongleAttr", new HashMap<String, String>());
    }

    /** The settings show the gateway's firmware version; tapping it asks the gateway to update. */
    @Test
    public void settingsShowTheGatewayVersion() throws Exception {
        Activity settings = Jobs.open(SettingActivity.class, null);
        TextView version = settings.findViewById(R.id.tv_host_version);
        await(() -> "2.3.7".contentEquals(version.getText()));

        // The list is read by the await lambda and filled from the bus subscriber, so it is a
        // copy-on-write list rather than a plain ArrayList.
        List<String> updates = new CopyOnWriteArrayList<>();
        // The subscription is made before the click so that an update notice arriving while the
        // test waits is not missed.
        Subscription sub = RxBus.INSTANCE.asObservable().subscribe(o -> {
            if (o instanceof TcpClientEvent && String.valueOf(((TcpClientEvent) o).getData()).contains("NotifyMainHostUpdateSuccess")) {
                updates.add(((TcpClientEvent) o).getData());
            }
        });
        try {
            version.performClick();
            await(() -> !updates.isEmpty());
        } finally {
            // Unsubscribing in finally keeps this listener off the bus when the await times out.
            sub.unsubscribe();
        }
    }

    /** A backup is kept by the gateway and a restore brings back what was changed since. */
    @Test
    public void restoreBringsBackTheBackedUpGateway() throws Exception {
        Activity settings = Jobs.open(SettingActivity.class, null);
        View root = settings.getWindow().getDecorView();

        tap(root, R.id.family_data_backup);
        // Item 0 of the dialog is the backup; item 1, picked below, is the restore.
        pick(0);
        String backedUp = settings.getString(R.string.fragment_setting_family_data_backup_success);
        await(() -> backedUp.equals(ShadowToast.getTextOfLatestToast()));

        changeDongle("20", "1:1");
        // Confirms that the change took before the restore, so the check at the end shows the
        // restore and not an unchanged gateway.
        assertTrue(dongle().contains("\"20\""));

        tap(root, R.id.family_data_backup);
        pick(1);
        String restored = settings.getString(R.string.fragment_setting_family_data_restore_success);
        await(() -> restored.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dongle().contains("\"channel\":\"15\""));
    }

    /** The debug screen shows the dongle's channel and network number, and changes them. */
    @Test
    public void debugInfoChangesTheDongleChannel() throws Exception {
        Activity settings = Jobs.open(SettingActivity.class, null);
        // the row is hidden (SettingFragment.SHOW_DEBUG_LAYOUT): its click as a build that shows it
        settings.findViewById(R.id.layout_debug_info).performClick();
        Activity debug = Jobs.open(DebugInfoActivity.class, Jobs.nextStarted(DebugInfoActivity.class));
        EditText channel = debug.findViewById(R.id.et_channel);
        EditText netNumber = debug.findViewById(R.id.et_netnumber);
        await(() -> "15".contentEquals(channel.getText()));
        assertEquals("0:0", netNumber.getText().toString());

        View root = debug.getWindow().getDecorView();
        // The spaces are deliberate: the check below expects "20", so the screen trims what was
        // typed before it sends it.
        type(root, R.id.et_channel, " 20 ");
        type(root, R.id.et_netnumber, "1:1");
        tap(root, R.id.btn_sure);
        String changed = debug.getString(R.string.success_change);
        await(() -> changed.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dongle().contains("\"channel\":\"20\""));
        assertTrue(dongle().contains("\"netnumaber\":\"1:1\""));
    }
}
