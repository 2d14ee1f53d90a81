/*
 * Attaches the scene-edit screen's click targets in the source to the presenter. Seven views, the
 * save button and six setting rows, go to onClick(View), and two list views pass item taps by
 * position to onDeviceItemClick and onTriggerItemClick. Binding fails if any id is missing, and
 * nothing is kept for unbind to release.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.polyhome.R;

public class SceneEditFragmentPresenter$$ViewBinder<T extends SceneEditFragmentPresenter> implements ButterKnife.ViewBinder<T> {

  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_save_change, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickView) {
        // The clicked view is passed uncast, so any view type may carry these ids; telling the
        // seven apart is left to the presenter.
        target.onClick(clickView);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_scene_name, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_scene_devices, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_trigger_time, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_repeat, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_add_trigger_device, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_add_device, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_device_list, "method 'onDeviceItemClick'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is forwarded; the parent, the row view and the row id are dropped, so
        // the presenter resolves the item from its own data by index.
        target.onDeviceItemClick(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_trigger_list, "method 'onTriggerItemClick'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onTriggerItemClick(p2);
      }
    });
  }

  public void unbind(T target) {
  }
}
