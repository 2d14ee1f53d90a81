// Stand-in for the iflytek speech SDK (MSC) dictation dialog; no registry serves it and these
// machines have no microphone. The dialog takes what is "said" as typed text (prefilled from the
// system property "iflytek.iat.text") and hands it to the listener as iflytek's result JSON; an
// empty text is the no-speech error.
package com.iflytek.cloud.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

public class RecognizerDialog {

    private final Context mContext;
    private RecognizerDialogListener mListener;

    public RecognizerDialog(Context context, InitListener listener) {
        mContext = context;
        if (listener != null) {
            listener.onInit(0);
        }
    }

    public void setListener(RecognizerDialogListener listener) {
        mListener = listener;
    }

    public void show() {
        final EditText input = new EditText(mContext);
        input.setText(System.getProperty(SpeechRecognizer.TEXT_PROPERTY, ""));
        new AlertDialog.Builder(mContext)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String text = input.getText().toString().trim();
                    if (mListener == null) return;
                    if (text.isEmpty()) {
                        mListener.onError(new SpeechError(SpeechRecognizer.ERROR_NO_SPEECH, "no speech heard"));
                    } else {
                        mListener.onResult(SpeechRecognizer.result(text, 1, true), true);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
