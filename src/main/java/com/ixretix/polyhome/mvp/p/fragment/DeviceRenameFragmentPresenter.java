/*
 * Validates and sends a device's new name over one of three paths, chosen by device kind. mNewName
 * holds the pending name and acts as a busy flag. While it is set, host replies reach onHostData.
 * The name is cleared by done() on success and by failed() or the cloud error path otherwise.
 * done() publishes DeviceRenameEvent, which the device edit screen listens for.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.window.KeyboardUtils;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.TrueEntity;
import com.ixretix.polyhome.entity.event.DeviceRenameEvent;
import com.ixretix.polyhome.entity.tcp_udp.BaseReceiveEntity;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.manager.DaJinAirDeviceManager;
import com.ixretix.polyhome.manager.DeviceDataManager;
import com.ixretix.polyhome.mvp.m.DeviceRenameFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.DeviceRenameFragment;
import com.ixretix.polyhome.net.tcp_udp.TcpClientSubscribe;

import butterknife.OnClick;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Renames a device (trimmed, not empty): a camera through the cloud (updateCamera), a Daikin
 * indoor unit through the host's name table (HandleInnerAddrNameCmd, insert or update), any other
 * device on the host (ChangeDeviceName). When it is done, the name is kept locally and goes out
 * as DeviceRenameEvent (sn, and way or the unit's inner address), and the form closes.
 */
public class DeviceRenameFragmentPresenter extends AppBaseFragmentPresenter<DeviceRenameFragment> {

    private DeviceRenameFragmentModel mModel = new DeviceRenameFragmentModel(this);
    /**
     * Null when idle; set from the moment a rename request is sent until its outcome is handled.
     */
    private String mNewName;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        addSubscription(RxBus.INSTANCE.asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TcpClientSubscribe() {
                    @Override
                    public void onTcpDataReceived(String ip, int port, String data) {
                        // Host replies are handled only while a rename is pending.
                        if (hasView() && mNewName != null) {
                            onHostData(data);
                        }
                    }
                }));
    }

    public String getDeviceName() {
        return mModel.getDeviceName();
    }

    private boolean isDaikin() {
        // A Daikin indoor unit is recognised only by the exact product name "daikinconditioner".
        return "daikinconditioner".equals(mModel.getProductName());
    }

    @Nullable
    @OnClick(R.id.btn_sure)
    public void onClick(View view) {
        rename();
    }

    public boolean rename() {
        // The name is trimmed, so "  Hall " is sent as "Hall"; a name of only spaces is rejected.
        String name = getView().getDeviceName().trim();
        if (TextUtils.isEmpty(name)) {
            getView().showHint(getView().getString(R.string.input_name_));
            // False means nothing was sent; true means a request is now pending.
            return false;
        }
        mNewName = name;
        getView().showLoading();
        if (mModel.isCamera()) {
            addSubscription(mModel.renameCamera(name).subscribe(new Subscriber<TrueEntity>() {
                @Override
                public void onCompleted() {
                    getView().dismissLoading();
                }

                @Override
                public void onError(Throwable e) {
                    mNewName = null;
                    getView().dismissLoading();
                    getView().showError(e);
                }

                @Override
                public void onNext(TrueEntity trueEntity) {
                    if (processNetworkResult(trueEntity)) {
                        mModel.updateCameraData(mNewName);
                        done(mModel.getWay());
                    } else {
                        mNewName = null;
                    }
                }
            }));
        } else if (isDaikin()) {
            String innerAddr = mModel.getInnerAddr();
            // The host table is asked to update an address it already has a name for, and to
            // insert one otherwise.
            String action = DaJinAirDeviceManager.getInstance().getNames().containsKey(innerAddr) ? "update" : "insert";
            mModel.sendData(action, innerAddr, name);
        } else {
            // For a plain device, the outcome arrives as a ChangeDeviceName reply through
            // onHostData.
            mModel.renameDevice(name);
        }
        return true;
    }

    void onHostData(String data) {
        BaseReceiveEntity entity = GsonUtils.fromJson(data, BaseReceiveEntity.class);
        if (entity == null || entity.getMsg() == null || "ReciveOK".equalsIgnoreCase(entity.getMsg())) {
            return;
        }
        // Spaces are stripped before every message comparison below.
        String msg = entity.getMsg().replaceAll(" ", "");
        if (isDaikin() && "HandleInnerAddrNameCmd".equals(entity.getMethod())) {
            if ("HandleInnerAddrNameCmdUpdateSuccess".equalsIgnoreCase(msg)
                    || "HandleInnerAddrNameCmdInsertSuccess".equalsIgnoreCase(msg)) {
                // Stores the new name in the manager's names map under the unit's inner address,
                // so the unit list shows it and later renames choose update.
                DaJinAirDeviceManager.getInstance().getNames().put(mModel.getInnerAddr(), mNewName);
                done(mModel.getInnerAddr());
            } else if (!msg.toLowerCase().startsWith("handleinneraddrnamecmdquery")) {
                failed(entity.getMsg());
            }
        } else if (!isDaikin() && "ChangeDeviceName".equals(entity.getMethod())) {
            // Success test: code "0", or a message ending with "success" once case is folded.
            if ("0".equals(entity.getCode()) || msg.toLowerCase().endsWith("success")) {
                DeviceListEntity.DataEntity.ListEntity device =
                        DeviceDataManager.getInstance().getDeviceDataBySnAndWay(mModel.getSn(), mModel.getWay());
                if (device != null) {
                    device.setName(mNewName);
                }
                done(mModel.getWay());
            } else {
                failed(entity.getMsg());
            }
        }
    }

    private void failed(String msg) {
        mNewName = null;
        getView().dismissLoading();
        getView().showHint(msg);
    }

    private void done(String way) {
        // The name is copied before the field is cleared, because the event still needs it.
        String name = mNewName;
        mNewName = null;
        getView().dismissLoading();
        RxBus.INSTANCE.send(new DeviceRenameEvent(name, mModel.getSn(), way));
        // The keyboard is closed before leaving so it does not stay up over the previous screen.
        KeyboardUtils.closeKeyboard(getView().getView());
        if (getView().getActivity() != null) {
            getView().getActivity().onBackPressed();
        }
    }
}
