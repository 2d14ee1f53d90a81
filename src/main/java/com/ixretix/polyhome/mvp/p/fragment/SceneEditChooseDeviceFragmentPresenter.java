/*
 * Lets the user tick devices for a scene being edited and hand them back to the editor. Rows are
 * shown first from DeviceDataManager's cached list, then again when the host's GetDbDevList reply
 * arrives on the RxBus. Each tick is filed into the view's trigger or device list by product name,
 * and an untick removes it from both. Done merges the two lists, stores them with
 * CustomSceneManager and EditSceneManager, posts an EditSceneChoosedDeviceEvent and leaves.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.window.ToastUtils;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.event.EditSceneChoosedDeviceEvent;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.manager.CustomSceneManager;
import com.ixretix.polyhome.manager.DeviceDataManager;
import com.ixretix.polyhome.manager.EditSceneManager;
import com.ixretix.polyhome.mvp.m.SceneEditChooseDeviceFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.SceneEditChooseDeviceFragment;
import com.ixretix.polyhome.net.tcp_udp.TcpClientSubscribe;
import com.ixretix.polyhome.utils.TitleHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The older room-grouped picker of the scene editor: the scene's devices and triggers start
 * checked; a checked trigger kind goes to the triggers, anything else to the devices. "Done" hands
 * both to the editor as EditMultiChooseDeviceFragment does.
 */
public class SceneEditChooseDeviceFragmentPresenter extends AppBaseFragmentPresenter<SceneEditChooseDeviceFragment> {

    private SceneEditChooseDeviceFragmentModel mModel = new SceneEditChooseDeviceFragmentModel(this);

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        // The title's right-hand "done" text is the only way to finish; it calls done().
        TitleHelper.setTitleRightOnlyText(getView().getView(), true, getView().getString(R.string.done), v -> done());
        // Subscribed before fetchDeviceList is called below, so the reply to that request has a
        // listener when it arrives; the handler touches the view, hence observeOn the main thread.
        addSubscription(RxBus.INSTANCE.asObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(new TcpClientSubscribe() {
            @Override
            public void onTcpDataReceived(String ip, int port, String data) {
                DeviceListEntity entity = GsonUtils.fromJson(data, DeviceListEntity.class);
                // A reply that does not parse, another method, a missing list or a detached view
                // is ignored.
                if (entity != null && "GetDbDevList".equals(entity.getMethod()) && entity.getData() != null
                        && entity.getData().getList() != null && hasView()) {
                    getView().onDeviceListReceive(mModel.onNewDeviceReceive(entity.getData().getList()));
                }
            }
        }));
        // The cached list fills the screen at once, so it is not empty while the host answers.
        if (!DeviceDataManager.getInstance().getDeviceList().isEmpty()) {
            getView().onDeviceListReceive(mModel.onNewDeviceReceive(DeviceDataManager.getInstance().getDeviceList()));
        }
        // The host's answer comes back through the subscription above and redraws the rows.
        mModel.fetchDeviceList();
    }

    /**
     * Any earlier copy is removed first, so ticking the same device twice never leaves two rows. A
     * product name found in CustomSceneManager's trigger product names then sends the device to
     * the trigger list; any other name sends it to the device list.
     */
    public void onCheck(DeviceListEntity.DataEntity.ListEntity entity, int position) {
        onDontCheck(entity, position);
        if (CustomSceneManager.getInstance().getTriggerProductNameList().contains(entity.getProductname())) {
            getView().getTriggerList().add(entity);
        } else {
            getView().getDeviceList().add(entity);
        }
    }

    /**
     * Devices are told apart by sn and way.
     */
    public void onDontCheck(DeviceListEntity.DataEntity.ListEntity entity, int position) {
        // Both lists are searched because the code does not record which list holds the device.
        remove(getView().getDeviceList(), entity);
        remove(getView().getTriggerList(), entity);
    }

    /**
     * Removing through the iterator allows deletion while looping, and every match is removed, not
     * just the first.
     */
    private static void remove(List<DeviceListEntity.DataEntity.ListEntity> list, DeviceListEntity.DataEntity.ListEntity entity) {
        for (Iterator<DeviceListEntity.DataEntity.ListEntity> it = list.iterator(); it.hasNext(); ) {
            DeviceListEntity.DataEntity.ListEntity item = it.next();
            // sn and way must both match, so two ways of one sn count as separate devices.
            if (item.getSn().equals(entity.getSn()) && item.getWay().equals(entity.getWay())) {
                it.remove();
            }
        }
    }

    private void done() {
        // A new list is built, so the view's own lists stay unchanged; devices come first, then
        // triggers.
        List<DeviceListEntity.DataEntity.ListEntity> chosen = new ArrayList<>(getView().getDeviceList());
        chosen.addAll(getView().getTriggerList());
        // With nothing ticked a toast asks for a device and the screen stays open.
        if (chosen.isEmpty()) {
            ToastUtils.show(getView().getString(R.string.please_choose_device));
            return;
        }
        // The merged list is handed to CustomSceneManager before the two EditSceneManager saves
        // run.
        CustomSceneManager.getInstance().saveChoosedDevicesList(chosen);
        EditSceneManager.getInstance().saveChoosedDevice();
        EditSceneManager.getInstance().saveChoosedTrigger();
        EditSceneChoosedDeviceEvent event = new EditSceneChoosedDeviceEvent();
        // hasTrigger is true only when at least one trigger is ticked.
        event.setHasTrigger(!getView().getTriggerList().isEmpty());
        RxBus.INSTANCE.send(event);
        // The picker closes only after the event has been sent.
        getView().getActivity().onBackPressed();
    }
}
