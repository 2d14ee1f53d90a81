/*
 * Butter Knife binder that finds the required view with id rv in the source, casts it and stores
 * it in the activity's mRv field; unbind sets that field back to null.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class MultiChangeDeviceRoomActivity$$ViewBinder<T extends MultiChangeDeviceRoomActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
        target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
    }

    @Override
    public void unbind(T target) {
        target.mRv = null;
    }
}
