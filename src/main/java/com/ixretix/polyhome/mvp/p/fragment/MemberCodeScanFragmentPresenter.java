/*
 * Runs the camera scanner that adds a family member from a scanned code. On each resume it asks
 * for the camera permission, then either starts the scanner with this presenter as its result
 * handler or closes the activity. Each decoded text is treated as the new member's ID and sent,
 * together with the current family ID, to the model; the reply is passed to the view. After a scan
 * the preview is re-armed two seconds later, and the camera started in onResume is stopped again
 * in onPause.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import com.google.zxing.Result;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.corelib.utils.system.VibrateUtil;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.NewFamilyMemberEntity;
import com.ixretix.polyhome.mvp.m.MemberCodeScanFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.MemberCodeScanFragment;
import com.ixretix.polyhome.user.UserManager;
import com.ixretix.polyhome.utils.SoundUtils;
import com.ixretix.zxing.ZXingScannerView;

import rx.Observer;

public class MemberCodeScanFragmentPresenter extends AppBaseFragmentPresenter<MemberCodeScanFragment> implements ZXingScannerView.ResultHandler {

    private MemberCodeScanFragmentModel mModel = new MemberCodeScanFragmentModel(this);
    public static final String KEY_QR_CODE = "key_qr_code";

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
        // The permission request runs on every resume, so the camera is started again each time
        // the fragment comes back to the foreground; the subscription is registered so the base
        // presenter can manage it.
        addSubscription(RxPermissions.getInstance(getView().getActivity())
                .request(Manifest.permission.CAMERA)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        getView().getScannerView().setResultHandler(this);
                        getView().getScannerView().startCamera();
                        getView().getScannerView().setAutoFocus(true);
                    } else {
                        FragmentActivity ac = getView().getActivity();
                        if (ac != null && !ac.isFinishing()) {
                            AcHelper.finish(ac);
                        }
                        getView().showHint(getView().getResources().getString(R.string.no_camera_authority));
                    }
                }));
    }

    //读取用户添加之后的信息
    @Override
    public void handleResult(Result rawResult) {

        // A 40 ms vibration and the scan sound tell the user a code was read; the sound relies on
        // the sound manager set up in initData.
        VibrateUtil.vibrate(40);
        SoundUtils.playScanSound();

        // The raw decoded text is used as the member ID exactly as read, with no checks on it.
        String memberID = rawResult.getText();
        addNewMember(memberID);

        // The Handler is created on the thread that delivered the result, and the delayed task
        // runs on that thread's looper.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            // Two seconds is long enough for the fragment to be detached or the activity to close,
            // so the task gives up when the view, scanner or activity is gone.
            if (getView() == null || getView().getScannerView() == null || getView().getActivity() == null || getView().getActivity().isFinishing()) {
                return;
            }
            // Passing this presenter again keeps it as the handler for the next scan.
            getView().getScannerView().resumeCameraPreview(MemberCodeScanFragmentPresenter.this);
        }, 2000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // This stops the camera that the permission callback started in onResume.
        getView().getScannerView().stopCamera();
    }

    private void addNewMember(String newMemberID) {
        getView().showLoading();
        // The family ID is read from the user store under key_current_family_id.
        addSubscription(mModel.newFamilyMember(UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id"), newMemberID)
                .subscribe(new Observer<NewFamilyMemberEntity>() {
                    @Override
                    public void onCompleted() {
                        getView().dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showError(e);
                        getView().dismissLoading();
                    }

                    @Override
                    public void onNext(NewFamilyMemberEntity newFamilyMemberEntity) {

                        // Data is logged and handed to the view only when processNetworkResult
                        // accepts the reply; otherwise the loading indicator is closed by
                        // onCompleted.
                        if (processNetworkResult(newFamilyMemberEntity)) {
                            JLog.e("用户ID:" + newFamilyMemberEntity.getData().getId());
                            JLog.e("家庭ID:" + newFamilyMemberEntity.getData().getFamily_id());
                            JLog.e("新成员ID:" + newFamilyMemberEntity.getData().getUser_id());

                            getView().onDataReceive(newFamilyMemberEntity);
                            getView().dismissLoading();

                        }
                    }
                }));
    }
}
