/*
 * Screen for adding an air-conditioner temperature setting. The user picks cooling, auto or
 * heating on a three-part segment and drags a circular progress control whose 0..1 percent maps
 * linearly to 16..32 degrees. The progress listener turns each update into whole degrees, stores
 * them in mCurrentTemperature and shows them. getTabIndex and getTemperature expose the current
 * choice. When onShowAndHideHint is called with true and the presenter allows finishing, a loading
 * view shows for 500 ms and then the screen backs out.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.lightwidget.jumper_circle.JumperProgress;
import com.ixretix.lightwidget.jumper_circle.interfaces.IJumperProgress;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.fragment.AirConditionAddTempFragmentPresenter;
import com.ixretix.polyhome.widget.SimpleSegmentView;

@Presenter(AirConditionAddTempFragmentPresenter.class)
public class AirConditionAddTempFragment extends AppBaseFragment<AirConditionAddTempFragmentPresenter> {

	@Bind(R.id.sv)
	SimpleSegmentView mViewSegment;
	@Bind(R.id.tv_temp_hint)
	TextView          mTvTempHint;
	@Bind(R.id.tv_temp)
	TextView          mTvTemp;
	@Bind(R.id.jp_temp)
	JumperProgress mTempProgress;

	private int mCurrentTemperature;

	/**
	 * The serial goes into the arguments under the key device_sn so it survives the fragment being
	 * re-created.
	 */
	public static AirConditionAddTempFragment getInstance(String sn) {

		AirConditionAddTempFragment fragment = new AirConditionAddTempFragment();
		Bundle bundle = new Bundle();
		bundle.putString("device_sn", sn);
		fragment.setArguments(bundle);
		return fragment;

	}

	@Override
	public void onShowAndHideHint(boolean isChainShow) {
		// Both the flag and the presenter's canfinish must be true before the delayed exit is
		// scheduled.
		if (isChainShow && getPresenter().canfinish()) {

			showLoading(false);

			// 500ms后关闭loading并返回
			mViewRoot.postDelayed(new Runnable() {
				@Override
				public void run() {

					// The activity may finish during the 500 ms delay; in that case nothing is
					// dismissed and the presenter's finish flag is left as it was.
					if (getActivity() != null && !getActivity().isFinishing()) {
						dismissLoading();
						onTitleLeftClick();
						getPresenter().setCanFinish(false);
					}
				}
			},500);
		}
	}

	// =================================================================================================================================
	// onCreate 系列方法
	// =================================================================================================================================
	@Override
	protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_air_condition_add_temp, null);
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		// The order of the labels fixes the indexes: 0 is cooling, 1 is auto and 2 is heating. The
		// listener in initListener relies on index 1 being auto.
		mViewSegment.addText(getString(R.string.cooling), getString(R.string.auto), getString(R.string
				.heating));
		initListener();
	}

	@Override
	protected void onViewInited(Bundle savedInstanceState) {
		super.onViewInited(savedInstanceState);

		this.mTempProgress.setOnProgressChangeListener(new IJumperProgress() {
			@Override
			public void onProgressUpdate(float percent) {
				setTempText(percentToDegree(percent));
			}
		}); // 设置listener

		// The null check covers the views being unbound before the 100 ms delay ends. 22 degrees
		// gives (22 - 16) / 16 = 0.375, which percentToDegree maps back to 22.
		mTempProgress.postDelayed(new Runnable() {
			@Override
			public void run() {

				if (mTempProgress != null) {
					mTempProgress.setPercent(getTempPercent(22));
				}
			}
		}, 100); // 设置初始值
	}

	public void setTempText(int temp) {
		if (mTvTemp != null) {
			mTvTemp.setText(temp + "°");
		}
	}

	public int percentToDegree(float percent) {
		// Truncating linear map: 0 gives 16, 0.5 gives 24 and 1 gives 32, while 0.99 gives 31.84,
		// which is cut to 31. Each call also overwrites the stored current temperature.
		mCurrentTemperature = (int) (percent * 16 + 16);
		return mCurrentTemperature;
	}

	public float getTempPercent(int temp) {
		// Inverse of percentToDegree after clamping to 16..32. For example, 40 clamps to 32 and
		// gives 1.0, and 10 clamps to 16 and gives 0.
		return (clamp(temp) * 1.0f - 16) / 16;
	}

	private int clamp(int temp) {
		return Math.max(16, Math.min(32, temp));
	}

	private void initListener() {
		mViewSegment.setOnSegmentSelectedListener(new SimpleSegmentView.ISimpleSegment() {
			@Override
			public void onSegmentSelected(int index, String text) {

				// Auto shows a fixed hint, while cooling and heating put their own label into the
				// to_temp format string.
				if (index == 1) { // 自动模式
					mTvTempHint.setText(R.string.auto_fit_temperature);
				} else {
					mTvTempHint.setText(String.format(getString(R.string.to_temp), text));
				}
			}
		});
	}

	@Override
	public boolean onTitleLeftClick() {
		if (getActivity() != null && !getActivity().isFinishing()) {
			getActivity().onBackPressed();
		}
		return true;
	}

	@Override
	public String getTitle() {
		return getString(R.string.add_temp);
	}

	/**
	 * Returns 0, 1 or 2 in the segment order set up in initView.
	 */
	public int getTabIndex() {
		return mViewSegment.getCurrentIndex();
	}

	public int getTemperature() {
		return mCurrentTemperature;
	}
}
