package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.v.activity.DongHuaWifiListActivity;
import com.ixretix.polyhome.mvp.v.fragment.DongHuaWifiListPasswordFragment;
import com.ixretix.polyhome.mvp.v.fragment.DongHuaWifiSsidSwitchFragment;

import butterknife.OnClick;

/**
 * The password of the home Wi-Fi chosen for a DongHua host (argument "SSID"); next hands both to
 * the screen that joins the host's access point and sends them to it.
 */
public class DongHuaWifiListPasswordFragmentPresenter extends AppBaseFragmentPresenter<DongHuaWifiListPasswordFragment> {

    private String mSsid;

    @Override
    public void initData(Bundle savedInstanceState) {
        mSsid = getView().getArguments() == null ? "" : getView().getArguments().getString("SSID", "");
    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        getView().setTv_wifi_name(mSsid);
    }

    @Nullable
    @OnClick(R.id.btn_sure)
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("ssid", mSsid);
        bundle.putString("password", getView().getWifiPass());
        ((DongHuaWifiListActivity) getView().getActivity()).switchFragment(DongHuaWifiSsidSwitchFragment.getInstance(bundle));
    }
}
