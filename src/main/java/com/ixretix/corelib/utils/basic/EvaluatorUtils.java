/*
 * Blends two ARGB colors channel by channel for a fraction of the way between them.
 */
package com.ixretix.corelib.utils.basic;

public class EvaluatorUtils {
    /**
     * Both values must be non-null Integer ARGB colors. Each channel moves from start toward end
     * by fraction and is truncated; for example, fraction 0.5 with red going from 0 to 255 gives
     * 127.
     */
    public static int evaluateGradeColor(float fraction, Object startValue, Object endValue) {
        int startA = (((Integer)startValue) >> 24) & 0xff;
        int startR = (((Integer)startValue) >> 16) & 0xff;
        int startG = (((Integer)startValue) >> 8) & 0xff;
        int startB = ((Integer)startValue) & 0xff;

        int endA = (((Integer)endValue) >> 24) & 0xff;
        int endR = (((Integer)endValue) >> 16) & 0xff;
        int endG = (((Integer)endValue) >> 8) & 0xff;
        int endB = ((Integer)endValue) & 0xff;

        // Alpha goes back into the top byte, so an opaque result such as alpha 255 comes out as a
        // negative int.
        return (((int)(startA + (int)(fraction * (endA - startA))) << 24) |
                ((int)(startR + (int)(fraction * (endR - startR))) << 16) |
                ((int)(startG + (int)(fraction * (endG - startG))) << 8) |
                (int) (startB + (int)(fraction * (endB - startB))));
    }

}
