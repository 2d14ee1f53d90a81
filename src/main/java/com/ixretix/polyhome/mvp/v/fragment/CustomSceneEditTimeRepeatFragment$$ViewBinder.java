/*
 * Binds the repeat-settings fragment's views into its fields and routes every clickable row and
 * the confirm button to the fragment's single onClick(View), which then tells the source apart by
 * view id. bind must run before the fragment touches any of these fields, and unbind clears them
 * again. Seven weekday rows get both a field and a listener, four rows get only a listener, and
 * the remaining views get only a field.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class CustomSceneEditTimeRepeatFragment$$ViewBinder<T extends com.ixretix.polyhome.mvp.v.fragment.CustomSceneEditTimeRepeatFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout missing one of these ids stops binding with an
   * error that names the field or method in the description string, rather than leaving a null
   * field for the fragment to hit later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts the found View to the declared type of the target field, so each id in the
    // layout must be a view of a compatible class (TextView, ImageView, LinearLayout or
    // RelativeLayout).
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
    // For the seven weekday rows the same view is both stored in a field and given a click
    // listener; onClick then tells them apart by id to toggle that day's tick image.
    view = finder.findRequiredView(source, R.id.layout_week_monday, "field 'layoutMonday' and method 'onClick'");
    target.layoutMonday = finder.castView(view, R.id.layout_week_monday, "field 'layoutMonday'");
    // DebouncingOnClickListener swallows rapid repeat clicks before calling doClick, so a quick
    // double tap toggles a weekday tick only once instead of checking and then unchecking it.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_week_tuesday, "field 'layoutTuesday' and method 'onClick'");
    target.layoutTuesday = finder.castView(view, R.id.layout_week_tuesday, "field 'layoutTuesday'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_week_wednesday, "field 'layoutWednesday' and method 'onClick'");
    target.layoutWednesday = finder.castView(view, R.id.layout_week_wednesday, "field 'layoutWednesday'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_week_thursday, "field 'layoutThursday' and method 'onClick'");
    target.layoutThursday = finder.castView(view, R.id.layout_week_thursday, "field 'layoutThursday'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_week_friday, "field 'layoutFriday' and method 'onClick'");
    target.layoutFriday = finder.castView(view, R.id.layout_week_friday, "field 'layoutFriday'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_week_saturday, "field 'layoutSaturday' and method 'onClick'");
    target.layoutSaturday = finder.castView(view, R.id.layout_week_saturday, "field 'layoutSaturday'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_week_sunday, "field 'layoutSunday' and method 'onClick'");
    target.layoutSunday = finder.castView(view, R.id.layout_week_sunday, "field 'layoutSunday'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // The weekday tick images are bound as fields only; onClick reads and flips their visibility
    // to track which days are selected.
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
    // The three mode rows (once, daily, weekly) and the confirm button get listeners but no
    // fields, because the fragment never refers to these views directly.
    view = finder.findRequiredView(source, R.id.layout_single_repeat, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_day_repeat, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_week_repeat, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // Confirm goes through the same onClick, which either shows a toast or sends the result and
    // leaves the screen.
    view = finder.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, nineteen in all, so the fragment holds no view
   * references after its view is torn down. Listeners are left on the views themselves, and the
   * four listener-only rows have no field to clear.
   */
  @Override public void unbind(T target) {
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
