/*
 * Binds the nickname EditText of a ModifyUserNameFragment by id and clears it on unbind. A missing
 * or wrongly typed view makes bind fail with a message naming etNickName.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class ModifyUserNameFragment$$ViewBinder<T extends com.ixretix.polyhome.mvp.v.fragment.ModifyUserNameFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'etNickName'");
    target.etNickName = (EditText) finder.castView(view, R.id.et_nickname, "field 'etNickName'");
  }

  @Override
  public void unbind(T target) {
    target.etNickName = null;
  }
}
