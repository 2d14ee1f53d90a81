/*
 * Shows one wheel picker with the two-digit values 00 to 99 for a lock trigger in a custom scene,
 * using the same layout resource as the intelligent-lock screen. getInstance stores trigger, sn,
 * way, position and num in the fragment arguments. initView configures the picker and copies those
 * arguments into fields, and the getters expose them along with the picker. Wheel changes go to
 * the presenter named in the annotation.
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
import com.ixretix.polyhome.mvp.p.fragment.CustomSceneEffectTriggerDetailYaleLockFragmentPresenter;

import java.util.ArrayList;

/**
 * 类描述：门锁
 */
@Presenter(CustomSceneEffectTriggerDetailYaleLockFragmentPresenter.class)
public class CustomSceneEffectTriggerDetailYaleLockFragment extends
		AppBaseFragment<CustomSceneEffectTriggerDetailYaleLockFragmentPresenter> {

	@Bind(R.id.picker)
	WheelCurvedPicker picker;

	private String lockTrigger;
	private String sn;
	private String way;
	private int position;
	private String num;

	/**
	 * Every argument goes into the Bundle under the same keys that initView reads, so both sides
	 * must stay in step.
	 */
	public static CustomSceneEffectTriggerDetailYaleLockFragment getInstance(String locktrigger, String sn,
		                                                                         String way, int position, String num) {
		CustomSceneEffectTriggerDetailYaleLockFragment fragment = new CustomSceneEffectTriggerDetailYaleLockFragment();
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
		// Inflates the same layout as the intelligent-lock fragment, and the binder expects a view
		// with id picker in it.
		return inflater.inflate(R.layout.fragment_custom_scene_effect_trigger_intelligentlock, null);
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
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
		// True only when an activity is still attached and not finishing after onBackPressed.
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
		// Creates 100 entries. Values below 10 get a leading zero so every entry has two
		// characters: i = 7 gives "07" and i = 42 gives "42".
		for (int i = 0; i < 100; i++) {
			if (i >= 0 && i < 10) {
				dataList.add("0" + i);
			} else {
				dataList.add(i + "");
			}

		}


		// The presenter receives the wheel-change callbacks, so it must implement the picker's
		// listener type.
		picker.setOnWheelChangeListener(getPresenter());
		picker.setData(dataList);
		picker.setTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
		// Normal and current text share one color, so the selected item is not set apart by color.
		picker.setCurrentTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));

		picker.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 44,
				getActivity().getResources().getDisplayMetrics()));
		picker.setItemCount(3);
		picker.setItemSpace(RuleUtils.dp2Px(40));

	}

}
