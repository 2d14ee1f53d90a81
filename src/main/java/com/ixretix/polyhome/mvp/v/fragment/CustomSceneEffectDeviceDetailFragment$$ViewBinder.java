/*
 * Connects the fragment's view fields and click handling to the inflated layout through
 * ButterKnife. bind looks up each id in source with the Finder, casts the view to the field's
 * declared type and assigns the fragment's package-visible field directly. It then attaches click
 * listeners on six ids, and all of them forward to the fragment's single onClick. unbind nulls the
 * same twenty fields, so bind has to run after the layout exists and unbind once the views are no
 * longer used.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.widget.SwitchButton;

public class CustomSceneEffectDeviceDetailFragment$$ViewBinder<T extends CustomSceneEffectDeviceDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in a fixed order: all twenty fields first, then the six click targets.
   * findRequiredView throws when an id is absent from source and names the quoted field or method
   * in its message, so every id here must exist in the fragment's layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts the found View to the receiving field's type through its generic return,
    // so a layout view of another class fails here at binding rather than at first use.
    view = finder.findRequiredView(source, R.id.wheelpicker_delay_first, "field 'wheelFirst'");
    target.wheelFirst = finder.castView(view, R.id.wheelpicker_delay_first, "field 'wheelFirst'");
    view = finder.findRequiredView(source, R.id.tv_auto_first, "field 'tvAutoFirst'");
    target.tvAutoFirst = finder.castView(view, R.id.tv_auto_first, "field 'tvAutoFirst'");
    view = finder.findRequiredView(source, R.id.tv_auto, "field 'tvAuto'");
    target.tvAuto = finder.castView(view, R.id.tv_auto, "field 'tvAuto'");
    // sbAuto is the switch whose checked state decides whether the fragment saves a second,
    // reverse action.
    view = finder.findRequiredView(source, R.id.sb_auto, "field 'sbAuto'");
    target.sbAuto = finder.castView(view, R.id.sb_auto, "field 'sbAuto'");
    view = finder.findRequiredView(source, R.id.wheelpicker_delay_sencond, "field 'wheelSecond'");
    target.wheelSecond = finder.castView(view, R.id.wheelpicker_delay_sencond, "field 'wheelSecond'");
    view = finder.findRequiredView(source, R.id.tv_auto_second, "field 'tvAutoSecond'");
    target.tvAutoSecond = finder.castView(view, R.id.tv_auto_second, "field 'tvAutoSecond'");
    view = finder.findRequiredView(source, R.id.iv_first, "field 'ivFirst'");
    target.ivFirst = finder.castView(view, R.id.iv_first, "field 'ivFirst'");
    view = finder.findRequiredView(source, R.id.iv_second, "field 'ivSecond'");
    target.ivSecond = finder.castView(view, R.id.iv_second, "field 'ivSecond'");
    view = finder.findRequiredView(source, R.id.layout_second, "field 'layoutSecond'");
    target.layoutSecond = finder.castView(view, R.id.layout_second, "field 'layoutSecond'");
    // This one seek bar serves both the dimmer luminance and the curtain percentage; the fragment
    // picks the meaning from the product name.
    view = finder.findRequiredView(source, R.id.sk_luminance, "field 'skLuminance'");
    target.skLuminance = finder.castView(view, R.id.sk_luminance, "field 'skLuminance'");
    view = finder.findRequiredView(source, R.id.layout_sk, "field 'layoutSk'");
    target.layoutSk = finder.castView(view, R.id.layout_sk, "field 'layoutSk'");
    view = finder.findRequiredView(source, R.id.layout_other, "field 'layoutOther'");
    target.layoutOther = finder.castView(view, R.id.layout_other, "field 'layoutOther'");
    view = finder.findRequiredView(source, R.id.layout_chuanglian, "field 'layoutChuanglian'");
    target.layoutChuanglian = finder.castView(view, R.id.layout_chuanglian, "field 'layoutChuanglian'");
    view = finder.findRequiredView(source, R.id.iv_first_chuanglian, "field 'ivFirstChuanglian'");
    target.ivFirstChuanglian = finder.castView(view, R.id.iv_first_chuanglian, "field 'ivFirstChuanglian'");
    view = finder.findRequiredView(source, R.id.iv_second_chuanglian, "field 'ivSecondChuanglian'");
    target.ivSecondChuanglian = finder.castView(view, R.id.iv_second_chuanglian, "field 'ivSecondChuanglian'");
    view = finder.findRequiredView(source, R.id.layout_sure, "field 'layoutSure'");
    target.layoutSure = finder.castView(view, R.id.layout_sure, "field 'layoutSure'");
    view = finder.findRequiredView(source, R.id.layout_sure_chuanglian, "field 'layoutSureChuanglian'");
    target.layoutSureChuanglian = finder.castView(view, R.id.layout_sure_chuanglian, "field 'layoutSureChuanglian'");
    view = finder.findRequiredView(source, R.id.tv_open_chuanglian, "field 'tvOpenChuangLian'");
    target.tvOpenChuangLian = finder.castView(view, R.id.tv_open_chuanglian, "field 'tvOpenChuangLian'");
    view = finder.findRequiredView(source, R.id.tv_close_chuanglian, "field 'tvCloseChuangLian'");
    target.tvCloseChuangLian = finder.castView(view, R.id.tv_close_chuanglian, "field 'tvCloseChuangLian'");
    view = finder.findRequiredView(source, R.id.tv_percent, "field 'tvPercent'");
    target.tvPercent = finder.castView(view, R.id.tv_percent, "field 'tvPercent'");
    // Each click target gets its own listener, but every one calls the same target.onClick, which
    // branches on the clicked view's id passed as p0.
    view = finder.findRequiredView(source, R.id.layout_open, "method 'onClick'");
    // DebouncingOnClickListener drops a click that follows too closely on one it has just handled
    // and passes the others to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_open_chuanglian, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_close_chuanglian, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sure_chuanglian, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the view fields are cleared. The click listeners set in bind stay on the views, and the
   * fragment's own state such as delays and states is left as it is.
   */
  @Override public void unbind(T target) {
    target.wheelFirst = null;
    target.tvAutoFirst = null;
    target.tvAuto = null;
    target.sbAuto = null;
    target.wheelSecond = null;
    target.tvAutoSecond = null;
    target.ivFirst = null;
    target.ivSecond = null;
    target.layoutSecond = null;
    target.skLuminance = null;
    target.layoutSk = null;
    target.layoutOther = null;
    target.layoutChuanglian = null;
    target.ivFirstChuanglian = null;
    target.ivSecondChuanglian = null;
    target.layoutSure = null;
    target.layoutSureChuanglian = null;
    target.tvOpenChuangLian = null;
    target.tvCloseChuangLian = null;
    target.tvPercent = null;
  }
}
