/*
 * Shows one wheel picker with the values 90 to 99 as text, for a lock trigger in a custom scene.
 * getInstance stores the trigger, sn, way, position and num in the fragment arguments. initView
 * fills the picker and then copies those arguments into fields, which the public getters expose
 * along with the picker. The presenter named in the annotation is registered as the picker's
 * wheel-change listener, so scroll events reach it.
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
import com.ixretix.polyhome.mvp.p.fragment.CustomSceneEffectTriggerDetailIntelligentLockFragmentPresenter;

import java.util.ArrayList;

/**
 * 类描述：门锁
 */
@Presenter(CustomSceneEffectTriggerDetailIntelligentLockFragmentPresenter.class)
public class CustomSceneEffectTriggerDetailIntelligentLockFragment extends
		AppBaseFragment<CustomSceneEffectTriggerDetailIntelligentLockFragmentPresenter> {

	@Bind(R.id.picker)
	WheelCurvedPicker picker;

	private String lockTrigger;
	private String sn;
	private String way;
	private int position;
	private String num;

	/**
	 * Stores every argument in a Bundle under fixed keys, and initView reads the same keys back,
	 * so a key renamed here must also be renamed there. Keeping the values in the fragment
	 * arguments lets them survive fragment re-creation.
	 */
	public static CustomSceneEffectTriggerDetailIntelligentLockFragment getInstance(String locktrigger, String sn,
		                                                                                String way, int position, String num) {
		CustomSceneEffectTriggerDetailIntelligentLockFragment fragment = new CustomSceneEffectTriggerDetailIntelligentLockFragment();
		Bundle bundle = new Bundle();
		bundle.putString("locktrigger", locktrigger);
		bundle.putString("sn", sn);
		bundle.putString("way", way);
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
		// The picker is filled before the arguments are read; the picker setup uses none of the
		// argument fields.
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
		return getResources().getString(R.string.intelligent_lock);
	}

	@Override
	protected boolean onTitleLeftClick() {
		getActivity().onBackPressed();
		// The result is true only when, after the back press, an activity is still attached and
		// not finishing.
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
		// Builds ten string entries: i = 90 gives "90", up to "99"; 100 is left out because the
		// bound is strict.
		for (int i = 90; i < 100; i++) {
			dataList.add(i + "");
		}


		// Wheel changes are reported to the fragment's presenter, so that presenter must implement
		// the picker's wheel-change listener type.
		picker.setOnWheelChangeListener(getPresenter());
		picker.setData(dataList);
		// Normal and current text use the same color resource, so the selected value is not shown
		// in a different color.
		picker.setTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
		picker.setCurrentTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));

		// 44 sp is converted to pixels with the display metrics and truncated to int; for example,
		// a scaled density of 2.0 gives 88 px.
		picker.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 44,
				getActivity().getResources().getDisplayMetrics()));
		picker.setItemCount(3);
		picker.setItemSpace(RuleUtils.dp2Px(40));

	}

}
