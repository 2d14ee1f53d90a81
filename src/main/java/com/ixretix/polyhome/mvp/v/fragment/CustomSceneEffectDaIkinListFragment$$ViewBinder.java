/*
 * Binds the four views of the air-conditioner list fragment. bind finds each id in the source view
 * through the Finder, casts it to the field's type where that type is narrower than View, and
 * stores it in the fragment's package-visible field. The quoted field name only appears in the
 * Finder's error message when a required view is missing. unbind sets the same four fields back to
 * null.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.lightwidget.girdview.ScrollListenerHeaderGridView;
import com.ixretix.polyhome.R;
import com.ixretix.ptr_lib.PtrClassicFrameLayout;
import com.zhy.autolayout.AutoFrameLayout;

public class CustomSceneEffectDaIkinListFragment$$ViewBinder<T extends com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectDaIkinListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The grid, the pull-to-refresh frame and the add button are cast; the shadow stays a
        // plain View because its field is declared as View.
        view = finder.findRequiredView(source, R.id.gv, "field 'mGv'");
        target.mGv = finder.<ScrollListenerHeaderGridView>castView(view, R.id.gv, "field 'mGv'");
        view = finder.findRequiredView(source, R.id.shadow, "field 'mShadow'");
        target.mShadow = view;
        view = finder.findRequiredView(source, R.id.layout_ptr, "field 'mPtr'");
        target.mPtr = finder.<PtrClassicFrameLayout>castView(view, R.id.layout_ptr, "field 'mPtr'");
        view = finder.findRequiredView(source, R.id.right_group_add, "field 'right_group_add'");
        target.right_group_add = finder.<AutoFrameLayout>castView(view, R.id.right_group_add, "field 'right_group_add'");
    }

    @Override
    public void unbind(T target) {
        // After this the fragment's null checks on mGv, mShadow and mPtr are what keep late
        // callbacks from touching released views.
        target.mGv = null;
        target.mShadow = null;
        target.mPtr = null;
        target.right_group_add = null;
    }
}
