/*
 * Handles each reply to an online-status check for a camera that SoundWaveGuideFragment is
 * configuring, and drives the retry loop for those checks. It reads and changes the fragment's
 * isOffline flag and time counter, and posts messages to the fragment's mHandler. An online reply
 * ends configuration and posts 17. An offline or -1000 reply waits two seconds, takes one from
 * time and posts 16, which makes the fragment check again.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.lechange.opensdk.api.bean.DeviceOnline;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.lechengcamera.business.Business;

class OnlineCheckHandler extends Handler {
    final SoundWaveGuideFragment fragment;

    OnlineCheckHandler(SoundWaveGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Replies that arrive after the device was found online are ignored, so a late reply
        // cannot start polling again.
        if (fragment.isOffline) {
            Business.RetObject retObject = (Business.RetObject) msg.obj;
            switch (msg.what) {
                case 0:
                    DeviceOnline.Response resp = (DeviceOnline.Response) retObject.resp;
                    if (resp.data.onLine.equals("1")) {
                        fragment.configSuccess(new String[]{"(轮询....)"});
                        fragment.stopConfig();
                        fragment.isOffline = false;
                        fragment.mHandler.obtainMessage(17).sendToTarget();
                    } else if (fragment.time > 0) {
                        Log.d("HIDETAG", "offline..... try again checkOnline");
                        Utils.mainHandler.postDelayed(() -> {
                            fragment.time--;
                            fragment.mHandler.obtainMessage(16).sendToTarget();
                        }, 2000);
                    } else {
                        JLog.e("offline..... try again max");
                        // Once attempts run out, no further check is scheduled; the counter is
                        // only restored to 25.
                        fragment.time = 25;
                    }
                    break;
                case -1000:
                    // Unlike the offline branch, nothing happens once the counter reaches zero.
                    if (fragment.time > 0) {
                        Log.d("HIDETAG", "code:-1000..... try again checkOnline");
                        Utils.mainHandler.postDelayed(() -> {
                            fragment.time--;
                            fragment.mHandler.obtainMessage(16).sendToTarget();
                        }, 2000);
                    }
                    break;
                default:
                    fragment.configError(retObject.mMsg);
                    fragment.stopConfig();
                    break;
            }

        }
    }
}
