/*
 * Binds the six views of SceneFragment's layout to its fields by id, casting each to the field's
 * declared type, and nulls them all on unbind.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixretix.lightwidget.scroll.ListenerScrollView;
import com.ixretix.polyhome.R;
import com.ixretix.ptr_lib.PtrClassicFrameLayout;

public class SceneFragment$$ViewBinder<T extends SceneFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Simple without listeners
     */
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, and castView fails when the view is not of
        // the expected type. Both name the quoted field in the message.
        view = finder.findRequiredView(source, R.id.lv_recommend, "field 'mLvRecommend'");
        target.mLvRecommend = (ListView) finder.castView(view, R.id.lv_recommend, "field 'mLvRecommend'");
        view = finder.findRequiredView(source, R.id.gv_my_scene, "field 'mGvMyScene'");
        target.mGvMyScene = (GridView) finder.castView(view, R.id.gv_my_scene, "field 'mGvMyScene'");
        view = finder.findRequiredView(source, R.id.gv_protection_scene, "field 'mGvProtectionScene'");
        target.mGvProtectionScene = (GridView) finder.castView(view, R.id.gv_protection_scene, "field 'mGvProtectionScene'");
        view = finder.findRequiredView(source, R.id.sv, "field 'mScrollView'");
        target.mScrollView = (ListenerScrollView) finder.castView(view, R.id.sv, "field 'mScrollView'");
        view = finder.findRequiredView(source, R.id.shadow, "field 'mShadow'");
        // mShadow is declared as a plain View, so it is assigned without a cast.
        target.mShadow = view;
        view = finder.findRequiredView(source, R.id.layout_ptr, "field 'mPtr'");
        target.mPtr = (PtrClassicFrameLayout) finder.castView(view, R.id.layout_ptr, "field 'mPtr'");
    }

    /**
     * Clears every field that bind set, so the fragment keeps no references into a destroyed view
     * hierarchy.
     */
    public void unbind(T target) {
        target.mLvRecommend = null;
        target.mGvMyScene = null;
        target.mGvProtectionScene = null;
        target.mScrollView = null;
        target.mShadow = null;
        target.mPtr = null;
    }
}
