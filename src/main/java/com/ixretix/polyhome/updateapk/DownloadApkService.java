/*
 * Downloads an APK through the system DownloadManager and opens the package installer when that
 * download finishes. onCreate deletes any earlier file at the fixed path and registers a
 * completion receiver. onStartCommand builds the URL from the host and the "downloadUrl" extra,
 * then enqueues the request. The receiver checks the download id and calls install, which stops
 * the service; onDestroy then unregisters the receiver.
 */
package com.ixretix.polyhome.updateapk;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.content.FileProvider;

import com.ixretix.polyhome.Config;
import com.ixretix.polyhome.R;

import java.io.File;

public class DownloadApkService extends Service {

    private String strUrl;
    private String mUrl;
    /**
     * This is 0 until enqueue returns. Each completion broadcast is compared against it, so only
     * this request triggers an install.
     */
    private long downloadId = 0;
    private DownloadManager downloadManager;
    private DownloadFinish mDownloadFinish;
    public static final String DOWNLOAD_FOLDER_NAME = "Poly_capp";
    public static final String DOWNLOAD_FILE_NAME = "poly_capp.apk";

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Removes a leftover APK from an earlier run, so the path the receiver installs from does
        // not still hold an old file.
        File f = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/" + DOWNLOAD_FOLDER_NAME + "/" + DOWNLOAD_FILE_NAME);
        if (f.exists()
                && f.isFile()) {
            f.delete();
        }
        mDownloadFinish = new DownloadFinish();
        // The receiver is registered here and unregistered in onDestroy, so it lives exactly as
        // long as the service.
        registerReceiver(mDownloadFinish, new IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    private void initData() {
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        File folder = new File(DOWNLOAD_FOLDER_NAME);
        if (!folder.exists() || !folder.isDirectory()) {
            folder.mkdirs();
        }
        if (mUrl != null) {
            DownloadManager.Request down = new DownloadManager.Request(Uri.parse(mUrl));
            // The destination resolves to the same external-storage path that onCreate clears and
            // the receiver installs from.
            down.setDestinationInExternalPublicDir(DOWNLOAD_FOLDER_NAME, DOWNLOAD_FILE_NAME);
            down.setTitle(getString(R.string.download_notification_title));
            down.setDescription("新增部分功能！！");
            down.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            down.setVisibleInDownloadsUi(false);
            // Every start command enqueues a new request and overwrites the id, so only the most
            // recent download leads to an install.
            downloadId = downloadManager.enqueue(down);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            strUrl = intent.getStringExtra("downloadUrl");
            mUrl = Config.sHost + strUrl;
            initData();
        }
        // After a restart the system may deliver a null intent, and the check above skips it.
        return super.onStartCommand(intent, flags, startId);
    }

    class DownloadFinish extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            //接受结束，执行安装
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (DownloadApkService.this.downloadId == downloadId) {
                String url = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath())
                        .append(File.separator).append(DOWNLOAD_FOLDER_NAME).append(File.separator)
                        .append(DOWNLOAD_FILE_NAME).toString();
                install(context, url);
            }
        }
    }

    private void install(Context context, String downloadFileUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File apkFile = new File(downloadFileUrl);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context
                    .getApplicationContext()
                    .getPackageName() + ".provider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.parse("file://" + downloadFileUrl);
        }
        // The installer is started only when the file exists and is not empty.
        if (apkFile != null && apkFile.length() > 0
                && apkFile.exists()
                && apkFile.isFile()) {
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        // The service stops whether or not the installer was launched, which leads to onDestroy
        // unregistering the receiver.
        this.stopSelf();
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(mDownloadFinish);
        super.onDestroy();
    }
}
