/*
 * Looks up the et_family_name text box in the bound source and stores it in NewFamilyFragment's
 * mEtFamilyName. unbind sets that field back to null so the fragment no longer refers to the view.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class NewFamilyFragment$$ViewBinder<T extends NewFamilyFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_family_name, "field 'mEtFamilyName'");
        target.mEtFamilyName = finder.castView(view, R.id.et_family_name, "field 'mEtFamilyName'");
    }

    @Override
    public void unbind(T target) {
        target.mEtFamilyName = null;
    }
}
