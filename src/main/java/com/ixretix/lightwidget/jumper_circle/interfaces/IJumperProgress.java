package com.ixretix.lightwidget.jumper_circle.interfaces;

/**
 * Progress changes of {@link com.ixretix.lightwidget.jumper_circle.JumperProgress}.
 */
public interface IJumperProgress {

    /**
     * The dial moved to percent (0..1), by a drag or by setPercent.
     */
    void onProgressUpdate(float percent);
}
