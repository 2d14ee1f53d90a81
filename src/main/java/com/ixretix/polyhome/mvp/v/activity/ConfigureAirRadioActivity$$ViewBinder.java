/*
 * Connects ConfigureAirRadioActivity's fields and clicks to its layout. bind looks up the SSID,
 * password and serial-number views by id and stores them in the activity's fields. It also routes
 * clicks on the QR-code and connect views to the activity's onClick through debouncing listeners.
 * unbind clears the three view fields and leaves the listeners on the views.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.polyhome.R;

public class ConfigureAirRadioActivity$$ViewBinder<T extends ConfigureAirRadioActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails the bind when the id is absent from the layout; the quoted text
        // only names the member in that error.
        view = finder.findRequiredView(source, R.id.ssid, "field 'mEditSSID'");
        target.mEditSSID = finder.castView(view, R.id.ssid, "field 'mEditSSID'");
        view = finder.findRequiredView(source, R.id.pwd, "field 'mEditPwd'");
        target.mEditPwd = finder.castView(view, R.id.pwd, "field 'mEditPwd'");
        view = finder.findRequiredView(source, R.id.sn_name, "field 'mSn_name'");
        target.mSn_name = finder.castView(view, R.id.sn_name, "field 'mSn_name'");
        view = finder.findRequiredView(source, R.id.sn_qr_code, "method 'onClick'");
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.connect, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mEditSSID = null;
        target.mEditPwd = null;
        target.mSn_name = null;
    }
}
