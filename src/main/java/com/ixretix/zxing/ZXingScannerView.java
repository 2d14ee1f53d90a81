/*
 * Stacks a SurfaceView for the preview under a FinderView that only paints the aiming frame.
 * Camera and surface can come up in either order: startCamera starts the preview only if
 * surfaceCreated has run, and surfaceCreated starts it if the camera is already open. mDecoding
 * gates onPreviewFrame, letting one frame at a time go to a single-thread decoder whose result is
 * posted back to the main thread; a miss reopens the gate, a hit leaves it closed. stopCamera
 * closes the gate, releases the camera and shuts the decoder down.
 */
package com.ixretix.zxing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Camera preview that decodes QR codes. startCamera() opens the back camera and shows its
 * preview; frames are decoded off the main thread until a code is found, which goes to the
 * result handler on the main thread. Decoding then pauses until resumeCameraPreview().
 */
public class ZXingScannerView extends FrameLayout implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    private final SurfaceView mSurface;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Configured once with QR-only hints and used from decode on the decoder thread, with a reset
     * after each attempt.
     */
    private final MultiFormatReader mReader = new MultiFormatReader();
    /**
     * Created in startCamera and shut down in stopCamera, so it is null while the camera is
     * closed.
     */
    private ExecutorService mDecoder;
    private Camera mCamera;
    /**
     * mSurfaceReady follows the surface callbacks, mPreviewing whether the camera preview runs,
     * mDecoding whether the next frame may go to the decoder.
     */
    private boolean mSurfaceReady;
    private boolean mPreviewing;
    private boolean mDecoding;
    private boolean mAutoFocus;
    private ResultHandler mResultHandler;

    public ZXingScannerView(Context context) {
        this(context, null);
    }

    public ZXingScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Only QR codes are searched for, with the slower, more thorough search.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        mReader.setHints(hints);
        mSurface = new SurfaceView(context);
        mSurface.getHolder().addCallback(this);
        addView(mSurface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Added after the surface so it draws over the preview.
        addView(new FinderView(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setResultHandler(ResultHandler handler) {
        mResultHandler = handler;
    }

    /**
     * Opens the back camera (the first one if there is none) and starts the preview once the
     * surface exists. Does nothing if the camera is open or cannot be opened.
     */
    public void startCamera() {
        if (mCamera != null) {
            return;
        }
        try {
            mCamera = openBackCamera();
        } catch (RuntimeException e) {
            mCamera = null;
        }
        if (mCamera == null) {
            return;
        }
        // A fresh executor each time, since one shut down in stopCamera rejects new tasks.
        mDecoder = Executors.newSingleThreadExecutor();
        mDecoding = true;
        if (mSurfaceReady) {
            startPreview();
        }
    }

    private static Camera openBackCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return Camera.open(i);
            }
        }
        // With no back-facing camera, camera 0 is used; null when there is no camera at all.
        return Camera.getNumberOfCameras() > 0 ? Camera.open(0) : null;
    }

    public void stopCamera() {
        if (mCamera == null) {
            return;
        }
        // Gate and frame callback are cleared before release so no further frames reach the
        // decoder.
        mDecoding = false;
        mCamera.setPreviewCallback(null);
        if (mPreviewing) {
            mCamera.stopPreview();
            mPreviewing = false;
        }
        mCamera.release();
        mCamera = null;
        // Queued frames are dropped; a result posted after this is ignored because mCamera is
        // null.
        mDecoder.shutdownNow();
        mDecoder = null;
    }

    public void setAutoFocus(boolean autoFocus) {
        mAutoFocus = autoFocus;
        // Applied now only while previewing; otherwise startPreview applies it.
        if (mCamera != null && mPreviewing) {
            applyFocusMode();
        }
    }

    /**
     * Decodes again after a result; the handler is the one to receive the next result.
     */
    public void resumeCameraPreview(ResultHandler handler) {
        mResultHandler = handler;
        if (mCamera == null) {
            return;
        }
        // A preview stopped by surfaceDestroyed restarts here once the surface is back; decoding
        // is re-enabled either way.
        if (!mPreviewing && mSurfaceReady) {
            startPreview();
        }
        mDecoding = true;
    }

    private void startPreview() {
        try {
            // The holder, orientation and frame callback are set before startPreview, and focus
            // only after the preview runs.
            mCamera.setPreviewDisplay(mSurface.getHolder());
            mCamera.setDisplayOrientation(getDisplayOrientation());
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
            mPreviewing = true;
            applyFocusMode();
        } catch (Exception e) {
            // Leaves the camera open but not previewing; a later surfaceCreated or
            // resumeCameraPreview tries again.
            mPreviewing = false;
        }
    }

    private void applyFocusMode() {
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            String mode = mAutoFocus ? Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE : Camera.Parameters.FOCUS_MODE_FIXED;
            // Set only if the camera lists the mode: continuous-picture with auto focus on, fixed
            // with it off.
            if (parameters.getSupportedFocusModes() != null && parameters.getSupportedFocusModes().contains(mode)) {
                parameters.setFocusMode(mode);
                mCamera.setParameters(parameters);
            }
        } catch (RuntimeException ignored) {
            // A camera that rejects the focus mode keeps its default.
        }
    }

    /**
     * The rotation affects only the shown preview; frames given to onPreviewFrame keep the
     * sensor's orientation, which is why decode also tries a turned copy.
     */
    private int getDisplayOrientation() {
        // The view is used in portrait: the back camera's landscape frames are turned by 90 degrees.
        return getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT ? 90 : 0;
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        // Frames are dropped while decoding is paused, after stopCamera, or without data.
        if (!mDecoding || data == null || mDecoder == null) {
            return;
        }
        Camera.Size size;
        try {
            // A failing parameter read drops the frame.
            size = camera.getParameters().getPreviewSize();
        } catch (RuntimeException e) {
            return;
        }
        if (size == null) {
            return;
        }
        // One frame at a time: later frames are skipped until this one is decoded.
        mDecoding = false;
        final int width = size.width;
        final int height = size.height;
        mDecoder.execute(() -> {
            final Result result = decode(data, width, height);
            mMainHandler.post(() -> {
                // A camera closed while this frame was decoding makes the result void.
                if (mCamera == null) {
                    return;
                }
                // A miss reopens the gate for the next frame; a hit leaves it closed until
                // resumeCameraPreview, and with no handler set the hit is dropped.
                if (result == null) {
                    mDecoding = true;
                } else if (mResultHandler != null) {
                    mResultHandler.handleResult(result);
                }
            });
        });
    }

    /**
     * Decodes a QR code from an NV21 frame, trying it as delivered and turned by 90 degrees.
     */
    private Result decode(byte[] data, int width, int height) {
        // NV21 starts with a width * height luminance plane, the only part read here; a shorter
        // array cannot hold it.
        if (data.length < width * height) {
            return null;
        }
        Result result = decodeLuminance(data, width, height);
        if (result == null) {
            // Turns the luminance plane 90 degrees clockwise: pixel (x, y) goes to row x, column
            // height - 1 - y; in a 4x2 frame (0,0) lands at index 1 and (3,1) at index 6.
            byte[] rotated = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    rotated[x * height + height - y - 1] = data[y * width + x];
                }
            }
            // Width and height swap for the turned image.
            result = decodeLuminance(rotated, height, width);
        }
        return result;
    }

    private Result decodeLuminance(byte[] data, int width, int height) {
        // The crop covers the whole frame, without mirroring.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            // Uses the hints set in the constructor; reset in finally clears reader state after
            // each attempt, found or not.
            return mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            mReader.reset();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Whichever of surface and camera arrives second starts the preview.
        mSurfaceReady = true;
        if (mCamera != null && !mPreviewing) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceReady = false;
        // The camera stays open without a surface and mDecoding is left as it was; the next
        // surfaceCreated restarts the preview.
        if (mCamera != null && mPreviewing) {
            mCamera.stopPreview();
            mPreviewing = false;
        }
    }

    /**
     * Dark frame round a square window in the middle, where the code is to be held.
     */
    private static class FinderView extends View {

        private final Paint mMask = new Paint();
        private final Paint mBorder = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Rect mFrame = new Rect();

        FinderView(Context context) {
            super(context);
            // Half-transparent black, so the preview shows dimmed around the window.
            mMask.setColor(Color.argb(0x80, 0, 0, 0));
            mBorder.setColor(Color.rgb(0x2E, 0xB8, 0x8A));
            mBorder.setStyle(Paint.Style.STROKE);
            mBorder.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int width = getWidth();
            int height = getHeight();
            // Window side is two thirds of the shorter side, centred: on 1080x1920, side 720, left
            // 180, top 600.
            int side = Math.min(width, height) * 2 / 3;
            int left = (width - side) / 2;
            int top = (height - side) / 2;
            mFrame.set(left, top, left + side, top + side);
            // Four strips mask everything outside the window: full width above and below it, and
            // left and right beside it.
            canvas.drawRect(0, 0, width, top, mMask);
            canvas.drawRect(0, top, left, mFrame.bottom, mMask);
            canvas.drawRect(mFrame.right, top, width, mFrame.bottom, mMask);
            canvas.drawRect(0, mFrame.bottom, width, height, mMask);
            canvas.drawRect(mFrame, mBorder);
        }
    }
}
