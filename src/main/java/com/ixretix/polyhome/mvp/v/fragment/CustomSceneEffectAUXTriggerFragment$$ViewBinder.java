/*
 * Binds the AUX trigger fragment's mListView to the view with id music_list, failing at bind time
 * if that id is missing or is not a ListView. unbind nulls the field again.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class CustomSceneEffectAUXTriggerFragment$$ViewBinder<T extends
        CustomSceneEffectAUXTriggerFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.music_list, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.music_list, "field 'mListView'");
    }

    @Override
    public void unbind(T target) {
        target.mListView = null;
    }
}
