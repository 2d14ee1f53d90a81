/*
 * Finds the pull-to-refresh frame, the list and the empty-state container of the Wi-Fi list screen
 * in the given source and stores them in the fragment's fields. Bind fails when a view is missing
 * or has the wrong type, and unbind nulls all three.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class DongHuaWifiListFragment$$ViewBinder<T extends DongHuaWifiListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_ptr, "field 'mPtr'");
        target.mPtr = finder.castView(view, R.id.layout_ptr, "field 'mPtr'");
        view = finder.findRequiredView(source, R.id.lv, "field 'mLv'");
        target.mLv = finder.castView(view, R.id.lv, "field 'mLv'");
        view = finder.findRequiredView(source, R.id.layout_empty_root, "field 'mEmptyView'");
        target.mEmptyView = finder.castView(view, R.id.layout_empty_root, "field 'mEmptyView'");
    }

    @Override
    public void unbind(T target) {
        target.mPtr = null;
        target.mLv = null;
        target.mEmptyView = null;
    }
}
