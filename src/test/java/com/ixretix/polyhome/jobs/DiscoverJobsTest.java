package com.ixretix.polyhome.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.google.gson.JsonObject;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.v.activity.TabHomeActivity;
import com.ixretix.polyhome.mvp.v.activity.WebViewActivity;
import com.ixretix.polyhome.user.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Random;

import static com.ixretix.polyhome.jobs.Jobs.shows;
import static com.ixretix.polyhome.jobs.Jobs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The discover tab, the home screen of a user not logged in, against the cloud replacement: the
 * feed the operator publishes (LOC-1) and the weather where the phone is (LOC-2).
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverJobsTest {

    @Before
    public void setUp() {
        UserManager.INSTANCE.logout(false);
    }

    @After
    public void tearDown() {
        Jobs.closeAll();
        System.clearProperty(LocationClient.CITY_PROPERTY);
    }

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

    @Test
    public void publishedArticleIsListedAndOpensInTheApp() throws Exception {
        String title = "Open day " + new Random().nextInt(1000000);
        Jobs.cloud("/admin/discover", "title", title, "content", "<p>Doors open at nine</p>", "types", "2");
        Activity home = Jobs.open(TabHomeActivity.class, null);
        waitFor(() -> shows(home, title));

        View item = find(home.getWindow().getDecorView(), title);
        while (item.getId() != R.id.view_poly_image) {
            item = (View) item.getParent();
        }
        assertTrue(item.performClick());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("<p>Doors open at nine</p>", next.getExtras().getString("key_content"));
    }

    @Test
    public void weatherOfTheCityThePhoneIsInIsShown() throws Exception {
        System.setProperty(LocationClient.CITY_PROPERTY, "长春市");
        // what the weather host answers for 长春市, city 220100 of the app's city list
        JsonObject weather = Jobs.cloud("/weather/weather/city", "city_id", "220100");
        Activity home = Jobs.open(TabHomeActivity.class, null);
        waitFor(() -> shows(home, weather.get("temperature").getAsString() + "°"));

        assertTrue(shows(home, weather.get("weather_info").getAsString()));
        assertTrue(shows(home, weather.get("pm25").getAsString()));
    }
}
