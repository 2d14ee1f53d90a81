/*
 * Copies the sixteen remote-control views of an STBRemoteControlFragment from the source into its
 * fields on bind, and sets every one back to null on unbind. Each id goes through findRequiredView
 * and then castView. A missing id, or a view whose type does not match its field, therefore fails
 * the bind, and the quoted field name appears in the message.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class STBRemoteControlFragment$$ViewBinder<T extends STBRemoteControlFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; it only carries each found view to its castView
        // call.
        View view;
        // The hint is a TextView; the learn label at the end is bound the same way.
        view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
        target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");
        // On/off, mute, menu, signal and back are cast to LinearLayout.
        view = finder.findRequiredView(source, R.id.layout_on_off, "field 'layoutOnOff'");
        target.layoutOnOff = finder.castView(view, R.id.layout_on_off, "field 'layoutOnOff'");
        view = finder.findRequiredView(source, R.id.layout_mute, "field 'layoutMute'");
        target.layoutMute = finder.castView(view, R.id.layout_mute, "field 'layoutMute'");
        // The channel and volume keys are FrameLayouts. The fragment later casts them to ViewGroup
        // in its touch listeners, and this type satisfies that cast.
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
        // OK and the four direction keys are also FrameLayouts.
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
        view = finder.findRequiredView(source, R.id.tv_learn, "field 'mTvLearn'");
        target.mTvLearn = finder.castView(view, R.id.tv_learn, "field 'mTvLearn'");
    }

    @Override
    public void unbind(T target) {
        // Nulling all sixteen fields drops the fragment's references to the old view hierarchy, so
        // the fields must not be used again until the next bind.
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
