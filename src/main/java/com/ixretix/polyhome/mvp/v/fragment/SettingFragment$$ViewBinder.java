/*
 * Binds the eleven settings views onto the fragment's fields and clears them in unbind. Each view
 * is looked up by its required id and then cast to its field's type, except for the logout button,
 * which is stored as a plain View. Every field assigned in bind is set back to null in unbind.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.ixretix.polyhome.R;

public class SettingFragment$$ViewBinder<T extends com.ixretix.polyhome.mvp.v.fragment.SettingFragment> implements ViewBinder<T> {
  /**
   * The lookups run in field order. A missing id stops binding with an error that names the field
   * from the description string.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_name, "field 'mLayoutName'");
    target.mLayoutName = finder.castView(view, R.id.layout_name, "field 'mLayoutName'");
    view = finder.findRequiredView(source, R.id.layout_modify_password, "field 'mLayoutModifyPassword'");
    target.mLayoutModifyPassword = finder.castView(view, R.id.layout_modify_password, "field 'mLayoutModifyPassword'");
    view = finder.findRequiredView(source, R.id.layout_modify_family_name, "field 'mLayoutModifyFamilyName'");
    target.mLayoutModifyFamilyName = finder.castView(view, R.id.layout_modify_family_name, "field 'mLayoutModifyFamilyName'");
    view = finder.findRequiredView(source, R.id.layout_delete_family, "field 'mLayoutDeleteFamily'");
    target.mLayoutDeleteFamily = finder.castView(view, R.id.layout_delete_family, "field 'mLayoutDeleteFamily'");
    view = finder.findRequiredView(source, R.id.layout_unbind_host, "field 'mLayoutUnbindHost'");
    target.mLayoutUnbindHost = finder.castView(view, R.id.layout_unbind_host, "field 'mLayoutUnbindHost'");
    view = finder.findRequiredView(source, R.id.layout_debug_info, "field 'mLayoutDebugInfo'");
    target.mLayoutDebugInfo = finder.castView(view, R.id.layout_debug_info, "field 'mLayoutDebugInfo'");
    view = finder.findRequiredView(source, R.id.sb_push, "field 'mSbPush'");
    target.mSbPush = finder.castView(view, R.id.sb_push, "field 'mSbPush'");
    view = finder.findRequiredView(source, R.id.tv_push, "field 'mTvPush'");
    target.mTvPush = finder.castView(view, R.id.tv_push, "field 'mTvPush'");
    // The logout button is stored without a cast because its field is declared as View.
    view = finder.findRequiredView(source, R.id.btn_logout, "field 'mBtnLogout'");
    target.mBtnLogout = view;
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tv_version'");
    target.tv_version = finder.castView(view, R.id.tv_version, "field 'tv_version'");
    view = finder.findRequiredView(source, R.id.tv_host_version, "field 'tv_host_version'");
    target.tv_host_version = finder.castView(view, R.id.tv_host_version, "field 'tv_host_version'");
  }

  /**
   * The fragment calls these fields after binding, and only showBindLayout checks for null, so the
   * other view accesses are unsafe once unbind has run.
   */
  @Override public void unbind(T target) {
    target.mLayoutName = null;
    target.mLayoutModifyPassword = null;
    target.mLayoutModifyFamilyName = null;
    target.mLayoutDeleteFamily = null;
    target.mLayoutUnbindHost = null;
    target.mLayoutDebugInfo = null;
    target.mSbPush = null;
    target.mTvPush = null;
    target.mBtnLogout = null;
    target.tv_version = null;
    target.tv_host_version = null;
  }
}
