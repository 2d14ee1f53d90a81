/*
 * Binds the single wheel picker of the lock trigger screen to the fragment field by id and sets it
 * back to null on unbind; a missing id makes the required lookup fail.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.ixretix.polyhome.R;

public class EditSceneEffectTriggerDetailYaleLockFragment$$ViewBinder<T extends EditSceneEffectTriggerDetailYaleLockFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.picker, "field 'picker'");
        target.picker = finder.castView(view, R.id.picker, "field 'picker'");
    }

    @Override
    public void unbind(T target) {
        target.picker = null;
    }
}
