/*
 * Presents the device picker used while a scene is edited. On start it copies DeviceDataManager's
 * devices, leaves out those already used on the other side of the scene, and hands the rest to the
 * model, whose display beans the view shows. While boxes are ticked, onDeviceChoose rejects
 * trigger-type products when the view reports isDingShi. The next-step click fills in default
 * action, value, delay and state for each product name, then checks the choice with
 * CustomSceneManager and stores it there and in EditSceneManager. It then posts an
 * EditSceneChoosedDeviceEvent saying whether a trigger is chosen and closes the screen.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.steve.creact.library.display.DisplayBean;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.rx.tools.RxUtils;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.corelib.utils.window.ToastUtils;
import com.ixretix.lechengcamera.business.ChannelInfo;
import com.ixretix.lechengcamera.polyhome.LeChengManager;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.MultiChooseDeviceAdapter;
import com.ixretix.polyhome.entity.event.EditSceneChoosedDeviceEvent;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.manager.CustomSceneManager;
import com.ixretix.polyhome.manager.DeviceDataManager;
import com.ixretix.polyhome.manager.EditSceneManager;
import com.ixretix.polyhome.mvp.m.EditMultiChooseDeviceFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.EditMultiChooseDeviceFragment;
import com.ixretix.polyhome.user.UserManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;

public class EditMultiChooseDeviceFragmentPresenter extends AppBaseFragmentPresenter<EditMultiChooseDeviceFragment>
        implements MultiChooseDeviceAdapter.IMultiChooseDeviceAdapter {

    private EditMultiChooseDeviceFragmentModel mModel = new EditMultiChooseDeviceFragmentModel(this);
    /**
     * Holds the running load, so a reload can cancel it before it starts another.
     */
    private Subscription mSubs;
    /**
     * mDeviceList and mTriggerList hold the candidates for device mode and trigger mode. temList
     * is scratch space for the entries to remove, and each load clears it first.
     */
    private List<DeviceListEntity.DataEntity.ListEntity> mDeviceList = new ArrayList<>();
    private List<DeviceListEntity.DataEntity.ListEntity> mTriggerList = new ArrayList<>();
    private List<DeviceListEntity.DataEntity.ListEntity> temList = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        // The view's device type picks the mode: "trigger" loads trigger candidates, and any other
        // value, null included, loads ordinary devices.
        if ("trigger".equals(getView().getDeviceType())) {
            loadTriggerData();
        } else {
            loadData();
        }
    }

    /**
     * Builds the trigger candidates. It copies every known device, removes each one whose sn and
     * way both match an entry of EditSceneManager's device light data, then asks the model to turn
     * the rest into display beans. For example, a device with sn A and way 1 is dropped if the
     * light data holds A/1, but kept if it only holds A/2.
     */
    private void loadTriggerData() {
        temList.clear();
        mTriggerList.clear();
        mTriggerList.addAll(DeviceDataManager.getInstance().getDeviceList());
        if (null != EditSceneManager.getInstance().getDeviceLightData()) {
            if (EditSceneManager.getInstance().getDeviceLightData().size() > 0) {
                for (DeviceListEntity.DataEntity.ListEntity mlist : mTriggerList) {
                    for (DeviceListEntity.DataEntity.ListEntity tlist : EditSceneManager.getInstance().getDeviceLightData()) {
                        // Both sn and way must match, so the different ways of one device count as
                        // separate entries. getSn and getWay on the light data entries must not
                        // return null.
                        if (tlist.getSn().equals(mlist.getSn()) && tlist.getWay().equals(mlist.getWay())) {
                            temList.add(mlist);
                        }
                    }
                }
                // Removal happens after both loops, so the outer iteration never sees the list
                // change. removeAll drops every element equal to one collected, and duplicates in
                // temList do no harm.
                mTriggerList.removeAll(temList);
                JLog.e("temList:" + temList.size());
                JLog.e("mTriggerList:" + mTriggerList.size());
            }
        }
        // Cancelling the previous subscription first keeps an older, slower load from handing its
        // list to the view after this one.
        RxUtils.unsubscribeIfNotNull(mSubs);
        addSubscription(mSubs = mModel.loadTriggerData(mTriggerList).subscribe(new Subscriber<List<DisplayBean>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(List<DisplayBean> dataList) {
                getView().onDataReceive(dataList);
            }
        }));

    }

    /**
     * Same steps as loadTriggerData, but for ordinary devices: candidates already found in the
     * trigger light data, matched on sn and way, are left out before the model builds the display
     * list.
     */
    public void loadData() {
        temList.clear();
        mDeviceList.clear();
        mDeviceList.addAll(DeviceDataManager.getInstance().getDeviceList());
        if (null != EditSceneManager.getInstance().getTriggerLightData()) {
            if (EditSceneManager.getInstance().getTriggerLightData().size() > 0) {
                for (DeviceListEntity.DataEntity.ListEntity mlist : mDeviceList) {
                    for (DeviceListEntity.DataEntity.ListEntity tlist : EditSceneManager.getInstance().getTriggerLightData()) {
                        if (tlist.getSn().equals(mlist.getSn()) && tlist.getWay().equals(mlist.getWay())) {
                            temList.add(mlist);
                        }
                    }
                }
                mDeviceList.removeAll(temList);
            }
        }
        RxUtils.unsubscribeIfNotNull(mSubs);
        addSubscription(mSubs = mModel.loadData(mDeviceList).subscribe(new Subscriber<List<DisplayBean>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(List<DisplayBean> dataList) {
                getView().onDataReceive(dataList);
            }
        }));

    }

    /**
     * Runs on each tick change from the adapter. A nightlight has its state reset to null whether
     * it was checked or unchecked. If the product name is in the trigger product list and the view
     * reports isDingShi, the row at positiion is unticked again and a toast explains why. The
     * return ends the scan at the first matching name.
     */
    @Override
    public void onDeviceChoose(boolean isChecked, DeviceListEntity.DataEntity.ListEntity model, int positiion) {
        if ("nightlight".equals(model.getProductname())) {
            model.setState(null);
        }

        List<String> list = CustomSceneManager.getInstance().getTriggerProductNameList();
        for (String productName : list) {
            if (productName.equals(model.getProductname()) && getView().isDingShi()) {
                getView().uncheckDevice(positiion);
                ToastUtils.show(getView().getResources().getString(R.string.activate_timing_cant_choose_trigger));
                return;
            }
        }
    }

    /**
     * Finishes the selection. A null or empty choice only shows a please-choose toast. Otherwise
     * every chosen device first gets state "1", then defaults for its product overwrite some
     * fields. The list is then checked, saved and announced, and the screen is left through the
     * activity's back action.
     */
    @OnClick(R.id.btn_next_step)
    public void onClickEvent(View view) {
        List<DeviceListEntity.DataEntity.ListEntity> chooseDevices = getView().getChooseDevices();
        if (chooseDevices != null && chooseDevices.size() != 0){
            for (DeviceListEntity.DataEntity.ListEntity listEntity : chooseDevices) {
                listEntity.setState("1");
                if (listEntity.getProductname().equals("yodarmusic")) {
                    listEntity.setAction("openornot");
                    listEntity.setDelaytime("0");
                    listEntity.setValue("1");
                }

                if (listEntity.getProductname().equals("lanshetouch")) {
                    listEntity.setAction("model");
                    listEntity.setDelaytime("0");
                    listEntity.setValue("1");
                    // This assignment comes after the state "1" set above, so this product, like
                    // yxaircleaner below, ends up with state "false".
                    listEntity.setState("false");
                    listEntity.setKey("");
                }

                if (listEntity.getProductname().equals("yxaircleaner")) {
                    listEntity.setAction("model2");
                    listEntity.setDelaytime("0");
                    listEntity.setValue("-1");
                    listEntity.setState("false");
                    listEntity.setKey("");
                }

                if (listEntity.getProductname().equals("le_camera")){

                    // Only cameras that LeChengManager recognises get an action. The action is a
                    // JSON string holding the account token, the sn as deviceId, the channel index
                    // as text and encrypt false; for example, index 2 becomes channelId "2".
                    if (LeChengManager.getInstance().isLeChengDevice(listEntity.getSn())){
                        ChannelInfo info  =  LeChengManager.getInstance().find(listEntity.getSn());
                        String channelId = String.valueOf(info.getIndex());
                        LeChengManager.getInstance().getUserToken();
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("token", UserManager.INSTANCE.getLeChengAccount());
                            jsonObject.put("deviceId", listEntity.getSn());
                            jsonObject.put("channelId", channelId);
                            jsonObject.put("encrypt", false);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        listEntity.setAction(jsonObject.toString());
                    } else {
                        // An unrecognised camera keeps its earlier action and still gets delay "0"
                        // below, and the save goes ahead.
                        ToastUtils.show(Utils.appContext.getString(R.string.dont_support_this_camera));
                    }
                    listEntity.setDelaytime("0");
                }
                if (listEntity.getProductname().equals("auxdiomusic")) {
                    listEntity.setAction("");
                    listEntity.setDelaytime("0");
                    listEntity.setValue("");
                }
                if (listEntity.getProductname().equals("daikinconditioner")) {
                    listEntity.setAction("");
                    listEntity.setValue("");
                    listEntity.setDelaytime("0");
                    // This overwrites the way that was matched against the trigger data, so the
                    // saved entry always uses way "1".
                    listEntity.setWay("1");
                }
            }
            // Saving goes ahead when CustomSceneManager finds a qualifying product name among the
            // choices, or when the scene type is "securitysence", which skips that check.
            // Otherwise a toast asks for at least one result device and nothing is saved.
            boolean containsThisProductName = CustomSceneManager.getInstance().isContainsThisDeviceProductName(chooseDevices);
            if (!containsThisProductName && !"securitysence".equals(getView().getSceneType())) {
                ToastUtils.show(getView().getResources().getString(R.string.please_choose_at_least_one_device_to_result));
            } else {
                // The list goes to CustomSceneManager first. The mode then decides whether
                // EditSceneManager records it as triggers or as devices.
                CustomSceneManager.getInstance().saveChoosedDevicesList(chooseDevices);
                if ("trigger".equals(getView().getDeviceType())) {
                    EditSceneManager.getInstance().saveChoosedTrigger();
                } else {
                    EditSceneManager.getInstance().saveChoosedDevice();
                }
                //Judge is contains trigger
                boolean hasChooseTirgger = false;
                // hasChooseTirgger becomes true if the product name of any stored trigger entity
                // is in the trigger product name list. The scan reads EditSceneManager's trigger
                // entities as they stand after the save above, not only this selection.
                List<DeviceListEntity.DataEntity.ListEntity> newTriggerListEntities = EditSceneManager.getInstance().getTriggerListEntities();
                List<String> triggerProductNameList = CustomSceneManager.getInstance().getTriggerProductNameList();
                if (newTriggerListEntities != null && newTriggerListEntities.size() != 0) {
                    for (int i = 0; i < newTriggerListEntities.size(); i++) {
                        DeviceListEntity.DataEntity.ListEntity trigger = newTriggerListEntities.get(i);
                        String productname = trigger.getProductname();
                        for (int j = 0; j < triggerProductNameList.size(); j++) {
                            if (productname.equals(triggerProductNameList.get(j))) {
                                hasChooseTirgger = true;
                            }
                        }
                    }
                }
                // RxBus tells subscribers whether a trigger is now present. The event is sent
                // before the back press closes this screen.
                EditSceneChoosedDeviceEvent event = new EditSceneChoosedDeviceEvent();
                event.setHasTrigger(hasChooseTirgger);
                RxBus.INSTANCE.send(event);
                getView().getActivity().onBackPressed();
            }
        } else {
            ToastUtils.show(getView().getResources().getString(R.string.please_choose_device));
        }
    }


    /**
     * Gathers what the scene already holds: the first entity of each inner list in the adapter
     * device data, followed by every trigger entity, so devices come before triggers. Each inner
     * list must be non-empty because get(0) is called. A null trigger list counts as empty, and
     * each call returns a new list.
     */
    public List<DeviceListEntity.DataEntity.ListEntity> getAlreadyCheckedDevice() {
        List<DeviceListEntity.DataEntity.ListEntity> chooseDeviceList = new ArrayList<>();
        List<DeviceListEntity.DataEntity.ListEntity> deviceList = new ArrayList<>();
        List<DeviceListEntity.DataEntity.ListEntity> triggerList = new ArrayList<>();
        for (int i = 0; i < EditSceneManager.getInstance().getAdapterDeviceDataList().size(); i++) {
            DeviceListEntity.DataEntity.ListEntity model = EditSceneManager.getInstance().getAdapterDeviceDataList().get(i).get(0);
            deviceList.add(model);
        }
        if (EditSceneManager.getInstance().getTriggerListEntities() != null && EditSceneManager.getInstance().getTriggerListEntities().size() != 0) {
            for (int i = 0; i < EditSceneManager.getInstance().getTriggerListEntities().size(); i++) {
                triggerList.add(EditSceneManager.getInstance().getTriggerListEntities().get(i));
            }
        }
        chooseDeviceList.addAll(deviceList);
        chooseDeviceList.addAll(triggerList);
        return chooseDeviceList;
    }
}
