package com.ixretix.polyhome.jobs;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.LockNumNameQueryEntity;
import com.ixretix.polyhome.mvp.v.activity.IntelligentLockActivity;
import com.ixretix.polyhome.mvp.v.activity.LockEditorialStaffNameActivity;
import com.ixretix.polyhome.mvp.v.activity.SpeechLockActivity;
import com.ixretix.polyhome.mvp.v.activity.YeLuLockActivity;
import com.ixretix.polyhome.widget.RoundImgSegmentView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.ixretix.polyhome.jobs.DeviceScreens.eleState;
import static com.ixretix.polyhome.jobs.DeviceScreens.gateway;
import static com.ixretix.polyhome.jobs.DeviceScreens.tap;
import static com.ixretix.polyhome.jobs.DeviceScreens.touchSegment;
import static com.ixretix.polyhome.jobs.HomeSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The door locks' screens, each opened from its tile in a home bound to
 * the gateway stand-in (stubs/gateway/home.json): the lock is opened and closed at the gateway, and
 * the screen follows the gateway's report.
 */
@RunWith(RobolectricTestRunner.class)
public class LockJobsTest {

    private static final String INTELLIGENT_LOCK = "00124B0001A1B20F";
    private static final String SPEECH_LOCK = "00124B0001A1B210";
    private static final String YALE_LOCK = "00124B0001A1B211";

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

    /** The intelligent lock opens and locks from its switch, and opens from the emergency button. */
    @Test
    public void intelligentLockOpensLocksAndOpensInAnEmergency() throws Exception {
        Activity screen = mScreens.tapTile(INTELLIGENT_LOCK, IntelligentLockActivity.class);
        openThenLock(screen, INTELLIGENT_LOCK);
        tap(screen, R.id.btn_open_lock);
        await(() -> "1".equals(eleState(INTELLIGENT_LOCK)) && segment(screen) == 1);
    }

    /** The speech lock shows the one-time code the gateway gives it, and opens and locks. */
    @Test
    public void speechLockShowsItsCodeAndOpensAndLocks() throws Exception {
        Activity screen = mScreens.tapTile(SPEECH_LOCK, SpeechLockActivity.class);
        tap(screen, R.id.btn_check_code);
        String prefix = screen.getString(R.string.check_code) + ": ";
        await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith(prefix));
        assertTrue(ShadowToast.getTextOfLatestToast().substring(prefix.length()).matches("\\d{6}"));
        openThenLock(screen, SPEECH_LOCK);
    }

    /** The Yale lock opens and locks. */
    @Test
    public void yaleLockOpensAndLocks() throws Exception {
        Activity screen = mScreens.tapTile(YALE_LOCK, YeLuLockActivity.class);
        openThenLock(screen, YALE_LOCK);
    }

    /** From the lock's screen, an opener number is given a name, which the gateway keeps and the list shows. */
    @Test
    public void lockUserIsNamed() throws Exception {
        Activity lock = mScreens.tapTile(INTELLIGENT_LOCK, IntelligentLockActivity.class);
        tap(lock, R.id.btn_edit);
        Activity names = mScreens.start(Jobs.nextStarted(LockEditorialStaffNameActivity.class));
        ListView list = names.findViewById(R.id.lock_list);
        await(() -> listed(list).contains("Dad") && listed(list).contains("Mum"));

        Jobs.type(names.getWindow().getDecorView(), R.id.lock_name, "Grandpa");
        tap(names, R.id.btn_sure);
        await(() -> listed(list).contains("Grandpa"));
        String openers = gateway("HandleOpenernumNameCmd", "sn", INTELLIGENT_LOCK).getAsJsonObject("data").toString();
        // The first opener number of an intelligent lock's picker is 90.
        assertTrue(openers, openers.contains("{\"openernum\":\"90\",\"name\":\"Grandpa\"}"));
    }

    // ---------------------------------------------------------------------------------- steps

    /** Opens the lock with its switch, then locks it; each time the gateway's report reaches the app. */
    private static void openThenLock(Activity screen, String sn) throws InterruptedException {
        View segments = screen.findViewById(R.id.rsv);
        touchSegment(segments, 1, 2);
        await(() -> "1".equals(eleState(sn)));
        touchSegment(segments, 0, 2);
        await(() -> "0".equals(eleState(sn)) && segment(screen) == 0);
        assertEquals("0", DeviceScreens.gatewayDevice(sn).get("eleState").getAsString());
    }

    /** The names in the list (its rows below the screen's edge included). */
    private static List<String> listed(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            names.add(((LockNumNameQueryEntity.DataEntity.ListEntity) list.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    private static int segment(Activity screen) {
        return ((RoundImgSegmentView) screen.findViewById(R.id.rsv)).getCurrentIndex();
    }
}
