/*
 * Robolectric tests that drive a family's screens and then check the result against the cloud
 * replacement through the Jobs helpers. Before each test a manager account with the families Home
 * and Cottage is made and the manager is logged in with Home current. Each test acts as a finger
 * would (taps, popup rows, dialog buttons, the scanner's presenter), then checks the UserManager
 * singleton's current family or the text of a cloud query. The query helpers sign with mManager's
 * id and ticket. logIn switches the logged-in account mid-test, as the QR test does twice.
 */
package com.ixretix.polyhome.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.v.activity.MemberCodeScanActivity;
import com.ixretix.polyhome.mvp.v.activity.MemberManageActivity;
import com.ixretix.polyhome.mvp.v.activity.MemberQrCodeActivity;
import com.ixretix.polyhome.mvp.v.activity.SettingActivity;
import com.ixretix.polyhome.mvp.v.activity.TabHomeActivity;
import com.ixretix.polyhome.mvp.v.fragment.MemberCodeScanFragment;
import com.ixretix.polyhome.mvp.v.fragment.MemberDetailFragment;
import com.ixretix.polyhome.mvp.v.fragment.NewRoomMemberDetailFragment;
import com.ixretix.polyhome.mvp.v.fragment.RenameMemberFragment;
import com.ixretix.polyhome.user.UserManager;
import com.ixretix.polyhome.utils.HostIpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.ixretix.polyhome.jobs.Jobs.shows;
import static com.ixretix.polyhome.jobs.Jobs.tap;
import static com.ixretix.polyhome.jobs.Jobs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A family's jobs beyond creating and renaming it, for a
 * manager with families "Home" (current) and "Cottage" at the cloud replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyJobsTest {

    /**
     * The account object from Jobs.newAccount; its "id" and "ticket" fields sign every cloud query
     * in this class.
     */
    private JsonObject mManager;
    /**
     * Family ids from Jobs.newFamily, compared with current() to see which family the app has made
     * current.
     */
    private String mHome;
    private String mCottage;

    @Before
    public void setUp() throws Exception {
        UserManager.INSTANCE.logout(false);
        // The accounts and families are made after the logout, so the manager starts with exactly
        // these two families.
        mManager = Jobs.newAccount("secret1");
        mHome = Jobs.newFamily(mManager, "Home");
        mCottage = Jobs.newFamily(mManager, "Cottage");
        // Home is made current here; tests that act as another user call logIn again and switch
        // back the same way.
        logIn(mManager, mHome, "Home");
        Jobs.serveBindings();
    }

    @After
    public void tearDown() {
        Jobs.closeAll();
    }

    /**
     * Logs out before logging in, so the previous account's family is not kept. The family is then
     * set by hand.
     */
    private static void logIn(JsonObject account, String familyId, String familyName) {
        UserManager.INSTANCE.logout(false);
        Jobs.logIn(account);
        // An empty familyId stands for a user with no family, and then the third value is empty
        // too; otherwise it is the account's own id. For example, logIn(user, "", "") gives "",
        // "", "".
        UserManager.INSTANCE.setCurrentFamilyInfo(familyId, familyName, familyId.isEmpty() ? "" : account.get("id").getAsString());
    }

    private static String id(JsonObject account) {
        return account.get("id").getAsString();
    }

    /** The family names and the members' ids the cloud keeps, as one text. */
    private String families() throws Exception {
        // The reply is searched as text: the tests look for a quoted name such as "\"Home\"", so a
        // family named, say, Homestead would not match.
        return Jobs.cloud("/family/queryFamilies", "user_id", id(mManager), "ticket", mManager.get("ticket").getAsString()).toString();
    }

    private String members() throws Exception {
        // Only Home's members are listed, and a member is matched as "\"id\":" directly followed
        // by the id with no quotes.
        return Jobs.cloud("/family/queryUsers", "user_id", id(mManager), "ticket", mManager.get("ticket").getAsString(),
                "family_id", mHome).toString();
    }

    private static String current() {
        // The id the app keeps as current, read under the same key the app stores it by; the tests
        // poll it with waitFor.
        return UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id");
    }

    /** The family popup of Home's title lists the families; tapping one makes it current. */
    @Test
    public void familyChosenInThePopupBecomesCurrent() throws Exception {
        Activity home = Jobs.open(TabHomeActivity.class, null);
        tap(home.getWindow().getDecorView(), R.id.layout_title_text);
        Application app = RuntimeEnvironment.getApplication();
        // Both checks are needed: before the tap there may be no popup at all, and an older one
        // may still exist but be closed.
        waitFor(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
        ListView list = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.lv_home_list);
        // Builds the rows as views, so getChildAt below has children to read.
        shadowOf(list).populateItems();
        assertEquals(2, list.getAdapter().getCount());
        // The order of the two families is not assumed: if row 0 does not show Cottage, Cottage
        // must be row 1.
        int cottage = HomeJobsTest.label(list.getChildAt(0), "Cottage") != null ? 0 : 1;
        shadowOf(list).performItemClick(cottage);

        // The current id changes first; the stored name and the title on screen are checked after
        // it.
        waitFor(() -> mCottage.equals(current()));
        assertEquals("Cottage", UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_name"));
        waitFor(() -> shows(home, "Cottage"));
    }

    /** The settings' delete-family row, confirmed; the settings screen is returned. */
    private static Activity deleteCurrentFamily() throws InterruptedException {
        Activity settings = Jobs.open(SettingActivity.class, null);
        // The row may not exist until the settings screen has loaded, so it is waited for before
        // the tap.
        waitFor(() -> settings.findViewById(R.id.layout_delete_family) != null);
        tap(settings.getWindow().getDecorView(), R.id.layout_delete_family);
        // The deletion only happens after this confirmation dialog, whose positive button is
        // pressed next.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Returned so the caller can check which family name the settings screen shows afterwards.
        return settings;
    }

    /** Deleting the current family (no cameras) after confirming makes the other one current. */
    @Test
    public void deletedFamilyGivesWayToTheNextOne() throws Exception {
        Activity settings = deleteCurrentFamily();

        waitFor(() -> mCottage.equals(current()));
        waitFor(() -> shows(settings, "Cottage"));
        // Read from the cloud, not the app, so a family hidden only on screen would not pass.
        String left = families();
        assertFalse(left, left.contains("\"Home\""));
        assertTrue(left, left.contains("\"Cottage\""));
    }

    /** Deleting the current family makes the other one current with its gateway's address. */
    @Test
    public void deletedFamilyGivesWayToTheNextOneWithItsGateway() throws Exception {
        Jobs.cloud("/gateway/registerHost", "user_id", id(mManager), "ticket", mManager.get("ticket").getAsString(),
                "family_id", mCottage, "device_id", "gateway-" + mCottage, "ip", "127.0.0.1");
        deleteCurrentFamily();

        waitFor(() -> mCottage.equals(current()));
        // HostIpHelper must end up with the address registered for Cottage.
        waitFor(() -> "127.0.0.1".equals(HostIpHelper.getInstance().getFamilyHostIp()));
    }

    /**
     * A user without a family shows his QR code; the manager scans it and adds
     * him; back on his QR screen, the user finds himself in the manager's family.
     */
    @Test
    public void scannedUserJoinsTheFamily() throws Exception {
        JsonObject user = Jobs.newAccount("secret2");
        // The new user has no family, which is what the QR screen is tested with.
        logIn(user, "", "");
        Activity qr = Jobs.open(MemberQrCodeActivity.class, null);
        ImageView code = qr.findViewById(R.id.iv_qr_code);
        // The code is drawn some time after the screen opens, so the test waits for a bitmap
        // drawable.
        waitFor(() -> code.getDrawable() instanceof BitmapDrawable);
        String scanned = decode(((BitmapDrawable) code.getDrawable()).getBitmap());
        // The QR code carries the user's id as plain text.
        assertEquals(id(user), scanned);

        logIn(mManager, mHome, "Home");
        // The camera permission is granted before the scanner opens.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FragmentActivity scan = Jobs.open(MemberCodeScanActivity.class, null);
        MemberCodeScanFragment scanner = (MemberCodeScanFragment) scan.getSupportFragmentManager().findFragmentById(R.id.container);
        // The decoded text goes straight to the presenter as a zxing Result with no bytes, points
        // or format, standing in for a camera scan.
        scanner.getPresenter().handleResult(new Result(scanned, null, null, null));
        String added = scan.getString(R.string.add_member_success);
        // The success toast is waited for before the cloud is asked, so the member list is read
        // after the add.
        waitFor(() -> added.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(members().contains("\"id\":" + scanned));

        // Back as the user, whose app still has no family until the QR screen is left.
        logIn(user, "", "");
        // Leaving the QR screen is expected to bring the user the manager's family, which the next
        // lines wait for.
        qr.onBackPressed();
        waitFor(() -> mHome.equals(current()));
        assertEquals("Home", UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_name"));
    }

    /** The manager sees the family's members (not himself) and removes one after confirming. */
    @Test
    public void removedMemberLeavesTheFamily() throws Exception {
        JsonObject member = Jobs.newAccount("secret2");
        // The member is added directly at the cloud; only the removal goes through the screen.
        Jobs.cloud("/member/new", "user_id", id(mManager), "ticket", mManager.get("ticket").getAsString(),
                "family_id", mHome, "new_member_id", id(member));
        Jobs.cloud("/user/modifyNickName", "user_id", id(member), "ticket", member.get("ticket").getAsString(), "username", "Bob");
        FragmentActivity screen = Jobs.open(MemberManageActivity.class, null);
        Fragment fragment = screen.getSupportFragmentManager().findFragmentById(R.id.container);
        ListView list = fragment.getView().findViewById(R.id.lv_member_list);
        // One row although the family has two people: the manager is not listed.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        waitFor(() -> shows(screen, "Bob"));

        // The pencil switches the list into delete mode, shown by the right_group_word view
        // becoming visible.
        tap(fragment.getView(), R.id.right_group_pencil);
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.right_group_word).getVisibility());
        // In delete mode a row tap asks for confirmation, and the positive button removes the
        // member.
        list.performItemClick(list.getChildAt(0), 0, 0);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> list.getAdapter().getCount() == 0);
        assertFalse(members().contains("\"id\":" + id(member)));
    }

    /**
     * The member's detail lists the rooms he may use; the manager gives him a room of the
     * family, then takes it away again in delete mode.
     */
    @Test
    public void memberIsGivenARoomAndLosesIt() throws Exception {
        JsonObject member = Jobs.newAccount("secret2");
        String ticket = mManager.get("ticket").getAsString();
        // Home gets one member and one room, so each list below is expected to have exactly one
        // row.
        Jobs.cloud("/member/new", "user_id", id(mManager), "ticket", ticket, "family_id", mHome, "new_member_id", id(member));
        Jobs.cloud("/room/new", "user_id", id(mManager), "ticket", ticket, "family_id", mHome, "room_name", "Kitchen");
        FragmentActivity screen = Jobs.open(MemberManageActivity.class, null);
        ListView members = screen.getSupportFragmentManager().findFragmentById(R.id.container).getView()
                .findViewById(R.id.lv_member_list);
        waitFor(() -> members.getAdapter() != null && members.getAdapter().getCount() == 1);
        shadowOf(members).performItemClick(0);

        waitFor(() -> screen.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MemberDetailFragment);
        Fragment detail = screen.getSupportFragmentManager().findFragmentById(R.id.container);
        // Opens the screen offering the family's rooms; Kitchen is the only one, as the count of 1
        // checks.
        tap(detail.getView(), R.id.tv_new_room);
        waitFor(() -> screen.getSupportFragmentManager().findFragmentById(R.id.container) instanceof NewRoomMemberDetailFragment);
        ListView offered = screen.getSupportFragmentManager().findFragmentById(R.id.container).getView()
                .findViewById(R.id.lv_new_room_member_detail);
        waitFor(() -> offered.getAdapter() != null && offered.getAdapter().getCount() == 1);
        shadowOf(offered).performItemClick(0);

        // the only room given, the detail comes back and lists it
        waitFor(() -> screen.getSupportFragmentManager().findFragmentById(R.id.container) == detail);
        ListView rooms = detail.getView().findViewById(R.id.lv_member_detail_list);
        waitFor(() -> rooms.getAdapter() != null && rooms.getAdapter().getCount() == 1 && shows(screen, "Kitchen"));
        assertTrue(roomsOf(member).contains("Kitchen"));

        // Delete mode on the detail turns a row tap into taking the room away.
        tap(detail.getView(), R.id.right_group_pencil);
        shadowOf(rooms).performItemClick(0);
        // The cloud is polled until Kitchen is gone from the member's rooms.
        waitFor(() -> !roomsOf(member).contains("Kitchen"));
    }

    /**
     * The member's name on his detail opens the rename screen, which refuses an empty name;
     * the new name is kept by the cloud and shown on the detail and the member list.
     */
    @Test
    public void memberIsRenamedFromHisDetail() throws Exception {
        JsonObject member = Jobs.newAccount("secret2");
        String ticket = mManager.get("ticket").getAsString();
        Jobs.cloud("/member/new", "user_id", id(mManager), "ticket", ticket, "family_id", mHome, "new_member_id", id(member));
        Jobs.cloud("/user/modifyNickName", "user_id", id(member), "ticket", member.get("ticket").getAsString(), "username", "Bob");
        FragmentActivity screen = Jobs.open(MemberManageActivity.class, null);
        Fragment list = screen.getSupportFragmentManager().findFragmentById(R.id.container);
        ListView members = list.getView().findViewById(R.id.lv_member_list);
        waitFor(() -> members.getAdapter() != null && members.getAdapter().getCount() == 1);
        shadowOf(members).performItemClick(0);
        waitFor(() -> screen.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MemberDetailFragment);
        Fragment detail = screen.getSupportFragmentManager().findFragmentById(R.id.container);
        waitFor(() -> shows(screen, "Bob"));

        tap(detail.getView(), R.id.tv_member_detail_name);
        waitFor(() -> screen.getSupportFragmentManager().findFragmentById(R.id.container) instanceof RenameMemberFragment);
        View rename = screen.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        // A single space is typed and must be refused like an empty name, with the input_name_
        // toast.
        Jobs.type(rename, R.id.et_member_rename, " ");
        DeviceScreens.tap(rename, R.id.btn_sure);
        assertEquals(screen.getString(R.string.input_name_), ShadowToast.getTextOfLatestToast());
        Jobs.type(rename, R.id.et_member_rename, "Grandpa");
        DeviceScreens.tap(rename, R.id.btn_sure);
        // The same detail fragment must come back, now showing the new name.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentById(R.id.container) == detail && shows(screen, "Grandpa"));
        assertTrue(members().contains("\"username\":\"Grandpa\""));
        // Back on the member list, which must show the new name as well.
        screen.onBackPressed();
        waitFor(() -> shows(screen, "Grandpa"));
    }

    /**
     * Lists the rooms the member may use (query_user_id) in Home. Any failure becomes an
     * AssertionError, so callers, including the waitFor condition above, need not handle a checked
     * exception.
     */
    private String roomsOf(JsonObject member) {
        try {
            return Jobs.cloud("/room/queryAll", "user_id", id(mManager), "ticket", mManager.get("ticket").getAsString(),
                    "family_id", mHome, "query_user_id", id(member)).toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String decode(Bitmap bitmap) throws Exception {
        // One int per pixel: a 300 by 300 code gives 90000 entries.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Copies the ARGB pixels row by row, with a stride equal to the width, so the array holds
        // the rows one after another with no gaps.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // Binarizes the luminance and reads the QR code; zxing throws if no code is found, which
        // fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }
}
