/*
 * Checks under Robolectric how NetHelper wraps a KeyValueCreator parameter string into the gateway
 * request JSON and builds cloud query maps. It also checks how NetHelper judges a cloud reply and
 * how the TcpMessage tests tell status words apart. setUp saves user id 7 before each test, and
 * the envelope tests expect that id back as user_id.
 */
package com.ixretix.polyhome.net;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.entity.TrueEntity;
import com.ixretix.polyhome.user.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The gateway envelope, the cloud success rule and the gateway's status words. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetHelperTest {

    @Before
    public void setUp() {
        // Robolectric creates a new application for each test, so the library is initialised again
        // before the user store is written.
        Utils.init(RuntimeEnvironment.getApplication());
        // createTcpJson takes the user id from the store, so each request built below carries "7"
        // as user_id.
        UserManager.INSTANCE.saveUserInfo("key_id", "7");
    }

    /**
     * getAsJsonObject throws if the text is not a JSON object, so a malformed envelope fails the
     * test instead of passing.
     */
    private static JsonObject parse(String json) {
        return JsonParser.parseString(json).getAsJsonObject();
    }

    @Test
    public void commandGoesOutAsMethodParamAndUser() {
        // The parameter string from changeDeviceName becomes the nested param object, with method
        // and user_id beside it at the top level.
        JsonObject request = parse(NetHelper.createTcpJson(
                KeyValueCreator.changeDeviceName("Lamp", "00158d0001", "2"), "ChangeDeviceName"));

        assertEquals("ChangeDeviceName", request.get("method").getAsString());
        assertEquals("7", request.get("user_id").getAsString());
        // The arguments went in as name, sn, way; these asserts pin the key each one lands under.
        JsonObject param = request.getAsJsonObject("param");
        assertEquals("00158d0001", param.get("sn").getAsString());
        assertEquals("2", param.get("way").getAsString());
        assertEquals("Lamp", param.get("name").getAsString());
    }

    @Test
    public void emptyAndTextParamsBecomeJsonObjects() {
        // An empty parameter must still come out as an object with no members, so getAsJsonObject
        // succeeds and size is 0.
        JsonObject empty = parse(NetHelper.createTcpJson(KeyValueCreator.empty(), "GetDbDevList"));
        assertEquals(0, empty.getAsJsonObject("param").size());

        // A parameter built as text is parsed into an object too, with addr reading back as 1.
        String text = KeyValueCreator.da_ikin_conOrComm("dk1", 1);
        JsonObject param = parse(NetHelper.createTcpJson(text, "ReadDaiKinInnerConnectStateCmd")).getAsJsonObject("param");
        assertEquals("dk1", param.get("sn").getAsString());
        assertEquals(1, param.get("addr").getAsInt());
    }

    @Test
    public void queryLeavesOutMissingValues() {
        // queryVillageLock sends no family; Retrofit refuses a query map holding null.
        assertFalse(NetHelper.createBaseArgumentsMap(KeyValueCreator.queryFamily("7", "t", null))
                .containsKey("family_id"));
    }

    @Test
    public void successNeedsAReplyWithErrorCodeZero() {
        // A missing reply counts as failure instead of throwing.
        assertFalse(NetHelper.isSuccess(null));
        assertTrue(NetHelper.isSuccess(GsonUtils.fromJson("{\"error_code\":0}", TrueEntity.class)));
        // A parsed reply with a nonzero code, here 109, fails even though it carries a message.
        assertFalse(NetHelper.isSuccess(GsonUtils.fromJson("{\"error_code\":109,\"error_msg\":\"login\"}", TrueEntity.class)));
    }

    @Test
    public void eachStatusWordMatchesOnlyItsOwnTest() {
        // The words are in the same order as the checks in matched, so word i must match check i
        // and no other.
        String[] words = {"DeviceFault", "LowBattery", "SenceHasBeenExecuted", "SenceStart", "SenceCancel",
                "ChangeDevicesRoomIdSuccess"};
        for (int i = 0; i < words.length; i++) {
            // Each check receives lowercase text; for i = 3, "sencestart" may be accepted only by
            // isSceneStart and must be refused by the other five.
            String msg = words[i].toLowerCase();
            boolean[] matched = {
                    KeyValueCreator.TcpMessage.isDeviceFault(msg),
                    KeyValueCreator.TcpMessage.isLowBattery(msg),
                    KeyValueCreator.TcpMessage.isSenceHasBeenExecuted(msg),
                    KeyValueCreator.TcpMessage.isSceneStart(msg),
                    KeyValueCreator.TcpMessage.isSceneCancel(msg),
                    KeyValueCreator.TcpMessage.isChangeSuccess(msg)};
            for (int j = 0; j < matched.length; j++) {
                // The failure message names the word and the check index, so a wrong match shows
                // which pair it was.
                assertEquals(words[i] + " / test " + j, i == j, matched[j]);
            }
        }
        // A null message gives false instead of an exception.
        assertFalse(KeyValueCreator.TcpMessage.isDeviceFault(null));
    }
}
