/*
 * Copies four views of a RoomManageFragment from the source into its annotated fields on bind, and
 * clears them on unbind. Each lookup uses findRequiredView, so a layout missing any of these ids
 * fails the whole bind. The quoted field name then appears in the failure message.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.lightwidget.listview.NonScrollListView;
import com.ixretix.polyhome.R;

public class RoomManageFragment$$ViewBinder<T extends RoomManageFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_room_list, "field 'mLvRoomList'");
        target.mLvRoomList = finder.castView(view, R.id.lv_room_list, "field 'mLvRoomList'");
        view = finder.findRequiredView(source, R.id.right_group_pencil, "field 'mRightGroupPencil'");
        // The pencil and word groups are plain View fields, so they are stored without a castView
        // step.
        target.mRightGroupPencil = view;
        view = finder.findRequiredView(source, R.id.right_group_word, "field 'mRightGroupWord'");
        target.mRightGroupWord = view;
        view = finder.findRequiredView(source, R.id.tv_new_room, "field 'mTvNewRoom'");
        target.mTvNewRoom = finder.castView(view, R.id.tv_new_room, "field 'mTvNewRoom'");
    }

    @Override
    public void unbind(T target) {
        target.mLvRoomList = null;
        target.mRightGroupPencil = null;
        target.mRightGroupWord = null;
        target.mTvNewRoom = null;
    }
}
