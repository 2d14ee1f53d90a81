// Stand-in for the iflytek speech SDK (MSC) dictation recognizer; no registry serves it and these
// machines have no microphone or iflytek cloud. What was "said" in a run is a setting: the system
// property "iflytek.iat.text". startListening reports, on the main thread, the begin of speech, the
// end of speech and one final result holding that text in iflytek's result JSON (or as it is, with
// "result_type" "plain"); with no text it reports the no-speech error instead.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {

    public static final String TEXT_PROPERTY = "iflytek.iat.text";
    public static final int ERROR_NO_SPEECH = 10118;
    private static final int ERROR_NOT_STARTED = 21001;
    private static final long STEP_MS = 500;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> mParams = new HashMap<>();

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        final int code = SpeechUtility.getUtility() != null ? 0 : ERROR_NOT_STARTED;
        if (listener != null) {
            recognizer.mMainHandler.post(() -> listener.onInit(code));
        }
        return recognizer;
    }

    /**
     * Key "params" with a null value clears every parameter.
     */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            mParams.clear();
        } else if (value == null) {
            mParams.remove(key);
        } else {
            mParams.put(key, value);
        }
        return true;
    }

    /**
     * @return 0 when listening started
     */
    public int startListening(RecognizerListener listener) {
        if (SpeechUtility.getUtility() == null) return ERROR_NOT_STARTED;
        cancel();
        String text = System.getProperty(TEXT_PROPERTY, "");
        post(0, listener::onBeginOfSpeech);
        if (text.isEmpty()) {
            post(STEP_MS, () -> listener.onError(new SpeechError(ERROR_NO_SPEECH, "no speech heard")));
        } else {
            post(STEP_MS, listener::onEndOfSpeech);
            RecognizerResult result = "plain".equals(mParams.get("result_type"))
                    ? new RecognizerResult(text) : result(text, 1, true);
            post(2 * STEP_MS, () -> listener.onResult(result, true));
        }
        return 0;
    }

    public void cancel() {
        mMainHandler.removeCallbacksAndMessages(this);
    }

    public boolean destroy() {
        cancel();
        return true;
    }

    private void post(long delay, Runnable step) {
        mMainHandler.postAtTime(step, this, SystemClock.uptimeMillis() + delay);
    }

    /**
     * The text as one word of iflytek's dictation result JSON.
     */
    public static RecognizerResult result(String text, int sn, boolean isLast) {
        try {
            JSONObject word = new JSONObject().put("w", text).put("sc", 0);
            JSONObject ws = new JSONObject().put("bg", 0).put("cw", new JSONArray().put(word));
            return new RecognizerResult(new JSONObject().put("sn", sn).put("ls", isLast)
                    .put("ws", new JSONArray().put(ws)).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
