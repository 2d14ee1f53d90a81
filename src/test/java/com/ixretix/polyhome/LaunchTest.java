/*
 * Starts the app through AppHost from the launcher the manifest declares, and checks which
 * activity it settles on. With no saved user that is LoginActivity. After an account is registered
 * and logged in directly through ServiceAPI, and the login is saved with UserManager, it is
 * TabHomeActivity. tearDown closes every activity AppHost started.
 */
package com.ixretix.polyhome;

import android.app.Activity;

import com.ixretix.lib2.utils.RetrofitHelper;
import com.ixretix.polyhome.entity.LoginEntity;
import com.ixretix.polyhome.entity.TrueEntity;
import com.ixretix.polyhome.mvp.v.activity.LoginActivity;
import com.ixretix.polyhome.mvp.v.activity.TabHomeActivity;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.ServiceAPI;
import com.ixretix.polyhome.user.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.Random;

import static org.junit.Assert.assertEquals;

/**
 * The launch job, through the real Application and the launcher that the manifest declares, against
 * the cloud replacement that stubs/run starts.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private final AppHost mHost = new AppHost();

    @After
    public void tearDown() {
        mHost.close();
    }

    @Test
    public void newUserLandsOnLoginScreen() throws Exception {
        // Returns once no new activity has been asked for during 3 seconds, or after 30 seconds at
        // most.
        Activity activity = mHost.launch(3000, 30000);
        assertEquals(LoginActivity.class, activity.getClass());
    }

    @Test
    public void loggedInUserLandsOnHomeScreen() throws Exception {
        ServiceAPI api = RetrofitHelper.<ServiceAPI>createDefault();
        // A random eight-digit suffix gives an 11-digit number between 13710000000 and
        // 13799999999, so repeated runs rarely hit an account that is already registered.
        String phone = "137" + (10000000 + new Random().nextInt(90000000));
        TrueEntity sent = api.sendVerificationCode(NetHelper.createBaseArgumentsMap(
                KeyValueCreator.sendVerificationCode(phone, "1"))).toBlocking().single();
        // The code sent by SMS is read from the reply's data map and used to register.
        String code = (String) ((Map<?, ?>) sent.getData()).get("sms_code");
        api.register(NetHelper.createBaseArguments(KeyValueCreator.register(phone, code, "secret1"))).toBlocking().single();
        LoginEntity login = api.login(NetHelper.createBaseArguments(KeyValueCreator.login(phone, "secret1", "")))
                .toBlocking().single();
        // Saving the login before launch is what makes the app start as a logged-in user.
        UserManager.INSTANCE.saveUserInfo(login);

        Activity activity = mHost.launch(3000, 30000);
        assertEquals(TabHomeActivity.class, activity.getClass());
    }
}
