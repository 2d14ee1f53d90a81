/*
 * Shows the activity_sound_effects layout and nothing else, as a plain AppCompatActivity without a
 * presenter.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ixretix.polyhome.R;

public class SoundEffectsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sound_effects);
    }
}
