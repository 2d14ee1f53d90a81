/*
 * Binds the hint text, the signal image, the remote image and the done button of an
 * AirConditionSwitchLearnFragment by id, and unbind clears all four.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class AirConditionSwitchLearnFragment$$ViewBinder<T extends com.ixretix.polyhome.mvp.v.fragment.AirConditionSwitchLearnFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_hint, "field 'mTvHint'");
		target.mTvHint = finder.<TextView>castView(view, R.id.tv_hint, "field 'mTvHint'");
		view = finder.findRequiredView(source, R.id.iv_signal_down, "field 'mIvSignalDown'");
		target.mIvSignalDown = finder.<ImageView>castView(view, R.id.iv_signal_down, "field 'mIvSignalDown'");
		view = finder.findRequiredView(source, R.id.iv_remote, "field 'mIvRemote'");
		target.mIvRemote = finder.<ImageView>castView(view, R.id.iv_remote, "field 'mIvRemote'");
		// The view with id btn_done is stored in the field mBtnRound as a TextView.
		view = finder.findRequiredView(source, R.id.btn_done, "field 'mBtnRound'");
		target.mBtnRound = finder.<TextView>castView(view, R.id.btn_done, "field 'mBtnRound'");
	}

	@Override
	public void unbind(T target) {
		// After this, switchToPhase would fail on the cleared fields, so it must not run once the
		// fragment is unbound.
		target.mTvHint = null;
		target.mIvSignalDown = null;
		target.mIvRemote = null;
		target.mBtnRound = null;
	}
}
