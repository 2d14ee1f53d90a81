package com.ixretix.polyhome.mvp.p.fragment;

import android.view.View;

import com.ixretix.polyhome.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds the repeat row and the save button of the alarm time form to onClick (the numbers of the
 * presenter's @OnClick: zhou_layout and le_save; its third number names no view that it handles).
 */
public class LeChengCameraOtherSetupPlanRemindTimeEditFragmentPresenter$$ViewBinder<T extends LeChengCameraOtherSetupPlanRemindTimeEditFragmentPresenter>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        int[] ids = {R.id.zhou_layout, R.id.le_save};
        for (int id : ids) {
            View view = finder.findRequiredView(source, id, "method 'onClick'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
    }

    @Override
    public void unbind(T target) {
    }
}
