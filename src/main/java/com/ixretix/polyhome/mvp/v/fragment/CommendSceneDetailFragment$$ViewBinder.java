/*
 * Binds six views from a CommendSceneDetailFragment's layout: the two device grids, the scroll
 * view, the use-button area and the two section headers. Each one is found with findRequiredView,
 * and all but one is cast to its field's type. unbind nulls the same six fields, so none of them
 * may be read after the view is torn down.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.lightwidget.girdview.NonScrollGridView;
import com.ixretix.lightwidget.scroll.ListenerScrollView;
import com.ixretix.polyhome.R;

public class CommendSceneDetailFragment$$ViewBinder<T extends CommendSceneDetailFragment>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.gv_exist, "field 'mGvExist'");
		target.mGvExist = (NonScrollGridView) finder.castView(view, R.id.gv_exist, "field 'mGvExist'");
		view = finder.findRequiredView(source, R.id.gv_dont_exist, "field 'mGvDontExist'");
		target.mGvDontExist = (NonScrollGridView) finder.castView(view, R.id.gv_dont_exist, "field 'mGvDontExist'");
		view = finder.findRequiredView(source, R.id.sv, "field 'mScrollView'");
		target.mScrollView = (ListenerScrollView) finder.castView(view, R.id.sv, "field 'mScrollView'");
		view = finder.findRequiredView(source, R.id.layout_btn_use, "field 'mLayoutBtnUse'");
		// The field is declared as a plain View, so no cast is needed and the found view is stored
		// as is.
		target.mLayoutBtnUse = view;
		view = finder.findRequiredView(source, R.id.tv_dont_exist, "field 'mTvDontExist'");
		target.mTvDontExist = (TextView) finder.castView(view, R.id.tv_dont_exist, "field 'mTvDontExist'");
		view = finder.findRequiredView(source, R.id.tv_exist, "field 'mTvExist'");
		target.mTvExist = (TextView) finder.castView(view, R.id.tv_exist, "field 'mTvExist'");
	}

	@Override
	public void unbind(T target) {
		target.mGvExist = null;
		target.mGvDontExist = null;
		target.mScrollView = null;
		target.mLayoutBtnUse = null;
		target.mTvDontExist = null;
		target.mTvExist = null;
	}
}
