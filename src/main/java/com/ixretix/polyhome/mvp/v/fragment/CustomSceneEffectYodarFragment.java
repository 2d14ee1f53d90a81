/*
 * Drives a screen for editing a scene effect. It has four switchable rows (power, play, mute,
 * voice) and an aux section for music source and play mode, each with wheel pickers. Views are
 * injected into the annotated fields, and id-keyed lookup methods return them to callers so those
 * callers can show, hide and fill them. setWheel fills and styles a wheel, then attaches one of
 * nine listeners chosen by the wheel's id. Each listener writes the selected value into a public
 * field of the presenter: numbers are parsed to int, and zero or null is stored when nothing is
 * selected. The title text comes from the presenter, and title-bar clicks go to the base class or
 * the activity.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;
import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.utils.common.ResourceUtils;
import com.ixretix.corelib.utils.common.RuleUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.fragment.CustomSceneEffectYodarFragmentPresenter;
import com.ixretix.polyhome.widget.SwitchButton;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;

/**
 * The annotation names the presenter class. With the generic parameter, every getPresenter() call
 * below is typed as CustomSceneEffectYodarFragmentPresenter, whose public fields the listener
 * classes assign directly.
 */
@Presenter(CustomSceneEffectYodarFragmentPresenter.class)
public class CustomSceneEffectYodarFragment extends AppBaseFragment<CustomSceneEffectYodarFragmentPresenter>{
    @Bind(R.id.yodar_scene_power_name)
    TextView yodar_scene_power_name;
    @Bind(R.id.yodar_scene_power_button)
    SwitchButton yodar_scene_power_button;
    @Bind(R.id.yodar_scene_power_delaytime)
    TextView yodar_scene_power_delaytime;
    @Bind(R.id.yodar_scene_power_delaytime_button)
    SwitchButton yodar_scene_power_delaytime_button;
    @Bind(R.id.yodar_scene_power_picker_time)
    WheelCurvedPicker yodar_scene_power_picker_time;
    @Bind(R.id.yodar_scene_play_name)
    TextView yodar_scene_play_name;
    @Bind(R.id.yodar_scene_play_button)
    SwitchButton yodar_scene_play_button;
    @Bind(R.id.yodar_scene_play_delaytime)
    TextView yodar_scene_play_delaytime;
    @Bind(R.id.yodar_scene_play_delaytime_button)
    SwitchButton yodar_scene_play_delaytime_button;
    @Bind(R.id.yodar_scene_play_picker_time)
    WheelCurvedPicker yodar_scene_play_picker_time;
    @Bind(R.id.yodar_scene_mute_name)
    TextView yodar_scene_mute_name;
    @Bind(R.id.yodar_scene_mute_button)
    SwitchButton yodar_scene_mute_button;
    @Bind(R.id.yodar_scene_mute_delaytime)
    TextView yodar_scene_mute_delaytime;
    @Bind(R.id.yodar_scene_mute_delaytime_button)
    SwitchButton yodar_scene_mute_delaytime_button;
    @Bind(R.id.yodar_scene_mute_picker_time)
    WheelCurvedPicker yodar_scene_mute_picker_time;
    @Bind(R.id.yodar_scene_voice_name)
    TextView yodar_scene_voice_name;
    @Bind(R.id.yodar_scene_voice_button)
    SwitchButton yodar_scene_voice_button;
    @Bind(R.id.yodar_scene_voice_delaytime)
    TextView yodar_scene_voice_delaytime;
    @Bind(R.id.yodar_scene_voice_delaytime_button)
    SwitchButton yodar_scene_voice_delaytime_button;
    @Bind(R.id.yodar_scene_voice_picker_time)
    WheelCurvedPicker yodar_scene_voice_picker_time;
    /**
     * Second wheel, present only in the voice row. setWheel sends its selection to voiceData,
     * while yodar_scene_voice_picker_time feeds voiceDelay.
     */
    @Bind(R.id.yodar_scene_voice_voice_picker_time)
    WheelCurvedPicker yodar_scene_voice_voice_picker_time;
    /**
     * Containers around the wheels, returned by getPickerLinearLayout when callers need to toggle
     * a picker's visibility as a whole.
     */
    @Bind(R.id.yodar_scene_play_picker)
    LinearLayout yodar_scene_play_picker;
    @Bind(R.id.yodar_scene_power_picker)
    LinearLayout yodar_scene_power_picker;
    @Bind(R.id.yodar_scene_mute_picker)
    LinearLayout yodar_scene_mute_picker;
    @Bind(R.id.yodar_scene_voice_picker)
    LinearLayout yodar_scene_voice_picker;
    @Bind(R.id.yodar_scene_voice_voice_picker)
    LinearLayout yodar_scene_voice_voice_picker;
    /**
     * Whole-row containers for the four yodar rows.
     */
    @Bind(R.id.yodar_scene_voice)
    LinearLayout yodar_scene_voice;
    @Bind(R.id.yodar_scene_power)
    LinearLayout yodar_scene_power;
    @Bind(R.id.yodar_scene_play)
    LinearLayout yodar_scene_play;
    @Bind(R.id.yodar_scene_mute)
    LinearLayout yodar_scene_mute;

    /**
     * Aux section. The value wheels (picker_time) and the delay wheels (picker_time_delaytime) are
     * separate pickers with separate listeners.
     */
    @Bind(R.id.aux_scene_music_source)
    LinearLayout aux_scene_music_source;
    @Bind(R.id.aux_scene_music_source_button)
    SwitchButton aux_scene_music_source_button;
    @Bind(R.id.aux_scene_music_source_picker_time)
    WheelCurvedPicker aux_scene_music_source_picker_time;
    @Bind(R.id.aux_scene_music_source_picker)
    LinearLayout aux_scene_music_source_picker;
    @Bind(R.id.aux_scene_music_source_delaytime_button)
    SwitchButton aux_scene_music_source_delaytime_button;
    @Bind(R.id.aux_scene_music_source_picker_time_delaytime)
    WheelCurvedPicker aux_scene_music_source_picker_time_delaytime;
    /**
     * Declared as AutoLinearLayout, yet getPickerLinearLayout returns it as a LinearLayout. This
     * compiles because AutoLinearLayout extends LinearLayout.
     */
    @Bind(R.id.aux_scene_music_source_picker_delaytime)
    AutoLinearLayout aux_scene_music_source_picker_delaytime;
    @Bind(R.id.aux_scene_play_mode_button)
    SwitchButton aux_scene_play_mode_button;
    @Bind(R.id.aux_scene_play_mode_picker_time)
    WheelCurvedPicker aux_scene_play_mode_picker_time;
    @Bind(R.id.aux_scene_play_mode_picker)
    AutoLinearLayout aux_scene_play_mode_picker;
    @Bind(R.id.aux_scene_play_mode_delaytime_button)
    SwitchButton aux_scene_play_mode_delaytime_button;
    @Bind(R.id.aux_scene_play_mode_picker_time_delaytime)
    WheelCurvedPicker aux_scene_play_mode_picker_time_delaytime;
    @Bind(R.id.aux_scene_play_mode_picker_delaytime)
    AutoLinearLayout aux_scene_play_mode_picker_delaytime;
    @Bind(R.id.aux_scene_play_mode)
    AutoLinearLayout aux_scene_play_mode;
    @Bind(R.id.aux_scene_music)
    AutoLinearLayout aux_scene_music;
    @Bind(R.id.aux_scene_music_name)
    TextView aux_scene_music_name;

    /**
     * Creates the fragment without an arguments bundle, so nothing is handed in at creation time.
     */
    public static CustomSceneEffectYodarFragment getInstance() {
        CustomSceneEffectYodarFragment fragment = new CustomSceneEffectYodarFragment();
        return fragment;
    }

    /**
     * Inflates with a null parent, so the layout root's layout_ attributes are not resolved
     * against a container at this point.
     */
    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_custom_scene_effect_yodar, null);
    }

    /**
     * Does no view setup of its own. Views are configured by callers of the public accessors and
     * setWheel.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    /**
     * Asks the presenter every time the title is needed; nothing is cached here.
     */
    @Override
    public String getTitle() {
        return getPresenter().getTitle();
    }

    /**
     * Returns false and skips the base handler when the fragment is detached or the activity is
     * finishing. Otherwise the base class decides.
     */
    @Override
    protected boolean onTitleRightClick() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return false;
        }

        return super.onTitleRightClick();
    }

    /**
     * Triggers back navigation first. It then returns true only if, after that call, the activity
     * is still attached and not finishing.
     */
    @Override
    protected boolean onTitleLeftClick() {
        getActivity().onBackPressed();
        return getActivity() != null && !getActivity().isFinishing();
    }

    /**
     * Maps a row's name-label id to its TextView. Only the four yodar name ids are recognised. Any
     * other id, aux_scene_music_name included, yields null, so callers must check the result.
     */
    public TextView getTextView(int id) {
        TextView textView = null;
        switch (id){
            case R.id.yodar_scene_power_name:
                textView = yodar_scene_power_name;
                break;
            case R.id.yodar_scene_play_name:
                textView = yodar_scene_play_name;
                break;
            case R.id.yodar_scene_mute_name:
                textView = yodar_scene_mute_name;
                break;
            case R.id.yodar_scene_voice_name:
                textView = yodar_scene_voice_name;
                break;
        }
        return textView;
    }

    /**
     * Sets label text by id for the power, play and mute name labels and for aux_scene_music_name.
     * Any other id, yodar_scene_voice_name included, is ignored without error. The text is passed
     * to setText unchanged.
     */
    public void setContentData(int id,String contentData) {
        switch (id){
            case R.id.yodar_scene_power_name:
                yodar_scene_power_name.setText(contentData);
                break;
            case R.id.yodar_scene_play_name:
                yodar_scene_play_name.setText(contentData);
                break;
            case R.id.yodar_scene_mute_name:
                yodar_scene_mute_name.setText(contentData);
                break;
            case R.id.aux_scene_music_name:
                aux_scene_music_name.setText(contentData);
                break;
        }
    }

    /**
     * Returns one of twelve switches by id: the on/off and delay switches of each yodar row, plus
     * the aux music-source and play-mode switch pairs. Any other id gives null.
     */
    public SwitchButton getSwitchButton(int id) {
        SwitchButton switchButton = null;
        switch (id){
            case R.id.yodar_scene_power_button:
                switchButton = yodar_scene_power_button;
                break;
            case R.id.yodar_scene_power_delaytime_button:
                switchButton = yodar_scene_power_delaytime_button;
                break;
            case R.id.yodar_scene_play_button:
                switchButton = yodar_scene_play_button;
                break;
            case R.id.yodar_scene_play_delaytime_button:
                switchButton = yodar_scene_play_delaytime_button;
                break;
            case R.id.yodar_scene_mute_button:
                switchButton = yodar_scene_mute_button;
                break;
            case R.id.yodar_scene_mute_delaytime_button:
                switchButton = yodar_scene_mute_delaytime_button;
                break;
            case R.id.yodar_scene_voice_button:
                switchButton = yodar_scene_voice_button;
                break;
            case R.id.yodar_scene_voice_delaytime_button:
                switchButton = yodar_scene_voice_delaytime_button;
                break;
            case R.id.aux_scene_music_source_button:
                switchButton = aux_scene_music_source_button;
                break;
            case R.id.aux_scene_music_source_delaytime_button:
                switchButton = aux_scene_music_source_delaytime_button;
                break;
            case R.id.aux_scene_play_mode_button:
                switchButton = aux_scene_play_mode_button;
                break;
            case R.id.aux_scene_play_mode_delaytime_button:
                switchButton = aux_scene_play_mode_delaytime_button;
                break;
        }
        return switchButton;
    }

    /**
     * Returns one of nine wheels by id. The ids are the same ones setWheel switches on, so a wheel
     * fetched here can be passed to setWheel with the same id to get its matching listener. Any
     * other id gives null.
     */
    public WheelCurvedPicker getWheelCurvedPicker(int id) {
        WheelCurvedPicker wheelCurvedPicker = null;
        switch (id){
            case R.id.yodar_scene_power_picker_time:
                wheelCurvedPicker = yodar_scene_power_picker_time;
                break;
            case R.id.yodar_scene_play_picker_time:
                wheelCurvedPicker = yodar_scene_play_picker_time;
                    break;
            case R.id.yodar_scene_mute_picker_time:
                wheelCurvedPicker = yodar_scene_mute_picker_time;
                break;
            case R.id.yodar_scene_voice_voice_picker_time:
                wheelCurvedPicker = yodar_scene_voice_voice_picker_time;
                break;
            case R.id.yodar_scene_voice_picker_time:
                wheelCurvedPicker = yodar_scene_voice_picker_time;
                break;
            case R.id.aux_scene_music_source_picker_time:
                wheelCurvedPicker = aux_scene_music_source_picker_time;
                break;
            case R.id.aux_scene_music_source_picker_time_delaytime:
                wheelCurvedPicker = aux_scene_music_source_picker_time_delaytime;
                break;
            case R.id.aux_scene_play_mode_picker_time:
                wheelCurvedPicker = aux_scene_play_mode_picker_time;
                break;
            case R.id.aux_scene_play_mode_picker_time_delaytime:
                wheelCurvedPicker = aux_scene_play_mode_picker_time_delaytime;
                break;
        }
        return wheelCurvedPicker;
    }

    /**
     * Covers 16 ids: the row containers and their picker containers for the yodar rows, and the
     * aux containers. AutoLinearLayout fields are returned through their LinearLayout supertype.
     * Any other id gives null.
     */
    public LinearLayout getPickerLinearLayout(int id) {
        LinearLayout pickerLinearLayout = null;
        switch (id){
            case R.id.yodar_scene_power:
                pickerLinearLayout = yodar_scene_power;
                break;
            case R.id.yodar_scene_power_picker:
                pickerLinearLayout = yodar_scene_power_picker;
                break;
            case R.id.yodar_scene_play:
                pickerLinearLayout = yodar_scene_play;
                break;
            case R.id.yodar_scene_play_picker:
                pickerLinearLayout = yodar_scene_play_picker;
                break;
            case R.id.yodar_scene_mute:
                pickerLinearLayout = yodar_scene_mute;
                break;
            case R.id.yodar_scene_mute_picker:
                pickerLinearLayout = yodar_scene_mute_picker;
                break;
            case R.id.yodar_scene_voice:
                pickerLinearLayout = yodar_scene_voice;
                break;
            case R.id.yodar_scene_voice_voice_picker:
                pickerLinearLayout = yodar_scene_voice_voice_picker;
                break;
            case R.id.yodar_scene_voice_picker:
                pickerLinearLayout = yodar_scene_voice_picker;
                break;
            case R.id.aux_scene_music_source:
                pickerLinearLayout = aux_scene_music_source;
                break;
            case R.id.aux_scene_music_source_picker:
                pickerLinearLayout = aux_scene_music_source_picker;
                break;
            case R.id.aux_scene_music_source_picker_delaytime:
                pickerLinearLayout = aux_scene_music_source_picker_delaytime;
                break;
            case R.id.aux_scene_play_mode:
                pickerLinearLayout = aux_scene_play_mode;
                break;
            case R.id.aux_scene_play_mode_picker:
                pickerLinearLayout = aux_scene_play_mode_picker;
                break;
            case R.id.aux_scene_play_mode_picker_delaytime:
                pickerLinearLayout = aux_scene_play_mode_picker_delaytime;
                break;
            case R.id.aux_scene_music:
                pickerLinearLayout = aux_scene_music;
                break;
        }
        return pickerLinearLayout;
    }

    /**
     * Loads data into a wheel, styles it, then attaches the listener chosen by id.
     * wheelCurvedPicker is used at once, so it must be non-null. The method does not check that id
     * belongs to the wheel passed in. A mismatched id therefore sends that wheel's selections into
     * another presenter field.
     */
    public void setWheel(WheelCurvedPicker wheelCurvedPicker, ArrayList<String> data, int id) {
        wheelCurvedPicker.setData(data);//设置数据源

        // Normal and current item text use the same color, so the selected item is not set apart
        // by color.
        wheelCurvedPicker.setTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
        wheelCurvedPicker.setCurrentTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
        // Converts 22sp to pixels with the display's scaled density, and the int cast truncates.
        // For example, a scaled density of 1.5 gives 33 px, and 2.75 gives 60.5, stored as 60 px.
        wheelCurvedPicker.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22f, getResources().getDisplayMetrics()));
        wheelCurvedPicker.setItemCount(3);//设置显示个数
        wheelCurvedPicker.setItemSpace(RuleUtils.dp2Px(20));//设置间距

        // Nine ids each get their own listener class. Any other id leaves the wheel filled and
        // styled, but this call attaches no listener, so its selections reach no presenter field.
        switch (id) {
            case R.id.yodar_scene_power_picker_time:
                wheelCurvedPicker.setOnWheelChangeListener(new OnPowerChangeListener());
                break;
            case R.id.yodar_scene_play_picker_time:
                wheelCurvedPicker.setOnWheelChangeListener(new OnPlayChangeListener());
                break;
            case R.id.yodar_scene_mute_picker_time:
                wheelCurvedPicker.setOnWheelChangeListener(new OnMuteChangeListener());
                break;
            case R.id.yodar_scene_voice_voice_picker_time:
                wheelCurvedPicker.setOnWheelChangeListener(new OnVoiceDataChangeListener());
                break;
            case R.id.yodar_scene_voice_picker_time:
                wheelCurvedPicker.setOnWheelChangeListener(new OnVoiceChangeListener());
                break;
            case R.id.aux_scene_music_source_picker_time:
                wheelCurvedPicker.setOnWheelChangeListener(new OnMusicSourceDataChangeListener());
                break;
            case R.id.aux_scene_music_source_picker_time_delaytime:
                wheelCurvedPicker.setOnWheelChangeListener(new OnMusicSourceChangeListener());
                break;
            case R.id.aux_scene_play_mode_picker_time:
                wheelCurvedPicker.setOnWheelChangeListener(new OnPlayModeDataChangeListener());
                break;
            case R.id.aux_scene_play_mode_picker_time_delaytime:
                wheelCurvedPicker.setOnWheelChangeListener(new OnPlayModeChangeListener());
                break;
        }
    }

    /**
     * Only onWheelSelected acts; the scrolling and state callbacks are empty in this class and in
     * the eight listener classes below. The selected string is parsed into powerDelay.
     * TextUtils.isEmpty is true for null as well as "", and either stores 0. For example, "30"
     * gives powerDelay 30.
     */
    private class OnPowerChangeListener implements AbstractWheelPicker.OnWheelChangeListener {
        @Override
        public void onWheelScrolling(float scrollState, float speed) {

        }

        @Override
        public void onWheelScrollStateChanged(int state) {

        }

        @Override
        public void onWheelSelected(int position, String value) {
            if (!TextUtils.isEmpty(value)) {
                getPresenter().powerDelay = parseStringData(value);
            } else {
                getPresenter().powerDelay = 0;
            }
        }
    }

    /**
     * Same pattern as the power listener; the parsed selection goes to playDelay, and an empty or
     * null value stores 0.
     */
    private class OnPlayChangeListener implements AbstractWheelPicker.OnWheelChangeListener {
        @Override
        public void onWheelScrolling(float scrollState, float speed) {

        }

        @Override
        public void onWheelScrollStateChanged(int state) {

        }

        @Override
        public void onWheelSelected(int position, String value) {
            if (!TextUtils.isEmpty(value)) {
                getPresenter().playDelay = parseStringData(value);
            } else {
                getPresenter().playDelay = 0;
            }
        }
    }

    /**
     * Parsed selection goes to muteDelay; an empty or null value stores 0.
     */
    private class OnMuteChangeListener implements AbstractWheelPicker.OnWheelChangeListener {
        @Override
        public void onWheelScrolling(float scrollState, float speed) {

        }

        @Override
        public void onWheelScrollStateChanged(int state) {

        }

        @Override
        public void onWheelSelected(int position, String value) {
            if (!TextUtils.isEmpty(value)) {
                getPresenter().muteDelay = parseStringData(value);
            } else {
                getPresenter().muteDelay = 0;
            }
        }
    }

    /**
     * Attached to yodar_scene_voice_picker_time. The parsed selection goes to voiceDelay; an empty
     * or null value stores 0.
     */
    private class OnVoiceChangeListener implements AbstractWheelPicker.OnWheelChangeListener {
        @Override
        public void onWheelScrolling(float scrollState, float speed) {

        }

        @Override
        public void onWheelScrollStateChanged(int state) {

        }

        @Override
        public void onWheelSelected(int position, String value) {
            if (!TextUtils.isEmpty(value)) {
                getPresenter().voiceDelay = parseStringData(value);
            } else {
                getPresenter().voiceDelay = 0;
            }
        }
    }

    /**
     * Attached to the second voice wheel. Its value is also parsed as an int, into voiceData
     * rather than a delay field; an empty or null value stores 0.
     */
    private class OnVoiceDataChangeListener implements AbstractWheelPicker.OnWheelChangeListener {
        @Override
        public void onWheelScrolling(float scrollState, float speed) {

        }

        @Override
        public void onWheelScrollStateChanged(int state) {

        }

        @Override
        public void onWheelSelected(int position, String value) {
            if (!TextUtils.isEmpty(value)) {
                getPresenter().voiceData = parseStringData(value);
            } else {
                getPresenter().voiceData = 0;
            }
        }
    }

    /**
     * Stores the selected string unparsed in musicSourceData, so entries need not be numeric. An
     * empty selection stores null, not "".
     */
    private class OnMusicSourceDataChangeListener implements AbstractWheelPicker.OnWheelChangeListener {
        @Override
        public void onWheelScrolling(float scrollState, float speed) {

        }

        @Override
        public void onWheelScrollStateChanged(int state) {

        }

        @Override
        public void onWheelSelected(int position, String value) {
            if (!TextUtils.isEmpty(value)) {
                getPresenter().musicSourceData = value;
            } else {
                getPresenter().musicSourceData = null;
            }
        }
    }

    /**
     * Attached to the music source delay wheel. The parsed selection goes to musicSourceDelay; an
     * empty or null value stores 0.
     */
    private class OnMusicSourceChangeListener implements AbstractWheelPicker.OnWheelChangeListener {
        @Override
        public void onWheelScrolling(float scrollState, float speed) {

        }

        @Override
        public void onWheelScrollStateChanged(int state) {

        }

        @Override
        public void onWheelSelected(int position, String value) {
            if (!TextUtils.isEmpty(value)) {
                getPresenter().musicSourceDelay = parseStringData(value);
            } else {
                getPresenter().musicSourceDelay = 0;
            }
        }
    }

    /**
     * Like the music source listener, it keeps the raw string in playModeData and stores null when
     * the value is empty.
     */
    private class OnPlayModeDataChangeListener implements AbstractWheelPicker.OnWheelChangeListener {
        @Override
        public void onWheelScrolling(float scrollState, float speed) {

        }

        @Override
        public void onWheelScrollStateChanged(int state) {

        }

        @Override
        public void onWheelSelected(int position, String value) {
            if (!TextUtils.isEmpty(value)) {
                getPresenter().playModeData = value;
            } else {
                getPresenter().playModeData = null;
            }
        }
    }

    /**
     * Attached to the play-mode delay wheel. The parsed selection goes to playModeDelay; an empty
     * or null value stores 0.
     */
    private class OnPlayModeChangeListener implements AbstractWheelPicker.OnWheelChangeListener {
        @Override
        public void onWheelScrolling(float scrollState, float speed) {

        }

        @Override
        public void onWheelScrollStateChanged(int state) {

        }

        @Override
        public void onWheelSelected(int position, String value) {
            if (!TextUtils.isEmpty(value)) {
                getPresenter().playModeDelay = parseStringData(value);
            } else {
                getPresenter().playModeDelay = 0;
            }
        }
    }

    /**
     * Integer.parseInt accepts an optional sign followed by decimal digits: "05" gives 5 and "-3"
     * gives -3. Anything else, such as "5s" or " 5", throws NumberFormatException out of the
     * listener callback, because nothing here catches it. Wheels with numeric listeners therefore
     * need plain integer strings as data.
     */
    private int parseStringData(String value) {
        return Integer.parseInt(value);
    }

}
