/*
 * Finds the Wi-Fi name label and password field of the password screen in the given source and
 * assigns them to the fragment's fields, failing if either id is missing or mistyped; unbind
 * clears both.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class DongHuaWifiListPasswordFragment$$ViewBinder<T extends DongHuaWifiListPasswordFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_wifi_name, "field 'tv_wifi_name'");
        target.tv_wifi_name = finder.castView(view, R.id.tv_wifi_name, "field 'tv_wifi_name'");
        view = finder.findRequiredView(source, R.id.et_wifi_password, "field 'et_wifi_password'");
        target.et_wifi_password = finder.castView(view, R.id.et_wifi_password, "field 'et_wifi_password'");
    }

    @Override
    public void unbind(T target) {
        target.tv_wifi_name = null;
        target.et_wifi_password = null;
    }
}
