package com.ixretix.polyhome.jobs;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.AppHost;
import com.ixretix.polyhome.Config;
import com.ixretix.polyhome.entity.LoginEntity;
import com.ixretix.polyhome.service.TcpReceiveService;
import com.ixretix.polyhome.user.UserManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the job tests share: the user's hands (typing, tapping, waiting for the cloud's answer on the
 * main looper), and what the world around the app does through the cloud replacement (stubs/cloud
 * on Config.sHost, started by stubs/run): accounts and families made elsewhere, an operator
 * publishing, the SMS a user reads.
 */
final class Jobs {

    private static final List<ActivityController<?>> sScreens = new ArrayList<>();
    private static final List<ServiceController<?>> sServices = new ArrayList<>();

    private Jobs() {
    }

    /** Starts the activity as Android would; closeAll ends it. */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(cls, intent).setup();
        sScreens.add(screen);
        return screen.get();
    }

    /** Recreates the open screen as a rotation does; closeAll ends the new one. */
    static Activity recreate(Activity screen) {
        for (ActivityController<?> controller : sScreens) {
            if (controller.get() == screen) {
                return controller.recreate().get();
            }
        }
        throw new AssertionError("not open: " + screen);
    }

    /** Starts the service as Android would; closeAll ends it. */
    static <T extends Service> T run(Class<T> cls, Intent intent) {
        ServiceController<T> service = Robolectric.buildService(cls, intent).create().startCommand(0, 1);
        sServices.add(service);
        return service.get();
    }

    /**
     * Ends the screens and services a test started, as leaving the app would, so that none of them
     * still listens on the app's event bus during the next test.
     */
    static void closeAll() {
        List<ActivityController<?>> screens = new ArrayList<>(sScreens);
        List<ServiceController<?>> services = new ArrayList<>(sServices);
        sScreens.clear();
        sServices.clear();
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        for (ServiceController<?> service : services) {
            service.destroy();
        }
    }

    /**
     * Idles the main looper until done holds (the cloud's answer has come and been shown), for at
     * most 10 s of the app's time.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Does the host's part for a bound service, as Android would: a screen that binds
     * TcpReceiveService gets the running service's binder.
     */
    static void serveBindings() {
        Application app = RuntimeEnvironment.getApplication();
        TcpReceiveService service = run(TcpReceiveService.class, null);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TcpReceiveService.class),
                service.onBind(null));
    }

    /** The next activity (or service) of that class that the app asked for, passing over the others. */
    static Intent nextStarted(Class<?> cls) {
        ShadowApplication host = shadowOf((Application) RuntimeEnvironment.getApplication());
        boolean service = Service.class.isAssignableFrom(cls);
        for (Intent intent; (intent = service ? host.getNextStartedService() : host.getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError("not started: " + cls.getName());
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static void tap(View root, int id) {
        View view = root.findViewById(id);
        assertTrue("not shown: " + view.getResources().getResourceEntryName(id), view.isShown());
        view.performClick();
    }

    /** Whether the view is on the screen (its screen is shown). */
    static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    static boolean shows(Activity activity, String text) {
        return AppHost.visibleTexts(activity).contains(text);
    }

    /** A call of the LeCheng cloud stand-in, as the camera's owner makes it on another phone; its "result". */
    static JsonObject lecheng(String method, String... keysAndValues) throws Exception {
        return call("/lecheng/" + method, keysAndValues).getAsJsonObject("result");
    }

    /** A POST to the cloud replacement with the given keys and values; returns its whole reply. */
    static JsonObject call(String path, String... keysAndValues) throws Exception {
        JsonObject body = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            body.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        HttpURLConnection http = (HttpURLConnection) new URL(Config.sHost + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
            return JsonParser.parseString(bytes.toString("UTF-8")).getAsJsonObject();
        }
    }

    /** The data of a call that must succeed. */
    static JsonObject cloud(String path, String... keysAndValues) throws Exception {
        JsonObject reply = call(path, keysAndValues);
        assertEquals(reply.toString(), 0, reply.get("error_code").getAsInt());
        return reply.getAsJsonObject("data");
    }

    static String newPhone() {
        return "13" + (100000000 + new Random().nextInt(900000000));
    }

    /**
     * The code of the last SMS the cloud sent to phone for the purpose ("1" register, "2" find
     * password). The replacement has no SMS: it writes each code in its log (target/stubs/cloud.log).
     */
    static String smsCode(String phone, String type) throws IOException {
        Matcher m = Pattern.compile("verification code for " + phone + " \\(type " + type + "\\): (\\d{6})")
                .matcher(new String(Files.readAllBytes(Paths.get("target/stubs/cloud.log")), StandardCharsets.UTF_8));
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    /** A registered account, as login answers it (id, ticket, mobile, ...). */
    static JsonObject newAccount(String password) throws Exception {
        String phone = newPhone();
        String code = cloud("/user/sendVerificationCode", "mobile", phone, "type", "1").get("sms_code").getAsString();
        return cloud("/user/register", "mobile", phone, "sms_code", code, "password", password);
    }

    /** The account logged in on this phone, as the login screen leaves it. */
    static void logIn(JsonObject account) {
        UserManager.INSTANCE.saveUserInfo(GsonUtils.fromJson("{\"error_code\":0,\"data\":" + account + "}", LoginEntity.class));
    }

    /** A new family of the account's (its id), made in the cloud as another phone would. */
    static String newFamily(JsonObject account, String name) throws Exception {
        return cloud("/family/new", "user_id", account.get("id").getAsString(),
                "ticket", account.get("ticket").getAsString(), "family_name", name).get("id").getAsString();
    }

    /** The error code of a login against the cloud (0 when it is let in). */
    static int loginError(String phone, String password) throws Exception {
        return call("/user/login", "mobile", phone, "password", password).get("error_code").getAsInt();
    }
}
