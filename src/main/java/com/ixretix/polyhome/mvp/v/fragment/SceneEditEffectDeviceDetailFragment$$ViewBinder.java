/*
 * Connects a SceneEditEffectDeviceDetailFragment to its inflated layout. bind finds twenty views
 * by id in the given source, casts each to its field's type and stores it on the target, then
 * attaches six debounced click listeners that all forward to the target's single onClick(View).
 * unbind sets the twenty view fields back to null, so the target no longer holds views after
 * teardown, but it leaves the click listeners on the views. bind must run only once the layout
 * exists, and the view fields are null between unbind and the next bind.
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

public class SceneEditEffectDeviceDetailFragment$$ViewBinder<T extends SceneEditEffectDeviceDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup. Each findRequiredView throws, with the quoted field
    // or method description in its message, when the id is absent from source, so a layout missing
    // any of these ids fails here rather than at first use.
    View view;
    view = finder.findRequiredView(source, R.id.wheelpicker_delay_first, "field 'wheelFirst'");
    // castView fails with the same description if the found view is not a WheelCurvedPicker. Every
    // pair below follows this find-then-cast pattern with its own id and field type.
    target.wheelFirst = (WheelCurvedPicker) finder.castView(view, R.id.wheelpicker_delay_first, "field 'wheelFirst'");
    view = finder.findRequiredView(source, R.id.tv_auto_first, "field 'tvAutoFirst'");
    target.tvAutoFirst = (TextView) finder.castView(view, R.id.tv_auto_first, "field 'tvAutoFirst'");
    view = finder.findRequiredView(source, R.id.tv_auto, "field 'tvAuto'");
    target.tvAuto = (TextView) finder.castView(view, R.id.tv_auto, "field 'tvAuto'");
    view = finder.findRequiredView(source, R.id.sb_auto, "field 'sbAuto'");
    target.sbAuto = (SwitchButton) finder.castView(view, R.id.sb_auto, "field 'sbAuto'");
    view = finder.findRequiredView(source, R.id.wheelpicker_delay_sencond, "field 'wheelSecond'");
    target.wheelSecond = (WheelCurvedPicker) finder.castView(view, R.id.wheelpicker_delay_sencond, "field 'wheelSecond'");
    view = finder.findRequiredView(source, R.id.tv_auto_second, "field 'tvAutoSecond'");
    target.tvAutoSecond = (TextView) finder.castView(view, R.id.tv_auto_second, "field 'tvAutoSecond'");
    view = finder.findRequiredView(source, R.id.iv_first, "field 'ivFirst'");
    target.ivFirst = (ImageView) finder.castView(view, R.id.iv_first, "field 'ivFirst'");
    view = finder.findRequiredView(source, R.id.iv_second, "field 'ivSecond'");
    target.ivSecond = (ImageView) finder.castView(view, R.id.iv_second, "field 'ivSecond'");
    view = finder.findRequiredView(source, R.id.layout_second, "field 'layoutSecond'");
    target.layoutSecond = (LinearLayout) finder.castView(view, R.id.layout_second, "field 'layoutSecond'");
    view = finder.findRequiredView(source, R.id.sk_luminance, "field 'skLuminance'");
    target.skLuminance = (SeekBar) finder.castView(view, R.id.sk_luminance, "field 'skLuminance'");
    view = finder.findRequiredView(source, R.id.layout_sk, "field 'layoutSk'");
    target.layoutSk = (LinearLayout) finder.castView(view, R.id.layout_sk, "field 'layoutSk'");
    view = finder.findRequiredView(source, R.id.layout_other, "field 'layoutOther'");
    // layoutOther is cast to ScrollView, unlike the LinearLayout and FrameLayout containers around
    // it, so the layout element for this id must be a ScrollView or a subclass of it.
    target.layoutOther = (ScrollView) finder.castView(view, R.id.layout_other, "field 'layoutOther'");
    view = finder.findRequiredView(source, R.id.layout_chuanglian, "field 'layoutChuanglian'");
    target.layoutChuanglian = (LinearLayout) finder.castView(view, R.id.layout_chuanglian, "field 'layoutChuanglian'");
    view = finder.findRequiredView(source, R.id.iv_first_chuanglian, "field 'ivFirstChuanglian'");
    target.ivFirstChuanglian = (ImageView) finder.castView(view, R.id.iv_first_chuanglian, "field 'ivFirstChuanglian'");
    view = finder.findRequiredView(source, R.id.iv_second_chuanglian, "field 'ivSecondChuanglian'");
    target.ivSecondChuanglian = (ImageView) finder.castView(view, R.id.iv_second_chuanglian, "field 'ivSecondChuanglian'");
    view = finder.findRequiredView(source, R.id.layout_sure, "field 'layoutSure'");
    target.layoutSure = (FrameLayout) finder.castView(view, R.id.layout_sure, "field 'layoutSure'");
    view = finder.findRequiredView(source, R.id.layout_sure_chuanglian, "field 'layoutSureChuanglian'");
    target.layoutSureChuanglian = (FrameLayout) finder.castView(view, R.id.layout_sure_chuanglian, "field 'layoutSureChuanglian'");
    view = finder.findRequiredView(source, R.id.tv_open_chuanglian, "field 'tvOpenChuangLian'");
    target.tvOpenChuangLian = (TextView) finder.castView(view, R.id.tv_open_chuanglian, "field 'tvOpenChuangLian'");
    view = finder.findRequiredView(source, R.id.tv_close_chuanglian, "field 'tvCloseChuangLian'");
    target.tvCloseChuangLian = (TextView) finder.castView(view, R.id.tv_close_chuanglian, "field 'tvCloseChuangLian'");
    view = finder.findRequiredView(source, R.id.tv_percent, "field 'tvPercent'");
    target.tvPercent = (TextView) finder.castView(view, R.id.tv_percent, "field 'tvPercent'");
    // From here on, views are looked up only to receive listeners and are not stored, so the
    // description names the target method instead of a field.
    view = finder.findRequiredView(source, R.id.layout_open, "method 'onClick'");
    // DebouncingOnClickListener drops any click, on any debounced view, that arrives before the
    // main thread has run the re-enable step posted by the previous accepted click. Rapid taps
    // therefore reach onClick once, and the view passed on lets onClick switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three ids also route to the same onClick, which has to tell all six apart by view id.
    view = finder.findRequiredView(source, R.id.layout_open_chuanglian, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_close_chuanglian, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sure_chuanglian, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the twenty fields assigned in bind; a field added to bind needs a matching
    // line here.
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
