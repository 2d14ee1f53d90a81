// Stand-in for the LeCheng (Dahua) OpenSDK play window: a player with no video. There is no camera
// on these machines, so it decodes nothing; it keeps the state the app drives (playing, sound, PTZ
// stream callback) and reports the play states the app waits for, on the main thread.
package com.lechange.opensdk.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.lechange.opensdk.listener.LCOpenSDK_EventListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class LCOpenSDK_PlayWindow {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private ViewGroup mWindow;
    private int mIndex;
    private LCOpenSDK_EventListener mListener;
    private boolean mPlaying;
    private boolean mAudio;
    private int mStreamCallback;
    private final Runnable mPlayBegan = new Runnable() {
        @Override
        public void run() {
            mPlaying = true;
            if (mListener != null) {
                mListener.onPlayBegan(mIndex);
            }
        }
    };

    public void initPlayWindow(Context context, ViewGroup window, int index) {
        mWindow = window;
        mIndex = index;
    }

    public void setWindowListener(LCOpenSDK_EventListener listener) {
        mListener = listener;
    }

    /**
     * Starts the real-time stream of one channel. A stream needs a user token and a device id; with
     * both, the window reports that play began, as the SDK does once the RTSP session is up.
     */
    public void playRtspReal(String token, String deviceId, int channelIndex, int bateMode) {
        stopRtspReal();
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(deviceId)) {
            return;
        }
        mMainHandler.post(mPlayBegan);
    }

    public void stopRtspReal() {
        mMainHandler.removeCallbacks(mPlayBegan);
        mPlaying = false;
        mAudio = false;
    }

    /**
     * @return 1 when the sound of a playing stream is switched on, -1 when nothing plays.
     */
    public int playAudio() {
        if (!mPlaying) return -1;
        mAudio = true;
        return 1;
    }

    /**
     * @return 1 when the sound was on and is switched off, -1 otherwise.
     */
    public int stopAudio() {
        if (!mAudio) return -1;
        mAudio = false;
        return 1;
    }

    public void setStreamCallback(int enable) {
        mStreamCallback = enable;
    }

    /**
     * Saves what the play window shows as a JPEG at the path.
     *
     * @return 1 when saved, -1 when nothing plays or the file cannot be written.
     */
    public int snapShot(String path) {
        if (!mPlaying || mWindow == null || TextUtils.isEmpty(path)) return -1;
        int width = Math.max(1, mWindow.getWidth());
        int height = Math.max(1, mWindow.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        mWindow.draw(new Canvas(bitmap));
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out) ? 1 : -1;
        } catch (IOException e) {
            return -1;
        }
    }
}
