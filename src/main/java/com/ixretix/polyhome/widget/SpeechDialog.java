/*
 * Builds its content in code in onCreate. A centred vertical panel with a translucent, dark,
 * rounded background holds the platform microphone icon and one line of text, and it is shown over
 * a transparent window background. onStart begins an endless fade of the icon and onStop clears
 * it, so the pulse runs only while the dialog is showing.
 */
package com.ixretix.polyhome.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixretix.polyhome.R;

/**
 * Shown while voice input listens: a pulsing microphone over "speak now" on a dark rounded panel.
 */
public class SpeechDialog extends Dialog {

    private ImageView mIvMic;

    public SpeechDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature is requested before setContentView, because window features must be
        // requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        int padding = dp(24);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // An alpha of 0xCC lets the screen behind show faintly through the panel.
        background.setColor(Color.argb(0xCC, 0x22, 0x2B, 0x35));
        background.setCornerRadius(dp(12));
        panel.setBackground(background);
        mIvMic = new ImageView(context);
        mIvMic.setImageResource(android.R.drawable.ic_btn_speak_now);
        panel.addView(mIvMic, new LinearLayout.LayoutParams(dp(64), dp(64)));
        TextView text = new TextView(context);
        text.setText(R.string.speech_talk_begin);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        text.setPadding(0, dp(12), 0, 0);
        panel.addView(text);
        setContentView(panel);
        if (getWindow() != null) {
            // Clears the window's default background so that only the rounded panel is visible,
            // without a rectangular box around its corners.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private int dp(float value) {
        // Converts dp to pixels for this display and truncates the fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fades between full and 35% opacity over 600ms, reversing each time, so one full pulse
        // takes 1.2s.
        AlphaAnimation pulse = new AlphaAnimation(1f, 0.35f);
        pulse.setDuration(600);
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);
        mIvMic.startAnimation(pulse);
    }

    @Override
    protected void onStop() {
        // The endless animation is cleared before super.onStop, so it stops once the dialog is no
        // longer shown.
        mIvMic.clearAnimation();
        super.onStop();
    }
}
