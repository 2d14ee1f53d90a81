/*
 * Binds four views from a BindServerFragment's layout to its fields, wires two click handlers, and
 * clears those fields again in unbind. bind finds each id with findRequiredView and casts it with
 * castView; the quoted text names the field or method for ButterKnife's error message when a view
 * is missing or of the wrong type. The tv_learn and bind_server views each get a
 * DebouncingOnClickListener that forwards to the fragment's onClick and BindOrSearch respectively.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.polyhome.R;

public class BindServerFragment$$ViewBinder<T extends BindServerFragment>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.lv, "field 'mListView'");
		target.mListView = (ListView) finder.castView(view, R.id.lv, "field 'mListView'");
		view = finder.findRequiredView(source, R.id.tv_learn,
				"field 'mTvHostAccess' and method 'onClick'");
		target.mTvHostAccess = (TextView) finder.castView(view, R.id.tv_learn,
				"field 'mTvHostAccess'");
		// The fragment's onClick receives the tapped view, which is how it tells this id apart in
		// its switch.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.layout_empty_root,
				"field 'mEmptyView'");
		target.mEmptyView = (ViewGroup) finder.castView(view, R.id.layout_empty_root,
				"field 'mEmptyView'");
		view = finder.findRequiredView(source, R.id.bind_server,
				"field 'bind_server' and method 'BindOrSearch'");
		target.bind_server = (TextView) finder.castView(view, R.id.bind_server,
				"field 'bind_server'");
		// BindOrSearch takes no view, so the same tap can bind or search depending on the
		// fragment's current mode.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.BindOrSearch();
			}
		});
	}

	@Override
	public void unbind(T target) {
		// unbind nulls exactly the four fields that bind set, so the fragment's views read as null
		// afterwards.
		target.mListView = null;
		target.mTvHostAccess = null;
		target.mEmptyView = null;
		target.bind_server = null;
	}
}
