/*
 * Binds the required name field and routes the required btn_sure to the fragment's no-argument
 * onClick. A debouncing listener drops repeated taps. Only the field is nulled on unbind.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import com.ixretix.polyhome.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RenameMemberFragment$$ViewBinder<T extends RenameMemberFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view = finder.findRequiredView(source, R.id.et_member_rename, "field 'mEtMemberRename'");
        target.mEtMemberRename = finder.castView(view, R.id.et_member_rename, "field 'mEtMemberRename'");
        view = finder.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is not passed, because the fragment's onClick takes none.
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mEtMemberRename = null;
    }
}
