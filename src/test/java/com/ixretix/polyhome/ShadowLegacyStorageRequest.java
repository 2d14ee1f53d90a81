package com.ixretix.polyhome;

import android.app.DownloadManager;
import android.os.Build;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;

/**
 * The host's part of external storage, as Android treats this app: Android gives an app that targets
 * SDK 28 (as the manifest does) legacy external storage, where a download may go to any folder of the
 * external storage, made if missing; from a target of 29 on, only the standard folders are taken.
 * Robolectric applies the second rule on every SDK from 29, whatever the target. Listed in
 * robolectric.properties, so the start command and the tests run with it.
 */
@Implements(DownloadManager.Request.class)
public class ShadowLegacyStorageRequest extends ShadowDownloadManager.ShadowRequest {

    @RealObject
    private DownloadManager.Request mRequest;

    @Implementation
    @Override
    protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) throws Exception {
        if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q) {
            return super.setDestinationInExternalPublicDir(dirType, subPath);
        }
        // the public folder of that name, on the external storage as Android keeps it (Robolectric's
        // getExternalStoragePublicDirectory lies elsewhere)
        File dir = new File(Environment.getExternalStorageDirectory(), dirType);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IllegalStateException("Unable to create directory: " + dir.getAbsolutePath());
        }
        setDestinationFromBase(dir, subPath);
        return mRequest;
    }
}
