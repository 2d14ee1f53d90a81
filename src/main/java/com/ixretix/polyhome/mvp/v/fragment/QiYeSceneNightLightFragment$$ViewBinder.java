/*
 * Binds the night-light fragment's two check-mark images and two labels. It also wires the open
 * row, the close row and the confirm button to the fragment's single onClick, which tells them
 * apart by view id. Clicks pass through DebouncingOnClickListener, so repeated clicks before the
 * next frame are ignored, across all three views. unbind clears only the four view fields; the
 * click listeners stay set on their views.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.polyhome.R;

@SuppressWarnings("unchecked")
public class QiYeSceneNightLightFragment$$ViewBinder<T extends QiYeSceneNightLightFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.iv_open, "field 'ivOpen'");
    target.ivOpen = (ImageView) finder.castView(view, R.id.iv_open, "field 'ivOpen'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = (ImageView) finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.tv_night_open, "field 'tvOpen'");
    target.tvOpen = (TextView) finder.castView(view, R.id.tv_night_open, "field 'tvOpen'");
    view = finder.findRequiredView(source, R.id.tv_night_close, "field 'tvClose'");
    target.tvClose = (TextView) finder.castView(view, R.id.tv_night_close, "field 'tvClose'");
    // The row layouts are only found, not cast, since only a listener is attached to them.
    view = finder.findRequiredView(source, R.id.layout_open, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // p0 is the clicked view, and onClick switches on its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The confirm button shares the same handler; its id selects the branch that publishes the
    // event.
    view = finder.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {

    target.ivOpen = null;
    target.ivClose = null;
    target.tvOpen = null;
    target.tvClose = null;
  }
}
