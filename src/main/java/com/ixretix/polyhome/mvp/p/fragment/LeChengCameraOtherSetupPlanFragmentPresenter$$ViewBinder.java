package com.ixretix.polyhome.mvp.p.fragment;

import android.view.View;

import com.ixretix.polyhome.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Links the alarm time row, if the inflated layout contains it, to the presenter's onClick through
 * a debouncing listener. A layout without that row leaves nothing bound. The binder holds no
 * references, so unbind is empty.
 */
public class LeChengCameraOtherSetupPlanFragmentPresenter$$ViewBinder<T extends LeChengCameraOtherSetupPlanFragmentPresenter> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // This single id must match the presenter's @OnClick value.
        int[] ids = {R.id.le_camera_setup_plan_remind_time_layout};
        for (int id : ids) {
            // Optional (the method is @Nullable): a layout without the view leaves it unbound.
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
    }

    @Override
    public void unbind(T target) {
    }
}
