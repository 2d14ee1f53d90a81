/*
 * Precomputes the curve once at class load, since bake must solve for t per sample, so
 * getInterpolation only blends two neighbouring table entries.
 */
package com.ixretix.polyhome.other;

import android.view.animation.Interpolator;

/**
 * Ease-in-out curve, the cubic bezier (0.4, 0, 0.2, 1), baked into a table of 101 samples that
 * are interpolated linearly.
 */
public class BakedBezierInterpolator implements Interpolator {

    private static final float[] VALUES = bake(0.4f, 0f, 0.2f, 1f);
    /**
     * Declared after VALUES, which it needs; it comes to 0.01.
     */
    private static final float STEP = 1f / (VALUES.length - 1);

    private static float[] bake(float x1, float y1, float x2, float y2) {
        float[] values = new float[101];
        for (int i = 0; i < values.length; i++) {
            float x = i / 100f;
            // Find the curve parameter t where bezier x(t) = x by bisection; x(t) rises with t.
            float lo = 0f, hi = 1f, t = x;
            // Thirty halvings shrink [lo, hi] to 2^-30, below float precision.
            for (int n = 0; n < 30; n++) {
                t = (lo + hi) / 2;
                if (cubic(t, x1, x2) < x) {
                    lo = t;
                } else {
                    hi = t;
                }
            }
            values[i] = cubic(t, y1, y2);
        }
        // Pins the ends so 0 and 1 map exactly, whatever rounding the bisection left.
        values[0] = 0f;
        values[values.length - 1] = 1f;
        return values;
    }

    private static float cubic(float t, float p1, float p2) {
        float u = 1 - t;
        return 3 * u * u * t * p1 + 3 * u * t * t * p2 + t * t * t;
    }

    @Override
    public float getInterpolation(float input) {
        if (input >= 1f) {
            return 1f;
        }
        if (input <= 0f) {
            return 0f;
        }
        // Example: 0.537 gives position 53, quantized 0.53 and weight 0.7, so the result is
        // VALUES[53] plus 0.7 of the gap to VALUES[54]; min keeps position+1 in range.
        int position = Math.min((int) (input * (VALUES.length - 1)), VALUES.length - 2);
        float quantized = position * STEP;
        float weight = (input - quantized) / STEP;
        return VALUES[position] + weight * (VALUES[position + 1] - VALUES[position]);
    }
}
