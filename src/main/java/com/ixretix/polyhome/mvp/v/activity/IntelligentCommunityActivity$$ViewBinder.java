/*
 * Binds the community activity's list view field to R.id.lv and clears it on unbind.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class IntelligentCommunityActivity$$ViewBinder<T extends IntelligentCommunityActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // If R.id.lv is missing from the layout, findRequiredView fails and names field mLv.
        view = finder.findRequiredView(source, R.id.lv, "field 'mLv'");
        target.mLv = finder.castView(view, R.id.lv, "field 'mLv'");
    }

    @Override
    public void unbind(T target) {
        target.mLv = null;
    }
}
