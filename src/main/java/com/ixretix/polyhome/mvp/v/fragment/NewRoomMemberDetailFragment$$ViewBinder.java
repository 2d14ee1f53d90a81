/*
 * Binds two views for NewRoomMemberDetailFragment: the lv_new_room_member_detail list into
 * mLvNewRoomMemberDetail and the layout_empty_root group into mEmptyView. Both lookups are
 * required, so a source missing either id fails on bind. unbind nulls both fields.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class NewRoomMemberDetailFragment$$ViewBinder<T extends NewRoomMemberDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_new_room_member_detail, "field 'mLvNewRoomMemberDetail'");
        target.mLvNewRoomMemberDetail = finder.castView(view, R.id.lv_new_room_member_detail, "field 'mLvNewRoomMemberDetail'");
        view = finder.findRequiredView(source, R.id.layout_empty_root, "field 'mEmptyView'");
        target.mEmptyView = finder.castView(view, R.id.layout_empty_root, "field 'mEmptyView'");
    }

    @Override
    public void unbind(T target) {
        target.mLvNewRoomMemberDetail = null;
        target.mEmptyView = null;
    }
}
