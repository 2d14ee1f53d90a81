/*
 * Checks that the transformer from CommonWrap.wrap() runs the source off the main thread and hands
 * its error back on the main looper's thread. The source records its own thread and fails with one
 * IOException instance; the error callback records its thread and the throwable. The test then
 * idles the main looper until the error arrives or five seconds pass, and compares the exception
 * and both threads by identity.
 */
package com.ixretix.corelib.rx.tools;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonWrapTest {

    @Test
    public void failedRequestRunsOffMainAndReachesOnErrorOnMain() throws Exception {
        IOException failure = new IOException("connection refused");
        // Atomic holders, because the source and the callback write them from other threads than
        // the one that asserts.
        AtomicReference<Thread> requestThread = new AtomicReference<>();
        AtomicReference<Thread> errorThread = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();

        Observable.<String>create(subscriber -> {
            requestThread.set(Thread.currentThread());
            subscriber.onError(failure);
        }).compose(CommonWrap.wrap()).subscribe(value -> fail("no value expected"), e -> {
            errorThread.set(Thread.currentThread());
            error.set(e);
        });

        // Delivery on the main thread is posted to the main looper, so the loop idles it; on
        // timeout the error stays null and the first assertion fails.
        long deadline = System.currentTimeMillis() + 5000;
        while (error.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertSame(failure, error.get());
        assertSame(Looper.getMainLooper().getThread(), errorThread.get());
        assertNotSame(Looper.getMainLooper().getThread(), requestThread.get());
    }
}
