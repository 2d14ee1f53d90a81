/*
 * Binds the name input of InfraredCustomNameFragment to its mEtName field and sets that field back
 * to null on unbind.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class InfraredCustomNameFragment$$ViewBinder<T extends InfraredCustomNameFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_button_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_button_name, "field 'mEtName'");
  }

  @Override
  public void unbind(T target) {
    target.mEtName = null;
  }
}
