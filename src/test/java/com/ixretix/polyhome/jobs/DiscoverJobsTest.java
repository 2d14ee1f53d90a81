package com.ixretix.polyhome.jobs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static com.ixretix.polyhome.jobs.Jobs.shows;
import static com.ixretix.polyhome.jobs.Jobs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The discover tab, the home screen of a user not logged in, against the cloud replacement: the
 * feed the operator publishes and the weather where the phone is, with more than a
 * page (10) of articles.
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

    /** Publishes count articles titled prefix + n, n = 1 .. count (the last the newest), with no cover. */
    private static void publish(String prefix, int count) throws Exception {
        for (int n = 1; n <= count; n++) {
            Jobs.cloud("/admin/discover", "title", prefix + n, "content", "<p>" + prefix + n + "</p>", "types", "2");
        }
    }

    /** The rows on screen, each as "position: title". */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(list.getChildAdapterPosition(row) + ": " + ((TextView) row.findViewById(R.id.tv_text)).getText());
        }
        return rows;
    }

    /** How the title stands out from what is behind it: the row's own colour, else the light page. */
    private static double contrast(View row) {
        TextView title = row.findViewById(R.id.tv_text);
        int behind = Color.WHITE;
        for (View view = title; view != row.getParent(); view = (View) view.getParent()) {
            if (view.getBackground() instanceof ColorDrawable) {
                behind = ((ColorDrawable) view.getBackground()).getColor();
                break;
            }
        }
        return ColorUtils.calculateContrast(title.getCurrentTextColor(), behind);
    }

    @Test
    public void publishedArticlesShowInTheirOwnRowsAndOpenInTheApp() throws Exception {
        String tip = "Garden tip " + new Random().nextInt(1000000) + "/";
        publish(tip, 12);
        Activity home = Jobs.open(TabHomeActivity.class, null);
        waitFor(() -> shows(home, tip + 12));
        RecyclerView list = home.findViewById(R.id.rv);

        // swiped down to the end of the first page, which brings the next, to its last rows and back
        // up: each row shows its own article, readably
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() >= 12);
        list.scrollBy(0, 100000);
        waitFor(() -> rows(list).contains("11: " + tip + 1));
        list.scrollBy(0, -100000);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            expected.add(i + ": " + tip + (12 - i));
        }
        assertEquals(expected, rows(list));
        assertTrue(contrast(list.getChildAt(0)) >= 4.5);

        assertTrue(list.getChildAt(0).findViewById(R.id.view_poly_image).performClick());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("<p>" + tip + 12 + "</p>", next.getExtras().getString("key_content"));
    }

    @Test
    public void weatherOfTheCityThePhoneIsInIsShown() throws Exception {
        System.setProperty(LocationClient.CITY_PROPERTY, "长春市");
        // a full first page of the feed (the list has gone on to page 2 when the weather comes)
        publish("News ", 10);
        // what the weather host answers for 长春市, city 220100 of the app's city list
        JsonObject weather = Jobs.cloud("/weather/weather/city", "city_id", "220100");
        Activity home = Jobs.open(TabHomeActivity.class, null);
        waitFor(() -> shows(home, weather.get("temperature").getAsString() + "°"));

        assertTrue(shows(home, weather.get("weather_info").getAsString()));
        assertTrue(shows(home, weather.get("pm25").getAsString()));
    }
}
