/*
 * Runs LeChengManager, NetExecutor and Business against a JDK HttpServer on loopback that answers
 * each path under /lecheng/ with the JSON body stored in mReplies for it, or {} if none is stored.
 * setUp points the static NetExecutor.sBaseUrl at the server's port and empties the singleton
 * manager's camera list, which would otherwise carry over between tests. Each test stores replies,
 * starts asynchronous calls and uses waitFor to idle the main looper until the callbacks fill a
 * list. Stopping the server partway through turns the next call into a connection failure, so
 * refusals and unreachable replies can be told apart.
 */
package com.ixretix.lechengcamera;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixretix.lechengcamera.business.Business;
import com.ixretix.lechengcamera.business.ChannelInfo;
import com.ixretix.lechengcamera.polyhome.LeChengManager;
import com.ixretix.lechengcamera.polyhome.entity.MapResponseEntity;
import com.ixretix.lechengcamera.polyhome.net.LeChengResponseSubscriber;
import com.ixretix.lechengcamera.polyhome.net.NetExecutor;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The LeCheng module against a small LeCheng cloud on loopback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LeChengCloudTest {

    /**
     * Keyed by the method name after /lecheng/. A concurrent map, since the server's handler
     * threads read it while the test thread writes.
     */
    private final Map<String, String> mReplies = new ConcurrentHashMap<>();
    private HttpServer mServer;

    @Before
    public void setUp() throws Exception {
        // Port 0 asks the system for a free port, and a backlog of 0 takes the system default.
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/lecheng/", exchange -> {
            // For example /lecheng/deviceList gives the key deviceList.
            String method = exchange.getRequestURI().getPath().substring("/lecheng/".length());
            byte[] body = mReplies.getOrDefault(method, "{}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        mServer.start();
        NetExecutor.sBaseUrl = "http://127.0.0.1:" + mServer.getAddress().getPort() + "/lecheng/";
        // The manager is a singleton, so cameras from an earlier test would otherwise be counted
        // here.
        LeChengManager.getInstance().getCameraList().clear();
    }

    @After
    public void tearDown() {
        mServer.stop(0);
    }

    @Test
    public void cameraListKeepsFirstChannelOfEachDevice() {
        // DEV1 has two channels and DEV2 one offline channel, so keeping the first channel of each
        // device leaves two cameras; door-2 is dropped.
        mReplies.put("deviceList", "{\"result\":{\"code\":\"0\",\"data\":{\"devices\":["
                + "{\"deviceId\":\"DEV1\",\"channels\":[{\"channelId\":0,\"channelName\":\"door-1\",\"channelOnline\":true,\"channelAbility\":64},"
                + "{\"channelId\":1,\"channelName\":\"door-2\",\"channelOnline\":true,\"channelAbility\":0}]},"
                + "{\"deviceId\":\"DEV2\",\"channels\":[{\"channelId\":0,\"channelName\":\"yard\",\"channelOnline\":false}]}]}}}");
        List<ChannelInfo> notified = new ArrayList<>();
        // The callback receives a list; one notification carrying both cameras makes the final
        // size 2.
        LeChengManager.getInstance().registerCameraUpdate(notified::addAll);

        LeChengManager.getInstance().loadCameraList();
        waitFor(() -> !notified.isEmpty());

        assertEquals(2, LeChengManager.getInstance().getCameraList().size());
        // The lower-case id still finds DEV1. Its channel 0 gives index 0, ability 64 (0x40), and
        // the uuid channel id, $, device id.
        ChannelInfo door = LeChengManager.getInstance().find("dev1");
        assertEquals(0, door.getIndex());
        assertEquals(0x40, door.getAbility());
        assertEquals("0$DEV1", door.getUuid());
        assertEquals(ChannelInfo.ChannelState.Offline, LeChengManager.getInstance().find("DEV2").getState());
        assertFalse(LeChengManager.getInstance().isLeChengDevice("DEV3"));
        assertEquals(2, notified.size());
    }

    @Test
    public void refusedReplyHandsOnItsCodeAndNoReplyHandsOnNull() {
        mReplies.put("userBindSms", "{\"result\":{\"code\":\"TK1002\",\"msg\":\"bound elsewhere\"}}");
        List<String> codes = new ArrayList<>();
        // Subscribing starts the request; the refusal code from the reply reaches
        // onResponseReceiveError.
        NetExecutor.userBindSms("13800000000").subscribe(collectCode(codes));
        waitFor(() -> codes.size() == 1);
        assertEquals("TK1002", codes.get(0));

        mServer.stop(0);
        // With the server stopped there is no reply, and the error callback gets a null code.
        NetExecutor.userBindSms("13800000000").subscribe(collectCode(codes));
        waitFor(() -> codes.size() == 2);
        assertNull(codes.get(1));
    }

    /**
     * Success adds "ok", so an unexpected success fails the assertion instead of timing out.
     */
    private static LeChengResponseSubscriber<MapResponseEntity> collectCode(List<String> codes) {
        return new LeChengResponseSubscriber<MapResponseEntity>() {
            @Override
            public void onResponseReceive(MapResponseEntity entity) {
                codes.add("ok");
            }

            @Override
            public void onResponseReceiveError(String code) {
                codes.add(code);
            }
        };
    }

    @Test
    public void businessTellsRefusalFromUnreachableCloud() {
        mReplies.put("deviceOnline", "{\"result\":{\"code\":\"DV1007\",\"msg\":\"not your device\"}}");
        List<Message> replies = new ArrayList<>();
        // Business reports through Messages to this handler: what holds the outcome and obj the
        // reply.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Copied, because the looper recycles the Message once handleMessage returns.
                replies.add(Message.obtain(msg));
            }
        };
        Business.getInstance().checkOnline("DEV1", handler);
        waitFor(() -> replies.size() == 1);
        // A refusal gives -1 with the cloud's msg in RetObject; an unreachable server gives -1000
        // below.
        assertEquals(-1, replies.get(0).what);
        assertEquals("not your device", ((Business.RetObject) replies.get(0).obj).mMsg);

        mServer.stop(0);
        Business.getInstance().checkOnline("DEV1", handler);
        waitFor(() -> replies.size() == 2);
        assertEquals(-1000, replies.get(1).what);
    }

    @Test
    public void savedTokenIsKeptUnlessForced() {
        mReplies.put("userToken", "{\"result\":{\"code\":\"0\",\"data\":{\"userToken\":\"T-new\"}}}");
        LeChengManager.getInstance().setUserToken("T-old");
        List<String> tokens = new ArrayList<>();

        // Without forcing, the saved T-old comes back. Forcing asks the server, returns T-new, and
        // replaces the saved token.
        LeChengManager.getInstance().getUserTokenByNetwork("13800000000", false).subscribe(tokens::add);
        LeChengManager.getInstance().getUserTokenByNetwork("13800000000", true).subscribe(tokens::add);
        waitFor(() -> tokens.size() == 2);

        assertEquals("T-old", tokens.get(0));
        assertEquals("T-new", tokens.get(1));
        assertEquals("T-new", LeChengManager.getInstance().getUserToken());
    }

    /**
     * Polls for up to 10 seconds, idling the main looper each round so posted callbacks run, and
     * fails with "timed out" when time runs out. An interrupt becomes an AssertionError.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
