/*
 * Fills a LoginFragment's phone-number and password EditText fields with views found by id in the
 * given source, using ButterKnife's finder, which fails when a required view is absent. Unbind
 * sets both fields back to null.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class LoginFragment$$ViewBinder<T extends com.ixretix.polyhome.mvp.v.fragment.LoginFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'mEtPhoneNumber'");
    target.mEtPhoneNumber = finder.castView(view, R.id.et_phone_number, "field 'mEtPhoneNumber'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.et_password, "field 'mEtPassword'");
  }

  @Override public void unbind(T target) {
    target.mEtPhoneNumber = null;
    target.mEtPassword = null;
  }
}
