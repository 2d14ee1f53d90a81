/*
 * Binds the open and close labels, the hint, the learn button and the non-scrolling list of an
 * AirConditionerRemoteControlFragment by id, and unbind clears all five fields.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.lightwidget.listview.NonScrollListView;
import com.ixretix.polyhome.R;

public class AirConditionerRemoteControlFragment$$ViewBinder<T extends com.ixretix.polyhome.mvp.v.fragment.AirConditionerRemoteControlFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_open, "field 'tv_open'");
		target.tv_open = finder.<TextView>castView(view, R.id.tv_open, "field 'tv_open'");
		view = finder.findRequiredView(source, R.id.tv_close, "field 'tv_close'");
		target.tv_close = finder.<TextView>castView(view, R.id.tv_close, "field 'tv_close'");
		view = finder.findRequiredView(source, R.id.tv_hint, "field 'mTvHint'");
		target.mTvHint = finder.<TextView>castView(view, R.id.tv_hint, "field 'mTvHint'");
		view = finder.findRequiredView(source, R.id.tv_learn, "field 'mTvLearn'");
		target.mTvLearn = finder.<TextView>castView(view, R.id.tv_learn, "field 'mTvLearn'");
		// The list is cast to NonScrollListView, so the layout's lv view must be of that type.
		view = finder.findRequiredView(source, R.id.lv, "field 'mLv'");
		target.mLv = finder.<NonScrollListView>castView(view, R.id.lv, "field 'mLv'");
	}

	@Override
	public void unbind(T target) {
		// Once these are cleared, the fragment's update methods would fail, so they must not run
		// after unbinding.
		target.tv_open = null;
		target.tv_close = null;
		target.mTvHint = null;
		target.mTvLearn = null;
		target.mLv = null;
	}
}
