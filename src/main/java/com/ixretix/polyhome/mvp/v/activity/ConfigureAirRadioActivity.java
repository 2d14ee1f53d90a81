/*
 * Pairs an air-radio device with the phone's current Wi-Fi network and then registers it. Tapping
 * connect sends the SSID and password over EasyLink and starts a 60-second timer. On each 5-second
 * tick the timer asks a cloud service whether the device with the entered serial number is online.
 * The first online answer cancels the timer, sends an add-device command over the TCP dispatcher
 * and finishes with a result. If the timer runs out first, EasyLink is stopped and a timeout is
 * shown. The serial can be typed or filled in from a QR-code scanner activity, which needs the
 * camera permission.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mxchip.easylink.EasyLinkAPI;
import com.mxchip.wifiman.EasyLinkWifiManager;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.rx.tools.CommonWrap;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.corelib.utils.window.ToastUtils;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.lib2.utils.RetrofitHelper;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.WeiGuoDataEntity;
import com.ixretix.polyhome.entity.WeiGuoEntity;
import com.ixretix.polyhome.mvp.p.activity.ConfigureAirRadioPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.ServiceAPI;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;

import rx.Subscriber;

@Presenter(ConfigureAirRadioPresenter.class)
public class ConfigureAirRadioActivity extends AppBaseActivity<ConfigureAirRadioPresenter> {
    /**
     * Used both as the request code for the scanner and as the result code returned to the caller
     * on success.
     */
    public static final int CODE_REQUEST = 5;
    @Bind(R.id.ssid)
    TextView mEditSSID;
    @Bind(R.id.pwd)
    EditText mEditPwd;
    @Bind(R.id.sn_name)
    EditText mSn_name;

    /**
     * Sent to the scanner under key_device to mark which device type is being scanned.
     */
    public static final String DEVICE_AIR_RADIO = "device_air_radio";

    private EasyLinkWifiManager mWifiManager = null;
    private ConfigWifiCountTimer mConfigWifiCountTimer;
    private EasyLinkAPI elapi;

    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return inflate(R.layout.activity_configure_weiguo);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Pairing relies on the phone's own Wi-Fi connection, so without one the user is told and
        // the activity finishes.
        mWifiManager = new EasyLinkWifiManager(this);
        if (!mWifiManager.isWifiConnected()) {
            ToastUtils.show(Utils.appContext.getString(R.string.tip_wifi_not_connected));
            finish();
        }
        initData();
    }

    private void initData() {
        // getCurrentSSID may be null or empty; only a real name prefills the field. Otherwise the
        // field stays empty, and connect rejects it until the user fills it.
        if (mWifiManager.getCurrentSSID() != null && mWifiManager.getCurrentSSID().length() > 0) {
            mEditSSID.setText(mWifiManager.getCurrentSSID());
        }
        // 60 000 ms in total with a tick every 5 000 ms, so the online check runs about twelve
        // times before onFinish reports a timeout.
        mConfigWifiCountTimer = new ConfigWifiCountTimer(60 * 1000, 5 * 1000);
        elapi = new EasyLinkAPI(this);
    }

    @Override
    public String getLayoutTitle() {
        return Utils.appContext.getString(R.string.configure_air_radio);
    }

    @OnClick({R.id.sn_qr_code, R.id.connect})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.connect:
                // The SSID is trimmed, but the password is checked and sent exactly as typed, so
                // leading or trailing spaces stay part of it.
                if (TextUtils.isEmpty(mEditSSID.getText().toString().trim()) || TextUtils.isEmpty(mEditPwd.getText().toString())) {
                    ToastUtils.show(String.format(Utils.appContext.getString(R.string.error_cannot_be_null), Utils.appContext.getString(R.string.weiguo_data_not_null)));
                } else {
                    showLoading();
                    // The timer starts right after EasyLink, so polling covers the whole pairing
                    // window. configTimeOut stops EasyLink again if no online answer arrives.
                    elapi.startEasyLink(this, mEditSSID.getText().toString().trim(), mEditPwd.getText().toString());
                    mConfigWifiCountTimer.start();
                }
                break;
            case R.id.sn_qr_code:
                // Scanning starts only after the camera permission is granted; a refusal does
                // nothing.
                RxPermissions.getInstance(this).request(Manifest.permission.CAMERA).subscribe(aBoolean -> {
                    if (aBoolean) {
                        startQrCodeScaner();
                    }
                });
                break;
        }
    }

    /**
     * Called from the timer's onFinish. It stops the broadcast and the loading view, so the user
     * can press connect again.
     */
    private void configTimeOut() {
        elapi.stopEasyLink();
        dismissLoading();
        ToastUtils.show(Utils.appContext.getString(R.string.alert_connection_timeout));
    }

    /**
     * Reached only from an online answer. The result code CODE_REQUEST (5) tells the caller that a
     * device was added.
     */
    private void configSuccess() {
        dismissLoading();
        addAirRadioToHost();
        ToastUtils.show(Utils.appContext.getString(R.string.alert_successfully_connected));
        setResult(CODE_REQUEST);
        finish();
    }

    /**
     * The serial is read from the field on every tick, so editing it during pairing changes which
     * device is polled. Errors are only printed, and the timer keeps polling or times out.
     */
    private void getAirRadioIsOnline() {
        ((ServiceAPI) RetrofitHelper.createWeiGuo()).getCorpDevice(mSn_name.getText().toString().trim(), "YOUR_WEIGUO_APP_KEY").compose(CommonWrap.<WeiGuoEntity>wrap()).subscribe(new Subscriber<WeiGuoEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(WeiGuoEntity weiGuoEntity) {
                // The payload is parsed as JSON into WeiGuoDataEntity. isOnline 1 ends pairing;
                // any other value waits for the next tick.
                WeiGuoDataEntity weiGuoDataEntity = GsonUtils.fromJson(weiGuoEntity.getDataObject(), WeiGuoDataEntity.class);
                if (weiGuoDataEntity.getIsOnline() == 1) {
                    JLog.e("威果在线");
                    // Cancelling before configSuccess stops further ticks, so onFinish cannot
                    // report a timeout after success.
                    mConfigWifiCountTimer.cancel();
                    configSuccess();
                }
            }
        });
    }

    private void addAirRadioToHost() {
        // Sends the trimmed serial with code 1005 as an AddWiFiDevCmd message; the third value is
        // empty.
        NetDispatcher.getInstance().sendData(NetHelper.createTcpJson(KeyValueCreator.sendYXCMYData("1005", mSn_name.getText().toString().trim(), ""), "AddWiFiDevCmd"));
    }


    /**
     * Counts down the pairing window: each tick polls the device's online state, and the end
     * reports a timeout.
     */
    private class ConfigWifiCountTimer extends CountDownTimer {

        public ConfigWifiCountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            JLog.e("检测威果是否在线");
            getAirRadioIsOnline();
        }

        @Override
        public void onFinish() {
            JLog.e("检测威果超时");
            configTimeOut();
        }
    }

    private void startQrCodeScaner() {
        Bundle bundle = new Bundle();
        bundle.putString("key_device", DEVICE_AIR_RADIO);
        new AcHelper.Builder(this).target(CodeScannerActivity.class).extra(bundle).requestCode(CODE_REQUEST).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The scanner reports a code with result 100 and the text under key_qr_code. Any other
        // result leaves the serial field unchanged.
        if (CODE_REQUEST == requestCode && 100 == resultCode && data != null && !TextUtils.isEmpty(data.getStringExtra("key_qr_code"))) {
            String qrcode = data.getStringExtra("key_qr_code");
            if (!TextUtils.isEmpty(qrcode)) {
                mSn_name.setText(qrcode.trim().toString());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping EasyLink and the timer here keeps them from broadcasting or calling back into a
        // destroyed activity.
        super.onDestroy();
        if (elapi != null) {
            elapi.stopEasyLink();
        }
        if (mConfigWifiCountTimer != null) {
            mConfigWifiCountTimer.cancel();
        }
    }
}
