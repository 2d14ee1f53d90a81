/*
 * Shows three wheel pickers, each offering the digits 0 to 9, for a lock trigger in a custom
 * scene. getInstance stores the trigger, sn, way, position and num in the fragment arguments.
 * initView first configures the pickers and then copies those arguments into fields. The public
 * getters expose the stored values and the three pickers, so other code can read the pickers'
 * selections.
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
import com.ixretix.polyhome.mvp.p.fragment.CustomSceneEffectTriggerDetailSpeechLockFragmentPresenter;

import java.util.ArrayList;

/**
 * 类描述：门锁
 */
@Presenter(CustomSceneEffectTriggerDetailSpeechLockFragmentPresenter.class)
public class CustomSceneEffectTriggerDetailSpeechLockFragment extends
		AppBaseFragment<CustomSceneEffectTriggerDetailSpeechLockFragmentPresenter> {

	@Bind(R.id.picker1)
	WheelCurvedPicker pickerFirst;
	@Bind(R.id.picker2)
	WheelCurvedPicker pickerSecond;
	@Bind(R.id.picker3)
	WheelCurvedPicker pickerThird;

	private String lockTrigger;
	private String sn;
	private String way;
	private String num;
	private int position;

	/**
	 * Packs each argument into a Bundle under the keys that initView reads back; keeping them in
	 * the arguments lets them survive fragment re-creation.
	 */
	public static CustomSceneEffectTriggerDetailSpeechLockFragment getInstance(String locktrigger, String sn,
		                                                                           String way, int position, String num) {
		CustomSceneEffectTriggerDetailSpeechLockFragment fragment = new CustomSceneEffectTriggerDetailSpeechLockFragment();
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
		return inflater.inflate(R.layout.fragment_custom_scene_effect_trigger_speechlock, null);
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		// Picker setup runs before the arguments are read and does not depend on them.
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
		// Returns true only if an activity is still attached and not finishing after the back
		// press.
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

	public String getNum() {
		return num;
	}

	public int getPosition() {
		return position;
	}

	private void initPickerData() {
		ArrayList<String> dataList = new ArrayList<>();
		// Produces the ten strings "0" through "9"; the same list instance is handed to all three
		// pickers below.
		for (int i = 0; i < 10; i++) {
			dataList.add(i + "");
		}

		// Each of the three pickers gets the same settings: the shared data list, one color for
		// normal and current text, a 44 sp text size converted to pixels, an item count of 3 and a
		// spacing of dp2Px(40).
		pickerFirst.setData(dataList);
		pickerFirst.setTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
		pickerFirst.setCurrentTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));

		// applyDimension multiplies 44 by the display's scaled density, for example 44 × 3.0 = 132
		// px, and the cast drops any fraction.
		pickerFirst.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 44,
				getActivity().getResources().getDisplayMetrics()));
		pickerFirst.setItemCount(3);
		pickerFirst.setItemSpace(RuleUtils.dp2Px(40));

		pickerSecond.setData(dataList);
		pickerSecond.setTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
		pickerSecond.setCurrentTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
		pickerSecond.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 44,
				getActivity().getResources().getDisplayMetrics()));
		pickerSecond.setItemCount(3);
		pickerSecond.setItemSpace(RuleUtils.dp2Px(40));

		pickerThird.setData(dataList);
		pickerThird.setTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
		pickerThird.setCurrentTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
		pickerThird.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 44,
				getActivity().getResources().getDisplayMetrics()));
		pickerThird.setItemCount(3);
		pickerThird.setItemSpace(RuleUtils.dp2Px(40));
	}

	/**
	 * These getters return the bound pickers, and return null once the binder's unbind has cleared
	 * the fields.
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
}
