/*
 * Connects the set-top-box remote screen's key buttons to the presenter. bind looks up fourteen
 * layouts by resource id in the given source and gives each one its own debouncing click listener.
 * Every listener forwards the clicked view, cast to ViewGroup, to the same target.onClick, which
 * then tells the keys apart by view id. bind must run after the layout holding all fourteen ids is
 * inflated, because every lookup is required.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.polyhome.R;

/**
 * Generic in T so the same binder serves the presenter and any subclass of it.
 */
public class CustomSceneEditSTBRemoteFragmentPresenter$$ViewBinder<T extends CustomSceneEditSTBRemoteFragmentPresenter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup because each listener captures only target and finder,
    // not the view.
    View view;
    // findRequiredView throws, naming the "method 'onClick'" binding, if the id is absent. A
    // layout missing any key therefore fails at the first missing id rather than leaving a dead
    // button.
    view = finder.findRequiredView(source, R.id.layout_on_off, "method 'onClick'");
    // DebouncingOnClickListener instances share one enabled flag that is re-enabled on the next
    // main-thread pass. A second tap on any of these keys in the same frame is dropped.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam checks that the clicked View is a ViewGroup and reports doClick argument 0 and
        // onClick argument 0 on failure. The cast is needed because onClick declares a ViewGroup
        // parameter.
        target.onClick(finder.<ViewGroup>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.layout_mute, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(finder.<ViewGroup>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.layout_channel_up, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(finder.<ViewGroup>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.layout_channel_down, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(finder.<ViewGroup>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.layout_volume_up, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(finder.<ViewGroup>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.layout_volume_down, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(finder.<ViewGroup>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.layout_menu, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(finder.<ViewGroup>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.layout_signal, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(finder.<ViewGroup>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.layout_back, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(finder.<ViewGroup>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.layout_ok, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(finder.<ViewGroup>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.layout_up, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(finder.<ViewGroup>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.layout_down, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(finder.<ViewGroup>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.layout_left, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(finder.<ViewGroup>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.layout_right, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(finder.<ViewGroup>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
  }

  /**
   * bind assigns no fields on target, so there are no view references to release here. The
   * listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
  }
}
