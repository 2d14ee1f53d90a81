/*
 * Chains three asynchronous steps to remove a LeCheng camera. unbind fetches a token through the
 * model. The model then calls deleteCamera back with the camera's cloud id, and a successful
 * delete leads to unBindDevice on the LeCheng service. Loading stays up across the whole chain,
 * and each failure branch shown here dismisses it. done tells LeChengManager to drop the camera,
 * sends UpdateCameraEvent on the RxBus and reports success.
 */
package com.ixretix.polyhome.mvp.p.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.rx.tools.CommonWrap;
import com.ixretix.lechengcamera.polyhome.LeChengManager;
import com.ixretix.lechengcamera.polyhome.entity.MapResponseEntity;
import com.ixretix.lechengcamera.polyhome.net.LeChengResponseSubscriber;
import com.ixretix.lechengcamera.polyhome.net.NetExecutor;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.TrueEntity;
import com.ixretix.polyhome.entity.event.UpdateCameraEvent;
import com.ixretix.polyhome.mvp.m.DebugLeChengCameraActivityModel;
import com.ixretix.polyhome.mvp.v.activity.DebugLeChengCameraActivity;

import butterknife.OnClick;
import rx.Subscriber;

/**
 * 乐橙摄像头调试: removes the camera of the typed or scanned serial from the family (cloud
 * deleteCamera of its id, found by queryFamilyCamera) and then from the family's LeCheng account
 * (unBindDevice, with the account's token).
 */
public class DebugLeChengCameraActivityPresenter extends AppBaseActivityPresenter<DebugLeChengCameraActivity> {

    private DebugLeChengCameraActivityModel mModel = new DebugLeChengCameraActivityModel(this);

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {

    }

    @Nullable
    @OnClick({R.id.btn_qr_code, R.id.btn_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_qr_code:
                getView().startQrCodeScaner();
                break;
            case R.id.btn_sure:
                unbind();
                break;
            default:
                break;
        }
    }

    private void unbind() {
        // The serial is trimmed before the check, so one made only of spaces is rejected with the
        // cannot-be-null hint instead of being sent.
        final String sn = getView().getSn().trim();
        if (TextUtils.isEmpty(sn)) {
            getView().showHint(getView().getString(R.string.error_cannot_be_null, getView().getString(R.string.device_sn)));
            return;
        }
        getView().showLoading(false);
        // The token first, so the LeCheng step can follow the cloud one.
        addSubscription(mModel.getToken().compose(CommonWrap.<String>wrap()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                getView().dismissLoading();
                // Without a token no cloud or LeCheng step runs, so loading ends here.
                getView().showError(e);
            }

            @Override
            public void onNext(String token) {
                // The model continues the chain and calls deleteCamera back with the cloud id; sn
                // is final so the callbacks can capture it.
                mModel.unbindCamera(sn);
            }
        }));
    }

    /**
     * Called by the model with the cloud id of the family's camera of this serial.
     */
    public void deleteCamera(String cameraCloudId, final String sn) {
        addSubscription(mModel.deleteCamera(cameraCloudId).subscribe(new Subscriber<TrueEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                getView().dismissLoading();
                getView().showError(e);
            }

            @Override
            public void onNext(TrueEntity entity) {
                // processNetworkResult decides whether the cloud accepted the delete. On false the
                // chain stops before the LeCheng account is touched.
                if (processNetworkResult(entity)) {
                    unbindLeCheng(sn);
                } else {
                    getView().dismissLoading();
                }
            }
        }));
    }

    private void unbindLeCheng(final String sn) {
        addSubscription(NetExecutor.unBindDevice(sn).compose(CommonWrap.<MapResponseEntity>wrap())
                .subscribe(new LeChengResponseSubscriber<MapResponseEntity>() {
                    @Override
                    public void onResponseReceive(MapResponseEntity response) {
                        // A successful LeCheng reply carries nothing needed here; only the serial
                        // captured from unbind is used.
                        done(sn);
                    }

                    @Override
                    public void onResponseReceiveError(String code) {
                        // Gone from the family all the same.
                        getView().showHint(getView().getString(R.string.error_operate_no_reason) + (code == null ? "" : ": " + code));
                        done(sn);
                    }
                }));
    }

    /**
     * Both LeCheng responses end here. Loading closes and success_unbind is shown, even after the
     * error hint from the failure branch.
     */
    private void done(String sn) {
        LeChengManager.getInstance().deleteCamera(sn);
        RxBus.INSTANCE.send(new UpdateCameraEvent());
        getView().dismissLoading();
        getView().showHint(getView().getString(R.string.success_unbind));
    }
}
