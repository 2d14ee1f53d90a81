/*
 * Fills seven MemberDetailFragment fields with views found by id in the given source. Four of them
 * are cast to their declared TextView or NonScrollListView types, while the pencil group, the word
 * group and the root layout are stored as plain Views with no cast. Any missing id makes the
 * finder fail, and unbind nulls all seven.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class MemberDetailFragment$$ViewBinder<T extends com.ixretix.polyhome.mvp.v.fragment.MemberDetailFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_member_detail_name, "field 'mMemberDetailName'");
    target.mMemberDetailName = finder.castView(view, R.id.tv_member_detail_name, "field 'mMemberDetailName'");
    view = finder.findRequiredView(source, R.id.tv_new_room, "field 'mTvNewRoom'");
    target.mTvNewRoom = finder.castView(view, R.id.tv_new_room, "field 'mTvNewRoom'");
    view = finder.findRequiredView(source, R.id.tv_delete_member, "field 'mTvDeleteMember'");
    target.mTvDeleteMember = finder.castView(view, R.id.tv_delete_member, "field 'mTvDeleteMember'");
    view = finder.findRequiredView(source, R.id.lv_member_detail_list, "field 'mLvMemberDetaiListView'");
    target.mLvMemberDetaiListView = finder.castView(view, R.id.lv_member_detail_list, "field 'mLvMemberDetaiListView'");
    view = finder.findRequiredView(source, R.id.right_group_pencil, "field 'mRightGroupPencil'");
    target.mRightGroupPencil = view;
    view = finder.findRequiredView(source, R.id.right_group_word, "field 'mRightGroupWord'");
    target.mRightGroupWord = view;
    // The view with id root becomes mBgLayout, the layout that the fragment later makes visible in
    // onDataLoaded.
    view = finder.findRequiredView(source, R.id.root, "field 'mBgLayout'");
    target.mBgLayout = view;
  }

  /**
   * Drops all seven view references, so the target holds no views from the unbound layout.
   */
  @Override public void unbind(T target) {
    target.mMemberDetailName = null;
    target.mTvNewRoom = null;
    target.mTvDeleteMember = null;
    target.mLvMemberDetaiListView = null;
    target.mRightGroupPencil = null;
    target.mRightGroupWord = null;
    target.mBgLayout = null;
  }
}
