/*
 * Connects the TV remote fragment's fifteen annotated fields to views in its inflated layout and
 * later releases them. bind looks up each id in source through the finder, casts the found view to
 * the field's declared type and stores it on target. unbind sets the same fields back to null.
 * bind must run after the layout exists and before any code reads the fields, and the fields must
 * not be used after unbind.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class CustomSceneEditTvRemoteControlFragment$$ViewBinder<T extends com.ixretix.polyhome
        .mvp.v.fragment.CustomSceneEditTvRemoteControlFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required. With ButterKnife's finder, a missing id fails at once with an
     * exception whose message carries the quoted field description, instead of leaving the field
     * null.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        // One local view is reused for every lookup; only the typed field assignment after each
        // find is kept.
        View view;
        view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
        // castView's result type is inferred from the field. tvHint gets a TextView, the channel,
        // volume, ok and arrow fields get FrameLayouts, and the rest get LinearLayouts. A layout
        // whose view has another type fails here.
        target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");

        view = finder.findRequiredView(source, R.id.layout_on_off, "field 'layoutOnOff'");
        target.layoutOnOff = finder.castView(view, R.id.layout_on_off, "field 'layoutOnOff'");
        view = finder.findRequiredView(source, R.id.layout_mute, "field 'layoutMute'");
        target.layoutMute = finder.castView(view, R.id.layout_mute, "field 'layoutMute'");
        view = finder.findRequiredView(source, R.id.layout_channel_up, "field 'layoutChannelUp'");
        target.layoutChannelUp = finder.castView(view, R.id.layout_channel_up,
                "field 'layoutChannelUp'");
        view = finder.findRequiredView(source, R.id.layout_channel_down, "field 'layoutChannelDown'");
        target.layoutChannelDown = finder.castView(view, R.id.layout_channel_down,
                "field 'layoutChannelDown'");
        view = finder.findRequiredView(source, R.id.layout_volume_up, "field 'layoutVolumeUp'");
        target.layoutVolumeUp = finder.castView(view, R.id.layout_volume_up,
                "field 'layoutVolumeUp'");
        view = finder.findRequiredView(source, R.id.layout_volume_down, "field 'layoutVolumeDown'");
        target.layoutVolumeDown = finder.castView(view, R.id.layout_volume_down,
                "field 'layoutVolumeDown'");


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

    /**
     * Clears every field that bind set, so the fragment stops holding the old view tree. This list
     * must stay in step with bind whenever a field is added or removed.
     */
    @Override
    public void unbind(T target) {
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
