/*
 * Connects the remote-control fragment's sixteen view fields to the views of its inflated layout,
 * and later clears them. bind looks up each id with the finder, which requires the view to exist,
 * then casts it to the field's declared widget type and assigns it to the target. unbind nulls the
 * same sixteen fields, so bind must run again before the fragment touches any of them.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

/**
 * Generic over T so subclasses of the fragment can share this binder; it writes the fragment's
 * package-private fields directly, so it has to stay in the fragment's package.
 */
public class TvRemoteControlFragment$$ViewBinder<T extends TvRemoteControlFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches for each id. If a lookup fails or a cast does not
   * fit, the quoted description names the field in the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = (TextView) finder.castView(view, R.id.tv_hint, "field 'tvHint'");
    view = (View) finder.findRequiredView(source, R.id.layout_on_off, "field 'layoutOnOff'");
    target.layoutOnOff = (LinearLayout) finder.castView(view, R.id.layout_on_off, "field 'layoutOnOff'");
    view = (View) finder.findRequiredView(source, R.id.layout_mute, "field 'layoutMute'");
    target.layoutMute = (LinearLayout) finder.castView(view, R.id.layout_mute, "field 'layoutMute'");
    view = (View) finder.findRequiredView(source, R.id.layout_channel_up, "field 'layoutChannelUp'");
    target.layoutChannelUp = (FrameLayout) finder.castView(view, R.id.layout_channel_up, "field 'layoutChannelUp'");
    view = (View) finder.findRequiredView(source, R.id.layout_channel_down, "field 'layoutChannelDown'");
    target.layoutChannelDown = (FrameLayout) finder.castView(view, R.id.layout_channel_down, "field 'layoutChannelDown'");
    view = (View) finder.findRequiredView(source, R.id.layout_volume_up, "field 'layoutVolumeUp'");
    target.layoutVolumeUp = (FrameLayout) finder.castView(view, R.id.layout_volume_up, "field 'layoutVolumeUp'");
    view = (View) finder.findRequiredView(source, R.id.layout_volume_down, "field 'layoutVolumeDown'");
    target.layoutVolumeDown = (FrameLayout) finder.castView(view, R.id.layout_volume_down, "field 'layoutVolumeDown'");
    view = (View) finder.findRequiredView(source, R.id.layout_menu, "field 'layoutMenu'");
    target.layoutMenu = (LinearLayout) finder.castView(view, R.id.layout_menu, "field 'layoutMenu'");
    view = (View) finder.findRequiredView(source, R.id.layout_signal, "field 'layoutSignal'");
    target.layoutSignal = (LinearLayout) finder.castView(view, R.id.layout_signal, "field 'layoutSignal'");
    view = (View) finder.findRequiredView(source, R.id.layout_back, "field 'layoutBack'");
    target.layoutBack = (LinearLayout) finder.castView(view, R.id.layout_back, "field 'layoutBack'");
    view = (View) finder.findRequiredView(source, R.id.layout_ok, "field 'layoutOk'");
    target.layoutOk = (FrameLayout) finder.castView(view, R.id.layout_ok, "field 'layoutOk'");
    view = (View) finder.findRequiredView(source, R.id.layout_up, "field 'layoutUp'");
    target.layoutUp = (FrameLayout) finder.castView(view, R.id.layout_up, "field 'layoutUp'");
    view = (View) finder.findRequiredView(source, R.id.layout_down, "field 'layoutDown'");
    target.layoutDown = (FrameLayout) finder.castView(view, R.id.layout_down, "field 'layoutDown'");
    view = (View) finder.findRequiredView(source, R.id.layout_left, "field 'layoutLeft'");
    target.layoutLeft = (FrameLayout) finder.castView(view, R.id.layout_left, "field 'layoutLeft'");
    view = (View) finder.findRequiredView(source, R.id.layout_right, "field 'layoutRight'");
    target.layoutRight = (FrameLayout) finder.castView(view, R.id.layout_right, "field 'layoutRight'");
    // The field name differs from the id here, so the description quotes mTvLearn, the name a
    // failure would report.
    view = (View) finder.findRequiredView(source, R.id.tv_learn, "field 'mTvLearn'");
    target.mTvLearn = (TextView) finder.castView(view, R.id.tv_learn, "field 'mTvLearn'");
  }

  /**
   * Clears exactly the fields bind set; a field added to bind must also be nulled here, or the
   * fragment keeps a reference to an old view.
   */
  @Override public void unbind(T target) {
    target.tvHint = null;
    target.layoutOnOff = null;
    target.layoutMute = null;
    target.layoutChannelUp = null;
    target.layoutChannelDown = null;
    target.layoutVolumeUp = null;
    target.layoutVolumeDown = null;
    target.layoutMenu = null;
    target.layoutSignal = null;
    target.layoutBack = null;
    target.layoutOk = null;
    target.layoutUp = null;
    target.layoutDown = null;
    target.layoutLeft = null;
    target.layoutRight = null;
    target.mTvLearn = null;
  }
}
