/*
 * Drives the app's security and camera screens under Robolectric against the family back end
 * reached through Jobs.cloud and the LeCheng service reached through Jobs.lecheng, then checks
 * both what the screens show and what those services keep. setUp resets the user session, points
 * NetExecutor at the LeCheng base URL, clears the shared LeCheng token and camera list, and logs
 * in a fresh account whose new family "Home" is made current; every test starts from that state.
 * cameraAccount and cameraAccountWith add a bound LeCheng account, and optionally a bound camera,
 * on top of it. The view helpers find, tapRow, page, tapIn, tapPart, findCalendar and touchDay
 * locate views by shown text, id or type and tap them. tearDown closes the opened screens and
 * clears the camera list and the Wi-Fi config property that one test sets.
 */
package com.ixretix.polyhome.jobs;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixretix.corelib.utils.file.PreferenceUtils;
import com.ixretix.lechengcamera.polyhome.LeChengManager;
import com.ixretix.lechengcamera.polyhome.net.NetExecutor;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.v.activity.AddCameraActivity;
import com.ixretix.polyhome.mvp.v.activity.BindLeChengActivity;
import com.ixretix.polyhome.mvp.v.activity.BindPhoneNumberActivity;
import com.ixretix.polyhome.mvp.v.activity.CameraPhotoGraphRecordShowActivity;
import com.ixretix.polyhome.mvp.v.activity.DebugLeChengCameraActivity;
import com.ixretix.polyhome.mvp.v.activity.IntelligentCommunityActivity;
import com.ixretix.polyhome.mvp.v.activity.LeChengCameraOtherSetupActivity;
import com.ixretix.polyhome.mvp.v.activity.LoginActivity;
import com.ixretix.polyhome.mvp.v.activity.SecurityRecordActivity;
import com.ixretix.polyhome.mvp.v.activity.SoundWaveGuideActivity;
import com.ixretix.polyhome.mvp.v.activity.TabHomeActivity;
import com.ixretix.polyhome.mvp.v.fragment.LeChengCameraOtherSetupFragment;
import com.ixretix.polyhome.mvp.v.fragment.LeChengCameraOtherSetupPlanFragment;
import com.ixretix.polyhome.mvp.v.fragment.LeChengCameraOtherSetupPlanRemindTimeEditDetailsFragment;
import com.ixretix.polyhome.mvp.v.fragment.LeChengCameraOtherSetupPlanRemindTimeEditFragment;
import com.ixretix.polyhome.mvp.v.fragment.LeChengCameraOtherSetupPlanRemindTimeFragment;
import com.ixretix.polyhome.mvp.v.fragment.LeChengCameraOtherSetupVideoFragment;
import com.ixretix.polyhome.mvp.v.fragment.LeChengCameraOtherSetupVideoShowFragment;
import com.ixretix.polyhome.mvp.v.fragment.LeChengCameraOtherSetupVideoTimeSelectFragment;
import com.ixretix.polyhome.user.UserManager;
import com.ixretix.polyhome.widget.SwitchButton;
import com.ixretix.polyhome.widget.calendar.CalendarView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static com.ixretix.polyhome.jobs.Jobs.lecheng;
import static com.ixretix.polyhome.jobs.Jobs.shows;
import static com.ixretix.polyhome.jobs.Jobs.tap;
import static com.ixretix.polyhome.jobs.Jobs.type;
import static com.ixretix.polyhome.jobs.Jobs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Security and cameras, for a logged-in manager of a family, against the cloud replacement and its
 * LeCheng cloud: the security records, the camera sync of the home screen, adding a
 * camera, the family's camera account, a camera's settings, alarm plan and
 * recordings, the debug removal and the community doors. No
 * camera exists: what the app shows or keeps is checked, and what the camera cloud keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityJobsTest {

    /**
     * Account JSON from Jobs.newAccount; param reads its id, ticket and mobile fields.
     */
    private JsonObject mAccount;
    /**
     * Id of the family created in setUp, which stays the current family unless a test switches it.
     */
    private String mFamily;

    @Before
    public void setUp() throws Exception {
        // Starts every test with no user, whatever the previous test left in the UserManager
        // singleton.
        UserManager.INSTANCE.logout(false);
        // The system property lecheng.baseUrl overrides the local address, so the LeCheng service
        // can be pointed elsewhere without editing the test.
        NetExecutor.sBaseUrl = System.getProperty("lecheng.baseUrl", "http://127.0.0.1:18080/lecheng/");
        // LeChengManager is a process-wide singleton, so its token and camera list are reset here;
        // tearDown clears the list again.
        LeChengManager.getInstance().setUserToken("");
        LeChengManager.getInstance().getCameraList().clear();
        mAccount = Jobs.newAccount("secret1");
        Jobs.logIn(mAccount);
        mFamily = Jobs.newFamily(mAccount, "Home");
        // The third argument is the logged-in account's id, read from the same JSON that param
        // uses.
        UserManager.INSTANCE.setCurrentFamilyInfo(mFamily, "Home", mAccount.get("id").getAsString());
        Jobs.serveBindings();
    }

    @After
    public void tearDown() {
        // Screens are closed before the camera list is cleared below.
        Jobs.closeAll();
        LeChengManager.getInstance().getCameraList().clear();
        // Set only by newCameraIsPutOnTheWifiAndAddedToARoom; clearing it here keeps the value
        // from reaching later tests.
        System.clearProperty("lechange.configwifi.devices");
    }

    /**
     * Builds an explicit intent for cls on the application context, copies extras only when given
     * (null means none) and opens the screen through Jobs.open.
     */
    private static <T extends Activity> T open(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Jobs.open(cls, intent);
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws Exception {
        // Resolves the intent's component class by name so a captured start intent can be opened
        // as is; the unchecked cast assumes the component is an Activity, and Class.forName throws
        // if the class cannot be loaded.
        return Jobs.open((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    private String param(String key) {
        // Gson's get returns null for a missing key, so an absent field ends in a
        // NullPointerException.
        return mAccount.get(key).getAsString();
    }

    /**
     * A LeCheng account (a new phone) made the family's camera account, whose token the app holds
     * as the home screen's sync leaves it. Returns the token.
     */
    private String cameraAccount() throws Exception {
        // A fresh phone each call, so the LeCheng account never already exists from an earlier
        // test.
        String phone = Jobs.newPhone();
        lecheng("userBindSms", "phone", phone);
        // Ties the phone to the family on the cloud; the user id and ticket come from the
        // logged-in account.
        Jobs.cloud("/family/bindLecheng", "user_id", param("id"), "ticket", param("ticket"), "family_id", mFamily,
                "mobile", phone);
        // Saved locally too, so the app treats the phone as the family's camera account.
        UserManager.INSTANCE.saveLeChengAccount(phone);
        List<String> tokens = new ArrayList<>();
        // The token arrives asynchronously; the subscriber only collects it, and the next line
        // blocks until at least one value has come.
        LeChengManager.getInstance().getUserTokenByNetwork(phone, true).subscribe(tokens::add);
        waitFor(() -> !tokens.isEmpty());
        return tokens.get(0);
    }

    /** The camera account, with the camera sn bound to it and in the app's camera list. */
    private String cameraAccountWith(String sn) throws Exception {
        String token = cameraAccount();
        // Binds with the security code "SC" + sn, the same form the other tests pass as code; the
        // service must answer code "0".
        assertEquals("0", lecheng("bindDevice", "token", token, "deviceId", sn, "code", "SC" + sn).get("code").getAsString());
        // Reloads the app's camera list from the service, and the wait below holds until the new
        // camera appears in it.
        LeChengManager.getInstance().loadCameraList();
        waitFor(() -> LeChengManager.getInstance().find(sn) != null);
        return token;
    }

    private static String newSn() {
        // "4K0" followed by a nine-digit number from 100000000 to 899999999, since Math.random is
        // below 1; a random value of 0.5 gives "4K0500000000".
        return "4K0" + (100000000L + (long) (Math.random() * 800000000L));
    }

    /**
     * Depth-first search in child order returning the first TextView whose text equals the given
     * text exactly; contentEquals compares against the CharSequence, so styled text matches too,
     * and null comes back when nothing matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the row of a list that shows text (the row is the list's child holding it). */
    private static void tapRow(Activity screen, String text) {
        // Climbs from the matching text up to the view whose parent is a RecyclerView or an
        // AdapterView; if the text is missing or not inside such a list, the climb fails with an
        // exception rather than a false assertion.
        View row = find(screen.getWindow().getDecorView(), text);
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)
                && !(row.getParent() instanceof android.widget.AdapterView)) {
            row = (View) row.getParent();
        }
        // performClick returns true only when the row has a click listener, so an item handled
        // only by the list's item-click callback would fail here.
        assertTrue(row.performClick());
    }

    // -------------------------------------------------------------------------------

    @Test
    public void securityRecordsShowAlarmsLockOpeningsAndSnapshots() throws Exception {
        // Three records for the family, one per kind: a security alarm, a lock opening and a
        // screenshot.
        Jobs.cloud("/gateway/record", "family_id", mFamily, "kind", "security", "name", "Front door", "types", "1");
        Jobs.cloud("/gateway/record", "family_id", mFamily, "kind", "lock", "sn", "00124B00LOCK0001",
                "openernum", "7", "opentype", "8");
        Jobs.cloud("/gateway/record", "family_id", mFamily, "kind", "screenshot", "screenshot_url", "/files/snap-1.jpg");
        Activity records = open(SecurityRecordActivity.class, null);

        // The first two records are expected on the pages shown before any paging; the third needs
        // page index 2.
        waitFor(() -> shows(records, "Front door triggered"));
        waitFor(() -> shows(records, "Manager 7 opened Lock"));
        ((ViewPager) records.findViewById(R.id.vp)).setCurrentItem(2);
        waitFor(() -> shows(records, "/files/snap-1.jpg"));

        // Tapping the screenshot's row must start the photo viewer with the same URL as its extra.
        tapRow(records, "/files/snap-1.jpg");
        Intent show = Jobs.nextStarted(CameraPhotoGraphRecordShowActivity.class);
        assertEquals("/files/snap-1.jpg", show.getStringExtra("url"));
    }

    // ------------------------------------------------------------------------------

    @Test
    public void communityDoorOpensFromThePhone() throws Exception {
        // logged in on this phone through the login screen, whose password the community logs in with
        UserManager.INSTANCE.logout(false);
        // Logs in through the login screen, because setUp's login was undone above and the door
        // screen needs this login.
        Activity login = open(LoginActivity.class, null);
        waitFor(() -> login.findViewById(R.id.btn_login) != null);
        type(login.getWindow().getDecorView(), R.id.et_phone_number, param("mobile"));
        type(login.getWindow().getDecorView(), R.id.et_password, "secret1");
        tap(login.getWindow().getDecorView(), R.id.btn_login);
        // The login screen finishing marks the login as done.
        waitFor(login::isFinishing);

        // Two doors named after the family "Home" are expected on the community screen.
        Activity community = open(IntelligentCommunityActivity.class, null);
        waitFor(() -> shows(community, "Home 小区大门"));
        assertTrue(shows(community, "Home 单元门"));

        tapRow(community, "Home 小区大门");
        // Waits for the toast the app shows after the door request; the latest toast text is
        // compared as a string, and a null toast becomes "null".
        waitFor(() -> "开锁成功！".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Reads the first page of the family's lock records, 15 per page, and expects its last
        // entry to carry the tapped door's name in "types".
        JsonArray opened = Jobs.cloud("/record/lock", "user_id", param("id"), "ticket", param("ticket"),
                "family_id", mFamily, "page", "1", "per_page", "15").getAsJsonArray("lock_infos");
        assertEquals("Home 小区大门", opened.get(opened.size() - 1).getAsJsonObject().get("types").getAsString());
    }

    // -------------------------------------------------------------------------------

    @Test
    public void phoneNumberBecomesTheFamilysCameraAccount() throws Exception {
        // A fresh phone, so the LeCheng side has no account for it yet.
        String phone = Jobs.newPhone();
        Activity bind = open(BindPhoneNumberActivity.class, null);
        View root = bind.getWindow().getDecorView();
        type(root, R.id.et_phone_number, phone);
        tap(root, R.id.btn_send);
        // Sending the code must show the success toast before a code is typed.
        waitFor(() -> bind.getString(R.string.success_to_send_verifi).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        type(root, R.id.et_verifi_code, "123456");
        tap(root, R.id.btn_sure);
        waitFor(bind::isFinishing);

        // After success the app must start the camera-adding screen.
        Jobs.nextStarted(BindLeChengActivity.class);
        assertEquals(phone, UserManager.INSTANCE.getLeChengAccount());
        // The token the app holds must match the one the LeCheng service gives for the phone, and
        // the family on the cloud must now list the phone as lc_mobile.
        assertEquals(lecheng("userToken", "phone", phone).getAsJsonObject("data").get("userToken").getAsString(),
                LeChengManager.getInstance().getUserToken());
        assertEquals(phone, Jobs.cloud("/family/queryInfo", "user_id", param("id"), "ticket", param("ticket"),
                "family_id", mFamily).get("lc_mobile").getAsString());
    }

    // -------------------------------------------------------------------------------

    @Test
    public void cameraSettingsFollowTheSwitchesAndFormatTheCard() throws Exception {
        String sn = newSn();
        // The camera is bound to a fresh camera account and is already in the app's list before
        // the settings screen opens.
        String token = cameraAccountWith(sn);
        Bundle extras = new Bundle();
        extras.putString("sn", sn);
        Activity setup = open(LeChengCameraOtherSetupActivity.class, extras);
        // The two switches mirror the camera's breathing light and picture reversal as reported by
        // the LeCheng service.
        SwitchButton light = setup.findViewById(R.id.le_camera_setup_indicator_light_switch);
        SwitchButton reverse = setup.findViewById(R.id.le_camera_setup_vidicon_reversal_switch);
        // the camera's light is on, its picture the right way up
        waitFor(light::isChecked);
        assertFalse(reverse.isChecked());

        // Each click must send a change to the service; the waits below poll the service until
        // both new states show up.
        light.performClick();
        reverse.performClick();
        waitFor(() -> "off".equals(status(token, sn, "breathingLightStatus", "status")));
        waitFor(() -> "reverse".equals(status(token, sn, "frameReverseStatus", "direction")));

        // Formatting the card goes through a confirmation step, after which the toast starts with
        // the recover text, a colon and a space, followed by whatever result the app adds.
        tap(setup.getWindow().getDecorView(), R.id.le_camera_setup_sd_state);
        DeviceScreens.confirm();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(
                setup.getString(R.string.le_camera_setup_sd_recover) + ": "));
    }

    /**
     * Reads data.key of a LeCheng status call for channel 0; any exception is rethrown as an
     * AssertionError, which is unchecked, so the method can be called from a lambda without a
     * throws clause.
     */
    private static String status(String token, String sn, String method, String key) {
        try {
            return lecheng(method, "token", token, "deviceId", sn, "channelId", "0").getAsJsonObject("data").get(key).getAsString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    // ------------------------------------------------------------------------------

    @Test
    public void debugScreenRemovesTheCameraFromFamilyAndAccount() throws Exception {
        String sn = newSn();
        String token = cameraAccountWith(sn);
        // The camera is also registered with the family on the cloud, so removal is checked on
        // both sides.
        Jobs.cloud("/camera/add", "user_id", param("id"), "ticket", param("ticket"), "family_id", mFamily,
                "sn", sn, "chn_index", "0", "camera_name", "Door", "platform", "2", "code", "SC" + sn);
        Activity debug = open(DebugLeChengCameraActivity.class, null);
        View root = debug.getWindow().getDecorView();
        type(root, R.id.et_sn, sn);
        tap(root, R.id.btn_sure);
        // The camera leaving the app's list marks the removal as done; the cloud and LeCheng
        // checks follow.
        waitFor(() -> LeChengManager.getInstance().find(sn) == null);

        // The family must have no cameras left on the cloud, and LeCheng must report the sn as
        // unbound.
        assertEquals(0, Jobs.cloud("/camera/queryFamily", "user_id", param("id"), "ticket", param("ticket"),
                "family_id", mFamily).getAsJsonArray("cameras").size());
        assertFalse(lecheng("checkDeviceBindOrNot", "token", token, "deviceId", sn)
                .getAsJsonObject("data").get("isBind").getAsBoolean());
        assertNull(LeChengManager.getInstance().find(sn));
    }

    // -------------------------------------------------------------------------------

    /** The view of the topmost screen of that class stacked on the settings. */
    private static View page(Activity screen, Class<? extends android.support.v4.app.Fragment> cls) throws Exception {
        // Waits until the fragment of that class exists and has a view, since fragment
        // transactions and view creation run later on the main looper.
        waitFor(() -> DeviceScreens.fragment(screen, cls) != null && DeviceScreens.fragment(screen, cls).getView() != null);
        return DeviceScreens.fragment(screen, cls).getView();
    }

    /** A tap on the page's view; the next tap comes after the app has handled it. */
    private static void tapIn(View page, int id) {
        // Fails unless a click listener handled the tap.
        assertTrue(page.findViewById(id).performClick());
        // Runs everything posted to the main looper, so the fragment the tap opens exists before
        // the next step looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the part (id) of a row of the page that shows text. */
    private static void tapPart(View page, String text, int id) {
        // Climbs from the text up to the ancestor with the given id; unlike tapIn it does not idle
        // the looper afterwards.
        View view = find(page, text);
        while (view.getId() != id) {
            view = (View) view.getParent();
        }
        assertTrue(view.performClick());
    }

    /**
     * The alarm plan of channel 0 as the LeCheng service keeps it: the rules array under data.
     */
    private static JsonArray alarmRules(String token, String sn) throws Exception {
        return lecheng("deviceAlarmPlan", "token", token, "deviceId", sn, "channelId", "0")
                .getAsJsonObject("data").getAsJsonArray("rules");
    }

    @Test
    public void alarmPlanGetsATimeWithItsRepeatDaysAndTheAlarmSwitch() throws Exception {
        String sn = newSn();
        String token = cameraAccountWith(sn);
        Bundle extras = new Bundle();
        extras.putString("sn", sn);
        Activity setup = open(LeChengCameraOtherSetupActivity.class, extras);
        // Opens the alarm plan page from the camera's settings page.
        tapIn(page(setup, LeChengCameraOtherSetupFragment.class), R.id.le_camera_setup_plan);

        View plan = page(setup, LeChengCameraOtherSetupPlanFragment.class);
        ((SwitchButton) plan.findViewById(R.id.le_camera_setup_plan_remind_switch)).performClick();
        // Turning the switch on must be stored in preferences under "key_le_alarm_" + sn.
        waitFor(() -> PreferenceUtils.getPreference().getBoolean("key_le_alarm_" + sn, false));

        // a new time, every day from its start as the pickers stand
        tapIn(plan, R.id.le_camera_setup_plan_remind_time_layout);
        // The times page is waited on until its add-time text is shown before its right-hand
        // button is tapped.
        View times = page(setup, LeChengCameraOtherSetupPlanRemindTimeFragment.class);
        waitFor(() -> find(times, setup.getString(R.string.le_camera_add_remind_time)) != null);
        tapIn(times, R.id.tv_right_text);
        // Saving with the pickers untouched gives the time 00:00~00:00, and with no days chosen
        // the service stores the rule as "everyday".
        tapIn(page(setup, LeChengCameraOtherSetupPlanRemindTimeEditFragment.class), R.id.le_save);
        waitFor(() -> find(times, "00:00~00:00") != null);
        assertEquals("everyday", alarmRules(token, sn).get(0).getAsJsonObject().get("period").getAsString());

        // the same time on weekends only
        tapPart(times, "00:00~00:00", R.id.item_remind_layout);
        // Tapping the row opens the same editor for the existing time instead of adding one.
        waitFor(() -> DeviceScreens.fragment(setup, LeChengCameraOtherSetupPlanRemindTimeEditFragment.class) != null);
        View edit = page(setup, LeChengCameraOtherSetupPlanRemindTimeEditFragment.class);
        // Opens the weekday choice, picks the weekend option and confirms, after which the
        // editor's day label must show the weekend text.
        tapIn(edit, R.id.zhou_layout);
        View days = page(setup, LeChengCameraOtherSetupPlanRemindTimeEditDetailsFragment.class);
        tapIn(days, R.id.weekend_layout);
        tapIn(days, R.id.week_sure);
        String weekends = setup.getString(R.string.device_edit_le_camera_setup_plan_remind_time_setup_edit_zhou_details_weekend_time);
        waitFor(() -> weekends.contentEquals(((TextView) edit.findViewById(R.id.zhou_state)).getText()));
        tapIn(edit, R.id.le_save);
        // The editor closing marks the save as handled.
        waitFor(() -> DeviceScreens.fragment(setup, LeChengCameraOtherSetupPlanRemindTimeEditFragment.class) == null);

        JsonArray rules = alarmRules(token, sn);
        // Still one rule: the edit replaced the time rather than adding a second, and kept its
        // begin time of midnight.
        assertEquals(1, rules.size());
        assertEquals("Saturday,Sunday", rules.get(0).getAsJsonObject().get("period").getAsString());
        assertEquals("00:00:00", rules.get(0).getAsJsonObject().get("beginTime").getAsString());
    }

    // -------------------------------------------------------------------------------

    @Test
    public void recordingsOfTheChosenDayAreListedAndOneOpens() throws Exception {
        String sn = newSn();
        String token = cameraAccountWith(sn);
        // The date in yyyy-MM-dd, with Locale.ROOT so the digits are ASCII whatever the default
        // locale.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        // the camera records from the moment it was bound
        Thread.sleep(20);
        // Asks for all of today's local records on channel 0 and keeps the first record's id,
        // which the list must show.
        String recordId = lecheng("queryLocalRecords", "token", token, "deviceId", sn, "channelId", "0",
                "beginTime", today + " 00:00:00", "endTime", today + " 23:59:59")
                .getAsJsonObject("data").getAsJsonArray("records").get(0).getAsJsonObject().get("recordId").getAsString();
        Bundle extras = new Bundle();
        extras.putString("sn", sn);
        Activity setup = open(LeChengCameraOtherSetupActivity.class, extras);
        tapIn(page(setup, LeChengCameraOtherSetupFragment.class), R.id.le_camera_setup_video);
        View records = page(setup, LeChengCameraOtherSetupVideoFragment.class);
        waitFor(() -> find(records, recordId) != null && find(records, recordId).isShown());
        // The video page opens on today, shown in the same yyyy-MM-dd form.
        assertEquals(today, ((TextView) records.findViewById(R.id.le_video_day_details)).getText().toString());

        // Tapping the record's row must open the player with that id as its "recordId" argument;
        // back must close the player again.
        tapRow(setup, recordId);
        View player = page(setup, LeChengCameraOtherSetupVideoShowFragment.class);
        assertEquals(recordId, DeviceScreens.fragment(setup, LeChengCameraOtherSetupVideoShowFragment.class)
                .getArguments().getString("recordId"));
        setup.onBackPressed();
        waitFor(() -> DeviceScreens.fragment(setup, LeChengCameraOtherSetupVideoShowFragment.class) == null);

        // another day of this month: the camera was not bound yet, or it is still to come
        tapIn(records, R.id.le_video_day_details);
        // Picks a day before today when one exists: on the 15th it is the 1st, while on the 1st it
        // is the 2nd, a day still to come; either way the record from today must not show.
        View calendarPage = page(setup, LeChengCameraOtherSetupVideoTimeSelectFragment.class);
        Calendar now = Calendar.getInstance();
        int day = now.get(Calendar.DAY_OF_MONTH) > 1 ? 1 : 2;
        touchDay((CalendarView) findCalendar(calendarPage), now, day);
        // Year and two-digit month from now, then the chosen day padded to two digits, like the
        // label's format; day 1 gives "YYYY-MM-01".
        String chosen = String.format(Locale.ROOT, "%1$tY-%1$tm-%2$02d", now, day);
        waitFor(() -> chosen.contentEquals(((TextView) records.findViewById(R.id.le_video_day_details)).getText()));
        // The record may be removed or just hidden, so either counts.
        waitFor(() -> find(records, recordId) == null || !find(records, recordId).isShown());
        // Choosing a day must also close the calendar page.
        assertNull(DeviceScreens.fragment(setup, LeChengCameraOtherSetupVideoTimeSelectFragment.class));
    }

    /**
     * Depth-first search returning the first CalendarView in child order, or null when none is
     * found.
     */
    private static View findCalendar(View view) {
        if (view instanceof CalendarView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findCalendar(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A finger lifted on the day's cell of the month calendar (a row of weekday names, then weeks from Sunday). */
    private static void touchDay(CalendarView calendar, Calendar month, int day) throws Exception {
        // Cell positions depend on the measured width, so the touch waits until the calendar has
        // been laid out.
        waitFor(() -> calendar.getWidth() > 0);
        Calendar first = (Calendar) month.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Index of the day's cell counted from the first Sunday cell: a month starting on
        // Wednesday (DAY_OF_WEEK 4) puts day 1 in cell 3 and day 2 in cell 4.
        int cell = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day - 1;
        // Seven equal columns across the width inside the padding.
        float cellWidth = (calendar.getWidth() - calendar.getPaddingLeft() - calendar.getPaddingRight()) / 7f;
        // Each row is 44 dp, converted to pixels with the screen density.
        float rowHeight = 44 * calendar.getResources().getDisplayMetrics().density;
        // Centre of the cell's column; with 700 px of inner width each column is 100 px, so cell 3
        // is at x = 350 plus the left padding.
        float x = calendar.getPaddingLeft() + cellWidth * (cell % 7 + 0.5f);
        // Row cell / 7, plus one row for the weekday names and half a row to reach the centre;
        // cell 3 at density 1 is at y = 66 plus the top padding.
        float y = calendar.getPaddingTop() + rowHeight * (cell / 7 + 1.5f);
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a tap; both events are recycled
        // after dispatch because MotionEvent.obtain takes them from a shared pool.
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        calendar.dispatchTouchEvent(down);
        calendar.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    // -------------------------------------------------------------------------------

    @Test
    public void newCameraIsPutOnTheWifiAndAddedToARoom() throws Exception {
        String sn = newSn();
        // Called for its side effect of a bound camera account; the token is not needed here.
        cameraAccount();
        // The room id is kept to check that the added camera lands in this room, the family's only
        // one.
        String room = Jobs.cloud("/room/new", "user_id", param("id"), "ticket", param("ticket"), "family_id", mFamily,
                "room_name", "Hall").get("room_id").getAsString();
        // the phone is on the home Wi-Fi, and the camera hears its sound wave
        Application app = RuntimeEnvironment.getApplication();
        // The active network is reported as a connected Wi-Fi network named HomeNet, which the
        // bind screen reads as the Wi-Fi name.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("HomeNet");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        // Lists the camera's sn under this property for the Wi-Fi setup; tearDown clears it.
        System.setProperty("lechange.configwifi.devices", sn);

        Activity bind = open(BindLeChengActivity.class, null);
        View root = bind.getWindow().getDecorView();
        // The bind screen fills the Wi-Fi name from the connection info set above.
        assertEquals("HomeNet", ((TextView) bind.findViewById(R.id.tv_wifi_name)).getText().toString());
        type(root, R.id.et_sn, sn);
        type(root, R.id.et_wifi_password, "wifi-pass");
        type(root, R.id.et_lecheng_security_code, "SC" + sn);
        tap(root, R.id.btn_sure);
        // Submitting must start the sound-wave guide with the SSID as its "SSID" extra.
        Intent wave = Jobs.nextStarted(SoundWaveGuideActivity.class);
        assertEquals("HomeNet", wave.getStringExtra("SSID"));
        open(wave);
        waitFor(() -> {
            // Only peeks, so the started intent stays queued for nextStarted below.
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && AddCameraActivity.class.getName().equals(next.getComponent().getClassName());
        });

        // Takes the queued start of the add screen and opens it from that intent.
        Activity add = open(Jobs.nextStarted(AddCameraActivity.class));
        // Waits for the add screen's latest dialog to exist and be dismissed before the name is
        // typed.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        type(add.getWindow().getDecorView(), R.id.et_camera_name, "Door camera");
        tap(add.getWindow().getDecorView(), R.id.btn_sure);
        waitFor(add::isFinishing);

        // The first camera of the family on the cloud must carry the sn, typed name, room,
        // platform "2" and the security code.
        JsonObject camera = Jobs.cloud("/camera/queryFamily", "user_id", param("id"), "ticket", param("ticket"),
                "family_id", mFamily).getAsJsonArray("cameras").get(0).getAsJsonObject();
        assertEquals(sn, camera.get("sn").getAsString());
        assertEquals("Door camera", camera.get("camera_name").getAsString());
        assertEquals(room, camera.get("room_id").getAsString());
        assertEquals("2", camera.get("platform").getAsString());
        assertEquals("SC" + sn, camera.get("code").getAsString());
    }

    // -------------------------------------------------------------------------------

    /**
     * The home screen of the family switched to binds its camera. (Opened on that family, the home
     * screen races the start's restore of the saved family, which clears the camera token while
     * the home screen's first sync may still ask for the camera list with it: a sync that loses
     * stops. A switch cancels the restore and clears the token before the new home screen syncs.)
     */
    @Test
    public void homeBindsTheFamilysCameraToTheCameraAccount() throws Exception {
        // The camera is added on the cloud side only, so binding it to the LeCheng account is left
        // to the home screen's sync.
        String sn = newSn();
        String token = cameraAccount();
        // added to the family on another phone, not yet in the camera account
        Jobs.cloud("/camera/add", "user_id", param("id"), "ticket", param("ticket"), "family_id", mFamily,
                "sn", sn, "chn_index", "0", "camera_name", "Gate", "platform", "2", "code", "SC" + sn);
        // the phone shows the user's other family, which has no camera account
        String flat = Jobs.newFamily(mAccount, "Flat");
        // The current family is switched to "Flat" and the saved LeCheng account cleared, so the
        // home screen opens on a family without a camera account.
        UserManager.INSTANCE.setCurrentFamilyInfo(flat, "Flat", param("id"));
        UserManager.INSTANCE.saveLeChengAccount("");
        Activity home = open(TabHomeActivity.class, null);

        // Tapping the title opens the family popup; the wait holds until it shows and lists
        // "Home".
        tap(home.getWindow().getDecorView(), R.id.layout_title_text);
        Application app = RuntimeEnvironment.getApplication();
        waitFor(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing()
                && find(shadowOf(app).getLatestPopupWindow().getContentView(), "Home") != null);
        // Climbs from the "Home" text to the list row and fires the list's item click with that
        // row's position, as a finger tap on the row would.
        View row = find(shadowOf(app).getLatestPopupWindow().getContentView(), "Home");
        while (!(row.getParent() instanceof android.widget.AdapterView)) {
            row = (View) row.getParent();
        }
        android.widget.AdapterView<?> families = (android.widget.AdapterView<?>) row.getParent();
        families.performItemClick(row, families.getPositionForView(row), 0);

        // Polls LeCheng until it reports the camera as belonging to the camera account's token;
        // any exception fails at once as an AssertionError.
        waitFor(() -> {
            try {
                JsonObject bound = lecheng("checkDeviceBindOrNot", "token", token, "deviceId", sn).getAsJsonObject("data");
                return bound.get("isMine").getAsBoolean();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }
}
