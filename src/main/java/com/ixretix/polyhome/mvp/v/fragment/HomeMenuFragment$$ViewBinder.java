/*
 * Looks up six views in the HomeMenuFragment layout by id and stores them in that fragment's
 * fields, then clears the same fields on unbind. bind has to run on a view tree that already holds
 * every one of these ids, because findRequiredView treats a missing view as an error. unbind drops
 * the references so the fragment stops holding the views once they are released.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class HomeMenuFragment$$ViewBinder<T extends HomeMenuFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name passed with each lookup is only used to describe the field in the
    // error raised when the view is absent or has the wrong type.
    view = finder.findRequiredView(source, R.id.tv_btn_login, "field 'mTvLogin'");
    target.mTvLogin = finder.castView(view, R.id.tv_btn_login, "field 'mTvLogin'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
    target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    view = finder.findRequiredView(source, R.id.layout_room, "field 'mLayoutRoom'");
    target.mLayoutRoom = finder.castView(view, R.id.layout_room, "field 'mLayoutRoom'");
    view = finder.findRequiredView(source, R.id.layout_member, "field 'mLayoutMember'");
    target.mLayoutMember = finder.castView(view, R.id.layout_member, "field 'mLayoutMember'");
    view = finder.findRequiredView(source, R.id.layout_help, "field 'mLayoutHelp'");
    target.mLayoutHelp = finder.castView(view, R.id.layout_help, "field 'mLayoutHelp'");
  }

  /**
   * Nulls the same six fields that bind assigns, so a view added to or removed from bind needs the
   * matching change here.
   */
  @Override
  public void unbind(T target) {
    target.mTvLogin = null;
    target.mTvName = null;
    target.mIvAvatar = null;
    target.mLayoutRoom = null;
    target.mLayoutMember = null;
    target.mLayoutHelp = null;
  }
}
