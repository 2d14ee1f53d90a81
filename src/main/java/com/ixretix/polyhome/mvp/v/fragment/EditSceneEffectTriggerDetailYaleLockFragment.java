/*
 * Shows a lock trigger editor with one two-digit wheel picker holding 00 to 99, along with the
 * lock trigger, serial, way, number and position passed in as arguments. getInstance stores those
 * values in a Bundle, and initView sets up the picker before reading them back into fields. The
 * presenter is registered as the picker's wheel-change listener, and getters expose the fields and
 * the picker.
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
import com.ixretix.polyhome.mvp.p.fragment.EditSceneEffectTriggerDetailYaleLockFragmentPresenter;

import java.util.ArrayList;

@Presenter(EditSceneEffectTriggerDetailYaleLockFragmentPresenter.class)
public class EditSceneEffectTriggerDetailYaleLockFragment extends AppBaseFragment<EditSceneEffectTriggerDetailYaleLockFragmentPresenter> {

    @Bind(R.id.picker)
    WheelCurvedPicker picker;
    private String lockTrigger;
    private String sn;
    private String way;
    private int position;
    private String num;

    public static EditSceneEffectTriggerDetailYaleLockFragment getInstance(String locktrigger, String sn, String way, String num, int position) {
        EditSceneEffectTriggerDetailYaleLockFragment fragment =
                new EditSceneEffectTriggerDetailYaleLockFragment();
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
        return inflater.inflate(R.layout.fragment_custom_scene_effect_trigger_intelligentlock, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Needs the picker already bound and the presenter available, because it installs
        // getPresenter() as the picker's listener.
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
        return getResources().getString(R.string.yale_lock);
    }

    @Override
    protected boolean onTitleLeftClick() {
        getActivity().onBackPressed();
        // True only if the activity is still present and not finishing after the back press.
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

    public String getNum() {
        return num;
    }

    public WheelCurvedPicker getPicker() {
        return picker;
    }

    private void initPickerData() {
        ArrayList<String> dataList = new ArrayList<>();
        // Values below ten get a leading zero so every entry has two characters: i = 7 gives "07",
        // i = 42 gives "42".
        for (int i = 0; i < 100; i++) {
            if (i >= 0 && i < 10) {
                dataList.add("0" + i);
            } else {
                dataList.add(i + "");
            }

        }
        // The presenter receives the wheel's change callbacks, so it must implement the picker's
        // listener type for this call to compile.
        picker.setOnWheelChangeListener(getPresenter());
        picker.setData(dataList);
        picker.setTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
        picker.setCurrentTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
        // 44 sp is turned into pixels with the display metrics and truncated; three rows show at a
        // time, 40 dp apart.
        picker.setTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                44,
                getActivity().getResources().getDisplayMetrics()));
        picker.setItemCount(3);
        picker.setItemSpace(RuleUtils.dp2Px(40));
    }

}
