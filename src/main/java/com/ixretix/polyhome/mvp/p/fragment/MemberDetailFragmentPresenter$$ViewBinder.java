/*
 * Connects the member detail screen's name, its pencil/word toggle, new-room and delete-member
 * views to the target's onClick, and the room list's item taps to its onItemClick. The click
 * listeners are debounced by ButterKnife. Any view absent from the layout is left without a
 * listener. No view is stored on the target, so unbind has nothing to undo.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.ixretix.polyhome.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MemberDetailFragmentPresenter$$ViewBinder<T extends MemberDetailFragmentPresenter> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        int[] ids = {R.id.tv_member_detail_name, R.id.right_group_pencil, R.id.right_group_word, R.id.tv_new_room, R.id.tv_delete_member};
        for (int id : ids) {
            // Optional (the methods are @Nullable): a layout without the view leaves it unbound.
            view = finder.findOptionalView(source, id, null);
            if (view == null) {
                continue;
            }
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
        // The list is found as a plain View and then cast, so a view with this id must be an
        // AdapterView or binding throws.
        view = finder.findOptionalView(source, R.id.lv_member_detail_list, null);
        if (view != null) {
            ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                    target.onItemClick(p0, p1, p2, p3);
                }
            });
        }
    }

    @Override
    public void unbind(T target) {
    }
}
