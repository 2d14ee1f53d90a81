/*
 * Wires the header's views and click handling onto a DiscoveryHeader target. bind looks up each
 * view id in the source, casts it into the matching field, and attaches a debounced click listener
 * on the root layout that forwards to onViewClick. unbind later clears the same view fields. bind
 * must run before any of the target's update methods touch these fields.
 */
package com.ixretix.polyhome.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.polyhome.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Reached through ButterKnife.bind(target, view) and ButterKnife.unbind(target), with source being
 * the inflated header view.
 */
public class HeaderMaxenseWraper$DiscoveryHeader$$ViewBinder<T extends HeaderMaxenseWraper.DiscoveryHeader> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup. findRequiredView fails rather than returning null
    // when an id is missing from the layout, and the quoted description names the field in that
    // error.
    View view;
    view = finder.findRequiredView(source, R.id.tv_room_name, "field 'mTvRoomName'");
    target.mTvRoomName = finder.castView(view, R.id.tv_room_name, "field 'mTvRoomName'");
    view = finder.findRequiredView(source, R.id.tv_device_name, "field 'mTvDeviceName'");
    target.mTvDeviceName = finder.castView(view, R.id.tv_device_name, "field 'mTvDeviceName'");
    view = finder.findRequiredView(source, R.id.tv_temperature, "field 'mTvTemperature'");
    target.mTvTemperature = finder.castView(view, R.id.tv_temperature, "field 'mTvTemperature'");
    view = finder.findRequiredView(source, R.id.tv_out_temperature, "field 'mTvOutTemperature'");
    target.mTvOutTemperature = finder.castView(view, R.id.tv_out_temperature, "field 'mTvOutTemperature'");
    view = finder.findRequiredView(source, R.id.layout_out, "field 'mLayoutOut'");
    target.mLayoutOut = finder.castView(view, R.id.layout_out, "field 'mLayoutOut'");
    view = finder.findRequiredView(source, R.id.iv_turn_on, "field 'mIvTurnOn'");
    target.mIvTurnOn = finder.castView(view, R.id.iv_turn_on, "field 'mIvTurnOn'");
    view = finder.findRequiredView(source, R.id.tv_humidity, "field 'mTvHumidity'");
    target.mTvHumidity = finder.castView(view, R.id.tv_humidity, "field 'mTvHumidity'");
    view = finder.findRequiredView(source, R.id.layout_temp, "field 'mLayoutTemp'");
    target.mLayoutTemp = finder.castView(view, R.id.layout_temp, "field 'mLayoutTemp'");
    view = finder.findRequiredView(source, R.id.tv_ch2o, "field 'mTvCH2O'");
    target.mTvCH2O = finder.castView(view, R.id.tv_ch2o, "field 'mTvCH2O'");
    view = finder.findRequiredView(source, R.id.tv_formaldehyde, "field 'mTvFormaldehyde'");
    target.mTvFormaldehyde = finder.castView(view, R.id.tv_formaldehyde, "field 'mTvFormaldehyde'");
    view = finder.findRequiredView(source, R.id.layout_hyde, "field 'mLayoutHyde'");
    target.mLayoutHyde = finder.castView(view, R.id.layout_hyde, "field 'mLayoutHyde'");
    view = finder.findRequiredView(source, R.id.tv_pm25, "field 'mTvPm25'");
    target.mTvPm25 = finder.castView(view, R.id.tv_pm25, "field 'mTvPm25'");
    view = finder.findRequiredView(source, R.id.layout_pm25, "field 'mLayoutPm25'");
    target.mLayoutPm25 = finder.castView(view, R.id.layout_pm25, "field 'mLayoutPm25'");
    view = finder.findRequiredView(source, R.id.tv_co2, "field 'mTvCo2'");
    target.mTvCo2 = finder.castView(view, R.id.tv_co2, "field 'mTvCo2'");
    view = finder.findRequiredView(source, R.id.layout_CO2, "field 'mLayoutCO2'");
    target.mLayoutCO2 = finder.castView(view, R.id.layout_CO2, "field 'mLayoutCO2'");
    view = finder.findRequiredView(source, R.id.tv_voc, "field 'mTvVoc'");
    target.mTvVoc = finder.castView(view, R.id.tv_voc, "field 'mTvVoc'");
    view = finder.findRequiredView(source, R.id.layout_VOC, "field 'mLayoutVOC'");
    target.mLayoutVOC = finder.castView(view, R.id.layout_VOC, "field 'mLayoutVOC'");
    // The root layout is looked up only to attach the listener, so no field receives it and unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.layout_root, "method 'onViewClick'");
    // The debouncing listener drops further clicks until the current one has been dispatched, so a
    // quick double tap starts the edit screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Nulls each bound field but leaves the root's click listener on the view. After this, the
   * target's update methods must not run, because they dereference these fields.
   */
  @Override
  public void unbind(T target) {
    target.mTvRoomName = null;
    target.mTvDeviceName = null;
    target.mTvTemperature = null;
    target.mTvOutTemperature = null;
    target.mLayoutOut = null;
    target.mIvTurnOn = null;
    target.mTvHumidity = null;
    target.mLayoutTemp = null;
    target.mTvCH2O = null;
    target.mTvFormaldehyde = null;
    target.mLayoutHyde = null;
    target.mTvPm25 = null;
    target.mLayoutPm25 = null;
    target.mTvCo2 = null;
    target.mLayoutCO2 = null;
    target.mTvVoc = null;
    target.mLayoutVOC = null;
  }
}
