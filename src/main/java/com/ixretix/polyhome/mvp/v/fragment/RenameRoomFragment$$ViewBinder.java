/*
 * Binds RenameRoomFragment through ButterKnife. bind stores the room name field and the change
 * icon button into the fragment and attaches a click handler to the confirm button. unbind clears
 * only those two fields.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.polyhome.R;

public class RenameRoomFragment$$ViewBinder<T extends RenameRoomFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_room_rename, "field 'mEtRoomRename'");
        target.mEtRoomRename = finder.castView(view, R.id.et_room_rename, "field 'mEtRoomRename'");
        view = finder.findRequiredView(source, R.id.btn_change_icon, "field 'mBtnChangeIcon'");
        target.mBtnChangeIcon = finder.castView(view, R.id.btn_change_icon, "field 'mBtnChangeIcon'");
        // The confirm button is not kept in a field; it is looked up only to attach the listener,
        // and the description names the method it calls. DebouncingOnClickListener drops clicks
        // that arrive while an earlier one is still pending, so a quick double tap calls onClick
        // once.
        view = finder.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mEtRoomRename = null;
        target.mBtnChangeIcon = null;
    }
}
