/*
 * An image view that plays a frame animation as its background while attached to a window.
 * Construction sets a static first frame. Attaching runs an AsyncTask that loads the animation off
 * the main thread and starts it, or shows another static image if loading fails. Detaching cancels
 * the task and stops the animation.
 */
package com.ixretix.polyhome.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ixretix.corelib.utils.common.ResourceUtils;
import com.ixretix.polyhome.R;

public class PolyLoadingView extends ImageView {

    private boolean notFirst;

    public PolyLoadingView(Context context) {
        super(context);
        init(null);
    }

    public PolyLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public PolyLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PolyLoadingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(AttributeSet attrs){
        // Ensures the placeholder frame is set only once for this instance.
        if (!notFirst) {
            notFirst = true;
            ResourceUtils.setBackgroundDrawable(this, R.mipmap.loading_00000);
        }
    }
    private AsyncTask<Void, Void, AnimationDrawable> mLoadPicTask;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new task is created on each attach, so a view attached again after detaching loads
        // again.
        mLoadPicTask = new AsyncTask<Void, Void, AnimationDrawable>() {

            private AnimationDrawable mDrawable;

            @Override
            protected void onPreExecute() {
                // Runs on the main thread. If an earlier attach already installed the animation,
                // it is reused rather than loaded again.
                if (getBackground() instanceof AnimationDrawable) {
                    mDrawable = (AnimationDrawable) getBackground();
                }
            }

            @Override
            protected AnimationDrawable doInBackground(Void... params) {

                if (mDrawable != null) {
                    return mDrawable;
                } else {
                    mDrawable = null;
                    try {
                        // Any failure is caught and leaves mDrawable null, so onPostExecute falls
                        // back to the static image. This includes the resource not being an
                        // AnimationDrawable.
                        mDrawable = (AnimationDrawable) ResourceUtils.getDrawableRes(R.drawable.loading);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                return mDrawable;
            }

            @Override
            protected void onPostExecute(AnimationDrawable animationDrawable) {
                // Cleared so the task object no longer holds the drawable.
                mDrawable = null;
                if (animationDrawable == null) {
                    ResourceUtils.setBackgroundDrawable(PolyLoadingView.this, R.mipmap.loading_static);
                } else {
                    // Skips resetting the background when the reused drawable is already in place.
                    if (animationDrawable != getBackground()) {
                        ResourceUtils.setBackgroundDrawable(PolyLoadingView.this, animationDrawable);
                    }
                    animationDrawable.start();
                }
            }
        };
        // The thread pool executor lets this run alongside other AsyncTasks instead of queuing
        // behind them on the default serial executor.
        mLoadPicTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Once the task is cancelled, onPostExecute is not called, so a task finishing after
        // detach leaves the background alone.
        if (mLoadPicTask != null && !mLoadPicTask.isCancelled()) {
            mLoadPicTask.cancel(true);
        }

        Drawable drawable = getBackground();
        if (drawable != null) {
            // Stops the frame animation that onPostExecute started.
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).stop();
            }
        }
    }

    public void startAnim() {

    }

    public void stopAnim() {

    }
}
