/*
 * Butter Knife binder for the camera-binding screen. It finds six views by id in the source: the
 * serial input, the scan icon, the serial input frame, the Wi-Fi password input, the Wi-Fi name
 * text and the security code input. Each one is cast to its field type and assigned to the target,
 * and unbind nulls the same six fields.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class BindLeChengActivity$$ViewBinder<T extends com.ixretix.polyhome.mvp.v.activity.BindLeChengActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required. A missing id throws in findRequiredView, and a view of the
        // wrong type throws in castView, both with the quoted field description.
        view = finder.findRequiredView(source, R.id.et_sn, "field 'mEtSnNumber'");
        target.mEtSnNumber = (EditText) finder.castView(view, R.id.et_sn, "field 'mEtSnNumber'");
        view = finder.findRequiredView(source, R.id.btn_qr_code, "field 'mBtnQrCode'");
        target.mBtnQrCode = (ImageView) finder.castView(view, R.id.btn_qr_code, "field 'mBtnQrCode'");
        view = finder.findRequiredView(source, R.id.layout_sn_number, "field 'mLayoutSnNumber'");
        target.mLayoutSnNumber = (FrameLayout) finder.castView(view, R.id.layout_sn_number, "field 'mLayoutSnNumber'");
        view = finder.findRequiredView(source, R.id.et_wifi_password, "field 'mEtWifiPassword'");
        target.mEtWifiPassword = (EditText) finder.castView(view, R.id.et_wifi_password, "field 'mEtWifiPassword'");
        view = finder.findRequiredView(source, R.id.tv_wifi_name, "field 'mTvWifiName'");
        target.mTvWifiName = (TextView) finder.castView(view, R.id.tv_wifi_name, "field 'mTvWifiName'");
        view = finder.findRequiredView(source, R.id.et_lecheng_security_code, "field 'mEtSecurityCode'");
        target.mEtSecurityCode = (EditText) finder.castView(view, R.id.et_lecheng_security_code, "field 'mEtSecurityCode'");
    }

    /**
     * After this, the getters that read these fields would hit null, so they must not be used once
     * the view is unbound.
     */
    @Override
    public void unbind(T target) {
        target.mEtSnNumber = null;
        target.mBtnQrCode = null;
        target.mLayoutSnNumber = null;
        target.mEtWifiPassword = null;
        target.mTvWifiName = null;
        target.mEtSecurityCode = null;
    }

}
