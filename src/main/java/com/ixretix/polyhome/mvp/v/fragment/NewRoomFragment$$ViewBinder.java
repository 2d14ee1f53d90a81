/*
 * Binds the name field and icon button of the shared rename layout, and routes btn_sure to the
 * fragment's no-argument onClick through a debouncing listener. All three views are required; only
 * the two fields are nulled on unbind.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.polyhome.R;

public class NewRoomFragment$$ViewBinder<T extends NewRoomFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_room_rename, "field 'mEtRoomName'");
        target.mEtRoomName = finder.castView(view, R.id.et_room_rename, "field 'mEtRoomName'");
        view = finder.findRequiredView(source, R.id.btn_change_icon, "field 'mBtnChangeIcon'");
        target.mBtnChangeIcon = finder.castView(view, R.id.btn_change_icon, "field 'mBtnChangeIcon'");
        view = finder.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The fragment's onClick takes no view, so the tapped view p0 is dropped here.
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mEtRoomName = null;
        target.mBtnChangeIcon = null;
    }
}
