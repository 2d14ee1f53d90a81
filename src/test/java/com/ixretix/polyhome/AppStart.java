package com.ixretix.polyhome;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command's run (build/start), not a test: the app under Robolectric, its host here, from the
 * launcher through its real Application, against the stand-ins. It prints the screen it reached and the
 * texts it shows, and saves a screenshot in target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity activity = new AppHost().launch(Long.getLong("start.quietMillis", 4000), Long.getLong("start.maxMillis", 60000));
        File png = new File("target/start-screen.png");
        AppHost.screenshot(activity, png);
        System.out.println("==== screen: " + activity.getClass().getName());
        for (String text : AppHost.visibleTexts(activity)) {
            System.out.println("==== text: " + text);
        }
        System.out.println("==== screenshot: " + png.getAbsolutePath());
    }
}
