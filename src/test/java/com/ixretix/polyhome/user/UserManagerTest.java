/*
 * Exercises the UserManager singleton under Robolectric: a login entity parsed from JSON, the
 * family and binding set after it, and what logout and a later login leave behind. setUp
 * initialises Utils before any store call. Because INSTANCE is shared between tests, each test
 * logs its own user in before reading anything.
 */
package com.ixretix.polyhome.user;

import android.app.Application;
import android.content.Context;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.entity.LoginEntity;
import com.ixretix.polyhome.user.event.LoginEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** What the user store keeps, what logout clears, and the family a user gets back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserManagerTest {

    /**
     * The app's singleton itself, so what a test writes here is the state the app's code reads.
     */
    private final UserManager mUser = UserManager.INSTANCE;

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
    }

    private void login(String id) {
        // Builds the reply as the cloud sends it, with ticket and mobile derived from the id; for
        // id 5 the ticket is tk5, which the preference check below expects.
        mUser.saveUserInfo(GsonUtils.fromJson("{\"error_code\":0,\"data\":{\"id\":\"" + id
                + "\",\"ticket\":\"tk" + id + "\",\"mobile\":\"1380000000" + id + "\",\"username\":\"u\"}}",
                LoginEntity.class));
    }

    @Test
    public void loginIsStoredAndLogoutClearsIt() {
        login("5");
        // The last argument matches the logged-in id 5; isAdmin is asserted true after this call.
        mUser.setCurrentFamilyInfo("12", "Home", "5");
        mUser.saveUserInfo("key_has_binding", "1");
        assertTrue(mUser.isLogin());
        assertTrue(mUser.hasBinding());
        assertTrue(mUser.isAdmin());
        // Kept in the preference file, so a new process reads the same.
        assertEquals("tk5", RuntimeEnvironment.getApplication()
                .getSharedPreferences("polyhome_user", Context.MODE_PRIVATE).getString("key_ticket", ""));

        List<Object> events = new ArrayList<>();
        // Subscribed only around logout, so events holds exactly what logout posts: one LoginEvent
        // saying logged out.
        Subscription sub = RxBus.INSTANCE.asObservable().subscribe(events::add);
        mUser.logout();
        sub.unsubscribe();

        assertFalse(mUser.isLogin());
        assertEquals("", mUser.getTicket());
        assertEquals("", mUser.getCurrentFamilyInfo("key_current_family_id"));
        assertFalse(mUser.hasBinding());
        assertEquals(1, events.size());
        assertFalse(((LoginEvent) events.get(0)).isLogin());
    }

    @Test
    public void nextLoginRestoresThatUsersLastFamily() {
        login("5");
        mUser.setCurrentFamilyInfo("12", "Home", "5");
        mUser.saveLastFamilyForUser("12", "Home", "5");
        // Logging out keeps the per-user record written by saveLastFamilyForUser, which the third
        // login relies on.
        mUser.logout(false);

        login("6");
        // User 6 never saved a family, so he gets none, not user 5's.
        assertEquals("", mUser.getCurrentFamilyInfo("key_current_family_id"));
        mUser.logout(false);

        login("5");
        // Logging in again as 5 brings back family 12 and its name from the record kept for that
        // id.
        assertEquals("12", mUser.getCurrentFamilyInfo("key_current_family_id"));
        assertEquals("Home", mUser.getCurrentFamilyInfo("key_current_family_name"));
    }
}
