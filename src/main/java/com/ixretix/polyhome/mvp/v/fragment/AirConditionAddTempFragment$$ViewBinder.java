/*
 * Looks up the four required views of an AirConditionAddTempFragment layout by id, casts each to
 * the type of its matching field and stores it on the fragment. unbind clears the same four
 * fields. bind has to run before the fragment reads those fields.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.lightwidget.jumper_circle.JumperProgress;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.widget.SimpleSegmentView;

public class AirConditionAddTempFragment$$ViewBinder<T extends com.ixretix.polyhome.mvp.v
		.fragment.AirConditionAddTempFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The description string names the target field, so a missing view or a view of the wrong
		// type is reported by field name.
		view = finder.findRequiredView(source, R.id.sv, "field 'mViewSegment'");
		target.mViewSegment = finder.<SimpleSegmentView>castView(view, R.id.sv, "field 'mViewSegment'");
		view = finder.findRequiredView(source, R.id.tv_temp_hint, "field 'mTvTempHint'");
		target.mTvTempHint = finder.<TextView>castView(view, R.id.tv_temp_hint, "field 'mTvTempHint'");
		view = finder.findRequiredView(source, R.id.tv_temp, "field 'mTvTemp'");
		target.mTvTemp = finder.<TextView>castView(view, R.id.tv_temp, "field 'mTvTemp'");
		view = finder.findRequiredView(source, R.id.jp_temp, "field 'mTempProgress'");
		target.mTempProgress = finder.<JumperProgress>castView(view, R.id.jp_temp, "field 'mTempProgress'");
	}

	@Override
	public void unbind(T target) {
		// Clearing the fields after unbinding lets the fragment's null checks on mTvTemp and
		// mTempProgress skip work once the views are gone.
		target.mViewSegment = null;
		target.mTvTempHint = null;
		target.mTvTemp = null;
		target.mTempProgress = null;
	}
}
