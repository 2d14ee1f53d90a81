/*
 * Runs the four-key scene panel screen: the pencil and word buttons toggle an edit mode, and in
 * edit mode a tapped key opens the scene list for that key. Key data arrives as host messages on
 * the bus, subscribed in onViewInited; onHostData picks this panel out of the host's device list
 * by serial number and hands its keys to the view. A bind-success message, or a return to the
 * screen after the first resume, makes the model fetch the device list again so new bindings show.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixretix.corelib.entity.event.SwitchFragmentEvent;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.interfaces.IAbsClick;
import com.ixretix.polyhome.manager.DeviceDataManager;
import com.ixretix.polyhome.mvp.m.Panel4FragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.Panel4Fragment;
import com.ixretix.polyhome.mvp.v.fragment.ShowSceneListFragment;
import com.ixretix.polyhome.net.tcp_udp.TcpClientSubscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import butterknife.OnClick;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Scene panel with four keys. In edit mode (the pencil, the family's manager only) a key opens the
 * list of scenes to bind to it. The keys are read again from the host's device list when the
 * screen comes back or a key has been bound, so a new binding shows.
 */
public class Panel4FragmentPresenter extends AppBaseFragmentPresenter<Panel4Fragment>
        implements IAbsClick<List<DeviceListEntity.DataEntity.ListEntity.Panelkeys>> {

    private Panel4FragmentModel mModel = new Panel4FragmentModel(this);
    /**
     * Whether key taps open the scene list; changed only through showEditMode.
     */
    private boolean mEditMode;
    /**
     * False until the first onResume, so the initial resume does not fetch and every later resume
     * does.
     */
    private boolean mShown;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        // Starts out of edit mode, which also sets the button visibility and the adapter's mode
        // before any data arrives.
        showEditMode(false);
        addSubscription(RxBus.INSTANCE.asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TcpClientSubscribe() {
                    @Override
                    public void onTcpDataReceived(String ip, int port, String data) {
                        // Messages can arrive after the fragment's view is gone; without a view
                        // there is nothing to update.
                        if (hasView() && getView().getView() != null) {
                            onHostData(data);
                        }
                    }
                }));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mShown) {
            mModel.fetchDeviceList();
        }
        mShown = true;
    }

    void onHostData(String data) {
        // Plain text checks skip parsing for messages that are neither a bind success nor a device
        // list.
        if (data.contains("PanelBindSenceSuccess")) {
            // A key was bound on the scene list, which was shown over this screen and hidden again.
            mModel.fetchDeviceList();
            return;
        }
        if (!data.contains("GetDbDevList")) {
            return;
        }
        DeviceListEntity entity = GsonUtils.fromJson(data, DeviceListEntity.class);
        // The method check is needed because the text test also passes messages that merely
        // contain that word somewhere.
        if (entity == null || !"GetDbDevList".equals(entity.getMethod()) || entity.getData() == null
                || entity.getData().getList() == null) {
            return;
        }
        for (DeviceListEntity.DataEntity.ListEntity device : entity.getData().getList()) {
            // The serial number picks this panel out of all host devices; the first match wins and
            // later ones are ignored, and a null serial on the view matches nothing.
            if (getView().getSn() != null && getView().getSn().equals(device.getSn())) {
                getView().onPanelDataReceive(device.getPanelLists());
                return;
            }
        }
    }

    public boolean isEditMode() {
        return mEditMode;
    }

    private void showEditMode(boolean edit) {
        mEditMode = edit;
        // If both buttons are already GONE they stay hidden; only the mode and the adapter change.
        if (getView().getRightGroupPencil().getVisibility() != View.GONE
                || getView().getRightGroupWord().getVisibility() != View.GONE) {
            getView().getRightGroupPencil().setVisibility(edit ? View.GONE : View.VISIBLE);
            getView().getRightGroupWord().setVisibility(edit ? View.VISIBLE : View.GONE);
        }
        getView().notifyAdapter(edit);
    }

    @Nullable
    @OnClick({R.id.right_group_pencil, R.id.right_group_word})
    public void onClick(View view) {
        // The pencil enters edit mode; the word button, the only other bound view, leaves it.
        showEditMode(view.getId() == R.id.right_group_pencil);
    }

    @Override
    public void onItemClick(View v, int position, List<DeviceListEntity.DataEntity.ListEntity.Panelkeys> keys) {
        // Outside edit mode a key tap does nothing here.
        if (!mEditMode) {
            return;
        }
        DeviceListEntity.DataEntity.ListEntity device = DeviceDataManager.getInstance().getDeviceDataBySn(getView().getSn());
        Bundle bundle = new Bundle();
        // The keys are copied into an ArrayList so the bundle gets a Serializable list; a null
        // list becomes an empty one.
        bundle.putSerializable("panelKeys", (Serializable) (keys == null ? new ArrayList<>() : new ArrayList<>(keys)));
        // The key's row position is sent as the way, e.g. position 2 becomes "2".
        bundle.putString("way", String.valueOf(position));
        bundle.putString("sn", getView().getSn());
        // A device missing from DeviceDataManager falls back to the product name "panel4".
        bundle.putString("productname", device == null ? "panel4" : device.getProductname());
        // The scene list fragment is put on the bus as a SwitchFragmentEvent from this view.
        RxBus.INSTANCE.send(new SwitchFragmentEvent(getView(), ShowSceneListFragment.getInstance(bundle)));
    }
}
