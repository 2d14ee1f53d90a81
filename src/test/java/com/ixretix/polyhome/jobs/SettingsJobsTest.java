/*
 * Drives the personal settings screen under Robolectric and checks each row's effect on the
 * screen, on UserManager and on the cloud reached through Jobs.cloud. setUp logs in a fresh
 * account, makes its new family "Home" current, opens SettingActivity and waits for its logout
 * button, so every test begins on a laid-out settings screen held in mSettings with its root view
 * in mRoot. Tests tap rows through the Jobs helpers and then read back what changed. The update
 * and push tests restore shared state in finally blocks so that later tests meet no pending update
 * and push still on.
 */
package com.ixretix.polyhome.jobs;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.ixretix.polyhome.Config;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.v.activity.SettingActivity;
import com.ixretix.polyhome.updateapk.DownloadApkService;
import com.ixretix.polyhome.user.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;

import cn.jpush.android.api.JPushInterface;

import static com.ixretix.polyhome.jobs.Jobs.shown;
import static com.ixretix.polyhome.jobs.Jobs.shows;
import static com.ixretix.polyhome.jobs.Jobs.tap;
import static com.ixretix.polyhome.jobs.Jobs.type;
import static com.ixretix.polyhome.jobs.Jobs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The personal settings and the jobs behind its rows, for a logged-in manager of a family, against
 * the cloud replacement: the hub, nickname, password, log out,
 * update check, download and install, push on/off.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * Package name the version check asks the cloud about; the update test publishes version 999
     * under it and resets it to 0.
     */
    private static final String PACKAGE = "com.ixretix.polyhome_android";

    private Application mApp;
    private JsonObject mAccount;
    /**
     * The settings screen opened in setUp; mRoot is its decor view, which the tap and type helpers
     * search.
     */
    private Activity mSettings;
    private View mRoot;

    @Before
    public void setUp() throws Exception {
        mApp = RuntimeEnvironment.getApplication();
        UserManager.INSTANCE.logout(false);
        mAccount = Jobs.newAccount("secret1");
        Jobs.logIn(mAccount);
        String family = Jobs.newFamily(mAccount, "Home");
        UserManager.INSTANCE.setCurrentFamilyInfo(family, "Home", mAccount.get("id").getAsString());
        Jobs.serveBindings();
        // Opened with no intent, so Jobs.open has to build its own.
        mSettings = Jobs.open(SettingActivity.class, null);
        mRoot = mSettings.getWindow().getDecorView();
        // The logout button being present marks the screen as ready.
        waitFor(() -> mSettings.findViewById(R.id.btn_logout) != null);
    }

    @After
    public void tearDown() {
        Jobs.closeAll();
    }

    private String phone() {
        return mAccount.get("mobile").getAsString();
    }

    @Test
    public void hubShowsTheUserAndHisFamily() {
        // A manager sees the delete-family row, and the unbind-host row stays hidden.
        assertTrue(shows(mSettings, phone()));
        assertTrue(shows(mSettings, "Home"));
        assertEquals(View.VISIBLE, mSettings.findViewById(R.id.layout_delete_family).getVisibility());
        assertEquals(View.GONE, mSettings.findViewById(R.id.layout_unbind_host).getVisibility());
    }

    @Test
    public void newNicknameIsSavedAndShownOnTheHub() throws Exception {
        tap(mRoot, R.id.layout_name);
        waitFor(() -> shown(mSettings, R.id.et_nickname));
        // Typed with surrounding spaces; the checks below expect the trimmed "Ann" locally and on
        // the cloud.
        type(mRoot, R.id.et_nickname, " Ann ");
        tap(mRoot, R.id.btn_sure);
        waitFor(() -> shows(mSettings, "Ann"));
        assertFalse(shown(mSettings, R.id.et_nickname));

        assertEquals("Ann", UserManager.INSTANCE.getUserNickName());
        // Logging in again returns the stored nickname as "username".
        assertEquals("Ann", Jobs.cloud("/user/login", "mobile", phone(), "password", "secret1").get("username").getAsString());
    }

    /** Recreated as a rotation does, the settings screen still opens the row's editor. */
    @Test
    public void recreatedSettingsStillOpenTheNicknameEditor() throws Exception {
        // The recreated screen is a new activity, so its own decor view is searched instead of the
        // old mRoot.
        Activity again = Jobs.recreate(mSettings);
        tap(again.getWindow().getDecorView(), R.id.layout_name);
        waitFor(() -> shown(again, R.id.et_nickname));
    }

    @Test
    public void newPasswordLetsInAndThisSessionGoesOn() throws Exception {
        tap(mRoot, R.id.layout_modify_password);
        waitFor(() -> shown(mSettings, R.id.et_new_password));
        type(mRoot, R.id.et_old_password, "secret1");
        type(mRoot, R.id.et_new_password, "secret2");
        tap(mRoot, R.id.btn_sure);
        // The editor closing marks the change as handled.
        waitFor(() -> !shown(mSettings, R.id.et_new_password));

        // The new password logs in, the old one gets error 101, and the ticket this session
        // already holds still works.
        assertEquals(0, Jobs.loginError(phone(), "secret2"));
        assertEquals(101, Jobs.loginError(phone(), "secret1"));
        assertEquals(0, Jobs.call("/family/queryFamilies", "user_id", mAccount.get("id").getAsString(),
                "ticket", UserManager.INSTANCE.getTicket()).get("error_code").getAsInt());
    }

    @Test
    public void logOutAfterConfirmingLeavesTheSettings() throws Exception {
        tap(mRoot, R.id.btn_logout);
        // The confirm dialog is the latest one; pressing its positive button must log out and
        // finish the screen.
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.getActionButton(DialogAction.POSITIVE).performClick());
        waitFor(mSettings::isFinishing);

        assertFalse(UserManager.INSTANCE.isLogin());
        // Logging out also resets the stored current family id to empty.
        assertEquals("", UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id"));
    }

    @Test
    public void publishedNewVersionIsOfferedAndDownloaded() throws Exception {
        Jobs.cloud("/admin/apk", "package_name", PACKAGE, "version", "999", "url", "/files/polyhome-999.apk");
        try {
            tap(mRoot, R.id.layout_version);
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
            AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
            // The offer's message must end with the published version number.
            assertTrue(((TextView) offer.findViewById(android.R.id.message)).getText().toString().endsWith("999"));
            offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(() -> !offer.isShowing());

            // The service start is captured and then run directly with its intent.
            Intent download = Jobs.nextStarted(DownloadApkService.class);
            Jobs.run(DownloadApkService.class, download);

            // Android's DownloadManager fetches the file where the service asked and says it is
            // done (the cloud replacement keeps no APK files: the bytes are the test's)
            Cursor queued = ((DownloadManager) mApp.getSystemService(Context.DOWNLOAD_SERVICE)).query(new DownloadManager.Query());
            // The service must have queued a download from Config.sHost plus the published path.
            assertTrue(queued.moveToFirst());
            long id = queued.getLong(queued.getColumnIndexOrThrow(DownloadManager.COLUMN_ID));
            assertEquals(Config.sHost + "/files/polyhome-999.apk", queued.getString(queued.getColumnIndexOrThrow(DownloadManager.COLUMN_URI)));
            // Writes four bytes where DownloadManager would save the file, then broadcasts
            // completion with the queued id.
            Files.write(Paths.get(Uri.parse(queued.getString(queued.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI))).getPath()),
                    new byte[]{'P', 'K', 3, 4});
            mApp.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            // Delivers the completion broadcast to the service's receiver.
            shadowOf(Looper.getMainLooper()).idle();

            // and the service hands it to the installer through the app's file provider
            Intent install = shadowOf(mApp).getNextStartedActivity();
            // Skips other started activities until the ACTION_VIEW intent, failing if none comes.
            while (install != null && !Intent.ACTION_VIEW.equals(install.getAction())) {
                install = shadowOf(mApp).getNextStartedActivity();
            }
            assertNotNull(install);
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The APK is offered with the package-archive MIME type through a content URI of the
            // app's file provider.
            assertEquals("content://com.ixretix.polyhome.provider/apk/poly_capp.apk", install.getData().toString());
        } finally {
            // no newer version for the tests that follow (the splash would stop on the offer)
            Jobs.cloud("/admin/apk", "package_name", PACKAGE, "version", "0", "url", "/files/polyhome-0.apk");
        }
    }

    @Test
    public void pushSwitchStopsAndResumesPushes() throws Exception {
        TextView label = mSettings.findViewById(R.id.tv_push);
        // The label shows the turn-off text while push is running.
        assertEquals(mApp.getString(R.string.open_push_service), label.getText().toString());

        try {
            tap(mRoot, R.id.sb_push);
            // While push is stopped the label flips and no message is delivered.
            assertTrue(JPushInterface.isPushStopped(mApp));
            assertEquals(mApp.getString(R.string.close_push_service), label.getText().toString());
            assertFalse(JPushInterface.deliverMessage(mApp, "UpdateRoom", null));
        } finally {
            // Switches push back on even when a check failed, so later tests start with push
            // running.
            tap(mRoot, R.id.sb_push);
        }
        // Push must resume: the label flips back and messages are delivered again.
        assertFalse(JPushInterface.isPushStopped(mApp));
        assertEquals(mApp.getString(R.string.open_push_service), label.getText().toString());
        assertTrue(JPushInterface.deliverMessage(mApp, "UpdateRoom", null));
    }
}
