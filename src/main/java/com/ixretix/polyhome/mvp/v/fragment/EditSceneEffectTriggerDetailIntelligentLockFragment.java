/*
 * Lets the user pick a value for an intelligent-lock scene trigger on a curved wheel offering 90
 * to 99. getInstance packs the trigger key, serial number, way, number and position into
 * arguments, and initView copies them into fields. The presenter listens to wheel changes and
 * reads those fields and the picker through the getters.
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
import com.ixretix.polyhome.mvp.p.fragment.EditSceneEffectTriggerDetailIntelligentLockFragmentPresenter;

import java.util.ArrayList;

@Presenter(EditSceneEffectTriggerDetailIntelligentLockFragmentPresenter.class)
public class EditSceneEffectTriggerDetailIntelligentLockFragment
        extends AppBaseFragment<EditSceneEffectTriggerDetailIntelligentLockFragmentPresenter> {
    @Bind(R.id.picker)
    WheelCurvedPicker picker;
    private String lockTrigger;
    private String sn;
    private String way;
    private int position;
    private String num;

    /**
     * Each value goes under the key that initView reads back; note that key is stored as
     * "locktrigger" and deviceSn as "sn".
     */
    public static EditSceneEffectTriggerDetailIntelligentLockFragment getInstance(
            String key, String deviceSn, String deviceWay, String num, int position) {
        EditSceneEffectTriggerDetailIntelligentLockFragment fragment = new EditSceneEffectTriggerDetailIntelligentLockFragment();
        Bundle bundle = new Bundle();
        bundle.putString("locktrigger", key);
        bundle.putString("sn", deviceSn);
        bundle.putString("way", deviceWay);
        bundle.putInt("position", position);
        bundle.putString("num", num);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_custom_scene_effect_trigger_intelligentlock, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The picker is set up before the argument fields are filled, so until initView returns,
        // the getters return null or 0.
        initPickerData();
        Bundle arguments = getArguments();
        lockTrigger = arguments.getString("locktrigger");
        sn = arguments.getString("sn");
        way = arguments.getString("way");
        position = arguments.getInt("position");
        num = arguments.getString("num");
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.intelligent_lock);
    }

    /**
     * The back press happens first. The result is then true only if an activity is still attached
     * and not finishing.
     */
    @Override
    protected boolean onTitleLeftClick() {
        getActivity().onBackPressed();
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

    /**
     * Fills the wheel with ten labels, "90" through "99" (i from 90 up to but not including 100).
     * Both normal and current text use the same color.
     */
    private void initPickerData() {
        ArrayList<String> dataList = new ArrayList<>();
        for (int i = 90; i < 100; i++) {
            dataList.add(i + "");
        }
        picker.setOnWheelChangeListener(getPresenter());
        picker.setData(dataList);
        picker.setTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
        picker.setCurrentTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
        // Converts 44 sp to pixels with the device's display metrics and truncates to int for
        // setTextSize.
        picker.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 44,
                getActivity().getResources().getDisplayMetrics()));
        // Three items are visible at a time, spaced by the pixel value RuleUtils.dp2Px returns for
        // 40.
        picker.setItemCount(3);
        picker.setItemSpace(RuleUtils.dp2Px(40));
    }
}
