/*
 * Looks up yx_air_cleaner_scene_list in the source view, casts it to NonScrollListView and stores
 * it on the air cleaner fragment. A missing id or wrong view type fails at bind time, and unbind
 * sets the field back to null.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.lightwidget.listview.NonScrollListView;
import com.ixretix.polyhome.R;

public class CustomSceneEffectAirCleanerFragment$$ViewBinder<T extends CustomSceneEffectAirCleanerFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.yx_air_cleaner_scene_list, "field 'yx_air_cleaner_scene_list'");
        target.yx_air_cleaner_scene_list = finder.<NonScrollListView>castView(view, R.id.yx_air_cleaner_scene_list, "field 'yx_air_cleaner_scene_list'");
    }

    @Override
    public void unbind(T target) {
        target.yx_air_cleaner_scene_list = null;
    }
}
