/*
 * Finds the gv view in a ChangeSceneIconFragment's layout, casts it to GridView and stores it in
 * mGv, then sets mGv back to null in unbind.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class ChangeSceneIconFragment$$ViewBinder<T extends ChangeSceneIconFragment>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.gv, "field 'mGv'");
		target.mGv = (GridView) finder.castView(view, R.id.gv, "field 'mGv'");
	}

	@Override
	public void unbind(T target) {
		target.mGv = null;
	}
}
