// Stand-in for the LSD SmartConfig SDK's configuration screen (not served by any registry).
// SmartConfig sends the Wi-Fi name and password to devices in setup mode; these machines have none,
// so which devices join is a setting: the system property "smartconfig.devices" lists their MACs
// (comma separated). With one device expected, the first listed device joins at once (onSuccess),
// or onSingleConfigTimeout comes after SMART_CONFIG_TIMEOUT when none is listed. With several
// expected (deviceCountMode -1), onSuccess comes after SMART_CONFIG_TIMEOUT with how many joined.
// The subclass builds the screen in renderView and sets the fields below.
package com.lsd.smartconfig.lib;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

public abstract class SmartConfigActivity extends Activity {

    protected int SMART_CONFIG_TIMEOUT = 60000;
    protected String TIP_CONFIGURING_DEVICE = "Configuring";
    protected String TIP_DEVICE_CONFIG_SUCCESS = "Configured";
    protected String TIP_WIFI_NOT_CONNECTED = "No Wi-Fi";
    protected Button connectBtn;
    protected TextView ssidEt;
    protected EditText pwdEt;
    protected CheckBox showPwd;
    protected RadioGroup deviceCountGroup;
    /**
     * 1 for one device, -1 for several.
     */
    protected int deviceCountMode = 1;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    protected abstract void renderView(Bundle savedInstanceState);

    protected abstract void onSuccess(ConfigStatus configStatus);

    protected abstract void onSingleConfigTimeout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        renderView(savedInstanceState);
        if (ssidEt != null) {
            ssidEt.setText(currentSsid());
        }
        if (showPwd != null && pwdEt != null) {
            showPwd.setOnCheckedChangeListener((view, checked) -> pwdEt.setInputType(checked
                    ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
        }
        if (connectBtn != null) {
            connectBtn.setOnClickListener(v -> startConfig());
        }
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void startConfig() {
        if (TextUtils.isEmpty(currentSsid())) {
            Toast.makeText(this, TIP_WIFI_NOT_CONNECTED, Toast.LENGTH_SHORT).show();
            return;
        }
        mHandler.removeCallbacksAndMessages(null);
        Toast.makeText(this, TIP_CONFIGURING_DEVICE, Toast.LENGTH_SHORT).show();
        final String[] joined = TextUtils.split(System.getProperty("smartconfig.devices", "").trim(), "\\s*,\\s*");
        final ConfigStatus status = new ConfigStatus();
        if (deviceCountMode == 1) {
            if (joined.length > 0) {
                status.mac = joined[0];
                status.successAmount = 1;
                mHandler.post(() -> {
                    Toast.makeText(this, TIP_DEVICE_CONFIG_SUCCESS, Toast.LENGTH_SHORT).show();
                    onSuccess(status);
                });
            } else {
                mHandler.postDelayed(this::onSingleConfigTimeout, SMART_CONFIG_TIMEOUT);
            }
        } else {
            status.successAmount = joined.length;
            status.mac = joined.length > 0 ? joined[joined.length - 1] : null;
            mHandler.postDelayed(() -> onSuccess(status), SMART_CONFIG_TIMEOUT);
        }
    }

    private String currentSsid() {
        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        String ssid = info == null || info.getSSID() == null ? "" : info.getSSID().replace("\"", "");
        return "<unknown ssid>".equals(ssid) ? "" : ssid;
    }
}
