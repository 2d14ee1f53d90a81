/*
 * A loading dialog with no title that shows a centred PolyLoadingView on a transparent window. It
 * dims whatever lies behind it and ignores touches outside.
 */
package com.ixretix.polyhome.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class PolyLoadingDialog extends ProgressDialog {

    private PolyLoadingView mLoadingView;

    public PolyLoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, since ProgressDialog installs its own content there,
        // and window features cannot be requested once content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        FrameLayout frameLayout = new FrameLayout(getContext());
        mLoadingView = new PolyLoadingView(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout
                .LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        frameLayout.addView(mLoadingView, params);
        // Replaces the progress layout installed by super.onCreate with the frame holding the
        // loading view.
        setContentView(frameLayout);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Dims what lies behind the dialog; a dimAmount of 0.5 puts it halfway between no dimming
        // and full black.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.dimAmount = 0.5f;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        // Touches outside do not dismiss it, but this call leaves the back key's cancel behaviour
        // unchanged.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
