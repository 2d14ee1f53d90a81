package com.ixretix.lib2.others;

import android.app.Application;
import android.text.TextUtils;

import com.ixretix.corelib.interfaces.IApplication;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.lib2.utils.RetrofitHelper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Base of the app's Application. onCreate keeps the context for the libraries (Utils), gives
 * RetrofitHelper the app's base URLs and interface, and catches crashes: each uncaught exception
 * is written to a file in the crash folder (fetchCrashFolderName under the app's files), handed
 * to onCrash, and then to the handler that was there before.
 */
public abstract class Lib2Application extends Application implements IApplication {

    private static Thread.UncaughtExceptionHandler sPreviousHandler;
    private static boolean sHandlerInstalled;

    public abstract void onCrash(Throwable ex);

    protected abstract int getDbVersion();

    protected abstract String getDefaultBaseUrl();

    protected abstract String getWeatherBaseUrl();

    protected abstract String getWeiGuoBaseUrl();

    protected abstract Class getDefaultInterfaceClass();

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        RetrofitHelper.init(getDefaultBaseUrl(), getWeatherBaseUrl(), getWeiGuoBaseUrl(), getDefaultInterfaceClass());
        // The handler found before the first install; a later Application (a test's) must not hand on to ours.
        if (!sHandlerInstalled) {
            sHandlerInstalled = true;
            sPreviousHandler = Thread.getDefaultUncaughtExceptionHandler();
        }
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> {
            writeCrash(ex);
            onCrash(ex);
            if (sPreviousHandler != null) {
                sPreviousHandler.uncaughtException(thread, ex);
            }
        });
    }

    private void writeCrash(Throwable ex) {
        File base = getExternalFilesDir(null);
        File dir = new File(base != null ? base : getFilesDir(), TextUtils.join(File.separator, fetchCrashFolderName()));
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        String name = "crash_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".txt";
        try (PrintWriter out = new PrintWriter(new FileWriter(new File(dir, name)))) {
            ex.printStackTrace(out);
        } catch (IOException e) {
            JLog.e("crash log not written", e);
        }
    }
}
