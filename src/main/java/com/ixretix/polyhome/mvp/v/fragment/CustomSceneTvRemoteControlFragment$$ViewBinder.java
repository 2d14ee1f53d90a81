/*
 * Connects CustomSceneTvRemoteControlFragment to its inflated layout. bind looks up fifteen views
 * by resource id in the source, casts each to its field's type, and assigns it to the target's
 * matching field. unbind nulls exactly those fields again. The ids and field names match those of
 * the STB remote binder, because both fragments inflate the same layout. Any field added to one
 * method needs the same change in the other.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

/**
 * T is bounded by CustomSceneTvRemoteControlFragment, so the binder can write the package-visible
 * fields declared there on that class or a subclass.
 */
public class CustomSceneTvRemoteControlFragment$$ViewBinder<T extends CustomSceneTvRemoteControlFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local holds each found view just long enough for the following cast.
        View view;
        // The id must exist in the source; if it does not, findRequiredView fails with a message
        // naming tvHint instead of returning null.
        view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
        // The cast is checked against the field type. A layout that swaps this view for a
        // non-TextView class makes binding fail at this point.
        target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");
        view = finder.findRequiredView(source, R.id.layout_on_off, "field 'layoutOnOff'");
        target.layoutOnOff = finder.castView(view, R.id.layout_on_off, "field 'layoutOnOff'");
        view = finder.findRequiredView(source, R.id.layout_mute, "field 'layoutMute'");
        target.layoutMute = finder.castView(view, R.id.layout_mute, "field 'layoutMute'");
        view = finder.findRequiredView(source, R.id.layout_channel_up, "field 'layoutChannelUp'");
        target.layoutChannelUp = finder.castView(view, R.id.layout_channel_up, "field 'layoutChannelUp'");
        view = finder.findRequiredView(source, R.id.layout_channel_down, "field 'layoutChannelDown'");
        target.layoutChannelDown = finder.castView(view, R.id.layout_channel_down, "field 'layoutChannelDown'");
        view = finder.findRequiredView(source, R.id.layout_volume_up, "field 'layoutVolumeUp'");
        target.layoutVolumeUp = finder.castView(view, R.id.layout_volume_up, "field 'layoutVolumeUp'");
        view = finder.findRequiredView(source, R.id.layout_volume_down, "field 'layoutVolumeDown'");
        target.layoutVolumeDown = finder.castView(view, R.id.layout_volume_down, "field 'layoutVolumeDown'");
        view = finder.findRequiredView(source, R.id.layout_menu, "field 'layoutMenu'");
        target.layoutMenu = finder.castView(view, R.id.layout_menu, "field 'layoutMenu'");
        view = finder.findRequiredView(source, R.id.layout_signal, "field 'layoutSignal'");
        target.layoutSignal = finder.castView(view, R.id.layout_signal, "field 'layoutSignal'");
        view = finder.findRequiredView(source, R.id.layout_back, "field 'layoutBack'");
        target.layoutBack = finder.castView(view, R.id.layout_back, "field 'layoutBack'");
        view = finder.findRequiredView(source, R.id.layout_ok, "field 'layoutOk'");
        target.layoutOk = finder.castView(view, R.id.layout_ok, "field 'layoutOk'");
        view = finder.findRequiredView(source, R.id.layout_up, "field 'layoutUp'");
        target.layoutUp = finder.castView(view, R.id.layout_up, "field 'layoutUp'");
        view = finder.findRequiredView(source, R.id.layout_down, "field 'layoutDown'");
        target.layoutDown = finder.castView(view, R.id.layout_down, "field 'layoutDown'");
        view = finder.findRequiredView(source, R.id.layout_left, "field 'layoutLeft'");
        target.layoutLeft = finder.castView(view, R.id.layout_left, "field 'layoutLeft'");
        view = finder.findRequiredView(source, R.id.layout_right, "field 'layoutRight'");
        target.layoutRight = finder.castView(view, R.id.layout_right, "field 'layoutRight'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the fragment no longer holds views from the released hierarchy, so setHint
        // or initView-style access to these fields would hit null until bind runs again.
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
    }
}
