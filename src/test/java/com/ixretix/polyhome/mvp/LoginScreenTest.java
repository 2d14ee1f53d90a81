/*
 * Tests LoginActivity's login fragment through its presenter and views: input checking on a bad
 * phone number, the title bar's back icon, and the handling of an error_code 109 answer. setUp
 * logs out and initialises RetrofitHelper, so each test starts without a user. Only the 109 test
 * logs in, through login(), which saves a fixed answer instead of calling the login endpoint.
 */
package com.ixretix.polyhome.mvp;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.lib2.utils.RetrofitHelper;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.LoginEntity;
import com.ixretix.polyhome.entity.TrueEntity;
import com.ixretix.polyhome.mvp.v.activity.LoginActivity;
import com.ixretix.polyhome.mvp.v.fragment.LoginFragment;
import com.ixretix.polyhome.net.ServiceAPI;
import com.ixretix.polyhome.user.UserManager;
import com.ixretix.polyhome.user.event.LoginEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login form's checks, its back key, and the answer that ends a session. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginScreenTest {

    private Application mApp;

    @Before
    public void setUp() {
        mApp = RuntimeEnvironment.getApplication();
        Utils.init(mApp);
        RetrofitHelper.init(com.ixretix.polyhome.Config.sBaseUrl, com.ixretix.polyhome.Config.sWeatherUrl,
                com.ixretix.polyhome.Config.sWeiGuoUrl, ServiceAPI.class);
        UserManager.INSTANCE.logout(false);
    }

    private void login() {
        UserManager.INSTANCE.saveUserInfo(GsonUtils.fromJson(
                "{\"error_code\":0,\"data\":{\"id\":\"7\",\"ticket\":\"tk7\",\"mobile\":\"13800000007\"}}", LoginEntity.class));
    }

    /**
     * Idles the main looper first so the activity's fragment transaction has run and the fragment
     * can be found in R.id.container.
     */
    private LoginFragment loginFragment(ActivityController<LoginActivity> controller) {
        shadowOf(Looper.getMainLooper()).idle();
        return (LoginFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void loginFormRefusesAWrongPhoneNumber() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginFragment fragment = loginFragment(controller);
        EditText phone = fragment.getPhoneNumberEdit();
        phone.setText("2380000000");
        fragment.getPasswordEdit().setText("secret1");

        // With a valid password typed, the refusal must come from the phone number alone, so the
        // error has to land on the phone field and not on the password field.
        assertFalse(fragment.getPresenter().checkingInputAndLogin());
        assertNotNull(phone.getError());
        assertNull(fragment.getPasswordEdit().getError());
        assertFalse(UserManager.INSTANCE.isLogin());
    }

    @Test
    public void titleBackLeavesLoginAsCancelled() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginFragment fragment = loginFragment(controller);
        List<Object> events = new ArrayList<>();
        // Subscribed before the click so the event posted while leaving is caught; the test reads
        // element 0, so that event must be posted during performClick.
        Subscription sub = RxBus.INSTANCE.asObservable().subscribe(events::add);

        fragment.getView().findViewById(R.id.iv_left_icon).performClick();
        // Unsubscribed right away so later posts on the shared RxBus do not reach this list.
        sub.unsubscribe();

        assertTrue(controller.get().isFinishing());
        assertTrue(events.get(0) instanceof LoginEvent);
        assertFalse(((LoginEvent) events.get(0)).isLogin());
    }

    @Test
    public void answer109EndsTheSessionAndOpensLogin() {
        login();
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginFragment fragment = loginFragment(controller);
        // Drops any start intents queued while setting up, so the next one read is the one raised
        // by the 109 answer.
        shadowOf(mApp).clearNextStartedActivities();

        TrueEntity expired = GsonUtils.fromJson("{\"error_code\":109,\"error_msg\":\"ticket\"}", TrueEntity.class);
        // The answer is fed straight to the presenter; false means it is not treated as a success,
        // and handling it ends the session and starts the login screen.
        assertFalse(fragment.getPresenter().processNetworkResult(expired));

        assertFalse(UserManager.INSTANCE.isLogin());
        Intent next = shadowOf(mApp).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
