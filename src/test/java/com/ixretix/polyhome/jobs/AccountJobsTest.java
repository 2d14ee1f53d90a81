/*
 * Drives the account jobs through their real screens with helpers from Jobs, which open
 * activities, type, tap and wait, and also create accounts and query the cloud directly. setUp
 * logs out, so each test starts without a user; tearDown closes everything Jobs opened. Results
 * are checked through UserManager, the latest toast, the activities the app asked for, and
 * Jobs.loginError against the cloud.
 */
package com.ixretix.polyhome.jobs;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.v.activity.FindPasswordActivity;
import com.ixretix.polyhome.mvp.v.activity.LoginActivity;
import com.ixretix.polyhome.mvp.v.activity.RegisterActivity;
import com.ixretix.polyhome.mvp.v.activity.TabHomeActivity;
import com.ixretix.polyhome.service.CountdownService;
import com.ixretix.polyhome.user.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static com.ixretix.polyhome.jobs.Jobs.tap;
import static com.ixretix.polyhome.jobs.Jobs.type;
import static com.ixretix.polyhome.jobs.Jobs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account jobs through their screens, from the login screen on, against the cloud replacement:
 * log in, register, reset a forgotten password, change the avatar.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Used to resolve string resources for comparison with toast texts.
     */
    private Application mApp;

    @Before
    public void setUp() {
        mApp = RuntimeEnvironment.getApplication();
        UserManager.INSTANCE.logout(false);
    }

    @After
    public void tearDown() {
        Jobs.closeAll();
    }

    /**
     * Waits until the login button exists, since the layout may not be in place right after
     * opening.
     */
    private Activity loginScreen() throws InterruptedException {
        Activity login = Jobs.open(LoginActivity.class, null);
        waitFor(() -> login.findViewById(R.id.btn_login) != null);
        return login;
    }

    /** The activity the app asked for, started as Android would start it. */
    private Activity next(Class<? extends Activity> expected) {
        // Opens the expected class with what Jobs.nextStarted returns for it.
        return Jobs.open(expected, Jobs.nextStarted(expected));
    }

    @Test
    public void logInRefusesAWrongPasswordThenOpensHomeInTheUsersFamily() throws Exception {
        // An account with a family named Home, whose id is checked after login.
        JsonObject account = Jobs.newAccount("secret1");
        String familyId = Jobs.newFamily(account, "Home");
        Activity login = loginScreen();
        View root = login.getWindow().getDecorView();

        type(root, R.id.et_phone_number, account.get("mobile").getAsString());
        type(root, R.id.et_password, "secret9");
        tap(root, R.id.btn_login);
        EditText password = login.findViewById(R.id.et_password);
        // The wrong password is answered by clearing the password field, with no login.
        waitFor(() -> password.getText().length() == 0);
        assertFalse(UserManager.INSTANCE.isLogin());

        type(root, R.id.et_password, "secret1");
        tap(root, R.id.btn_login);
        waitFor(login::isFinishing);

        assertTrue(UserManager.INSTANCE.isLogin());
        // The family of the new user is stored as the current one under these keys.
        assertEquals(familyId, UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id"));
        assertEquals("Home", UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_name"));
        // The login screen should have asked for TabHomeActivity.
        Jobs.nextStarted(TabHomeActivity.class);
    }

    @Test
    public void registerWithTheSmsCodeLogsTheNewUserIn() throws Exception {
        Activity login = loginScreen();
        tap(login.getWindow().getDecorView(), R.id.tv_register);
        Activity register = next(RegisterActivity.class);
        View root = register.getWindow().getDecorView();
        String phone = Jobs.newPhone();

        type(root, R.id.et_phone_number, phone);
        tap(root, R.id.btn_send);
        // Sending the code shows the success_send toast and also starts CountdownService.
        waitFor(() -> mApp.getString(R.string.success_send).equals(ShadowToast.getTextOfLatestToast()));
        Jobs.nextStarted(CountdownService.class);

        type(root, R.id.et_verifi_code, Jobs.smsCode(phone, "1"));
        type(root, R.id.et_password, "secret1");
        type(root, R.id.et_password_confirm, "secret1");
        tap(root, R.id.btn_use);
        waitFor(register::isFinishing);

        assertTrue(UserManager.INSTANCE.isLogin());
        assertEquals(phone, UserManager.INSTANCE.getUserInfo("key_phone_number"));
        // loginError gives 0 when the cloud accepts the phone and password.
        assertEquals(0, Jobs.loginError(phone, "secret1"));
        // and he goes on as after a login: the login screen under it gives way to home
        waitFor(login::isFinishing);
        Jobs.nextStarted(TabHomeActivity.class);
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        JsonObject account = Jobs.newAccount("secret1");
        String phone = account.get("mobile").getAsString();
        Activity login = loginScreen();
        type(login.getWindow().getDecorView(), R.id.et_phone_number, phone);
        tap(login.getWindow().getDecorView(), R.id.tv_forget_password);
        Activity find = next(FindPasswordActivity.class);
        View root = find.getWindow().getDecorView();
        // The phone typed on the login screen is carried over to the reset screen.
        assertEquals(phone, ((EditText) find.findViewById(R.id.et_phone_number)).getText().toString());

        tap(root, R.id.btn_send);
        waitFor(() -> mApp.getString(R.string.success_to_send_verifi).equals(ShadowToast.getTextOfLatestToast()));
        type(root, R.id.et_verifi_code, Jobs.smsCode(phone, "2"));
        type(root, R.id.et_password, "secret2");
        tap(root, R.id.btn_sure);
        waitFor(find::isFinishing);

        assertEquals(0, Jobs.loginError(phone, "secret2"));
        // After the reset the new password gives 0, and the old one is refused with 101.
        assertEquals(101, Jobs.loginError(phone, "secret1"));
    }

    @Test
    public void pickedAvatarIsUploadedShownAndKept() throws Exception {
        Jobs.logIn(Jobs.newAccount("secret1"));
        Activity home = Jobs.open(TabHomeActivity.class, null);
        waitFor(() -> home.findViewById(R.id.iv_avatar) != null);
        tap(home.getWindow().getDecorView(), R.id.iv_left_icon);
        // Tapping the left icon is what makes the avatar view shown, so it can be tapped.
        waitFor(() -> home.findViewById(R.id.iv_avatar).isShown());
        tap(home.getWindow().getDecorView(), R.id.iv_avatar);
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        // Skips any other for-result starts until the picker for ACTION_GET_CONTENT.
        while (!Intent.ACTION_GET_CONTENT.equals(pick.intent.getAction())) {
            pick = shadowOf(home).getNextStartedActivityForResult();
        }

        File picture = File.createTempFile("avatar", ".png");
        picture.deleteOnExit();
        // A blank 400 by 300 PNG serves as the picked picture.
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", picture);
        // Delivers the file's uri as a successful pick, as the picker would.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The saved avatar key turns non-empty once the upload has been stored.
        waitFor(() -> !UserManager.INSTANCE.getUserInfo("key_avatar").isEmpty());

        ImageView avatar = home.findViewById(R.id.iv_avatar);
        assertTrue(avatar.getDrawable() instanceof BitmapDrawable);
        // The 400-pixel-wide picture is shown 200 pixels wide.
        assertEquals(200, ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth());
        // the cloud gives the new avatar back with the next login
        JsonObject again = Jobs.cloud("/user/login", "mobile", UserManager.INSTANCE.getUserInfo("key_phone_number"), "password", "secret1");
        // The cover in the new login reply matches the saved avatar.
        assertEquals(UserManager.INSTANCE.getUserInfo("key_avatar"), again.get("cover").getAsString());
    }
}
