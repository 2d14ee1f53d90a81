package com.ixretix.polyhome.jobs;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity.DataEntity.ListEntity;
import com.ixretix.polyhome.mvp.v.activity.WaterQualityActivity;
import com.ixretix.polyhome.utils.TcpDataHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The water quality monitor's screen, a fixed web page. The gateway stand-in's home has no
 * such device, so the tile is the gateway's list entry of one (the screen asks the gateway nothing).
 */
@RunWith(RobolectricTestRunner.class)
public class WaterQualityJobsTest {

    private final DeviceScreens mScreens = new DeviceScreens();

    @After
    public void tearDown() throws Exception {
        mScreens.close();
    }

    /** Its tile opens WaterQualityActivity, whose WebView loads the page. */
    @Test
    public void tileOpensTheWebPage() {
        ListEntity tile = GsonUtils.fromJson("{\"sn\":\"00124B0001A1B240\",\"way\":\"1\",\"name\":\"Water monitor\","
                + "\"productname\":\"watersteward\",\"room\":\"0\",\"eleState\":\"0\",\"onlinestate\":\"online\"}", ListEntity.class);
        Activity home = mScreens.start(new Intent(RuntimeEnvironment.getApplication(), Activity.class));
        // false: the tile opens a screen instead of switching the device
        assertFalse(TcpDataHelper.INSTANCE.canGenData(home, tile));
        Activity screen = mScreens.start(Jobs.nextStarted(WaterQualityActivity.class));

        WebView page = screen.findViewById(R.id.webview);
        assertEquals("https://oauth2.lechange.cn/protocol", shadowOf(page).getLastLoadedUrl());
    }
}
