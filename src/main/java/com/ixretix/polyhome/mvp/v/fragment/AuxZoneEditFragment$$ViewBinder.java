/*
 * Connects AuxZoneEditFragment's image, name-edit and connect-button fields to the views with
 * those ids. bind finds each required view in source and casts it to the field's type, and unbind
 * clears all three fields. The quoted names only label the finder's errors for a missing or
 * mismatched view.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class AuxZoneEditFragment$$ViewBinder<T extends AuxZoneEditFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_device, "field 'mIvDevice'");
    target.mIvDevice = finder.castView(view, R.id.iv_device, "field 'mIvDevice'");
    view = finder.findRequiredView(source, R.id.zone_name, "field 'mZoneName'");
    target.mZoneName = finder.castView(view, R.id.zone_name, "field 'mZoneName'");
    view = finder.findRequiredView(source, R.id.connect, "field 'mConnect'");
    target.mConnect = finder.castView(view, R.id.connect, "field 'mConnect'");
  }

  @Override
  public void unbind(T target) {
    target.mIvDevice = null;
    target.mZoneName = null;
    target.mConnect = null;
  }
}
