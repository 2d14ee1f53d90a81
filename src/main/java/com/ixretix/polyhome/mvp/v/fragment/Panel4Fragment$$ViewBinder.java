/*
 * Binds three views for Panel4Fragment: the gv grid, cast to the field's grid type, and the
 * right_group_pencil and right_group_word views, stored as plain Views without a cast. All three
 * ids are required, and unbind sets every field back to null.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.lightwidget.girdview.ScrollListenerHeaderGridView;
import com.ixretix.polyhome.R;

public class Panel4Fragment$$ViewBinder<T extends Panel4Fragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.gv, "field 'mGv'");
        target.mGv = finder.castView(view, R.id.gv, "field 'mGv'");
        view = finder.findRequiredView(source, R.id.right_group_pencil, "field 'mRightGroupPencil'");
        target.mRightGroupPencil = view;
        view = finder.findRequiredView(source, R.id.right_group_word, "field 'mRightGroupWord'");
        target.mRightGroupWord = view;
    }

    @Override
    public void unbind(T target) {
        target.mGv = null;
        target.mRightGroupPencil = null;
        target.mRightGroupWord = null;
    }
}
