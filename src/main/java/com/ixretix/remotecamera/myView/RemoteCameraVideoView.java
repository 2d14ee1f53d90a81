package com.ixretix.remotecamera.myView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ixretix.remotecamera.model.DeviceInfo;

/**
 * Video area of a JXJ camera. It is dark while nothing plays and shows the name of the camera
 * JxjCameraHelper plays into it; the LeCheng player uses it as the cover over its own window.
 */
public class RemoteCameraVideoView extends View {

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DeviceInfo mDeviceInfo;

    public RemoteCameraVideoView(Context context) {
        this(context, null);
    }

    public RemoteCameraVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RemoteCameraVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Shows the camera being played, or nothing for null.
     */
    public void show(DeviceInfo deviceInfo) {
        mDeviceInfo = deviceInfo;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDeviceInfo != null && mDeviceInfo.getDeviceName() != null) {
            canvas.drawText(mDeviceInfo.getDeviceName(), getWidth() / 2f,
                    getHeight() / 2f - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
        }
    }
}
