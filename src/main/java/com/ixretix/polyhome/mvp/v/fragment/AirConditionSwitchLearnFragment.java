/*
 * Shows the steps of learning an air conditioner's on/off infrared code: waiting for infrared,
 * waiting for the user to press the remote's switch with the unit off, and success. switchToPhase
 * sets the hint and chooses which of the signal image, the remote image and the done button are
 * visible. initView starts at phase 1, and the other phases are entered only through calls to
 * switchToPhase.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.lib2.utils.PicassoHelper;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.fragment.AirConditionSwitchLearnPresenter;

@Presenter(AirConditionSwitchLearnPresenter.class)
public class AirConditionSwitchLearnFragment extends AppBaseFragment<AirConditionSwitchLearnPresenter> {

	@Bind(R.id.tv_hint)
	TextView mTvHint;
	@Bind(R.id.iv_signal_down)
	ImageView mIvSignalDown;
	@Bind(R.id.iv_remote)
	ImageView mIvRemote;
	@Bind(R.id.btn_done)
	TextView mBtnRound;

	/**
	 * The serial goes into the arguments under device_sn so it survives the fragment being
	 * re-created.
	 */
	public static AirConditionSwitchLearnFragment getInstance(String sn) {

		AirConditionSwitchLearnFragment fragment = new AirConditionSwitchLearnFragment();
		Bundle bundle = new Bundle();
		bundle.putString("device_sn", sn);
		fragment.setArguments(bundle);
		return fragment;
	}

	// =================================================================================================================================
	// onCreate 系列方法
	// =================================================================================================================================
	@Override
	protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_infrared_learn, null);
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		switchToPhase(1);
	}

	@Override
	public boolean onTitleLeftClick() {
		getActivity().onBackPressed();
		return true;
	}

	public void switchToPhase(int phase) {

		// Any phase other than 1, 2 or 3 leaves the screen unchanged.
		switch (phase) {
			case 1:
				// 等待红外
				mTvHint.setText(getString(R.string.wait_infrared_response));
				mIvSignalDown.setVisibility(View.VISIBLE);
				mIvRemote.setVisibility(View.INVISIBLE);
				// GONE removes the button from the layout, while the two images use INVISIBLE so
				// they keep their space.
				mBtnRound.setVisibility(View.GONE);
				break;
			case 2:
				// 等待用遥控器操作
				mTvHint.setText(R.string.pleash_ensure_condition_close_and_press_switch);
				mIvSignalDown.setVisibility(View.INVISIBLE);
				mIvRemote.setVisibility(View.VISIBLE);
				mBtnRound.setVisibility(View.GONE);
				break;
			case 3:
				// 接收成功
				mTvHint.setText(getString(R.string.success_infrared_learn));
				mIvSignalDown.setVisibility(View.VISIBLE);
				// Phase 3 replaces the signal image with the success picture. Phase 1 only changes
				// visibility, so returning to it afterward still shows that picture.
				PicassoHelper.load(R.mipmap.pic_ok).into(mIvSignalDown);
				mIvRemote.setVisibility(View.INVISIBLE);
				mBtnRound.setVisibility(View.VISIBLE);

				break;

		}
	}

	@Override
	public String getTitle() {
		return getString(R.string.remote_learn);
	}
}
