/*
 * Connects CameraLandscapeActivity to its layout. bind assigns seven required views to fields of
 * target: the play container, the video view, the talk button and four direction buttons. It then
 * attaches click listeners to four image buttons, and all of them forward to the same
 * target.onClick, which tells them apart by view id. unbind clears only the seven fields; the four
 * listeners stay on their views, which are not kept in fields.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.view.View;

public class CameraLandscapeActivity$$ViewBinder<T extends com.ixretix.polyhome.mvp.v.activity.CameraLandscapeActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required. A missing id throws with the quoted field name in the message,
        // and castView fails if the view does not match the field's declared type; for example,
        // mVvCamera must be a RemoteCameraVideoView.
        view = finder.findRequiredView(source, com.ixretix.polyhome.R.id.play_window, "field 'mPlayWindow'");
        target.mPlayWindow = finder.castView(view, com.ixretix.polyhome.R.id.play_window, "field 'mPlayWindow'");
        view = finder.findRequiredView(source, com.ixretix.polyhome.R.id.vv_camera, "field 'mVvCamera'");
        target.mVvCamera = finder.castView(view, com.ixretix.polyhome.R.id.vv_camera, "field 'mVvCamera'");
        view = finder.findRequiredView(source, com.ixretix.polyhome.R.id.hv_room_talk, "field 'mHvRoomTalk'");
        target.mHvRoomTalk = finder.castView(view, com.ixretix.polyhome.R.id.hv_room_talk, "field 'mHvRoomTalk'");
        view = finder.findRequiredView(source, com.ixretix.polyhome.R.id.hv_position_left, "field 'mHvPositionLeft'");
        target.mHvPositionLeft = finder.castView(view, com.ixretix.polyhome.R.id.hv_position_left, "field 'mHvPositionLeft'");
        view = finder.findRequiredView(source, com.ixretix.polyhome.R.id.hv_position_up, "field 'mHvPositionUp'");
        target.mHvPositionUp = finder.castView(view, com.ixretix.polyhome.R.id.hv_position_up, "field 'mHvPositionUp'");
        view = finder.findRequiredView(source, com.ixretix.polyhome.R.id.hv_position_right, "field 'mHvPositionRight'");
        target.mHvPositionRight = finder.castView(view, com.ixretix.polyhome.R.id.hv_position_right, "field 'mHvPositionRight'");
        view = finder.findRequiredView(source, com.ixretix.polyhome.R.id.hv_position_down, "field 'mHvPositionDown'");
        target.mHvPositionDown = finder.castView(view, com.ixretix.polyhome.R.id.hv_position_down, "field 'mHvPositionDown'");
        // These four buttons are looked up only to attach a listener. No field receives them, so
        // the description names the method instead of a field.
        view = finder.findRequiredView(source, com.ixretix.polyhome.R.id.iv_room_image, "method 'onClick'");
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, com.ixretix.polyhome.R.id.iv_room_sound, "method 'onClick'");
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, com.ixretix.polyhome.R.id.iv_room_camera, "method 'onClick'");
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, com.ixretix.polyhome.R.id.iv_room_close, "method 'onClick'");
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Releases the view references held by the activity. The click and hold listeners the
        // activity registers on these views are not removed here.
        target.mPlayWindow = null;
        target.mVvCamera = null;
        target.mHvRoomTalk = null;
        target.mHvPositionLeft = null;
        target.mHvPositionUp = null;
        target.mHvPositionRight = null;
        target.mHvPositionDown = null;
    }
}
