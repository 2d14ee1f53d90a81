package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import com.ixretix.polyhome.R;

import butterknife.ButterKnife;

public class RenameMemberFragment$$ViewBinder<T extends RenameMemberFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view = finder.findRequiredView(source, R.id.et_member_rename, "field 'mEtMemberRename'");
        target.mEtMemberRename = finder.castView(view, R.id.et_member_rename, "field 'mEtMemberRename'");
    }

    @Override
    public void unbind(T target) {
        target.mEtMemberRename = null;
    }
}
