/*
 * Shows the current Wi-Fi name when the view is ready and again on each resume. The QR button
 * starts a scan of the serial, and the confirm button runs next. next checks the serial and then
 * the Wi-Fi connection, showing a hint and stopping at the first failure. It then puts the four
 * values in a Bundle for SoundWaveGuideActivity.
 */
package com.ixretix.polyhome.mvp.p.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.corelib.utils.system.AppUtils;
import com.ixretix.corelib.utils.window.KeyboardUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.m.BindLeChengActivityModel;
import com.ixretix.polyhome.mvp.v.activity.BindLeChengActivity;
import com.ixretix.polyhome.mvp.v.activity.SoundWaveGuideActivity;

import butterknife.OnClick;

/**
 * Step one of adding a LeCheng camera: its serial (typed or scanned), the phone's Wi-Fi with its
 * password and the camera's security code go to the sound-wave set-up (SoundWaveGuideActivity),
 * which puts the camera on that Wi-Fi.
 */
public class BindLeChengActivityPresenter extends AppBaseActivityPresenter<BindLeChengActivity> {

    private BindLeChengActivityModel mModel = new BindLeChengActivityModel(this);

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        getView().setWifiName(AppUtils.getWiFiName());
        // Focus changes of the serial field go to the view together with the field itself.
        getView().getSnEt().setOnFocusChangeListener((v, hasFocus) -> getView().onEditFocusChange(getView().getSnEt(), hasFocus));
    }

    @Override
    public void onResume() {
        // The phone may have joined another network meanwhile.
        getView().setWifiName(AppUtils.getWiFiName());
    }

    @Nullable
    @OnClick({R.id.btn_qr_code, R.id.btn_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_qr_code:
                getView().startQrCodeScaner();
                break;
            case R.id.btn_sure:
                next();
                break;
            default:
                break;
        }
    }

    private void next() {
        // Trimmed first, so a serial of only spaces counts as empty.
        String sn = getView().getSn().trim();
        if (TextUtils.isEmpty(sn)) {
            getView().showHint(getView().getString(R.string.error_cannot_be_null, getView().getString(R.string.device_sn)));
            return;
        }
        // A connected phone with an empty SSID field is refused too.
        if (!AppUtils.isConnectedWifi() || TextUtils.isEmpty(getView().getSSID())) {
            getView().showHint(getView().getString(R.string.tip_wifi_not_connected));
            return;
        }
        KeyboardUtils.closeKeyboard(getView().getSnEt());
        Bundle bundle = new Bundle();
        // These keys are the names SoundWaveGuideActivity has to read the values by.
        bundle.putString("SSID", getView().getSSID());
        // The password goes on as typed, even empty; it is neither checked nor trimmed.
        bundle.putString("SSID_PWD", getView().getSSIDPwd());
        bundle.putString("sn", sn);
        bundle.putString("key_security_code", getView().getSecurityCode().trim());
        new AcHelper.Builder(getView()).target(SoundWaveGuideActivity.class).extra(bundle).closeCurrent(true).start();
    }
}
