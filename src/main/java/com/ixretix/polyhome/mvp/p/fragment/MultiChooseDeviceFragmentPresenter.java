/*
 * Presents the device list used to pick devices for a custom scene, in one of two modes chosen by
 * the view's security value. In "trigger_device" mode the full device list is shown without the
 * devices already chosen for actions; in any other mode, without the devices already chosen as
 * triggers. Each load copies the list from DeviceDataManager, drops the matches, cancels the
 * previous load and passes the resulting display beans to the view. The next-step button saves the
 * picked devices into CustomSceneManager, posts a ChooseDeviceEntity event and goes back.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.steve.creact.library.display.DisplayBean;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.rx.tools.RxUtils;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.corelib.utils.window.ToastUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.MultiChooseDeviceAdapter;
import com.ixretix.polyhome.entity.event.ChooseDeviceEntity;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.manager.CustomSceneManager;
import com.ixretix.polyhome.manager.DeviceDataManager;
import com.ixretix.polyhome.mvp.m.MultiChooseDeviceFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.MultiChooseDeviceFragment;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class MultiChooseDeviceFragmentPresenter extends AppBaseFragmentPresenter<MultiChooseDeviceFragment> implements MultiChooseDeviceAdapter.IMultiChooseDeviceAdapter {

    public static final String KEY_SCENE_NAME = "SceneName";
    public static final String KEY_SECURITY = "security";

    /**
     * Candidate lists for actions and for triggers, filled again on each load; temList is scratch
     * space for the matches to remove.
     */
    private List<DeviceListEntity.DataEntity.ListEntity> mDeviceList;
    private List<DeviceListEntity.DataEntity.ListEntity> mTriggerList;
    private List<DeviceListEntity.DataEntity.ListEntity> temList;

    private MultiChooseDeviceFragmentModel mModel = new MultiChooseDeviceFragmentModel(this);
    /**
     * The latest load, kept so a new load can cancel it before it finishes.
     */
    private Subscription mSubs;


    public MultiChooseDeviceFragmentPresenter() {
        mDeviceList = new ArrayList<>();
        mTriggerList = new ArrayList<>();
        temList = new ArrayList<>();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        //触发设备map值获取
        if ("trigger_device".equals(getView().getSecurity())) {
            loadTriggerData();
        } else {
            loadData();
        }

    }

    //加载触发设备，排除已选为执行设备的设备
    private void loadTriggerData() {
        // Both lists are cleared first so that repeated loads do not pile up old entries.
        temList.clear();
        mTriggerList.clear();
        mTriggerList.addAll(DeviceDataManager.getInstance().getDeviceList());
        if (CustomSceneManager.getInstance().getDeviceLightData()!= null) {
            if (CustomSceneManager.getInstance().getDeviceLightData().size()>0){
                for (DeviceListEntity.DataEntity.ListEntity device: mTriggerList ) {
                    for (DeviceListEntity.DataEntity.ListEntity entity: CustomSceneManager.getInstance().getDeviceLightData()) {
                        // A device counts as taken only when both sn and way match; for example,
                        // sn A with way 1 chosen for actions removes only that way, and sn A with
                        // way 2 stays available.
                        if (entity.getSn().equals(device.getSn()) && entity.getWay().equals(device.getWay())) {
                            temList.add(device);
                        }
                    }
                }
                // removeAll drops every element equal to a collected match, so duplicates found
                // more than once are removed as well.
                mTriggerList.removeAll(temList);
            }
        }

        // Cancelling the previous load keeps a slow earlier result from replacing this one in the
        // view.
        RxUtils.unsubscribeIfNotNull(mSubs);
        addSubscription(mSubs = mModel.loadTriggerData(mTriggerList)
                .subscribe(new Subscriber<List<DisplayBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<DisplayBean> dataList) {
                        getView().onDataReceive(dataList);
                        JLog.e("处理完成");
                    }
                }));
    }

    //加载执行设备，排除已选为触发设备的设备
    public void loadData() {
        // This mirrors loadTriggerData with the roles swapped: the current trigger selection is
        // removed from the action candidates.
        temList.clear();
        mDeviceList.clear();
        mDeviceList.addAll(DeviceDataManager.getInstance().getDeviceList());
        if(CustomSceneManager.getInstance().getTriggerLightData()!= null) {
            if (CustomSceneManager.getInstance().getTriggerLightData().size()>0){
                for (DeviceListEntity.DataEntity.ListEntity device: mDeviceList ) {
                    for (DeviceListEntity.DataEntity.ListEntity entity: CustomSceneManager.getInstance().getTriggerLightData()) {
                        if (entity.getSn().equals(device.getSn()) && entity.getWay().equals(device.getWay())) {
                            temList.add(device);
                        }
                    }
                }
                mDeviceList.removeAll(temList);
            }
        }
        RxUtils.unsubscribeIfNotNull(mSubs);
        addSubscription(mSubs = mModel.loadData(mDeviceList)
                .subscribe(new Subscriber<List<DisplayBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<DisplayBean> dataList) {
                        getView().onDataReceive(dataList);
                        JLog.e("处理完成");
                    }
                }));
    }

    @Override
    public void onDeviceChoose(boolean isChecked, DeviceListEntity.DataEntity.ListEntity device, int position) {
        //选中item

    }

    @OnClick(R.id.btn_next_step)
    public void onClickEvent(View view) {
        // The view supplies the devices checked in the list.
        List<DeviceListEntity.DataEntity.ListEntity> deviceEntityList = getView().getChooseDevices();

        // Only action mode needs at least one device; in trigger mode an empty choice is saved,
        // which clears the triggers.
        if (!"trigger_device".equals(getView().getSecurity())) {
            if (deviceEntityList.size() == 0) {
                ToastUtils.show(getView().getResources().getString(R.string.please_choose_device));
                return;
            }
        }

        // The general chosen list is written in both modes, and then the list for the current
        // mode.
        CustomSceneManager.getInstance().saveChoosedDevicesList(deviceEntityList);
        String unique = "device";
        if ("trigger_device".equals(getView().getSecurity())) {
            CustomSceneManager.getInstance().saveTriggerDevicesList(deviceEntityList);
            // The event tag tells listeners which list changed: "trigger" or "device".
            unique = "trigger";
        } else {
            CustomSceneManager.getInstance().saveDevicesList(deviceEntityList);
        }

        RxBus.INSTANCE.send(new ChooseDeviceEntity(unique));

        // Going back happens after the event is sent, so the previous screen receives the update.
        getView().getActivity().onBackPressed();
    }

    /**
     * Returns the stored list for the current mode so that those devices can be shown as already
     * checked; the new empty list is always replaced.
     */
    public List<DeviceListEntity.DataEntity.ListEntity> getAutoCheckedDevice() {
        List<DeviceListEntity.DataEntity.ListEntity> chooseDeviceList = new ArrayList<>();
        if ("trigger_device".equals(getView().getSecurity())) {
            chooseDeviceList = CustomSceneManager.getInstance().getTriggerList();
        } else {
            chooseDeviceList = CustomSceneManager.getInstance().getDevicesList();
        }
        return chooseDeviceList;
    }


}
