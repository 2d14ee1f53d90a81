/*
 * Collects the devices ticked in the list and, on the title bar's Next, checks the choice, stores
 * it in CustomSceneManager and opens the effect screen with the scene name and the chosen devices.
 * The view reports ticks through onCheck and onDontCheck, and mChosen is the only state they share
 * with next.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;

import com.ixretix.corelib.entity.event.SwitchFragmentEvent;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.window.ToastUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.manager.CustomSceneManager;
import com.ixretix.polyhome.mvp.v.fragment.QiYeSceneChooseDeviceFragment;
import com.ixretix.polyhome.mvp.v.fragment.QiYeSceneEffectFragment;
import com.ixretix.polyhome.utils.TitleHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The older room-grouped picker of the night-walk template's lights; "Next" goes on to the scene's
 * triggers and devices as MultiQiYeSceneChooseDeviceFragment does.
 */
public class QiYeSceneChooseDeviceFragmentPresenter extends AppBaseFragmentPresenter<QiYeSceneChooseDeviceFragment> {

    /**
     * Chosen devices in tick order without duplicates; contains and remove rely on the entity's
     * equals.
     */
    private List<DeviceListEntity.DataEntity.ListEntity> mChosen = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        TitleHelper.setTitleRightOnlyText(getView().getView(), true, getView().getString(R.string.next_step), v -> next());
    }

    public void onCheck(DeviceListEntity.DataEntity.ListEntity device, int position) {
        // Stops a second tick of the same device from adding it twice.
        if (!mChosen.contains(device)) {
            mChosen.add(device);
        }
    }

    public void onDontCheck(DeviceListEntity.DataEntity.ListEntity device, int position) {
        // Removing a device that was never chosen leaves the list as it was.
        mChosen.remove(device);
    }

    private void next() {
        if (mChosen.isEmpty()) {
            ToastUtils.show(getView().getString(R.string.please_choose_device));
            return;
        }
        // Besides being non-empty, the choice must pass CustomSceneManager's product-name check,
        // or the user gets a hint and stays here.
        if (!CustomSceneManager.getInstance().isContainsThisDeviceProductName(mChosen)) {
            ToastUtils.show(getView().getString(R.string.please_choose_at_least_one_device_to_result));
            return;
        }
        CustomSceneManager.getInstance().saveChoosedDevicesList(mChosen);
        QiYeSceneEffectFragment fragment = QiYeSceneEffectFragment.getInstance();
        Bundle bundle = new Bundle();
        bundle.putString("SceneName", getView().getSceneName());
        // mChosen is an ArrayList, so the cast to Serializable holds.
        bundle.putSerializable("Device", (Serializable) mChosen);
        fragment.setArguments(bundle);
        RxBus.INSTANCE.send(new SwitchFragmentEvent(getView(), fragment));
    }
}
