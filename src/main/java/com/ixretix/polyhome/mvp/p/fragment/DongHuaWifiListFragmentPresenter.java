/*
 * Presenter that lists the names of nearby Wi-Fi networks and, when one is tapped, opens the
 * password screen with that name. initData gets the shared WifiListManager. onViewInited then
 * requests location permissions and scans only if they are granted, so refresh depends on initData
 * having run first.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.Manifest;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.ixretix.corelib.interfaces.IAbsClick;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.manager.WifiListManager;
import com.ixretix.polyhome.mvp.v.activity.DongHuaWifiListActivity;
import com.ixretix.polyhome.mvp.v.fragment.DongHuaWifiListFragment;
import com.ixretix.polyhome.mvp.v.fragment.DongHuaWifiListPasswordFragment;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class DongHuaWifiListFragmentPresenter extends AppBaseFragmentPresenter<DongHuaWifiListFragment> implements IAbsClick<String> {

    private List<String> mDatas = new ArrayList<>();

    WifiListManager manager;

    @Override
    public void onItemClick(View view, int position, String data) {
        // The tapped name travels under the key "SSID" in the arguments of the new fragment.
        Bundle args = new Bundle();
        args.putString("SSID", data);

        // The cast assumes the host activity is DongHuaWifiListActivity; any other host throws
        // ClassCastException.
        DongHuaWifiListActivity activity = (DongHuaWifiListActivity) getView().getActivity();
        activity.switchFragment(DongHuaWifiListPasswordFragment.getInstance(args));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        manager = WifiListManager.getInstance(getView().getActivity());
    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {

        // RxPermissions emits true only when both location permissions are granted.
        RxPermissions.getInstance(getView().getActivity())
                .request(Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        refresh();
                    } else {
                        getView().showHintShort(Utils.appContext.getString(R.string.donghua_can_not_access_wifi_list));
                    }
                });
    }

    public void refresh() {
        manager.initData();
        // Clearing first keeps repeated refreshes from appending the same names again.
        mDatas.clear();
        List<ScanResult> list = manager.getList();
        for (ScanResult result : list) {
            // Networks with an empty SSID are skipped. A name broadcast by several access points
            // is added once for each scan result.
            if (!TextUtils.isEmpty(result.SSID)) {
                mDatas.add(result.SSID);
            }
        }
        getView().onDataReceive(mDatas);
        // Called after the data is delivered, so the pull-to-refresh indicator stops even when the
        // list is empty.
        getView().stopRefresh("");
    }

}
