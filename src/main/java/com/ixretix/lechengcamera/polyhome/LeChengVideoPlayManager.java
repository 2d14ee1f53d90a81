/*
 * Drives live viewing of cameras through the LeCheng open SDK, one PlayTask per device code,
 * behind a singleton manager. play creates or reuses the task for a device and starts its
 * real-time stream in one static play window that every task shares. The other public methods look
 * up an existing task and forward to it, and do nothing when there is none. Each task keeps its
 * own sound, playing and talk state: the SDK sets the playing flag through onPlayBegan, and
 * AudioTalkerListener moves the talk state. PTZ commands, snapshots and frame flipping all act on
 * the task's ChannelInfo, so they do nothing while it is missing.
 */
package com.ixretix.lechengcamera.polyhome;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lechange.opensdk.listener.LCOpenSDK_EventListener;
import com.lechange.opensdk.listener.LCOpenSDK_TalkerListener;
import com.lechange.opensdk.media.LCOpenSDK_PlayWindow;
import com.lechange.opensdk.media.LCOpenSDK_Talk;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.corelib.utils.window.ToastUtils;
import com.ixretix.lechengcamera.R;
import com.ixretix.lechengcamera.business.Business;
import com.ixretix.lechengcamera.business.ChannelInfo;
import com.ixretix.lechengcamera.business.ChannelPTZInfo;
import com.ixretix.lechengcamera.polyhome.entity.FrameReverseStatusResponseEntity;
import com.ixretix.lechengcamera.polyhome.entity.MapResponseEntity;
import com.ixretix.lechengcamera.polyhome.net.NetExecutor;
import com.ixretix.lechengcamera.polyhome.net.NetHelper;
import com.ixretix.lechengcamera.polyhome.other.Cloud;
import com.ixretix.lechengcamera.polyhome.tools.MediaPlayHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

public class LeChengVideoPlayManager {


    /**
     * Static registry from device code to task. closeCamera leaves a key mapped to null rather
     * than removing it, so every reader of this map checks values for null.
     */
    private static HashMap<String,PlayTask> mTaskMap = new HashMap<>();
    //关闭所有的视频
    public void stopAll() {
        // Walks entries with an explicit iterator so each one can be removed during the loop
        // without a ConcurrentModificationException; null values left by closeCamera are skipped
        // but still removed.
        Iterator<Map.Entry<String, PlayTask>> iter = mTaskMap.entrySet()
                .iterator();
        while (iter.hasNext()) {
            Map.Entry<String, PlayTask> pair = iter.next();
            if (pair.getValue() != null) {
                pair.getValue().stop();
            }
            iter.remove();
        }
    }

    /**
     * All the forwarding methods below act only on a task that play has already created; for an
     * unknown or closed device code they do nothing.
     */
    public void controlCamera(String deviceCode, Cloud direction){
        PlayTask task = getPlayTask(deviceCode);
        if (task != null){
            task.controlCamera(direction);
        }
    }

    public void stopControl(String deviceCode) {
        PlayTask task = getPlayTask(deviceCode);
        if (task != null){
            task.stopControlCamera();
        }
    }

    public void toggleSound(String deviceCode) {
        PlayTask task = getPlayTask(deviceCode);
        if (task != null){
            task.toggleSound();
        }
    }
    public void startTalk(String deviceCode) {
        PlayTask task = getPlayTask(deviceCode);
        if (task != null){
            task.startTalk();
        }
    }
    public void stopTalk(String deviceCode) {
        PlayTask task = getPlayTask(deviceCode);
        if (task != null){
            // An empty tip makes stopTalk fall back to its default stop-talk toast.
            task.stopTalk("");
        }
    }
    public void toggleTalk(String deviceCode) {
        PlayTask task = getPlayTask(deviceCode);
        if (task != null){
            task.toggleTalk();
        }
    }

    public void closeCamera(String deviceCode) {
        PlayTask task = getPlayTask(deviceCode);
        if (task != null){
            task.stop();
            // The key is kept but mapped to null, so a later play call for this device builds a
            // fresh PlayTask instead of reusing the stopped one.
            mTaskMap.put(deviceCode,null);
        }
    }

    public void capture(String deviceCode){
        PlayTask task = getPlayTask(deviceCode);
        if(task != null){
            task.capture();
        }
    }

    public void reverseScreen(String deviceCode){
        PlayTask task = getPlayTask(deviceCode);
        if (task != null){
            task.reverseScreen();
        }
    }

    /**
     * The holder class is initialised only on the first call, so the single instance is created
     * lazily and exactly once by class initialisation.
     */
    public static LeChengVideoPlayManager getInstance(){
        return SingletonInstance.INSTANCE;
    }

    /**
     * One window shared by all tasks: each new PlayTask re-initialises it into its own view group
     * and makes itself the window's event listener, so the most recently built task receives the
     * playback callbacks.
     */
    public static LCOpenSDK_PlayWindow mPlayWin = new LCOpenSDK_PlayWindow();

    /**
     * Reuses the stored task for this device code when one exists, so the context, view group and
     * cover view passed in are used only when the task is first created.
     */
    public void play(FragmentActivity context , ViewGroup mPlayViewGroup,View coverView,String deviceCode ){
        PlayTask playTask = getPlayTask(context,mPlayViewGroup,coverView,deviceCode);
        playTask.play();
    }

    private LeChengVideoPlayManager() {
    }

    private PlayTask getPlayTask(String deviceCode){
        PlayTask playTask = mTaskMap.get(deviceCode);
        return playTask;
    }

    private PlayTask getPlayTask(Activity context, ViewGroup mPlayViewGroup,View coverView,String deviceCode){
        PlayTask playTask = mTaskMap.get(deviceCode);
        if (playTask == null){
            playTask = new PlayTask(context, mPlayViewGroup,coverView, deviceCode);
            mTaskMap.put(deviceCode,playTask);
        }
        return playTask;
    }

    private static class SingletonInstance {
        private static final LeChengVideoPlayManager INSTANCE = new LeChengVideoPlayManager();
    }
    /**
     * Result codes arrive as strings from the SDK talk callback and are matched in onTalkResult's
     * switch, so they are String constants rather than ints.
     */
    protected class PlayerResultCode{

        /**
         * 包错帧
         */
        static final String STATE_PACKET_FRAME_ERROR = "0";
        /**
         * RTSP关闭异常
         */
        static final String STATE_RTSP_TEARDOWN_ERROR = "1";
        /**
         * RTSP描述响应成功
         */
        static final String STATE_RTSP_DESCRIBE_READY = "2";
        /**
         *RTSP鉴权失败
         */
        static final String STATE_RTSP_AUTHORIZATION_FAIL = "3";
        /**
         * 播放成功
         */
        static final String STATE_RTSP_PLAY_READY =  "4";
        /**
         * 密码不匹配
         */
        public static final String STATE_RTSP_KEY_MISMATCH =  "7";
    }
    /**
     * Talk lifecycle: startTalk sets talk_opening, a ready code in onTalkResult moves to
     * talk_open, and stopTalk returns to talk_close.
     */
    protected enum AudioTalkStatus
    {
        talk_close, talk_opening, talk_open;
    }

    /**
     * Bridges SDK talk callbacks to the one PlayTask that registered this listener in startTalk.
     */
    public class AudioTalkerListener extends LCOpenSDK_TalkerListener {

        protected static final String AUDIO_TALK_ERROR = "-1000";
        private PlayTask mTask;

        public AudioTalkerListener(PlayTask playTask) {
            this.mTask = playTask;
        }

        public void onTalkPlayReady() {
            ToastUtils.show(Utils.appContext.getString(R.string.start_talk));
        }

        /**
         * Ready code 4 marks talk as open; each listed failure code, including this class's -1000,
         * shows an error toast and shuts talk down, and any other code is ignored.
         */
        public void onTalkResult(String code, int index) {
            switch (code) {
                case PlayerResultCode.STATE_RTSP_PLAY_READY:
                    mTask.mOpenTalk = AudioTalkStatus.talk_open;
                    break;
                case PlayerResultCode.STATE_RTSP_TEARDOWN_ERROR:
                case PlayerResultCode.STATE_PACKET_FRAME_ERROR:
                case PlayerResultCode.STATE_RTSP_AUTHORIZATION_FAIL:
                case PlayerResultCode.STATE_RTSP_KEY_MISMATCH:
                case AUDIO_TALK_ERROR:
                    // Failures are posted to the main handler so the toast and the stopTalk
                    // cleanup run on that handler's thread; the success branch changes state
                    // directly without posting.
                    Utils.mainHandler.post(() -> {
                        ToastUtils.show(Utils.appContext.getString(R.string.error_to_open_talk));
                        mTask.stopTalk("");
                    });
                    break;
                default:

            }
        }
    }
    /**
     * Stream quality choices passed to playRtspReal; a task defaults to Assist, value 1.
     */
    private class MediaMode {
        protected static final int Main = 0;
        protected static final int Assist = 1;
    }

    /**
     * Per-device player and SDK event listener. mIsPlaying only becomes true when the SDK calls
     * onPlayBegan, so PTZ and sound toggling stay blocked until the stream has really started.
     */
    class PlayTask extends LCOpenSDK_EventListener {
        Activity                 mContext;
        ViewGroup mPlayViewGroup;
        View mCoverView;
        ChannelInfo mChannelInfo;
        boolean                        mIsOpenSound;
        boolean                        mIsPlaying;
        /**
         * Stream mode handed to playRtspReal; starts as MediaMode.Assist and nothing in this class
         * changes it.
         */
        int                              mBateMode = MediaMode.Assist;
        AudioTalkStatus mOpenTalk = AudioTalkStatus.talk_close;
        /**
         * Holds a reference back to this task so talk results can update mOpenTalk and call
         * stopTalk.
         */
        AudioTalkerListener mAudioTalkerListener = new AudioTalkerListener(this);

        public PlayTask(Activity context,ViewGroup playViewGroup,View coverView,String deviceCode) {
            this.mContext = context;
            mPlayViewGroup = playViewGroup;
            mCoverView = coverView;
            // A device code unknown to LeChengManager leaves mChannelInfo null, which turns play,
            // talk and PTZ into no-ops and makes capture use an empty name.
            mChannelInfo = LeChengManager.getInstance().find(deviceCode);
            mPlayWin.initPlayWindow(mContext,mPlayViewGroup, 0);
            mPlayWin.setWindowListener(this);
        }

        /**
         * SDK callback that the stream has started; this is the only place mIsPlaying becomes
         * true.
         */
        public void onPlayBegan(int e) {
            mIsPlaying = true;
        }

        public void play() {
            // Stopping first tears down any earlier stream, audio and talk, and shows the cover
            // view, so repeated play calls restart cleanly.
            stop();//先停止当前播放
            // Without channel info the method returns after stop, so the cover stays visible and
            // nothing plays.
            if (mChannelInfo == null) return;
            mPlayWin.playRtspReal(LeChengManager.getInstance().getUserToken(),
                    mChannelInfo.getDeviceCode(), mChannelInfo.getIndex(), mBateMode);
            openPTZ();
            setViewVisibility(mCoverView, View.GONE);
        }

        /**
         * Order matters: audio is closed with reset=true before talk is stopped, which clears
         * mIsOpenSound so stopTalk's restore step does not reopen audio on a stream that is
         * closing.
         */
        public void stop() {
            closePTZ();
            mPlayWin.stopRtspReal();
            closeAudio(true);
            if (isTalkpre() || isTalk()) {
                stopTalk(Utils.appContext.getString(R.string.stop_talk));
            }
            setViewVisibility(mCoverView, View.VISIBLE);
            mIsPlaying = false;
        }

        private void setViewVisibility(View view, int visibility) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
        // 0x40: 通道支持云台
        public boolean openPTZ() {
            // Bit 0x40 of the channel ability flags gates PTZ; when it is set the window's stream
            // callback is switched on with 1 here and off with 0 in closePTZ, and the return value
            // reports whether the switch was made.
            boolean res = false;
            if ((null != mChannelInfo)
                    && ((mChannelInfo.getAbility() & 0x40) != 0)) {
                mPlayWin.setStreamCallback(1);
                res = true;
            }
            return res;
        }

        public boolean closePTZ() {
            boolean res = false;
            if ((null != mChannelInfo)
                    && ((mChannelInfo.getAbility() & 0x40) != 0)) {
                mPlayWin.setStreamCallback(0);
                res = true;
            }
            return res;
        }
        /**
         * Both callers pass isLongClick=true, so every command sent from this class uses the Long
         * duration.
         */
        public void controlCamera(Cloud cloud) {
            sendCloudOrder(cloud, true);
        }
        public void stopControlCamera() {
            sendCloudOrder(Cloud.stop, true);
        }

        private void sendCloudOrder(Cloud cloudOrder, boolean isLongClick) {
            // Commands are dropped until onPlayBegan has fired, and also after stop has cleared
            // the flag.
            if (mChannelInfo == null || !mIsPlaying) return;
            JLog.d("-----is longclick:" + isLongClick);
            // Move is the default operation; only Cloud.stop switches it to Stop and leaves the
            // direction null, and any unmatched value also keeps Move with a null direction.
            ChannelPTZInfo.Operation op = ChannelPTZInfo.Operation.Move;
            ChannelPTZInfo.Direction direct = null;
            switch (cloudOrder) {
                case up:
                    direct = ChannelPTZInfo.Direction.Up;
                    JLog.d("-----Up");
                    break;
                case down:
                    direct = ChannelPTZInfo.Direction.Down;
                    JLog.d("-----Down");
                    break;
                case left:
                    direct = ChannelPTZInfo.Direction.Left;
                    JLog.d("-----case left");
                    break;
                case right:
                    direct = ChannelPTZInfo.Direction.Right;
                    JLog.d("-----case right");
                    break;
                case zoomin:
                    direct = ChannelPTZInfo.Direction.ZoomIn;
                    JLog.d("-----ZoomIn");
                    break;
                case zoomout:
                    direct = ChannelPTZInfo.Direction.ZoomOut;
                    JLog.d("-----ZoomOut");
                    break;
                case stop:
                    JLog.d("-----stop");
                    op = ChannelPTZInfo.Operation.Stop;
                    break;
                default:
                    break;
            }
            ChannelPTZInfo ptzInfo = new ChannelPTZInfo(op, direct);
            // Short is set first and then replaced by Long when isLongClick is true.
            ptzInfo.setDuration(ChannelPTZInfo.Duration.Short);
            if (isLongClick) {
                ptzInfo.setDuration(ChannelPTZInfo.Duration.Long);
            }
            // new Handler() binds to the calling thread's Looper, so the result message is
            // delivered on the thread that sent the command.
            Business.getInstance().AsynControlPtz(mChannelInfo.getUuid(),ptzInfo, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Results that arrive after the activity has finished are ignored; otherwise a
                    // success (what == 0) is only logged.
                    if (null == mContext || mContext.isFinishing()) {
                        JLog.d("*******page not exits");
                    } else {
                        Business.RetObject retObj = (Business.RetObject) msg.obj;
                        if (msg.what == 0) {
                            JLog.d("-----control result: true");
                        }
                    }
                }
            });
        }
        /**
         * Refused while the stream has not started or while talk is opening or open, since
         * startTalk mutes the stream audio for the talk session.
         */
        public void toggleSound() {
            if (!mIsPlaying) {
                ToastUtils.show(Utils.appContext.getString(R.string.please_wait_video_playing));
            } else if (isTalkpre() || isTalk()) {
                ToastUtils.show(Utils.appContext.getString(R.string.fail_to_open_audio_since_talk_is_opening));
            } else //设置音频
            {
                String tips = "";

                // The toast uses the resource for the opposite action: after closing it shows
                // open_audio, after opening it shows close_audio.
                if (mIsOpenSound) {
                    closeAudio(true);
                    tips = Utils.appContext.getString(R.string.open_audio);

                } else {
                    openAudio(true);
                    tips = Utils.appContext.getString(R.string.close_audio);
                }
                ToastUtils.show(tips);
            }
        }

        /**
         * reset=true records the user's wish in mIsOpenSound; reset=false changes only the player,
         * so the wish survives to be restored. Success is reported only when playAudio returns 1.
         */
        public boolean openAudio(boolean reset) {
            boolean res      = true;
            if (reset) {
                mIsOpenSound = true;
            }
            int     openRet  = mPlayWin.playAudio();
            if (1 == openRet) {
                res = true;
            }else {
                res = false;
            }
            return res;
        }

        /**
         * Same return rule as openAudio: true only when stopAudio returns 1; reset=false leaves
         * mIsOpenSound as it was.
         */
        public boolean closeAudio(boolean reset) {
            boolean res       = true;
            if (reset) {
                mIsOpenSound = false;
            }
            int     closeRet  = mPlayWin.stopAudio();
            if (1 == closeRet) {
                res = true;
            }else {
                res = false;
            }
            return res;
        }

        public boolean isTalkpre() {
            return mOpenTalk == AudioTalkStatus.talk_opening;
        }
        private boolean isTalk() {
            return mOpenTalk == AudioTalkStatus.talk_open;
        }

        public void startTalk() {
            if (mChannelInfo == null) return;
            JLog.d("开始对讲");
            // State becomes talk_opening before the SDK is asked, so toggleTalk and toggleSound
            // treat a pending talk as active and a second toggle cancels it.
            mOpenTalk = AudioTalkStatus.talk_opening;
            ToastUtils.show(Utils.appContext.getString(R.string.opening_talk));
            // Mutes stream audio without clearing mIsOpenSound, so stopTalk can turn the sound
            // back on afterwards.
            closeAudio(false);
            // The listener is set on the static talk API, so only the task that started talk last
            // receives talk results.
            LCOpenSDK_Talk.setListener(mAudioTalkerListener);
            LCOpenSDK_Talk.playTalk(LeChengManager.getInstance().getUserToken(),
                    mChannelInfo.getDeviceCode());
        }

        /**
         * Stops the SDK talk whatever the current state, resets it to talk_close, and toasts the
         * given tip or the default stop-talk text when the tip is empty.
         */
        public void stopTalk(String tips) {
            JLog.d("停止对讲");
            LCOpenSDK_Talk.stopTalk();
            mOpenTalk = AudioTalkStatus.talk_close;
            if (TextUtils.isEmpty(tips)) {
                ToastUtils.show(Utils.appContext.getString(R.string.stop_talk));
            } else {
                ToastUtils.show(tips);
            }
            //对讲结束后恢复之前打开的声音
            if (mIsPlaying) {
                // Reopens stream audio only if the stream is still playing and sound was on before
                // talk muted it.
                if (mIsOpenSound) {
                    openAudio(true);
                }
            }
        }
        /**
         * A pending (talk_opening) session counts as active, so toggling it cancels rather than
         * starting a second talk.
         */
        public void toggleTalk() {
            if (isTalk() || isTalkpre()) {
                stopTalk("");
            }else{
                startTalk();
            }
        }

        /**
         * Returns the saved image path, or null when snapShot does not return 1.
         */
        public String capture() {
            String name ;
            if (mChannelInfo != null) {
                name = mChannelInfo.getName();
            }else{
                name = "";
            }
            // Example: channel name "Front-Door" becomes "FrontDoor", giving a file such as
            // <external storage>/LeCheng/<14-digit time>_image_FrontDoor.jpg.
            name = name.replace("-", "");
            String imagePath = getCaptureAndVideoPath("LeCheng", MediaPlayHelper.DHFilesType.DHImage, name);
            int res = mPlayWin.snapShot(imagePath);
            // On success the media scanner is told about the new file so it becomes visible to the
            // media index.
            if (1 == res) {
                MediaScannerConnection.scanFile(mContext, new String[] { imagePath },
                        null, null);
                Toast.makeText(mContext, R.string.video_monitor_image_capture_success,
                        Toast.LENGTH_SHORT).show();
            }else{
                imagePath = null;
                Toast.makeText(mContext, R.string.video_monitor_image_capture_failed,
                        Toast.LENGTH_SHORT).show();
            }
            return imagePath;
        }

        /**
         * Builds <external storage>/<root>/<yyyyMMddHHmmss>_<image|video>_<name>.<jpg|mp4>,
         * choosing the jpg branch only for DHImage, and creates the folders along the path before
         * returning it.
         */
        private String getCaptureAndVideoPath(String root, MediaPlayHelper.DHFilesType fileType,
                                              String fileName) {
            String path = "";
            Date date = new Date();
            SimpleDateFormat tf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
            String sdPath = Environment.getExternalStorageDirectory().getPath();
            String type = "image";
            if (fileType == MediaPlayHelper.DHFilesType.DHImage) {
                type = "image";
                path = sdPath + "/" + root + "/" + tf.format(date) + "_" + type + "_"
                        + fileName + ".jpg";
            } else {
                type = "video";
                path = sdPath + "/" + root + "/" + tf.format(date) + "_" + type + "_"
                        + fileName + ".mp4";
            }
            createFilePath(null, path);
            return path;
        }
        /**
         * Recursively creates each folder of a slash-separated path: each call takes the text
         * before the next slash as a folder under parent, creates it when absent, then recurses on
         * the rest. Example: "a/b/c.jpg" makes a, then b inside a; at "c.jpg" no slash remains, so
         * the file itself is never created. The result reflects only this call's folder; the
         * recursive call's result is ignored.
         */
        private boolean createFilePath(File parent, String path) {
            boolean res   = false;
            int     index = path.indexOf("/");
            if (index != -1) { //一层层的遍历，创建文件夹
                // A leading slash is dropped first, so "/a/b" is handled as "a/b" with the first
                // segment as the folder.
                if (index == 0) {
                    path = path.substring(index + 1, path.length());
                    index = path.indexOf("/");
                }
                String folder = path.substring(0, index);
                File   folderFild;
                if (parent == null) {
                    folderFild = new File(folder);
                } else {
                    folderFild = new File(parent.getPath() + "/" + folder);
                }
                // 创建文件夹
                if (!folderFild.exists()) {
                    if (folderFild.mkdir()) {
                        res = true;
                    }
                } else {
                    res = true;
                }
                // 递归文件夹目录
                if (res && index < (path.length() - 1)) {
                    // Recursion continues only when this folder exists and text remains after the
                    // slash; a trailing slash ends it.
                    String subPath = path.substring(index + 1, path.length());
                    createFilePath(folderFild, subPath);
                }
            }
            return res;
        }
        /**
         * Two chained requests: the current flip state is fetched, then the opposite state is
         * sent. "normal", in any case, becomes "reverse", and any other non-empty value becomes
         * "normal".
         */
        private void reverseScreen(){
            if (mChannelInfo != null){
                NetExecutor.frameReverseStatus(mChannelInfo.getDeviceCode(), mChannelInfo.getIndex()+"")//1.查询画面翻转状态
                        .flatMap((FrameReverseStatusResponseEntity frameReverseStatusResponseEntity) ->{//2.切换画面翻转状态
                            Observable<MapResponseEntity> result;
                            // A failed query or missing direction emits null instead of a second
                            // request, so onNext can receive null.
                            if (!NetHelper.isSuccess(frameReverseStatusResponseEntity)){
                                result = Observable.just(null);
                            }else {
                                FrameReverseStatusResponseEntity.DataEntity data = frameReverseStatusResponseEntity.getResult().getData();
                                if (data == null || TextUtils.isEmpty(data.getDirection())){
                                    result = Observable.just(null);
                                }else {
                                    String direction = "normal".equalsIgnoreCase(data.getDirection()) ? "reverse" : "normal";
                                    result = NetExecutor.modifyFrameReverseStatus(
                                            mChannelInfo.getDeviceCode(),
                                            mChannelInfo.getIndex() + "",
                                            direction
                                    );
                                }
                            }
                            return result;
                        })
                        .subscribe(new Subscriber<MapResponseEntity>() {
                            @Override
                            public void onCompleted() {

                            }
                            // An error in either request ends up here and shows a connection-error
                            // toast.
                            @Override
                            public void onError(Throwable e) {
                                ToastUtils.show(Utils.appContext.getString(R.string.error_to_connect_server));
                            }
                            @Override
                            public void onNext(MapResponseEntity mapResponseEntity) {
                                if (!NetHelper.isSuccess(mapResponseEntity)){
                                }
                            }
                        });
            }
        }
    }
}
