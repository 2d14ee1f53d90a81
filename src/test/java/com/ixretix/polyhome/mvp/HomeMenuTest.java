/*
 * Checks where the side menu's settings entry leads, first with no user and then after a login, by
 * reading the class of the activity it starts. setUp logs out so the first check always begins
 * without a user.
 */
package com.ixretix.polyhome.mvp;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.ixretix.corelib.utils.Utils;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.LoginEntity;
import com.ixretix.polyhome.mvp.v.activity.LoginActivity;
import com.ixretix.polyhome.mvp.v.activity.SettingActivity;
import com.ixretix.polyhome.mvp.v.fragment.HomeMenuFragment;
import com.ixretix.polyhome.user.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The side menu's settings entry: the settings for a user, the login screen before. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeMenuTest {

    private Application mApp;

    @Before
    public void setUp() {
        mApp = RuntimeEnvironment.getApplication();
        Utils.init(mApp);
        UserManager.INSTANCE.logout(false);
    }

    /**
     * Builds a new host activity on each call, attaches HomeMenuFragment with commitNow, and idles
     * the main looper. It then clicks layout_setting and returns the class name of the next
     * activity started. getNextStartedActivity removes the intent it returns, so the second call
     * sees only the intent from its own click.
     */
    private String openSettings() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeMenuFragment menu = HomeMenuFragment.getInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, menu).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        menu.getView().findViewById(R.id.layout_setting).performClick();
        Intent next = shadowOf(mApp).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void settingsNeedALogin() {
        assertEquals(LoginActivity.class.getName(), openSettings());

        // Saves a fixed successful login answer without calling the server; after it the same
        // click must lead elsewhere.
        UserManager.INSTANCE.saveUserInfo(GsonUtils.fromJson(
                "{\"error_code\":0,\"data\":{\"id\":\"7\",\"ticket\":\"tk7\",\"mobile\":\"13800000007\"}}", LoginEntity.class));
        assertEquals(SettingActivity.class.getName(), openSettings());
    }
}
