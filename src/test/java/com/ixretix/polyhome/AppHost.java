package com.ixretix.polyhome;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host's part of starting the app, as Android would and no more: it resolves the launcher
 * that the manifest declares, starts it (the real Application is already created by then), and
 * starts each activity that the app asks for, pausing the one before, until the app asks for no
 * more. It adds no screen and clicks nothing.
 */
public final class AppHost {

    private ActivityController<? extends Activity> mCurrent;
    private final List<ActivityController<? extends Activity>> mStarted = new ArrayList<>();

    /** Starts the launcher; returns once no new activity was asked for during quietMillis. */
    public Activity launch(long quietMillis, long maxMillis) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        main.setClassName(app, launcher.activityInfo.name);
        start(main);
        long end = System.currentTimeMillis() + maxMillis;
        long quietUntil = System.currentTimeMillis() + quietMillis;
        while (System.currentTimeMillis() < Math.min(end, quietUntil)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                start(next);
                quietUntil = System.currentTimeMillis() + quietMillis;
            }
        }
        return mCurrent.get();
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) throws ClassNotFoundException {
        if (mCurrent != null) {
            mCurrent.pause().stop();
        }
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        mCurrent = Robolectric.buildActivity(cls, intent);
        // As Android tells it (Robolectric says every activity is its task's root): the root is the
        // one below which every activity of the task has finished.
        boolean root = true;
        for (ActivityController<? extends Activity> started : mStarted) {
            root &= started.get().isFinishing();
        }
        shadowOf(mCurrent.get()).setIsTaskRoot(root);
        mCurrent.setup();
        mStarted.add(mCurrent);
    }

    /** Closes every activity it started, as leaving the app would, so none stays subscribed to the bus. */
    public void close() {
        if (mCurrent != null && !mCurrent.get().isFinishing()) {
            mCurrent.pause().stop();
        }
        for (ActivityController<? extends Activity> controller : mStarted) {
            controller.destroy();
        }
        mStarted.clear();
        mCurrent = null;
    }

    /** The texts of the visible text views of the activity's window, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    /** The texts of the visible text views under root, in layout order. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void screenshot(Activity activity, File file) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
