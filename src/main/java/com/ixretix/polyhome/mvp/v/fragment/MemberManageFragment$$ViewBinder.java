/*
 * Fills MemberManageFragment's four fields with views found by id in the given source. The member
 * list and the new-member text are cast to their declared types, and the pencil and word groups
 * are stored as plain Views. A missing id makes the finder fail, and unbind sets all four back to
 * null.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class MemberManageFragment$$ViewBinder<T extends com.ixretix.polyhome.mvp.v.fragment.MemberManageFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_member_list, "field 'mLvMembers'");
    target.mLvMembers = finder.castView(view, R.id.lv_member_list, "field 'mLvMembers'");
    view = finder.findRequiredView(source, R.id.right_group_pencil, "field 'mRightGroupPencil'");
    target.mRightGroupPencil = view;
    view = finder.findRequiredView(source, R.id.right_group_word, "field 'mRightGroupWord'");
    target.mRightGroupWord = view;
    view = finder.findRequiredView(source, R.id.tv_new_member, "field 'mTvNewMember'");
    target.mTvNewMember = finder.castView(view, R.id.tv_new_member, "field 'mTvNewMember'");
  }

  @Override public void unbind(T target) {
    target.mLvMembers = null;
    target.mRightGroupPencil = null;
    target.mRightGroupWord = null;
    target.mTvNewMember = null;
  }
}
