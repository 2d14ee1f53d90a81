/*
 * Shows a speech-lock trigger editor with three wheel pickers, each offering the digits 0 to 9 and
 * styled alike, along with the lock trigger, serial, way, number and list position passed in as
 * arguments. getInstance packs those values into a Bundle. initView fills the pickers and then
 * copies the Bundle back into fields. The public getters expose both the fields and the pickers,
 * so callers can read the chosen digits together with their context.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.utils.common.ResourceUtils;
import com.ixretix.corelib.utils.common.RuleUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.fragment.EditSceneEffectTriggerDetailSpeechLockFragmentPresenter;

import java.util.ArrayList;

@Presenter(EditSceneEffectTriggerDetailSpeechLockFragmentPresenter.class)
public class EditSceneEffectTriggerDetailSpeechLockFragment extends AppBaseFragment<EditSceneEffectTriggerDetailSpeechLockFragmentPresenter> {


    @Bind(R.id.picker1)
    WheelCurvedPicker pickerFirst;
    @Bind(R.id.picker2)
    WheelCurvedPicker pickerSecond;
    @Bind(R.id.picker3)
    WheelCurvedPicker pickerThird;
    private String lockTrigger;
    private String sn;
    private String way;
    private int position;
    private String num;

    /**
     * The Bundle keys written here are the ones initView reads back, so renaming a key on one side
     * breaks the other.
     */
    public static EditSceneEffectTriggerDetailSpeechLockFragment getInstance(String locktrigger, String sn, String way, String num, int position) {
        EditSceneEffectTriggerDetailSpeechLockFragment fragment =
                new EditSceneEffectTriggerDetailSpeechLockFragment();
        Bundle extras = new Bundle();
        extras.putString("locktrigger", locktrigger);
        extras.putString("sn", sn);
        extras.putString("way", way);
        extras.putInt("position", position);
        extras.putString("num", num);
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_custom_scene_effect_trigger_speechlock, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Runs before the arguments are read and calls setters on the pickers, so the pickers must
        // already be bound to views when initView runs.
        initPickerData();
        Bundle bundle = getArguments();
        lockTrigger = bundle.getString("locktrigger");
        sn = bundle.getString("sn");
        way = bundle.getString("way");
        position = bundle.getInt("position");
        num = bundle.getString("num");
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.speech_lock);
    }

    @Override
    protected boolean onTitleLeftClick() {
        getActivity().onBackPressed();
        // Reports true only if, after the back press, the activity still exists and is not
        // finishing.
        return getActivity() != null && !getActivity().isFinishing();
    }

    public String getLockTrigger() {
        return lockTrigger;
    }

    public String getSn() {
        return sn;
    }

    public String getWay() {
        return way;
    }

    public int getPosition() {
        return position;
    }

    /**
     * One shared list of ten strings, "0" to "9", feeds all three wheels, so together they can
     * show any three-digit combination from 000 to 999.
     */
    private void initPickerData() {
        ArrayList<String> dataList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            dataList.add(i + "");
        }
        pickerFirst.setData(dataList);
        pickerFirst.setTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
        pickerFirst.setCurrentTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
        // 44 sp is converted to pixels with the display metrics and truncated to int; for example,
        // at a scaled density of 2.0 the text is 88 px.
        pickerFirst.setTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                44,
                getActivity().getResources().getDisplayMetrics()));
        // Three rows are visible per wheel, spaced 40 dp apart after conversion to pixels.
        pickerFirst.setItemCount(3);
        pickerFirst.setItemSpace(RuleUtils.dp2Px(40));

        pickerSecond.setData(dataList);
        pickerSecond.setTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
        pickerSecond.setCurrentTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
        pickerSecond.setTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                44,
                getActivity().getResources().getDisplayMetrics()));
        pickerSecond.setItemCount(3);
        pickerSecond.setItemSpace(RuleUtils.dp2Px(40));

        pickerThird.setData(dataList);
        pickerThird.setTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
        pickerThird.setCurrentTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
        pickerThird.setTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                44,
                getActivity().getResources().getDisplayMetrics()));
        pickerThird.setItemCount(3);
        pickerThird.setItemSpace(RuleUtils.dp2Px(40));
    }

    /**
     * The pickers are exposed as they are, and no wheel-change listener is attached to them in
     * this class, so any selection has to be read from them directly.
     */
    public WheelCurvedPicker getPickerFirst() {
        return pickerFirst;
    }

    public WheelCurvedPicker getPickerSecond() {
        return pickerSecond;
    }

    public WheelCurvedPicker getPickerThird() {
        return pickerThird;
    }

    public String getNum() {
        return num;
    }
}
