/*
 * Drives a camera QR scan screen. Each time the fragment resumes, it asks for the camera
 * permission and, if granted, starts the scanner view with this presenter as its result handler;
 * onPause stops the camera again. A decoded code is acknowledged with vibration and sound and put
 * in a Bundle under KEY_QR_CODE. Depending on the device string from the model, the bundle is then
 * either returned to the calling activity or forwarded to AddCameraActivity. The sound manager set
 * up in initData must be ready before handleResult plays the scan sound.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import com.google.zxing.Result;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.corelib.utils.system.VibrateUtil;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.m.CodeScannerFragmentModel;
import com.ixretix.polyhome.mvp.v.activity.AddCameraActivity;
import com.ixretix.polyhome.mvp.v.fragment.CodeScannerFragment;
import com.ixretix.polyhome.utils.SoundUtils;
import com.ixretix.zxing.ZXingScannerView;

public class CodeScannerFragmentPresenter extends AppBaseFragmentPresenter<CodeScannerFragment> implements ZXingScannerView.ResultHandler {

    public static final String KEY_SECURITY_CODE = "key_security_code";
    public static final String KEY_QR_CODE = "key_qr_code";
    public static final String KEY_DEVICE = "key_device";

    /**
     * Result code given to setResult so the caller can tell a scan result from other returns.
     */
    public static final int CODE_RESULT = 100;

    private CodeScannerFragmentModel mModel;

    public CodeScannerFragmentPresenter() {
        super();
        mModel = new CodeScannerFragmentModel(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        SoundUtils.initSoundManager();
    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The permission is requested on every resume because onPause stops the camera each time;
        // addSubscription ties the subscription to this presenter's lifecycle.
        addSubscription(RxPermissions
                .getInstance(getView().getActivity())
                .request(Manifest.permission.CAMERA)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        // The handler is set before startCamera so that the first decoded frame
                        // already reaches handleResult.
                        getView().getScannerView().setResultHandler(CodeScannerFragmentPresenter.this);
                        getView().getScannerView().startCamera();
                        getView().getScannerView().setAutoFocus(true);
                    } else {
                        FragmentActivity ac = getView().getActivity();
                        // Skips finishing an activity that is already gone or closing.
                        if (ac != null && !ac.isFinishing()) {
                            AcHelper.finish(ac);
                        }
                        getView().showHint(Utils.appContext.getString(R.string.error_open_camera));
                    }
                }));
    }

    @Override
    public void onPause() {
        super.onPause();
        getView().getScannerView().stopCamera();
    }

    @Override
    public void handleResult(Result rawResult) {
        VibrateUtil.vibrate(1 * 40);
        SoundUtils.playScanSound();
        Bundle bundle = new Bundle();
        JLog.d("code 扫描结果: " + rawResult.getText());
        bundle.putString(CodeScannerFragmentPresenter.KEY_QR_CODE, rawResult.getText());
        // Three device strings return the text to the caller through setResult and finish. Any
        // other value opens AddCameraActivity with the same bundle and closes this screen.
        switch (mModel.getDevice()) {
            case "device_lecheng_camera":
                getView().getActivity().setResult(CODE_RESULT, new Intent().putExtras(bundle));
                getView().getActivity().finish();
                break;
            case "device_haze_meter":
                getView().getActivity().setResult(CODE_RESULT, new Intent().putExtras(bundle));
                getView().getActivity().finish();
                break;
            case "device_air_radio":
                getView().getActivity().setResult(CODE_RESULT, new Intent().putExtras(bundle));
                getView().getActivity().finish();
                break;
            default:
                new AcHelper.Builder(getView().getActivity()).extra(bundle).target(AddCameraActivity.class).closeCurrent(true).start();
                break;
        }

        //延迟后恢复扫描预览
        Handler handler = new Handler();
        // Two seconds later the preview is resumed only if the view, scanner and activity are
        // still alive; after the finish() branches isFinishing() is true, so the check skips the
        // resume there.
        handler.postDelayed(() -> {
            if (getView() == null
                    || getView().getScannerView() == null
                    || getView().getActivity() == null
                    || getView().getActivity().isFinishing()) return;
            getView().getScannerView().resumeCameraPreview(this);
        }, 2 * 1000);
    }
}
