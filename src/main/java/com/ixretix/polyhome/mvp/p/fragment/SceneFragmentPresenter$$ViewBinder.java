/*
 * Routes item taps in the scene tab's three AdapterViews to the presenter's click handlers,
 * passing only the tapped position.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

/**
 * The three lists of the scene tab route their item taps to the presenter, by position.
 */
public class SceneFragmentPresenter$$ViewBinder<T extends SceneFragmentPresenter> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the view is missing; the string names the bound method for
        // that error message.
        view = finder.findRequiredView(source, R.id.gv_my_scene, "method 'onMySceneClick'");
        ((AdapterView<?>) view).setOnItemClickListener((parent, row, position, id) -> target.onMySceneClick(position));
        view = finder.findRequiredView(source, R.id.gv_protection_scene, "method 'onProtectionSceneClick'");
        ((AdapterView<?>) view).setOnItemClickListener((parent, row, position, id) -> target.onProtectionSceneClick(position));
        view = finder.findRequiredView(source, R.id.lv_recommend, "method 'onRecommendClick'");
        ((AdapterView<?>) view).setOnItemClickListener((parent, row, position, id) -> target.onRecommendClick(position));
    }

    /**
     * Nothing is cleared here, so the item listeners stay on the views.
     */
    @Override
    public void unbind(T target) {
    }
}
