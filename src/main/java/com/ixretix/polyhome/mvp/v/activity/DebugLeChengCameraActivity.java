/*
 * Debug screen where a camera serial number is typed in or taken from a QR scan. startQrCodeScaner
 * opens CodeScannerActivity with request code 1. onActivityResult accepts only request 1 with
 * result 100 and a non-empty "key_qr_code" extra. It then extracts the serial and writes it into
 * the field that getSn reads.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.activity.DebugLeChengCameraActivityPresenter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Presenter(DebugLeChengCameraActivityPresenter.class)
public class DebugLeChengCameraActivity extends AppBaseActivity<DebugLeChengCameraActivityPresenter> {
    @Bind(R.id.et_sn)
    EditText mEtSn;

    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return inflate(R.layout.activity_debug_lecheng_camera);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    public String getLayoutTitle() {
        return "乐橙摄像头调试";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (1 == requestCode &&
                100 == resultCode
                && data != null && !TextUtils.isEmpty(data.getStringExtra("key_qr_code"))) {
            String content = data.getStringExtra("key_qr_code");
            if (!TextUtils.isEmpty(content)) {
                String escapeContent = content;
                // Example: content "XX,SN:ABC123,YY" matches "SN:ABC123,". Splitting on ":" gives
                // "ABC123,", and dropping the last character leaves "ABC123". Content without this
                // pattern is used whole only when it is exactly 15 characters long. Anything else
                // returns early and leaves the field unchanged.
                Matcher matcher = Pattern.compile("SN:\\w+,").matcher(content);
                if (matcher.find()) {
                    escapeContent = matcher.group().split(":")[1];
                    escapeContent = escapeContent.substring(0, escapeContent.length() - 1);
                } else if (content.length() == 15) {
                    escapeContent = content;
                } else {
                    return;
                }
                mEtSn.setText(escapeContent);
                // Moves the cursor to the end of the inserted serial.
                mEtSn.setSelection(escapeContent.length());
            }
        }
    }

    public void startQrCodeScaner() {
        Bundle bundle = new Bundle();
        // The device kind travels to the scanner under "key_device". Request code 1 must match the
        // check in onActivityResult, or the scan result is ignored.
        bundle.putString("key_device", "device_lecheng_camera");
        new AcHelper.Builder(this)
                .target(CodeScannerActivity.class)
                .extra(bundle)
                .requestCode(1)
                .start();
    }

    public String getSn() {
        return mEtSn.getText().toString();
    }
}
