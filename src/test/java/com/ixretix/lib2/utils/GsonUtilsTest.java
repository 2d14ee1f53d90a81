/*
 * Checks that GsonUtils.fromJson fills a matching object, and returns null rather than throwing
 * for a reply that is not JSON or is cut short.
 */
package com.ixretix.lib2.utils;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GsonUtilsTest {

    /**
     * Gson fills the package-private field by reflection.
     */
    public static class Reply {
        String method;
    }

    @Test
    public void replyThatDoesNotParseGivesNull() {
        assertEquals("GetDbDevList", GsonUtils.fromJson("{\"method\":\"GetDbDevList\"}", Reply.class).method);
        assertNull(GsonUtils.fromJson("ReciveOK", Reply.class));
        assertNull(GsonUtils.fromJson("{\"method\":", Reply.class));
    }
}
