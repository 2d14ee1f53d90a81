/*
 * Binds RenameSceneFragment's three view fields through ButterKnife: the name field, the change
 * icon button, and the tv_scene_condition text view. Each lookup fails with the named field if the
 * id is missing or the view is of the wrong type. unbind clears all three fields.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class RenameSceneFragment$$ViewBinder<T extends RenameSceneFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_room_rename, "field 'mEtRoomRename'");
        target.mEtRoomRename = finder.castView(view, R.id.et_room_rename, "field 'mEtRoomRename'");
        // The view under tv_scene_condition is stored as mTvTitle; getTitle writes the input
        // prompt into it.
        view = finder.findRequiredView(source, R.id.tv_scene_condition, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_scene_condition, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.btn_change_icon, "field 'mBtnChangeIcon'");
        target.mBtnChangeIcon = finder.castView(view, R.id.btn_change_icon, "field 'mBtnChangeIcon'");
    }

    @Override
    public void unbind(T target) {
        target.mEtRoomRename = null;
        target.mTvTitle = null;
        target.mBtnChangeIcon = null;
    }
}
