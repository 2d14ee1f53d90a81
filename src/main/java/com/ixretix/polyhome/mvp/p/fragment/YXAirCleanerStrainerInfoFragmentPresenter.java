package com.ixretix.polyhome.mvp.p.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.SeekBar;

import com.ixretix.corelib.utils.file.PreferenceUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.m.YXAirCleanerStrainerInfoFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.YXAirCleanerStrainerInfoFragment;

import java.util.concurrent.TimeUnit;

import butterknife.OnClick;

/**
 * The life left in the air cleaner's two filters, kept on the phone: the HEPA filter lasts
 * HEAP_DAYS and the carbon filter CORBOR_DAYS from the day it was put in (the day it was reset,
 * else the day this screen first saw the cleaner). Each bar and label show the percentage left;
 * reset starts a filter anew.
 */
public class YXAirCleanerStrainerInfoFragmentPresenter extends AppBaseFragmentPresenter<YXAirCleanerStrainerInfoFragment> {

    static final String PREF = "yx_air_cleaner_strainer";
    static final int HEAP_DAYS = 180;
    static final int CORBOR_DAYS = 90;

    private YXAirCleanerStrainerInfoFragmentModel mModel = new YXAirCleanerStrainerInfoFragmentModel(this);

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        getView().getSeekBar(R.id.yx_air_cleaner_strainer_seekbar).setEnabled(false);
        getView().getSeekBar(R.id.yx_air_cleaner_corbor_seekbar).setEnabled(false);
        show();
    }

    /**
     * Percentage of a filter's life left after daysUsed of lifeDays: 100 when new, 0 when due.
     */
    static int lifeLeft(long daysUsed, int lifeDays) {
        long left = 100 - daysUsed * 100 / lifeDays;
        return (int) Math.max(0, Math.min(100, left));
    }

    private SharedPreferences prefs() {
        return PreferenceUtils.getPreference(PREF);
    }

    private long installedAt(String filter) {
        String key = mModel.getSn() + "_" + filter;
        long at = prefs().getLong(key, 0);
        if (at == 0) {
            at = System.currentTimeMillis();
            prefs().edit().putLong(key, at).apply();
        }
        return at;
    }

    private int left(String filter, int lifeDays) {
        long days = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - installedAt(filter));
        return lifeLeft(days, lifeDays);
    }

    private void show() {
        show(R.id.yx_air_cleaner_strainer_seekbar, R.id.yx_air_cleaner_heap_change, left("heap", HEAP_DAYS));
        show(R.id.yx_air_cleaner_corbor_seekbar, R.id.yx_air_cleaner_corbor_change, left("corbor", CORBOR_DAYS));
    }

    private void show(int seekBarId, int textId, int percent) {
        SeekBar seekBar = getView().getSeekBar(seekBarId);
        seekBar.setMax(100);
        seekBar.setProgress(percent);
        getView().getTextView(textId).setText(percent + "%");
    }

    @Nullable
    @OnClick({R.id.yx_air_cleaner_heap_reset, R.id.yx_air_cleaner_corbor_reset})
    public void onClick(View view) {
        String filter = view.getId() == R.id.yx_air_cleaner_heap_reset ? "heap" : "corbor";
        prefs().edit().putLong(mModel.getSn() + "_" + filter, System.currentTimeMillis()).apply();
        show();
    }
}
