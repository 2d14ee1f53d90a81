/*
 * Binds the three wheel pickers of the speech-lock screen to the fragment fields by view id, and
 * clears them again on unbind.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.ixretix.polyhome.R;

public class EditSceneEffectTriggerDetailSpeechLockFragment$$ViewBinder<T extends EditSceneEffectTriggerDetailSpeechLockFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required: a missing id makes the finder fail, and the quoted text names
        // the field in that error; castView then casts the view to the field's WheelCurvedPicker
        // type.
        view = finder.findRequiredView(source, R.id.picker1, "field 'pickerFirst'");
        target.pickerFirst = finder.castView(view, R.id.picker1, "field 'pickerFirst'");
        view = finder.findRequiredView(source, R.id.picker2, "field 'pickerSecond'");
        target.pickerSecond = finder.castView(view, R.id.picker2, "field 'pickerSecond'");
        view = finder.findRequiredView(source, R.id.picker3, "field 'pickerThird'");
        target.pickerThird = finder.castView(view, R.id.picker3, "field 'pickerThird'");
    }

    @Override
    public void unbind(T target) {
        target.pickerFirst = null;
        target.pickerSecond = null;
        target.pickerThird = null;
    }
}
