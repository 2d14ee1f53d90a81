/*
 * Presenter for the screen that picks several devices for a custom scene. On view init it asks the
 * model for the display rows and hands each emitted list to the view. The next-step click reads
 * the user's selection back from the view and checks it against the scene manager. A valid
 * selection is stored in that manager and passed as arguments to a new scene-effect fragment. The
 * switch to that fragment is requested through an event on the RxBus.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.steve.creact.library.display.DisplayBean;
import com.ixretix.corelib.entity.event.SwitchFragmentEvent;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.rx.tools.RxUtils;
import com.ixretix.corelib.utils.window.ToastUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.MultiChooseDeviceAdapter;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.manager.CustomSceneManager;
import com.ixretix.polyhome.mvp.m.MultiQiYeSceneChooseDeviceFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.MultiQiYeSceneChooseDeviceFragment;
import com.ixretix.polyhome.mvp.v.fragment.QiYeSceneEffectFragment;

import java.io.Serializable;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class MultiQiYeSceneChooseDeviceFragmentPresenter extends AppBaseFragmentPresenter<MultiQiYeSceneChooseDeviceFragment> implements MultiChooseDeviceAdapter.IMultiChooseDeviceAdapter {
    private MultiQiYeSceneChooseDeviceFragmentModel mModel;
    /**
     * Holds the current load so a repeat call can cancel it before starting another.
     */
    private Subscription mSubs;

    public MultiQiYeSceneChooseDeviceFragmentPresenter() {
        mModel = new MultiQiYeSceneChooseDeviceFragmentModel(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        loadData();

    }

    public void loadData() {
        // Cancels any earlier load first, so two loads never push rows to the view at once.
        RxUtils.unsubscribeIfNotNull(mSubs);
        mSubs = mModel
                .loadData()
                .subscribe(new Subscriber<List<DisplayBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<DisplayBean> dataList) {
                        // Each emission replaces what the view shows; completion and errors
                        // produce no view change here.
                        getView().onDataReceive(dataList);

                    }
                });
    }


    @OnClick(R.id.btn_next_step)
    public void onClickEvent(View v) {
        List<DeviceListEntity.DataEntity.ListEntity> listEntities = getView().getChooseDevices();
        // A null or empty selection stops here with a toast, and nothing is saved.
        if (listEntities == null || listEntities.size() == 0) {
            ToastUtils.show(getView().getResources().getString(R.string.please_choose_device));
            return;
        }
        // A false result means none of the chosen devices passed the manager's product-name check,
        // so the user gets a different toast and stays on this screen.
        boolean result = CustomSceneManager.getInstance().isContainsThisDeviceProductName(listEntities);
        if (result == false) {
            ToastUtils.show(getView().getResources().getString(R.string.please_choose_at_least_one_device_to_result));
        } else {
            // The selection is saved in the shared scene manager before the next fragment is
            // built, so it is already stored when that fragment starts.
            CustomSceneManager.getInstance().saveChoosedDevicesList(listEntities);
            //跳转后面编辑界面
            QiYeSceneEffectFragment fragment = QiYeSceneEffectFragment.getInstance();
            Bundle bundle = new Bundle();
            bundle.putString("SceneName", getView().getSceneName());
            // The cast succeeds only if the view's list type is Serializable; otherwise it throws
            // ClassCastException.
            bundle.putSerializable("Device",(Serializable) listEntities);
            fragment.setArguments(bundle);

            // The screen switch is sent over the bus with the current view as source rather than
            // done here.
            SwitchFragmentEvent event = new SwitchFragmentEvent(getView(),fragment);
            RxBus.INSTANCE.send(event);
        }
    }

    @Override
    public void onDeviceChoose(boolean isChecked, DeviceListEntity.DataEntity.ListEntity device, int position) {

    }

}
