/*
 * Binds RenameFamilyNameFragment's single name field through ButterKnife. bind looks up
 * et_family_rename, stores it cast to EditText and fails with the field name if it is missing.
 * unbind clears it again.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class RenameFamilyNameFragment$$ViewBinder<T extends RenameFamilyNameFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_family_rename, "field 'mEtFamilyRename'");
        target.mEtFamilyRename = finder.castView(view, R.id.et_family_rename, "field 'mEtFamilyRename'");
    }

    @Override
    public void unbind(T target) {
        target.mEtFamilyRename = null;
    }
}
