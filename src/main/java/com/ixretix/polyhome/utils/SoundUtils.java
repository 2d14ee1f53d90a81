package com.ixretix.polyhome.utils;

import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * The beep a code scanner gives when it has read a code.
 */
public class SoundUtils {

    private static ToneGenerator sToneGenerator;

    public static void initSoundManager() {
        if (sToneGenerator == null) {
            sToneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);
        }
    }

    public static void playScanSound() {
        if (sToneGenerator != null) {
            sToneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        }
    }
}
