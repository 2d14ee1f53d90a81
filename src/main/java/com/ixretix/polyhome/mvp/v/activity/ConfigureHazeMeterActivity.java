/*
 * Pairs a device with Wi-Fi through the SmartConfigActivity base class and registers it by serial
 * number. renderView sets the base class's timeout and tip strings, loads the layout and hands the
 * connect, SSID, password, show-password and device-count views to inherited fields. A radio group
 * switches between single and multiple-device mode. After a single-mode success, an 18-character
 * serial containing CMY or JHQ is sent as an add-device command over the TCP dispatcher, and the
 * screen closes. The serial field can also be filled from the QR-code scanner.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lsd.smartconfig.lib.ConfigStatus;
import com.lsd.smartconfig.lib.SmartConfigActivity;
import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;

public class ConfigureHazeMeterActivity extends SmartConfigActivity implements View.OnClickListener{

    /**
     * Sent to the scanner under key_device to mark which device type is being scanned.
     */
    public static final String DEVICE_HAZE_METER = "device_haze_meter";
    private static final String TAG = ConfigureHazeMeterActivity.class.getSimpleName();
    public static final int CODE_REQUEST = 5;

    private EditText sn_name;
    private ImageView sn_qr_code;
    private TextView title;
    private ImageView backPress;
    /**
     * Same object as this; the radio-group listener uses it to set deviceCountMode on the
     * activity.
     */
    private ConfigureHazeMeterActivity me = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From Lollipop on, the layout flags let content draw under the status bar, which is then
        // made transparent. On KitKat only the translucent-status flag is ORed in, keeping the
        // window's existing flags.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            View decorView = getWindow().getDecorView();
            int option =  View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }else if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags=(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
    }

    @Override
    protected void renderView(Bundle savedInstanceState) {
        // 超时时间
        SMART_CONFIG_TIMEOUT = 30000;
        TIP_CONFIGURING_DEVICE = me.getString(R.string.tip_configuring_device);
        TIP_DEVICE_CONFIG_SUCCESS = me.getString(R.string.tip_device_config_success);
        TIP_WIFI_NOT_CONNECTED = me.getString(R.string.tip_wifi_not_connected);

        setContentView(R.layout.activity_configure_haze_meter);

        // These views go into fields declared by the base class. They must be looked up after
        // setContentView, since findViewById searches the layout set just above.
        connectBtn = (Button) findViewById(R.id.connect);
        ssidEt = (TextView) findViewById(R.id.ssid);
        pwdEt = (EditText) findViewById(R.id.pwd);
        showPwd = (CheckBox) findViewById(R.id.showPwd);
        deviceCountGroup = (RadioGroup)findViewById(R.id.deviceCountGroup);
        // Checking deviceCountSingle sets mode 1 and any other button sets -1. onSuccess acts only
        // on these two values, so any other mode makes it do nothing.
        deviceCountGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.deviceCountSingle) {
                    me.deviceCountMode = 1;
                } else {
                    me.deviceCountMode = -1;
                }
            }

        });

        backPress = (ImageView) findViewById(R.id.iv_left_icon);
        title = (TextView) findViewById(R.id.tv_title);
        sn_qr_code = (ImageView) findViewById(R.id.sn_qr_code);
        sn_name = (EditText) findViewById(R.id.sn_name);

        title.setText(getString(R.string.configure_haze_meter));
        backPress.setOnClickListener(this);
        sn_qr_code.setOnClickListener(this);
    }

    /**
     * 配置完全成功
     *
     * @param configStatus 有成功和超时两种状态
     */
    @Override
    protected void onSuccess(ConfigStatus configStatus) {
        // In single mode the trimmed serial must be exactly 18 characters. A 17-character serial
        // shows configuration_failed and keeps the screen open; an 18-character one shows
        // configuration_success.
        if (me.deviceCountMode == 1) {
            JLog.e(configStatus.mac);

            String _sn_name = sn_name.getText().toString().trim();

            if (TextUtils.isEmpty(_sn_name) || _sn_name.length() != 18){
                Toast.makeText(me, getString(R.string.configuration_failed), Toast.LENGTH_LONG).show();
            }else if (!TextUtils.isEmpty(_sn_name) && _sn_name.length() == 18){
                Toast.makeText(me, getString(R.string.configuration_success), Toast.LENGTH_LONG).show();

                // CMY is tested first, so a serial containing both codes is added with 1001. A
                // serial containing neither sends no command, but the activity still finishes.
                if (sn_name.getText().toString().trim().contains("CMY")){
                    //添加烟感设备
                    NetDispatcher.getInstance().sendData(NetHelper.createTcpJson(KeyValueCreator.sendYXCMYData("1001",_sn_name,""),
                            "AddWiFiDevCmd"));
                }else if (sn_name.getText().toString().trim().contains("JHQ")){
                    //添加甲醛检测仪设备
                    NetDispatcher.getInstance().sendData(NetHelper.createTcpJson(KeyValueCreator.sendYXCMYData("1002",_sn_name,""),
                            "AddWiFiDevCmd"));
                }

                finish();
            }

        } else if (me.deviceCountMode == -1) {
            // Multiple mode only logs the success count and always shows the timeout tip; nothing
            // is registered.
            Log.e(TAG, configStatus.successAmount + "");
            Toast.makeText(me, me.getString(R.string.tip_timeout),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Called when a single-device configuration times out. It only informs the user, and the
     * screen stays open for another attempt.
     */
    @Override
    protected void onSingleConfigTimeout() {
        Toast.makeText(me, me.getString(R.string.tip_timeout),
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.sn_qr_code:
                startQrCodeScaner();
                break;
            case R.id.iv_left_icon:
                // The back icon in the layout's title bar behaves like the system back button.
                onBackPressed();
                break;
        }

    }

    /**
     * activity间传递数据
     */
    private void startQrCodeScaner() {
        Bundle bundle = new Bundle();
        bundle.putString("key_device", DEVICE_HAZE_METER);

        new AcHelper.Builder(this)
                .target(CodeScannerActivity.class)
                .extra(bundle)
                .requestCode(CODE_REQUEST)
                .start();
    }

    /**
     * activity间传递数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result 100 with a non-empty key_qr_code replaces the serial, and the scanned text
        // is trimmed before it is shown.
        if (CODE_REQUEST == requestCode && 100 == resultCode && data != null && !TextUtils.isEmpty(data.getStringExtra("key_qr_code"))) {
            String qrcode = data.getStringExtra("key_qr_code");

            if (!TextUtils.isEmpty(qrcode)){
                sn_name.setText(qrcode.trim().toString());
            }
        }
    }



}
