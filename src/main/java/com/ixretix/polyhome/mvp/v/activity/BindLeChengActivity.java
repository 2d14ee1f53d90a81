/*
 * Collects what is needed to bind a camera: the serial number, the Wi-Fi name and password, and a
 * security code. Getters return the current text of each field, and setWifiName and
 * onEditFocusChange let other code update the view. The serial can also be filled in by scanning a
 * code. The scan result comes back through onActivityResult and is parsed before it is written to
 * the serial field.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.corelib.utils.common.ResourceUtils;
import com.ixretix.corelib.utils.window.KeyboardUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.activity.BindLeChengActivityPresenter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Presenter(BindLeChengActivityPresenter.class)
public class BindLeChengActivity extends AppBaseActivity<BindLeChengActivityPresenter> {

    public static final int CODE_REQUEST = 1;

    @Bind(R.id.et_sn)
    EditText mEtSnNumber;
    @Bind(R.id.btn_qr_code)
    ImageView mBtnQrCode;
    @Bind(R.id.layout_sn_number)
    FrameLayout mLayoutSnNumber;
    @Bind(R.id.et_wifi_password)
    EditText mEtWifiPassword;
    @Bind(R.id.tv_wifi_name)
    TextView mTvWifiName;
    @Bind(R.id.et_lecheng_security_code)
    EditText mEtSecurityCode;

    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return inflate(R.layout.activity_bind_le_cheng_activity);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    public String getLayoutTitle() {
        return getResources().getString(R.string.bind_device);
    }

    public EditText getSnEt() {
        return mEtSnNumber;
    }

    public void onEditFocusChange(EditText et, Boolean hasFocus) {
        // Only the serial field changes its frame background, using the pressed image while it has
        // focus. Other fields are ignored, and a null hasFocus would throw when it is unboxed.
        if (et == mEtSnNumber) {
            ResourceUtils.setBackgroundDrawable(mLayoutSnNumber, hasFocus ? R.mipmap.bg_halfround_694_108_pressed : R.mipmap.bg_halfround_694_108);
        }
    }

    @Override
    protected boolean onTitleLeftClick() {
        // Closing the keyboard is posted to the view root's queue, so it runs after the current
        // click. The default left-click handling then continues.
        mViewRoot.post(() -> KeyboardUtils.closeKeyboard(mViewRoot));
        return super.onTitleLeftClick();
    }

    public void setWifiName(String ssid) {
        mTvWifiName.setText(ssid);
    }

    public void startQrCodeScaner() {
        Bundle bundle = new Bundle();
        bundle.putString("key_device", "device_lecheng_camera");
        // The scanner is told through the key_device extra which device the code is for. Its
        // result returns under CODE_REQUEST.
        new AcHelper.Builder(this).target(CodeScannerActivity.class).extra(bundle).requestCode(CODE_REQUEST).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 100 for this request is handled, and the scanned text is read from the
        // key_qr_code extra.
        if (CODE_REQUEST == requestCode && 100 == resultCode) {
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("key_qr_code"))) {
                String qrCode = data.getStringExtra("key_qr_code");
                if (!TextUtils.isEmpty(qrCode)) {
                    //匹配条形码格式
                    Pattern pt = Pattern.compile("SN:\\w+,");
                    Matcher matcher = pt.matcher(qrCode);
                    if (matcher.find()) {
                        String result = matcher.group();
                        // Example: "ID:7,SN:ABC123,PW:x" matches "SN:ABC123,". Splitting on ":"
                        // gives "ABC123,", and removing the trailing comma leaves "ABC123".
                        String[] sn = result.split(":");
                        String strSn = sn[1];
                        qrCode = strSn.substring(0, strSn.length() - 1);
                    } else {
                        // Without an SN: part, the raw text is used only if it is exactly 15
                        // characters long. Otherwise the serial field is left unchanged.
                        if (qrCode.length() != 15) {
                            return;
                        }
                    }
                    mEtSnNumber.setText(qrCode);
                    // Puts the cursor after the inserted serial.
                    mEtSnNumber.setSelection(qrCode.length());
                }
            }
        }
    }

    public String getSSID() {
        return mTvWifiName.getText().toString();
    }

    public String getSSIDPwd() {
        return mEtWifiPassword.getText().toString();
    }

    public String getSn() {
        return mEtSnNumber.getText().toString();
    }

    public String getSecurityCode() {
        return mEtSecurityCode.getText().toString();
    }
}
