/*
 * Drives speech dictation through the speech SDK's SpeechRecognizer and sends the recognized text
 * to the home system as a "VoiceControl" TCP message through NetDispatcher. The singleton keeps
 * the context passed to its first getInstance call. initData must run before setParam, since it
 * creates the recognizer and the preferences that setParam reads. Results from both listeners go
 * through printResult, which keys each fragment by its "sn" field and joins the fragments in
 * arrival order into mIatText. Only mRecognizerListener sends that text, on the last result, and
 * it also posts a SpeechDialogEvent on RxBus when speech starts and ends.
 */
package com.ixretix.polyhome.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import com.example.speech.JsonParser;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.event.SpeechDialogEvent;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class XunFeiSpeechManager {
    private static XunFeiSpeechManager instance;
    /**
     * Set only when the instance is created, so contexts passed to later getInstance calls are
     * ignored.
     */
    private static Context _context;
    public SpeechRecognizer mIat;
    public RecognizerDialog mIatDialog;
    private SharedPreferences mSharedPreferences;
    /**
     * A LinkedHashMap, so iteration yields the fragments in insertion order; a fragment whose sn
     * repeats replaces the earlier text but keeps its original position.
     */
    public HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    private String mEngineType = "cloud";
    public int ret = 0;
    /**
     * Concatenation of all stored fragments, rebuilt after each result.
     */
    String mIatText;

    public static XunFeiSpeechManager getInstance(Context context) {
        if (instance == null) {
            synchronized (XunFeiSpeechManager.class) {
                if (instance == null) {
                    _context = context;
                    instance = new XunFeiSpeechManager();
                }
            }

        }
        return instance;
    }

    private XunFeiSpeechManager() {
    }

    public void initData() {
        // mInitListener reports a failed engine initialization with a toast.
        mIat = SpeechRecognizer.createRecognizer(_context, mInitListener);
        // Preferences named "TAG" hold the optional dictation settings that setParam reads.
        mSharedPreferences = _context.getSharedPreferences(
                "TAG", Context.MODE_PRIVATE);
    }


    /**
     * 初始化监听。
     */
    private InitListener mInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            // 0 表示初始化成功
            if (code != 0) {
                Toast.makeText(_context, R.string.speech_init_error, Toast.LENGTH_SHORT).show();

            }
        }
    };


    /**
     * 识别监听器。
     */
    public RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {
            // 此回调表示：sdk内部录音机已经准备好了，用户可以开始语音输入
            Toast.makeText(_context, R.string.speech_talk_begin, Toast.LENGTH_SHORT).show();
            // Sending true tells subscribers that recording has started; onError and onEndOfSpeech
            // send false.
            RxBus.INSTANCE.send(new SpeechDialogEvent(true));
        }

        @Override
        public void onError(SpeechError error) {
            Toast.makeText(_context, _context.getResources().getString(R.string.speech_nothing), Toast.LENGTH_SHORT).show();
            JLog.e(error.getPlainDescription(true));
            RxBus.INSTANCE.send(new SpeechDialogEvent(false));
        }

        @Override
        public void onEndOfSpeech() {
            // 此回调表示：检测到了语音的尾端点，已经进入识别过程，不再接受语音输入
            Toast.makeText(_context, R.string.speech_talk_end, Toast.LENGTH_SHORT).show();
            RxBus.INSTANCE.send(new SpeechDialogEvent(false));
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            printResult(results);
            // Only the final callback sends, so the message holds every fragment collected so far.
            if (isLast) {
                Toast.makeText(_context, mIatText, Toast.LENGTH_SHORT).show();
                // The text is wrapped by KeyValueCreator.voiceControl and by
                // NetHelper.createTcpJson under the command name "VoiceControl" before it is
                // dispatched.
                String data = NetHelper.createTcpJson(KeyValueCreator.voiceControl(mIatText), "VoiceControl");
                NetDispatcher.getInstance().sendData(data);
            }
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * 听写UI监听器
     */
    public RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {
        // The dialog path only collects text into mIatText; it neither sends the text nor shows
        // it.
        public void onResult(RecognizerResult results, boolean isLast) {
            printResult(results);
        }


        /**
         * 识别回调错误.
         */
        public void onError(SpeechError error) {
            Toast.makeText(_context, error.getPlainDescription(true), Toast.LENGTH_SHORT).show();
        }

    };

    private void printResult(RecognizerResult results) {
        // JsonParser extracts the text, and the same result string is parsed again below to read
        // its sn.
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // optString gives an empty string when "sn" is absent. If the JSON fails to parse, sn
            // stays null and the fragment is stored under the null key.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        // For example, fragments {"1":"turn on","2":" the light"} give "turn on the light".
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }

        mIatText = resultBuffer.toString();

    }

    /**
     * 参数设置
     */
    public void setParam() {
        // Clearing "params" first drops any earlier settings before the ones below are applied.
        String lag = null;
        // 清空参数
        mIat.setParameter("params", null);

        // 设置听写引擎
        mIat.setParameter("engine_type", mEngineType);
        // 设置返回结果格式
        mIat.setParameter("result_type", "json");

        lag = mSharedPreferences.getString("iat_language_preference",
                "mandarin");
        // "en_us" selects English with no accent. Any other value, including the default
        // "mandarin", selects Chinese with that value as the accent.
        if (lag.equals("en_us")) {
            // 设置语言
            mIat.setParameter("language", "en_us");
        } else {
            // 设置语言
            mIat.setParameter("language", "zh_cn");
            // 设置语言区域
            mIat.setParameter("accent", lag);
        }
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter("vad_bos", mSharedPreferences.getString("iat_vadbos_preference", "4000"));

        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter("vad_eos", mSharedPreferences.getString("iat_vadeos_preference", "1000"));

        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter("asr_ptt", mSharedPreferences.getString("iat_punc_preference", "1"));


        // 设置音频保存格式和保存路径
        mIat.setParameter("audio_format", "wav");
        // Each session's audio is recorded as WAV at msc/iat.wav under the external storage root.
        mIat.setParameter("asr_audio_path", Environment.getExternalStorageDirectory() + "/msc/iat.wav");
    }
}
