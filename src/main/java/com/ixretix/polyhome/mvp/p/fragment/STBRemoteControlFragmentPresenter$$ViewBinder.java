/*
 * Connects fourteen remote-control key layouts in the source view to the presenter's single
 * onClick(ViewGroup). For each id, bind looks up the required view and attaches a debouncing click
 * listener. On a click, the listener casts the clicked view to ViewGroup before calling the
 * target, so all keys share one handler that tells them apart by view id. bind stores nothing, so
 * unbind has nothing to release.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.polyhome.R;

public class STBRemoteControlFragmentPresenter$$ViewBinder<T extends STBRemoteControlFragmentPresenter> implements ButterKnife.ViewBinder<T> {

  /**
   * Must run once the layout holding all fourteen ids exists. findRequiredView fails on the first
   * id it cannot find, and its description argument names the onClick method in that error. A
   * renamed or removed layout therefore breaks binding instead of leaving a key silently inert.
   */
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener captures finder and target, not this
    // variable, so reassigning it does not affect listeners already installed.
    View view;
    view = finder.findRequiredView(source, R.id.layout_on_off, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickView) {
        // castParam checks that the clicked view is a ViewGroup, as onClick requires. Otherwise it
        // fails with an error naming doClick and onClick parameter 0, so each key id must belong
        // to a layout container.
        target.onClick((ViewGroup) finder.castParam(clickView, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.layout_mute, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickView) {
        target.onClick((ViewGroup) finder.castParam(clickView, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.layout_channel_up, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickView) {
        target.onClick((ViewGroup) finder.castParam(clickView, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.layout_channel_down, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickView) {
        target.onClick((ViewGroup) finder.castParam(clickView, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.layout_volume_up, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickView) {
        target.onClick((ViewGroup) finder.castParam(clickView, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.layout_volume_down, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickView) {
        target.onClick((ViewGroup) finder.castParam(clickView, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.layout_menu, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickView) {
        target.onClick((ViewGroup) finder.castParam(clickView, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.layout_signal, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickView) {
        target.onClick((ViewGroup) finder.castParam(clickView, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.layout_back, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickView) {
        target.onClick((ViewGroup) finder.castParam(clickView, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.layout_ok, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickView) {
        target.onClick((ViewGroup) finder.castParam(clickView, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.layout_up, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickView) {
        target.onClick((ViewGroup) finder.castParam(clickView, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.layout_down, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickView) {
        target.onClick((ViewGroup) finder.castParam(clickView, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.layout_left, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickView) {
        target.onClick((ViewGroup) finder.castParam(clickView, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.layout_right, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickView) {
        target.onClick((ViewGroup) finder.castParam(clickView, "doClick", 0, "onClick", 0));
      }
    });
  }

  /**
   * Empty because bind keeps no references on the target or in this binder; the installed
   * listeners stay on their views.
   */
  public void unbind(T target) {
  }
}
