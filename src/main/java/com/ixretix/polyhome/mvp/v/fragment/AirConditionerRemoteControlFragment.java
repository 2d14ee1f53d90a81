/*
 * Remote-control screen for an air conditioner, with open and close labels, a non-scrolling list
 * filled by AirConditionAdapter, and a learn toggle in the title bar. onTitleRightClick flips the
 * presenter's learn mode. onAirDataReceive, updateLearnBtnText and the open/close methods update
 * the screen from outside this class. A label whose code is not yet learned is dimmed to 40%
 * alpha. In learn mode, the hint says whether the switch or the temperature is still to be
 * learned.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.lightwidget.listview.NonScrollListView;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.AirConditionAdapter;
import com.ixretix.polyhome.entity.AirConditionEntity;
import com.ixretix.polyhome.entity.event.InfraredEvent;
import com.ixretix.polyhome.mvp.p.fragment.AirConditionerRemoteControlFragmentPresenter;

import java.util.List;

@Presenter(AirConditionerRemoteControlFragmentPresenter.class)
public class AirConditionerRemoteControlFragment extends AppBaseFragment<AirConditionerRemoteControlFragmentPresenter> {

	@Bind(R.id.lv)
	NonScrollListView mLv;
	@Bind(R.id.tv_hint)
	TextView mTvHint;
	@Bind(R.id.tv_learn)
	TextView mTvLearn;
	@Bind(R.id.tv_open)
	TextView tv_open;
	@Bind(R.id.tv_close)
	TextView tv_close;
	private AirConditionAdapter mAdapter;

	public static AirConditionerRemoteControlFragment getInstance(String sn) {
		AirConditionerRemoteControlFragment fragment = new AirConditionerRemoteControlFragment();
		Bundle bundle = new Bundle();
		bundle.putString("device_sn", sn);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_air_conditioner_remote_control, null);
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		// Both labels start dimmed until an update reports them as learned.
		mLv.setFocusable(false);
		updateCloseState(false);
		updateOpenState(false);
	}

	@Override
	public String getTitle() {
		return getResources().getString(R.string.air_conditioner_remote_control);
	}

	@Override
	protected boolean showTitleLeft() {
		return true;
	}

	@Override
	protected boolean showTitleRight() {
		return true;
	}

	@Override
	public boolean onTitleLeftClick() {
		// An InfraredEvent is posted on the bus before leaving, so subscribers learn that this
		// screen closed.
		RxBus.INSTANCE.send(new InfraredEvent());
		getActivity().onBackPressed();
		return true;
	}

	@Override
	protected boolean onTitleRightClick() {
		getPresenter().setLearnMode(!getPresenter().isLearnMode());
		return true;
	}

	public void onAirDataReceive(List<AirConditionEntity> dataList) {
		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}
		// The adapter is built only on the first call. Later calls just notify it, so a dataList
		// passed later is not handed to the adapter; only changes to the list it already holds
		// show up.
		if (mAdapter != null && mLv.getAdapter() != null) {
			mAdapter.notifyDataSetChanged();

		} else {
			mAdapter = new AirConditionAdapter(getActivity(), dataList);
			// The presenter receives the list's item callbacks.
			mAdapter.setOnAirConditionListener(getPresenter());
			mLv.setAdapter(mAdapter);
		}
	}

	public void updateLearnBtnText(boolean isLearnMode) {
		String text = isLearnMode ? getString(R.string.done) : getString(R.string.tv_learn);
		mTvLearn.setText(text);
		updateHint(isLearnMode);
	}

	public void updateHint(boolean isLearnMode) { // 学习模式才有提示
		// Outside learn mode the hint is blanked to an empty string.
		String text = isLearnMode ? getLearnModeHintText() : "";

		mTvHint.setText(text);
	}

	private String getLearnModeHintText() {
		// A true result from isLearnedSwitch(false) selects the temperature hint, and false
		// selects the switch hint.
		boolean temperature = getPresenter().isLearnedSwitch(false);
		return temperature ? getString(R.string.hint_learn_temperature) : getString(R.string.hint_learn_switch);


	}

	public void updateCloseState(boolean isLearn) {

		// Marking the close code as learned refreshes the hint from the presenter's current mode,
		// because the choice of hint depends on what has been learned.
		if (isLearn) {
			tv_close.setAlpha(1.0f);
			updateHint(getPresenter().isLearnMode());
		} else {
			tv_close.setAlpha(0.4f);
		}
	}


	public void updateOpenState(boolean isLearn) {
		// The same as updateCloseState, but for the open label.
		if (isLearn) {
			tv_open.setAlpha(1.0f);
			updateHint(getPresenter().isLearnMode());
		} else {
			tv_open.setAlpha(0.4f);
		}
	}
}
