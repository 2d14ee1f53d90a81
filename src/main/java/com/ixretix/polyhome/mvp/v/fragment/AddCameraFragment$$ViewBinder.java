/*
 * Binds the camera name field and the room wheel picker of the add-camera form to the fragment's
 * fields, and clears them on unbind.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.ixretix.polyhome.R;

public class AddCameraFragment$$ViewBinder<T extends AddCameraFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the layout lacks this id. castView then
    // converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.et_camera_name, "field 'mEtCameraName'");
    target.mEtCameraName = finder.castView(view, R.id.et_camera_name, "field 'mEtCameraName'");
    view = finder.findRequiredView(source, R.id.wp_choose_room, "field 'mWpChooseRoom'");
    target.mWpChooseRoom = finder.castView(view, R.id.wp_choose_room, "field 'mWpChooseRoom'");
  }

  @Override
  public void unbind(T target) {
    // Clearing both fields drops the view references once the fragment's view is unbound.
    target.mEtCameraName = null;
    target.mWpChooseRoom = null;
  }
}
