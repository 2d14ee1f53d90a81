/*
 * Connects the old and new password input fields of a ModifyPasswordFragment to the views with the
 * matching ids, and nulls both fields on unbind.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class ModifyPasswordFragment$$ViewBinder<T extends com.ixretix.polyhome.mvp.v.fragment.ModifyPasswordFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id, or a view that is not an EditText, makes the lookup fail with a message naming
    // the quoted field.
    view = finder.findRequiredView(source, R.id.et_old_password, "field 'etOldPassword'");
    target.etOldPassword = (EditText) finder.castView(view, R.id.et_old_password, "field 'etOldPassword'");
    view = finder.findRequiredView(source, R.id.et_new_password, "field 'etNewPassword'");
    target.etNewPassword = (EditText) finder.castView(view, R.id.et_new_password, "field 'etNewPassword'");
  }

  @Override
  public void unbind(T target) {
    target.etOldPassword = null;
    target.etNewPassword = null;
  }
}
