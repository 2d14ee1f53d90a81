/*
 * Connects the LeCheng camera settings fragment to its layout. bind finds six required views by
 * id, casts three rows to PolyHorizontalView, le_camera_setup_sd_state to TextView and two toggles
 * to SwitchButton, and stores each in the field of the same name. unbind sets the same six fields
 * back to null, so the fragment no longer refers to the destroyed views.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;
import com.ixretix.polyhome.widget.PolyHorizontalView;
import com.ixretix.polyhome.widget.SwitchButton;

public class LeChengCameraOtherSetupFragment$$ViewBinder<T extends com.ixretix.polyhome.mvp.v.fragment.LeChengCameraOtherSetupFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup throws, naming the field in quotes, when its id is missing from source or the view
   * cannot be cast to the field type, so a layout lacking any of these six ids cannot be bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.le_camera_setup_upgrade, "field 'le_camera_setup_upgrade'");
    target.le_camera_setup_upgrade = (PolyHorizontalView) finder.castView(view, R.id.le_camera_setup_upgrade, "field 'le_camera_setup_upgrade'");
    view = finder.findRequiredView(source, R.id.le_camera_setup_plan, "field 'le_camera_setup_plan'");
    target.le_camera_setup_plan = (PolyHorizontalView) finder.castView(view, R.id.le_camera_setup_plan, "field 'le_camera_setup_plan'");
    view = finder.findRequiredView(source, R.id.le_camera_setup_video, "field 'le_camera_setup_video'");
    target.le_camera_setup_video = (PolyHorizontalView) finder.castView(view, R.id.le_camera_setup_video, "field 'le_camera_setup_video'");
    view = finder.findRequiredView(source, R.id.le_camera_setup_sd_state, "field 'le_camera_setup_sd_state'");
    target.le_camera_setup_sd_state = (TextView) finder.castView(view, R.id.le_camera_setup_sd_state, "field 'le_camera_setup_sd_state'");
    view = finder.findRequiredView(source, R.id.le_camera_setup_indicator_light_switch, "field 'le_camera_setup_indicator_light_switch'");
    target.le_camera_setup_indicator_light_switch = (SwitchButton) finder.castView(view, R.id.le_camera_setup_indicator_light_switch, "field 'le_camera_setup_indicator_light_switch'");
    view = finder.findRequiredView(source, R.id.le_camera_setup_vidicon_reversal_switch, "field 'le_camera_setup_vidicon_reversal_switch'");
    target.le_camera_setup_vidicon_reversal_switch = (SwitchButton) finder.castView(view, R.id.le_camera_setup_vidicon_reversal_switch, "field 'le_camera_setup_vidicon_reversal_switch'");
  }

  /**
   * Must mirror bind: any field added there needs clearing here too.
   */
  @Override public void unbind(T target) {
    target.le_camera_setup_upgrade = null;
    target.le_camera_setup_plan = null;
    target.le_camera_setup_video = null;
    target.le_camera_setup_sd_state = null;
    target.le_camera_setup_indicator_light_switch = null;
    target.le_camera_setup_vidicon_reversal_switch = null;
  }
}
