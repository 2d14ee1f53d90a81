/*
 * Lets the user choose an air-cleaner scene action (standby, sleep, a timed open or close, or
 * manual speed), publishes it on RxBus as a CustomSceneEffectYXAirCleanerTriggerEvent, then leaves
 * the screen with onBackPressed. The timing and manual panels are toggled from onClick, and the
 * mode branches never leave both visible. When the view is ready, the day, hour and minute wheels
 * are filled first, and then the manual state is selected, the switch listener is attached and the
 * seekbar is capped at 99. The timing switch is the shared flag: checked means "close", both for
 * the panel label and for the event that is sent.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import butterknife.OnClick;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.rx.tools.RxUtils;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.event.CustomSceneEffectYXAirCleanerTriggerEvent;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectAirCleanerTriggerFragment;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class CustomSceneEffectAirCleanerTriggerFragmentPresenter extends AppBaseFragmentPresenter<CustomSceneEffectAirCleanerTriggerFragment> implements CompoundButton.OnCheckedChangeListener {

    /**
     * Read only on timing confirm, where they are combined into total minutes. Nothing in this
     * class changes them from 0.
     */
    public int hour = 0;
    public int minute = 0;
    public int day = 0;
    /**
     * Holds the latest seekbar-release pipeline, so the next release can cancel it before starting
     * a new one.
     */
    Subscription mAirSpeedNum;

    @Override
    public void initData(Bundle savedInstanceState) {
    }


    @Override
    public void onViewInited(Bundle savedInstanceState) {
        // Wheels are filled before initDatas, which then marks the manual state as the default.
        initWheelPickerTimeData();
        initDatas();
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the timing switch is handled. Checked shows the "close" wording and unchecked shows
        // "open", the same rule the delay branch applies when it opens the panel.
        switch (buttonView.getId()) {
            case R.id.yx_air_cleaner_scene_timing_choose:
                if (isChecked) {
                    getView().getTextView(R.id.yx_air_cleaner_scene_timing_setup).setText(String.format(Utils.appContext.getString(R.string.yx_air_cleaner_timing_setup), Utils.appContext.getString(R.string.yx_air_cleaner_timing_close)));
                } else {
                    getView().getTextView(R.id.yx_air_cleaner_scene_timing_setup).setText(String.format(Utils.appContext.getString(R.string.yx_air_cleaner_timing_setup), Utils.appContext.getString(R.string.yx_air_cleaner_timing_open)));
                }
                break;
        }
    }

    @OnClick({R.id.yx_air_cleaner_scene_timing_sure, R.id.yx_air_cleaner_scene_timing_cancel,
            R.id.yx_air_cleaner_scene_model_standby, R.id.yx_air_cleaner_scene_model_delay,
            R.id.yx_air_cleaner_scene_model_sleep, R.id.yx_air_cleaner_scene_model_manual,
            R.id.yx_air_cleaner_scene_manual_sure, R.id.yx_air_cleaner_scene_manual_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.yx_air_cleaner_scene_model_standby://待机模式
                // Standby and sleep are committed at once with "-1" as the value and need no
                // panel.
                getView().updateModelState(1);
                RxBus.INSTANCE.send(new CustomSceneEffectYXAirCleanerTriggerEvent("model1", "-1"));
                getView().getActivity().onBackPressed();
                break;
            case R.id.yx_air_cleaner_scene_model_delay:
                getView().updateModelState(2);//定时模式
                // If the timing panel is already open, only the manual panel is hidden. Otherwise
                // the timing panel opens and its label is refreshed from the switch, so it
                // reflects any change made while it was closed.
                if (getView().getLayout(R.id.yx_air_cleaner_scene_timing_layout).getVisibility() == View.VISIBLE) {//若是当前页面是显示状态
                    manualVisiable(false);
                } else {
                    timingVisiable(true);
                    manualVisiable(false);
                    if (isCheck()) {
                        getView().getTextView(R.id.yx_air_cleaner_scene_timing_setup).setText(String.format(Utils.appContext.getString(R.string.yx_air_cleaner_timing_setup), Utils.appContext.getString(R.string.yx_air_cleaner_timing_close)));
                    } else {
                        getView().getTextView(R.id.yx_air_cleaner_scene_timing_setup).setText(String.format(Utils.appContext.getString(R.string.yx_air_cleaner_timing_setup), Utils.appContext.getString(R.string.yx_air_cleaner_timing_open)));
                    }
                }
                break;
            case R.id.yx_air_cleaner_scene_timing_sure:
                timingVisiable(false);
                // Converts the wheel fields to minutes, e.g. day 1, hour 2, minute 30 gives 1440 +
                // 120 + 30 = 1590; the largest wheel values (6, 23, 59) give 10079.
                int total = day * 24 * 60 + hour * 60 + minute;
                if (isCheck()) {//定时 close 状态
                    RxBus.INSTANCE.send(new CustomSceneEffectYXAirCleanerTriggerEvent("close", String.valueOf(total)));
                } else {
                    RxBus.INSTANCE.send(new CustomSceneEffectYXAirCleanerTriggerEvent("open", String.valueOf(total)));
                }
                getView().getActivity().onBackPressed();
                break;
            // Cancel only hides the panel; no event is sent and the screen stays open.
            case R.id.yx_air_cleaner_scene_timing_cancel:
                timingVisiable(false);
                break;
            case R.id.yx_air_cleaner_scene_model_sleep://睡眠模式
                getView().updateModelState(3);
                RxBus.INSTANCE.send(new CustomSceneEffectYXAirCleanerTriggerEvent("model3", "-1"));
                getView().getActivity().onBackPressed();
                break;
            case R.id.yx_air_cleaner_scene_model_manual://手动模式
                getView().updateModelState(4);
                // Mirrors the delay branch with the panels swapped.
                if (getView().getLayout(R.id.yx_air_cleaner_scene_manual_layout).getVisibility() == View.VISIBLE) {
                    timingVisiable(false);
                } else {
                    manualVisiable(true);
                    timingVisiable(false);
                }
                break;
            case R.id.yx_air_cleaner_scene_manual_sure:
                // Sends the trimmed seekbar label as the speed, or "0" when the label is empty
                // (e.g. the seekbar was never moved).
                RxBus.INSTANCE.send(new CustomSceneEffectYXAirCleanerTriggerEvent("model4", TextUtils.isEmpty(getView().getTextView(R.id.yx_air_cleaner_scene_manual_seekbar_num).getText().toString().trim()) ? "0" : getView().getTextView(R.id.yx_air_cleaner_scene_manual_seekbar_num).getText().toString().trim()));
                manualVisiable(false);
                getView().getActivity().onBackPressed();
                break;
            case R.id.yx_air_cleaner_scene_manual_cancel:
                manualVisiable(false);
                break;
        }
    }


    /**
     * GONE rather than INVISIBLE, so a hidden panel gives up its layout space.
     */
    private void manualVisiable(boolean visiable) {
        if (visiable) {
            getView().getLayout(R.id.yx_air_cleaner_scene_manual_layout).setVisibility(View.VISIBLE);
        } else {
            getView().getLayout(R.id.yx_air_cleaner_scene_manual_layout).setVisibility(View.GONE);
        }
    }

    private void timingVisiable(boolean visiable) {
        if (visiable) {
            getView().getLayout(R.id.yx_air_cleaner_scene_timing_layout).setVisibility(View.VISIBLE);
        } else {
            getView().getLayout(R.id.yx_air_cleaner_scene_timing_layout).setVisibility(View.GONE);
        }
    }

    private void initDatas() {
        getView().updateModelState(4);
        getView().getSwitchButton().setOnCheckedChangeListener(this);
        // With max 99 the progress, and therefore the label, ranges from 0 to 99.
        setSeekBarState(getView().getSeekBar(), 99, true);
        getView().getSeekBar().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label is the value that gets sent: both manual_sure and the release pipeline
                // read this text, not the progress.
                getView().getTextView(R.id.yx_air_cleaner_scene_manual_seekbar_num).setText(progress + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Cancels any previous pipeline so that two quick releases cannot both send an
                // event and navigate back.
                RxUtils.unsubscribeIfNotNull(mAirSpeedNum);
                // Emits the release-time progress once as a string. onNext ignores that string and
                // reads the label instead, so releasing the thumb commits manual mode exactly as
                // manual_sure does.
                addSubscription(mAirSpeedNum = Observable.just(seekBar.getProgress())
                        .debounce(300, TimeUnit.MILLISECONDS)
                        .map(integer -> String.valueOf(integer))
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(String s) {
                                RxBus.INSTANCE.send(new CustomSceneEffectYXAirCleanerTriggerEvent("model4", TextUtils.isEmpty(getView().getTextView(R.id.yx_air_cleaner_scene_manual_seekbar_num).getText().toString().trim()) ? "0" : getView().getTextView(R.id.yx_air_cleaner_scene_manual_seekbar_num).getText().toString().trim()));
                                getView().getActivity().onBackPressed();
                            }
                        }));
            }
        });
    }

    private boolean isCheck() {
        // Switch state decides between "open" and "close" for both the label and the confirm
        // event.
        return getView().getSwitchButton().isChecked();
    }


    /**
     * One loop fills all three lists: i from 0 to 6 goes into day, hour and minute; 7 to 23 into
     * hour and minute; 24 to 59 into minute only. This gives 7 day values, 24 hour values and 60
     * minute values.
     */
    private void initWheelPickerTimeData() {
        ArrayList<String> daySelection = new ArrayList<>();
        ArrayList<String> hourSelection = new ArrayList<>();
        ArrayList<String> minuteSelection = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i <= 6) {
                daySelection.add("" + i);
                hourSelection.add("" + i);
                minuteSelection.add("" + i);
            } else if (i > 6 && i <= 23) {
                hourSelection.add("" + i);
                minuteSelection.add("" + i);
            } else {
                minuteSelection.add("" + i);
            }
        }
        getView().setWheel(getView().getWheel(R.id.yx_air_cleaner_scene_timing_day_picker), daySelection, R.id.yx_air_cleaner_scene_timing_day_picker);
        getView().setWheel(getView().getWheel(R.id.yx_air_cleaner_scene_timing_hour_picker), hourSelection, R.id.yx_air_cleaner_scene_timing_hour_picker);
        getView().setWheel(getView().getWheel(R.id.yx_air_cleaner_scene_timing_minute_picker), minuteSelection, R.id.yx_air_cleaner_scene_timing_minute_picker);
    }

    private void setSeekBarState(SeekBar bar, int max, boolean isEnable) {
        bar.setMax(max);
        bar.setEnabled(isEnable);
    }
}
