/*
 * Connects the repeat-picker fragment's fields and click handling to its inflated layout. bind
 * looks up each view by resource id and casts it to the field's type. It also attaches click
 * listeners that all forward to the fragment's single onClick, which tells the views apart by id.
 * unbind later clears the view fields so the fragment stops holding them after its view is gone.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.polyhome.R;

public class CustomSceneTimeRepeatFragment$$ViewBinder<T extends com.ixretix.polyhome.mvp.v.fragment.CustomSceneTimeRepeatFragment> implements
        ButterKnife.ViewBinder<T> {

  /**
   * Runs once the layout exists; every lookup is required, so a layout missing any of these ids
   * fails here instead of leaving a null field to surface later.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only feeds the error message ButterKnife raises when the id is
    // absent, so it should stay in step with the field name.
    view = finder.findRequiredView(source, R.id.tv_repeat_time_text, "field 'mTvRepeatTimeText'");
    target.mTvRepeatTimeText = finder.castView(view, R.id.tv_repeat_time_text, "field 'mTvRepeatTimeText'");
    view = finder.findRequiredView(source, R.id.iv_day_repeat, "field 'ivDayRepeat'");
    target.ivDayRepeat = finder.castView(view, R.id.iv_day_repeat, "field 'ivDayRepeat'");
    view = finder.findRequiredView(source, R.id.iv_week_repeat, "field 'ivWeekRepeat'");
    target.ivWeekRepeat = finder.castView(view, R.id.iv_week_repeat, "field 'ivWeekRepeat'");
    view = finder.findRequiredView(source, R.id.iv_single_repeat, "field 'ivSingleRepeat'");
    target.ivSingleRepeat = finder.castView(view, R.id.iv_single_repeat, "field 'ivSingleRepeat'");
    view = finder.findRequiredView(source, R.id.lv_repeat, "field 'mLvRepeat'");
    target.mLvRepeat = finder.castView(view, R.id.lv_repeat, "field 'mLvRepeat'");
    // The seven weekday rows are both stored in fields and made clickable, because onClick reads
    // their check marks and toggles them.
    view = finder.findRequiredView(source, R.id.layout_week_monday, "field 'layoutMonday' and method 'onClick'");
    target.layoutMonday = finder.castView(view, R.id.layout_week_monday, "field 'layoutMonday'");
    // The debouncing listener drops clicks that arrive too quickly after another one. Every
    // listener in this method forwards to the same target.onClick, so adding a clickable id here
    // also needs a matching case in that switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_week_tuesday, "field 'layoutTuesday' and method 'onClick'");
    target.layoutTuesday = finder.castView(view, R.id.layout_week_tuesday, "field 'layoutTuesday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_week_wednesday, "field 'layoutWednesday' and method 'onClick'");
    target.layoutWednesday = finder.castView(view, R.id.layout_week_wednesday, "field 'layoutWednesday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_week_thursday, "field 'layoutThursday' and method 'onClick'");
    target.layoutThursday = finder.castView(view, R.id.layout_week_thursday, "field 'layoutThursday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_week_friday, "field 'layoutFriday' and method 'onClick'");
    target.layoutFriday = finder.castView(view, R.id.layout_week_friday, "field 'layoutFriday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_week_saturday, "field 'layoutSaturday' and method 'onClick'");
    target.layoutSaturday = finder.castView(view, R.id.layout_week_saturday, "field 'layoutSaturday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_week_sunday, "field 'layoutSunday' and method 'onClick'");
    target.layoutSunday = finder.castView(view, R.id.layout_week_sunday, "field 'layoutSunday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The seven per-day check-mark images get no listener, since clicks land on their parent rows;
    // their visibility is the fragment's record of which days are selected.
    view = finder.findRequiredView(source, R.id.iv_repeat_monday, "field 'ivMonday'");
    target.ivMonday = finder.castView(view, R.id.iv_repeat_monday, "field 'ivMonday'");
    view = finder.findRequiredView(source, R.id.iv_repeat_tuesday, "field 'ivTuesday'");
    target.ivTuesday = finder.castView(view, R.id.iv_repeat_tuesday, "field 'ivTuesday'");
    view = finder.findRequiredView(source, R.id.iv_repeat_wednesday, "field 'ivWednesday'");
    target.ivWednesday = finder.castView(view, R.id.iv_repeat_wednesday, "field 'ivWednesday'");
    view = finder.findRequiredView(source, R.id.iv_repeat_thursday, "field 'ivThursday'");
    target.ivThursday = finder.castView(view, R.id.iv_repeat_thursday, "field 'ivThursday'");
    view = finder.findRequiredView(source, R.id.iv_repeat_friday, "field 'ivFriday'");
    target.ivFriday = finder.castView(view, R.id.iv_repeat_friday, "field 'ivFriday'");
    view = finder.findRequiredView(source, R.id.iv_repeat_saturday, "field 'ivSaturday'");
    target.ivSaturday = finder.castView(view, R.id.iv_repeat_saturday, "field 'ivSaturday'");
    view = finder.findRequiredView(source, R.id.iv_repeat_sunday, "field 'ivSunday'");
    target.ivSunday = finder.castView(view, R.id.iv_repeat_sunday, "field 'ivSunday'");
    // The three mode rows and the confirm button only get listeners and no fields, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.layout_single_repeat, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_day_repeat, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_week_repeat, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm button is the only control that ends the screen, by sending the result and going
    // back.
    view = finder.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the nineteen view fields assigned in bind. The listeners set on the views are not
   * removed, so they stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mTvRepeatTimeText = null;
    target.ivDayRepeat = null;
    target.ivWeekRepeat = null;
    target.ivSingleRepeat = null;
    target.mLvRepeat = null;
    target.layoutMonday = null;
    target.layoutTuesday = null;
    target.layoutWednesday = null;
    target.layoutThursday = null;
    target.layoutFriday = null;
    target.layoutSaturday = null;
    target.layoutSunday = null;
    target.ivMonday = null;
    target.ivTuesday = null;
    target.ivWednesday = null;
    target.ivThursday = null;
    target.ivFriday = null;
    target.ivSaturday = null;
    target.ivSunday = null;
  }
}
