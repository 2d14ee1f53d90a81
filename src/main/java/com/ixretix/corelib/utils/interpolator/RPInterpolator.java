/*
 * Maps an animation's elapsed fraction to a progress value using the Easing curve chosen at
 * construction. getInterpolation switches on the stored Easing and either computes the curve
 * inline or delegates to a private helper; the power curves share getPowIn, getPowOut and
 * getPowInOut with the exponent as argument, and bounce-in is built by mirroring bounce-out. The
 * Easing is the only state and is set only by the constructors. Back and elastic curves overshoot
 * below 0 or above 1 between the endpoints.
 */
package com.ixretix.corelib.utils.interpolator;

import android.view.animation.Interpolator;

/**
 * 按Easing类型计算的动画插值器
 */

public class RPInterpolator implements Interpolator {

    private Easing mEasing = Easing.LINEAR;

    public RPInterpolator() {
    }

    public RPInterpolator(Easing easing) {
        mEasing= easing;
    }

    @Override
    public float getInterpolation(float input) {
        float result = 1;

        switch (mEasing) {
            case LINEAR:
                result = input;
                break;
            case SINE_IN:
                result = (float) (1 - Math.cos(input * Math.PI / 2));
                break;
            case SINE_OUT:
                result = (float) Math.sin(input * Math.PI / 2);
                break;
            case SINE_IN_OUT:
                result = (float) (-0.5 * (Math.cos(Math.PI * input) - 1));
                break;
            case QUAD_IN:
                result = getPowIn(input, 2);
                break;
            case QUAD_OUT:
                result = getPowOut(input, 2);
                break;
            case QUAD_IN_OUT:
                result = getPowInOut(input, 2);
                break;
            case CUBIC_IN:
                result = getPowIn(input, 3);
                break;
            case CUBIC_OUT:
                result = getPowOut(input, 3);
                break;
            case CUBIC_IN_OUT:
                result = getPowInOut(input, 3);
                break;
            case QUART_IN:
                result = getPowIn(input, 4);
                break;
            case QUART_OUT:
                result = getPowOut(input, 4);
                break;
            case QUART_IN_OUT:
                result = getPowInOut(input, 4);
                break;
            case QUINT_IN:
                result = getPowIn(input, 5);
                break;
            case QUINT_OUT:
                result = getPowOut(input, 5);
                break;
            case QUINT_IN_OUT:
                result = getPowInOut(input, 5);
                break;
            case BACK_IN:
                // Back-in with overshoot 1.7, written as t*t*((1.7+1)*t - 1.7); it dips below 0
                // early, e.g. 0.3 gives 0.09*(0.81-1.7), about -0.08, and reaches 1 at t = 1.
                result = (float) (input * input * (2.7 * input - 1.7));
                break;
            case BACK_OUT:
                float f = input - 1;
                result = (float) (f * f * (2.7 * f + 1.7) + 1);
                break;
            case BACK_IN_OUT:
                result = getBackInOut(input, 1.7f);
                break;
            case EXPO_IN:
                // Zero is pinned because 2^(10*(0-1)) is about 0.001, not 0.
                result = (input == 0) ? 0 : (float) Math.pow(2, 10 * (input - 1));
                break;
            case EXPO_OUT:
                // Likewise 1 is pinned because 1 - 2^-10 falls just short of 1.
                result = (input == 1) ? 1 : (-(float) Math.pow(2, -10 * input) + 1);
                break;
            case EXPO_IN_OUT:
                if (input == 0) result = 0;
                else if (input == 1) result = 1;
                else {
                    // Stretches input to 0..2 so each half runs a full exponential curve, then
                    // halves the output; both branches meet at 0.5.
                    input /= 0.5f;
                    if (input < 1) result = 0.5f * (float) Math.pow(2, 10 * (input - 1));
                    else result = 0.5f * (-(float) Math.pow(2, -10 * (input - 1)) + 2);
                }
                break;
            case CIRC_IN:
                result = (float) -(Math.sqrt(1 - input * input) - 1);
                break;
            case CIRC_OUT:
                float cf = input - 1;
                result = (float) Math.sqrt(1 - cf * cf);
                break;
            case CIRC_IN_OUT:
                // Doubles the input so the first half runs circ-in and the second circ-out, each
                // scaled into half the output range.
                float f2 = input * 2f;
                if (f2 < 1) result = (float) (-0.5 * (Math.sqrt(1 - f2 * f2) - 1));
                else {
                    float f3 = f2 - 2;
                    result = (float) (0.5 * (Math.sqrt(1 - f3 * f3) + 1));
                }
                break;
            case ELASTIC_IN:
                result = getElasticIn(input, 1, 0.3);
                break;
            case ELASTIC_OUT:
                result = getElasticOut(input, 1, 0.3);
                break;
            case ELASTIC_IN_OUT:
                result = getElasticInOut(input, 1, 0.45);
                break;
            case BOUNCE_IN:
                result = getBounceIn(input);
                break;
            case BOUNCE_OUT:
                result = getBounceOut(input);
                break;
            case BOUNCE_IN_OUT:
                // Each half squeezes a bounce curve into half the time and half the output; 0.25
                // maps to getBounceIn(0.5) * 0.5.
                result = (input < 0.5f) ? getBounceIn(2 * input) * 0.5f : getBounceOut(2 * input - 1) * 0.5f + 0.5f;
                break;
        }

        return result;
    }

    private float getPowIn(float input, double pow) {
        return (float) Math.pow(input, pow);
    }


    private float getPowOut(float input, double pow) {
        return (float) (1 - Math.pow(1 - input, pow));
    }

    private float getPowInOut(float input, double pow) {
        // Example with pow 2 at input 0.75: f2 = 1.5, so the result is 1 - 0.5*0.5^2 = 0.875.
        float f2 = input * 2;
        return (f2 < 1) ? (float) (0.5 * Math.pow(f2, pow)) : (float) (1 - 0.5 * Math.abs(Math.pow(2 - f2, pow)));
    }

    private float getBackInOut(float input, float amount) {
        // Scales the overshoot by 1.525 (1.7 gives about 2.59), then runs back-in on the first
        // half and back-out on the second, each halved.
        float f = (float) (amount * 1.525);
        float f2 = input * 2;
        return (f2 < 1) ? (float) (0.5 * (f2 * f2 * (((f + 1) * f2) - f))) : (float) (0.5 * ((f2 - 2) * (f2 - 2) * (((f + 1) * (f2 - 2)) + f) + 2));
    }

    private float getBounceIn(float input) {
        // Bounce-in is bounce-out reflected in both time and value.
        return 1 - getBounceOut(1 - input);
    }

    private float getBounceOut(float input) {
        float result = 0;
        // f equals g squared, so each parabola touches 1 at its segment's ends and dips to the
        // added constant at its middle; e.g. input 1 gives 7.5625*(0.125/2.75)^2 + 0.984375 = 1.
        double f = 7.5625;
        double g = 2.75;
        if (input < (1 / g)) result = (float) (f * input * input);
        else if (input < (2 / g)) {
            input -= (1.5 / g);
            result = (float) (f * input * input + 0.75);
        } else if (input < (2.5 / g)) {
            input -= (2.25 / g);
            result = (float) (f * input * input + 0.9375);
        } else {
            input -= (2.625 / g);
            result = (float) (f * input * input + 0.984375);
        }
        return result;
    }

    private float getElasticIn(float input, double amplitude, double period) {
        float result = input;
        // Pinning the endpoints avoids small residues such as a 2^-10-scaled sine at input 0.
        if (input != 0 && input != 1) {
            double two_pi = 2 * Math.PI;
            // With amplitude 1, asin(1) is pi/2, so s is a quarter period: 0.3 gives s = 0.075.
            double s = period / two_pi * Math.asin(1 / amplitude);
            input -= 1;
            result = (float) -(Math.pow(2, 10 * input) * amplitude * Math.sin((input - s) * two_pi / period));
        }
        return result;
    }

    private float getElasticOut(float input, double amplitude, double period) {
        float result = input;
        if (input != 0 && input != 1) {
            double two_pi = 2 * Math.PI;
            double s = period / two_pi * Math.asin(1 / amplitude);
            result = (float) (Math.pow(2, -10 * input) * amplitude * Math.sin((input - s) * two_pi / period) + 1);
        }
        return result;
    }

    private float getElasticInOut(float input, double amplitude, double period) {
        double two_pi = 2 * Math.PI;
        double s = period / two_pi * Math.asin(1 / amplitude);
        // Doubled input splits the curve: below 1 it is elastic-in scaled into 0..0.5, otherwise
        // elastic-out scaled into 0.5..1; input 0.5 gives exactly 0.5.
        input *= 2;
        float result;
        if (input < 1) {
            input -= 1;
            result = (float) (-0.5 * (Math.pow(2, 10 * input) * amplitude * Math.sin((input - s) * two_pi / period)));
        } else {
            input -= 1;
            result = (float) (Math.pow(2, -10 * input) * amplitude * Math.sin((input - s) * two_pi / period) * 0.5 + 1);
        }
        return result;
    }
}
