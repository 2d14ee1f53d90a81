/*
 * Tests AcHelper.Builder.start in two ways. With only a target and an extra bundle, it starts the
 * target with a plain intent, leaves the current activity running, and AcHelper.getExtra reads the
 * value back inside the started activity. With a request code and closeCurrent(true), it starts
 * the target for a result under that code and finishes the current activity.
 */
package com.ixretix.corelib.utils.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AcHelperTest {

    public static class TargetActivity extends Activity {
    }

    @Test
    public void startPassesExtrasAndTargetReadsThem() {
        Activity current = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("device_sn", "SN01");

        new AcHelper.Builder(current).target(TargetActivity.class).extra(bundle).start();

        // Robolectric records the intent here instead of launching anything; this call takes it
        // from that record.
        android.content.Intent started = shadowOf(current).getNextStartedActivity();
        assertEquals(TargetActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(current.isFinishing());
        // The target is built from the recorded intent, so getExtra reads the extras exactly as
        // they were sent.
        Activity target = Robolectric.buildActivity(TargetActivity.class, started).create().get();
        // The type argument sets getExtra's generic return type to String for the comparison.
        assertEquals("SN01", AcHelper.<String>getExtra(target, "device_sn"));
    }

    @Test
    public void requestCodeStartsForResultAndCloseCurrentFinishes() {
        Activity current = Robolectric.buildActivity(Activity.class).setup().get();

        new AcHelper.Builder(current).target(TargetActivity.class).requestCode(5).closeCurrent(true).start();

        // A request code sends the start through the for-result path, so it shows up in this
        // record and not in the plain one.
        ShadowActivity.IntentForResult started = shadowOf(current).getNextStartedActivityForResult();
        assertEquals(5, started.requestCode);
        assertEquals(TargetActivity.class.getName(), started.intent.getComponent().getClassName());
        assertTrue(current.isFinishing());
    }
}
