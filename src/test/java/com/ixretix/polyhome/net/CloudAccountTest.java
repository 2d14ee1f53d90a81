/*
 * Talks to the cloud server through the app's own ServiceAPI without Robolectric, blocking on each
 * RxJava call with toBlocking().single(). Every test first registers a fresh random phone number
 * through register, which requests a verification code and registers with the code the server
 * sends back. One test follows login, the empty family query, family creation, the family list and
 * an invalid ticket; the other checks that a wrong password is refused.
 */
package com.ixretix.polyhome.net;

import com.ixretix.lib2.utils.RetrofitHelper;
import com.ixretix.polyhome.Config;
import com.ixretix.polyhome.entity.FamilyUserQueryFamiliesEntity;
import com.ixretix.polyhome.entity.LoginEntity;
import com.ixretix.polyhome.entity.NewFamilyEntity;
import com.ixretix.polyhome.entity.TrueEntity;

import org.junit.Before;
import org.junit.Test;

import java.util.Map;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A new user's account and family calls through the app's ServiceAPI, against the cloud replacement
 * (stubs/cloud), which must be running on Config.sBaseUrl (stubs/run starts it).
 */
public class CloudAccountTest {

    private ServiceAPI mApi;

    @Before
    public void setUp() {
        // init has to run before createDefault, which builds the client for Config.sBaseUrl.
        RetrofitHelper.init(Config.sBaseUrl, Config.sWeatherUrl, Config.sWeiGuoUrl, ServiceAPI.class);
        mApi = RetrofitHelper.<ServiceAPI>createDefault();
    }

    @Test
    public void newUserRegistersLogsInAndCreatesFamily() {
        String phone = register("secret1");
        LoginEntity login = mApi.login(NetHelper.createBaseArguments(KeyValueCreator.login(phone, "secret1", "")))
                .toBlocking().single();
        assertTrue(NetHelper.isSuccess(login));
        // The id and ticket from this login are what every later family call is made with.
        String userId = login.getData().getId();
        String ticket = login.getData().getTicket();

        // no family yet: 404, which the app reads as "the user has no family"
        assertEquals(404, families(userId, ticket).getError_code());

        NewFamilyEntity family = mApi.newFamily(NetHelper.createBaseArguments(
                KeyValueCreator.newFamily(userId, ticket, "Home"))).toBlocking().single();
        assertTrue(NetHelper.isSuccess(family));

        FamilyUserQueryFamiliesEntity families = families(userId, ticket);
        assertTrue(NetHelper.isSuccess(families));
        assertEquals(1, families.getData().getFamilies().size());
        FamilyUserQueryFamiliesEntity.DataEntity.FamiliesEntity home = families.getData().getFamilies().get(0);
        // The list's id goes through String.valueOf to compare with the string id in the creation
        // answer.
        assertEquals(family.getData().getId(), String.valueOf(home.getId()));
        assertEquals("Home", home.getFamily_name());
        assertEquals(userId, home.getManager_id());

        // a ticket the server did not give out ends the session (109)
        assertEquals(109, families(userId, ticket + "x").getError_code());
    }

    @Test
    public void wrongPasswordIsRefused() {
        String phone = register("secret1");
        LoginEntity login = mApi.login(NetHelper.createBaseArguments(KeyValueCreator.login(phone, "secret2", "")))
                .toBlocking().single();
        assertTrue(!NetHelper.isSuccess(login));
        // A refused login comes back as an answer without data rather than as an exception from
        // the blocking call.
        assertNull(login.getData());
    }

    /** Registers a new phone number with the verification code the server sent; returns the number. */
    private String register(String password) {
        // The suffix runs from 10000000 to 99999999 after 139; a draw of 12345 gives 13910012345.
        // A random number keeps runs from colliding on numbers already registered.
        String phone = "139" + (10000000 + new Random().nextInt(90000000));
        TrueEntity sent = mApi.sendVerificationCode(NetHelper.createBaseArgumentsMap(
                KeyValueCreator.sendVerificationCode(phone, "1"))).toBlocking().single();
        assertTrue(NetHelper.isSuccess(sent));
        // The code comes back inside the data map of the send answer, so no SMS is needed; the
        // cast assumes the data was parsed as a map.
        String code = (String) ((Map<?, ?>) sent.getData()).get("sms_code");
        LoginEntity registered = mApi.register(NetHelper.createBaseArguments(
                KeyValueCreator.register(phone, code, password))).toBlocking().single();
        assertTrue(NetHelper.isSuccess(registered));
        return phone;
    }

    private FamilyUserQueryFamiliesEntity families(String userId, String ticket) {
        return mApi.familyUserQueryFamilies(NetHelper.createBaseArguments(
                KeyValueCreator.familyUserQueryFamilies(userId, ticket))).toBlocking().single();
    }
}
