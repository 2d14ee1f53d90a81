/*
 * Keeps track of the devices checked in a room-grouped picker and passes them on. The view is
 * filled at once from DeviceDataManager's cached list when that list has entries, then again by
 * each device-list reply after fetchDeviceList. onCheck and onDontCheck maintain mChosen. The
 * title bar's done button stores the choice in CustomSceneManager and announces it on the bus.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.window.ToastUtils;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.event.ChooseDeviceEntity;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.manager.CustomSceneManager;
import com.ixretix.polyhome.manager.DeviceDataManager;
import com.ixretix.polyhome.mvp.m.CustomSceneDeviceFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneDeviceFragment;
import com.ixretix.polyhome.net.tcp_udp.TcpClientSubscribe;
import com.ixretix.polyhome.utils.TitleHelper;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The older room-grouped device picker of a new scene: the host's devices, checked one by one;
 * "Done" hands the choice to the scene's effect screen as MultiChooseDeviceFragment does.
 */
public class CustomSceneDeviceFragmentPresenter extends AppBaseFragmentPresenter<CustomSceneDeviceFragment> {

    private CustomSceneDeviceFragmentModel mModel = new CustomSceneDeviceFragmentModel(this);
    /**
     * Holds each checked device at most once, in the order checked.
     */
    private List<DeviceListEntity.DataEntity.ListEntity> mChosen = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        TitleHelper.setTitleRightOnlyText(getView().getView(), true, getView().getString(R.string.done), v -> done());
        addSubscription(RxBus.INSTANCE.asObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(new TcpClientSubscribe() {
            @Override
            public void onTcpDataReceived(String ip, int port, String data) {
                DeviceListEntity entity = GsonUtils.fromJson(data, DeviceListEntity.class);
                if (entity != null && "GetDbDevList".equals(entity.getMethod()) && entity.getData() != null
                        && entity.getData().getList() != null && hasView()) {
                    getView().onDeviceListReceive(entity.getData().getList());
                }
            }
        }));
        // The view gets a copy, not the manager's own list.
        if (!DeviceDataManager.getInstance().getDeviceList().isEmpty()) {
            getView().onDeviceListReceive(new ArrayList<>(DeviceDataManager.getInstance().getDeviceList()));
        }
        mModel.fetchDeviceList();
    }

    public void onCheck(DeviceListEntity.DataEntity.ListEntity device, int position) {
        // The contains check keeps a device checked twice from being added twice; matching uses
        // the entity's equals.
        if (!mChosen.contains(device)) {
            mChosen.add(device);
        }
    }

    public void onDontCheck(DeviceListEntity.DataEntity.ListEntity device, int position) {
        // remove drops only the first match, which is enough because onCheck never adds
        // duplicates.
        mChosen.remove(device);
    }

    private void done() {
        // With nothing checked, a toast asks for a device and the screen stays open.
        if (mChosen.isEmpty()) {
            ToastUtils.show(getView().getString(R.string.please_choose_device));
            return;
        }
        CustomSceneManager.getInstance().saveChoosedDevicesList(mChosen);
        // This call gets a fresh copy rather than mChosen itself.
        CustomSceneManager.getInstance().saveDevicesList(new ArrayList<>(mChosen));
        // Sent after both saves, so a listener that reads CustomSceneManager on this event sees
        // the new choice.
        RxBus.INSTANCE.send(new ChooseDeviceEntity("device"));
        getView().getActivity().onBackPressed();
    }
}
