/*
 * Exercises the new-family and rename screens against the cloud server at Config.sBaseUrl. Each
 * test starts from a freshly registered user: setUp asks for a verification code, registers with
 * the code the server returns, logs in and saves the login into UserManager. The tests call the
 * fragments' presenters directly and wait with waitFor for the asynchronous result. They then
 * check both UserManager's current-family values and the server's own family list through
 * onlyFamily.
 */
package com.ixretix.polyhome.mvp;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.ixretix.corelib.utils.Utils;
import com.ixretix.lib2.utils.RetrofitHelper;
import com.ixretix.polyhome.Config;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.FamilyUserQueryFamiliesEntity;
import com.ixretix.polyhome.entity.LoginEntity;
import com.ixretix.polyhome.entity.NewFamilyEntity;
import com.ixretix.polyhome.entity.TrueEntity;
import com.ixretix.polyhome.mvp.v.activity.FamilyManageActivity;
import com.ixretix.polyhome.mvp.v.fragment.NewFamilyFragment;
import com.ixretix.polyhome.mvp.v.fragment.RenameFamilyNameFragment;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.ServiceAPI;
import com.ixretix.polyhome.user.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;
import java.util.Random;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Creating and renaming a family through their screens, against the cloud replacement
 * (stubs/cloud on Config.sBaseUrl, started by stubs/run).
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class FamilyScreensTest {

    private ServiceAPI mApi;

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
        // RetrofitHelper must be initialised with the base URLs before createDefault builds the
        // ServiceAPI client on the next line.
        RetrofitHelper.init(Config.sBaseUrl, Config.sWeatherUrl, Config.sWeiGuoUrl, ServiceAPI.class);
        mApi = RetrofitHelper.<ServiceAPI>createDefault();
        UserManager.INSTANCE.logout(false);
        // The suffix runs from 10000000 to 99999999, so the number always has eleven digits; a
        // draw of 0 gives 13710000000. Drawing it at random makes it unlikely that a run reuses a
        // number already registered.
        String phone = "137" + (10000000 + new Random().nextInt(90000000));
        TrueEntity sent = mApi.sendVerificationCode(NetHelper.createBaseArgumentsMap(
                KeyValueCreator.sendVerificationCode(phone, "1"))).toBlocking().single();
        // The code is read back from the response's data map rather than from an SMS; the cast
        // assumes the data was parsed as a map.
        String code = (String) ((Map<?, ?>) sent.getData()).get("sms_code");
        mApi.register(NetHelper.createBaseArguments(KeyValueCreator.register(phone, code, "secret1"))).toBlocking().single();
        UserManager.INSTANCE.saveUserInfo(mApi.login(NetHelper.createBaseArguments(KeyValueCreator.login(phone, "secret1", "")))
                .toBlocking().single());
    }

    /**
     * Polls up to 100 times: each round advances the main looper by 50 ms of virtual time so
     * posted results are delivered, and sleeps 20 ms of real time so network threads can finish.
     * That caps the wait at about 2 s of real sleep, after which the condition is asserted once
     * more.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private FamilyUserQueryFamiliesEntity.DataEntity.FamiliesEntity onlyFamily() {
        FamilyUserQueryFamiliesEntity families = mApi.familyUserQueryFamilies(NetHelper.createBaseArguments(
                KeyValueCreator.familyUserQueryFamilies(UserManager.INSTANCE.getUserInfo("key_id"), UserManager.INSTANCE.getTicket())))
                .toBlocking().single();
        // Each test registers a new user, so exactly one family means the one the test itself
        // created.
        assertEquals(1, families.getData().getFamilies().size());
        return families.getData().getFamilies().get(0);
    }

    @Test
    public void newFamilyBecomesTheCurrentOne() throws Exception {
        FamilyManageActivity activity = Robolectric.buildActivity(FamilyManageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NewFamilyFragment fragment = (NewFamilyFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);

        // The padded name is expected back as plain "Cottage", so the surrounding spaces are
        // dropped somewhere between the edit text and the server.
        fragment.getFamilyNameEdit().setText(" Cottage ");
        fragment.getPresenter().newFamily();
        waitFor(activity::isFinishing);

        FamilyUserQueryFamiliesEntity.DataEntity.FamiliesEntity family = onlyFamily();
        assertEquals("Cottage", family.getFamily_name());
        assertEquals(String.valueOf(family.getId()), UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id"));
        assertEquals("Cottage", UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_name"));
    }

    @Test
    public void renameChangesTheCurrentFamily() throws Exception {
        NewFamilyEntity created = mApi.newFamily(NetHelper.createBaseArguments(KeyValueCreator.newFamily(
                UserManager.INSTANCE.getUserInfo("key_id"), UserManager.INSTANCE.getTicket(), "Flat"))).toBlocking().single();
        // The family is made through the API and marked current by hand, so the rename screen has
        // a current family to change.
        UserManager.INSTANCE.setCurrentFamilyInfo(created.getData().getId(), "Flat", UserManager.INSTANCE.getUserInfo("key_id"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RenameFamilyNameFragment fragment = RenameFamilyNameFragment.getInstance("Flat");
        // commitNow attaches the fragment synchronously to a plain FragmentActivity, so its view
        // exists before the edit text is read.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Flat", fragment.getEtFamilyRename().getText().toString());

        fragment.getEtFamilyRename().setText("Big flat");
        fragment.getPresenter().renameFamily();
        waitFor(() -> "Big flat".equals(UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_name")));

        assertEquals("Big flat", onlyFamily().getFamily_name());
    }
}
