/*
 * Attaches a debounced click listener to each of fourteen required views, found by resource id
 * under the source, and sends every click to the presenter's onClick with the clicked view cast to
 * ViewGroup. All the work happens in one pass of bind, and the binder keeps no state of its own.
 * unbind does nothing, so the listeners stay on the views for as long as the views exist.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Typed on the presenter, so target.onClick can be called directly and any subclass of the
 * presenter can be bound.
 */
public class CustomSceneTvRemoteControlFragmentPresenter$$ViewBinder<T extends com.ixretix.polyhome.mvp.p.fragment.CustomSceneTvRemoteControlFragmentPresenter> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView reports an error naming the description string when an id is absent, so a
   * layout that lacks any one of these ids stops binding at that view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; after bind returns, only the listener that each view holds matters.
    View view;
    view = finder.findRequiredView(source, 2131690014, "method 'onClick'");
    // DebouncingOnClickListener drops clicks that come before its re-enable step has run on the
    // main thread, so a quick double tap calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // castParam checks that the clicked view is a ViewGroup and reports doClick and onClick
          // parameter 0 if it is not, so each bound view must be a ViewGroup.
          target.onClick(finder.<android.view.ViewGroup>castParam(p0, "doClick", 0, "onClick", 0));
        }
      });
    // Each block below follows the same pattern and differs only in the resource id it looks up.
    view = finder.findRequiredView(source, 2131690015, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(finder.<android.view.ViewGroup>castParam(p0, "doClick", 0, "onClick", 0));
        }
      });
    view = finder.findRequiredView(source, 2131690016, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(finder.<android.view.ViewGroup>castParam(p0, "doClick", 0, "onClick", 0));
        }
      });
    view = finder.findRequiredView(source, 2131690017, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(finder.<android.view.ViewGroup>castParam(p0, "doClick", 0, "onClick", 0));
        }
      });
    view = finder.findRequiredView(source, 2131690018, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(finder.<android.view.ViewGroup>castParam(p0, "doClick", 0, "onClick", 0));
        }
      });
    view = finder.findRequiredView(source, 2131690019, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(finder.<android.view.ViewGroup>castParam(p0, "doClick", 0, "onClick", 0));
        }
      });
    view = finder.findRequiredView(source, 2131690020, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(finder.<android.view.ViewGroup>castParam(p0, "doClick", 0, "onClick", 0));
        }
      });
    view = finder.findRequiredView(source, 2131690021, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(finder.<android.view.ViewGroup>castParam(p0, "doClick", 0, "onClick", 0));
        }
      });
    view = finder.findRequiredView(source, 2131690022, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(finder.<android.view.ViewGroup>castParam(p0, "doClick", 0, "onClick", 0));
        }
      });
    view = finder.findRequiredView(source, 2131690023, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(finder.<android.view.ViewGroup>castParam(p0, "doClick", 0, "onClick", 0));
        }
      });
    view = finder.findRequiredView(source, 2131690024, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(finder.<android.view.ViewGroup>castParam(p0, "doClick", 0, "onClick", 0));
        }
      });
    view = finder.findRequiredView(source, 2131690025, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(finder.<android.view.ViewGroup>castParam(p0, "doClick", 0, "onClick", 0));
        }
      });
    view = finder.findRequiredView(source, 2131690026, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(finder.<android.view.ViewGroup>castParam(p0, "doClick", 0, "onClick", 0));
        }
      });
    // Last of the fourteen bindings; the ids used run consecutively, and every one of them must
    // exist in the bound layout.
    view = finder.findRequiredView(source, 2131690027, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(finder.<android.view.ViewGroup>castParam(p0, "doClick", 0, "onClick", 0));
        }
      });
  }

  /**
   * Nothing is released here, so the listeners keep target reachable from these views until the
   * views themselves are discarded.
   */
  @Override public void unbind(T target) {
  }
}
