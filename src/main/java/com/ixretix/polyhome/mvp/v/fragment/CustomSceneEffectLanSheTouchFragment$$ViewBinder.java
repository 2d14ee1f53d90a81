/*
 * Binds the single list view of the touch-panel scene fragment: bind finds the required view by
 * id, casts it to NonScrollListView and stores it in the fragment's field; unbind clears that
 * field to null.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.lightwidget.listview.NonScrollListView;
import com.ixretix.polyhome.R;

public class CustomSceneEffectLanSheTouchFragment$$ViewBinder<T extends com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectLanSheTouchFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lan_touch_scene_list, "field 'lan_touch_scene_list'");
        target.lan_touch_scene_list = finder.<NonScrollListView>castView(view, R.id.lan_touch_scene_list, "field 'lan_touch_scene_list'");
    }

    @Override
    public void unbind(T target) {
        target.lan_touch_scene_list = null;
    }
}
