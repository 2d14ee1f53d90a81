/*
 * Drives voice control end to end under Robolectric: the test starts TabHomeActivity, waits until
 * the host_online text is visible, then sets the iflytek.iat.text property and clicks the talk
 * button. A recognised phrase must raise the speech_control_success toast and leave the gateway's
 * LIGHT entry with eleState "1". An unrecognised phrase must raise speech_control_fail.
 * HomeSession.open in setUp is paired with HomeSession.close in tearDown.
 */
package com.ixretix.polyhome.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ixretix.polyhome.AppHost;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.v.activity.TabHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.ixretix.polyhome.jobs.HomeSession.LIGHT;
import static com.ixretix.polyhome.jobs.HomeSession.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Voice control from Home's talk button. The speech stand-in hears the text of the system
 * property iflytek.iat.text; the gateway stand-in switches the device whose name it holds.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechJobsTest {

    /**
     * Set only once the test builds the activity; it stays null if the test fails earlier, which
     * is why tearDown checks it before shutting it down.
     */
    private ActivityController<TabHomeActivity> mHome;

    @Before
    public void setUp() throws Exception {
        HomeSession.open();
        // Granted on the shadow application before any activity starts, so any RECORD_AUDIO check
        // made during the test sees it as granted.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        try {
            // Cleared so the spoken text of one test does not carry over into the next.
            System.clearProperty("iflytek.iat.text");
            // Runs main-looper work pending over the next 100 ms of virtual time before the
            // activity is torn down; the finally block closes HomeSession even if any of these
            // steps throws.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (mHome != null) {
                mHome.pause().stop().destroy();
            }
        } finally {
            HomeSession.close();
        }
    }

    /** A spoken device name switches it at the gateway; words naming nothing are told to have failed. */
    @Test
    public void spokenDeviceIsSwitchedAndUnknownWordsFail() throws Exception {
        mHome = Robolectric.buildActivity(TabHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TabHomeActivity.class)).setup();
        Activity home = mHome.get();
        await(() -> AppHost.visibleTexts(home).contains(home.getString(R.string.host_online)));

        System.setProperty("iflytek.iat.text", "Turn on the living room light");
        home.findViewById(R.id.home_talk).performClick();
        await(() -> home.getString(R.string.speech_control_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", DeviceScreens.gatewayDevice(LIGHT).get("eleState").getAsString());

        System.setProperty("iflytek.iat.text", "Make some coffee");
        home.findViewById(R.id.home_talk).performClick();
        await(() -> home.getString(R.string.speech_control_fail).equals(ShadowToast.getTextOfLatestToast()));
    }
}
