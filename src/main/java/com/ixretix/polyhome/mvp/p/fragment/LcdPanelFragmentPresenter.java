/*
 * Shows the scene keys of one LCD panel and runs or binds them. A TcpClientSubscribe on the RxBus
 * passes host text to onHostData, which finds the device whose sn equals the view's and hands its
 * panel key lists to the view. Clicking a key goes to onItemClick. Outside edit mode it runs every
 * scene bound to the key through the model. In edit mode it sends a SwitchFragmentEvent that opens
 * ShowSceneListFragment with the key's data. The model fetches the device list again on every
 * resume after the first one and after a bind success message.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixretix.corelib.entity.event.SwitchFragmentEvent;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.PanelSceneEntity;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.interfaces.IAbsClick;
import com.ixretix.polyhome.manager.DeviceDataManager;
import com.ixretix.polyhome.mvp.m.LcdPanelFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.LcdPanelFragment;
import com.ixretix.polyhome.mvp.v.fragment.ShowSceneListFragment;
import com.ixretix.polyhome.net.tcp_udp.TcpClientSubscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import butterknife.OnClick;
import rx.android.schedulers.AndroidSchedulers;

/**
 * LCD panel with twelve scene keys. A key runs the scenes bound to it (OnClickSence, or
 * CycleRestart for a timed scene); in edit mode (the pencil, the family's manager only) it opens
 * the list of scenes to bind to it. The keys are read again from the host's device list when the
 * screen comes back or a key has been bound, so a new binding shows.
 */
public class LcdPanelFragmentPresenter extends AppBaseFragmentPresenter<LcdPanelFragment>
        implements IAbsClick<List<DeviceListEntity.DataEntity.ListEntity.Panelkeys>> {

    /**
     * The model is built with this presenter and carries the two requests made here:
     * fetchDeviceList and onClickScene.
     */
    private LcdPanelFragmentModel mModel = new LcdPanelFragmentModel(this);
    /**
     * This flag decides in onItemClick whether a key click runs scenes (false) or opens the
     * binding list (true). It changes only through showEditMode.
     */
    private boolean mEditMode;
    /**
     * The flag stays false until the first onResume, so the first resume does not fetch because
     * the list is already shown. Trace: on the first resume mShown is false, so there is no fetch,
     * and it becomes true; each later resume fetches.
     */
    private boolean mShown;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        // The screen always starts in run mode, and the adapter is told so before any data
        // arrives.
        showEditMode(false);
        // Replies are moved to the main thread because onHostData updates views.
        addSubscription(RxBus.INSTANCE.asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TcpClientSubscribe() {
                    @Override
                    public void onTcpDataReceived(String ip, int port, String data) {
                        // Bus messages can arrive when the fragment no longer has a view; they are
                        // dropped then.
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
        // Cheap contains tests run before any parsing, so host messages of other kinds are never
        // parsed with Gson.
        if (data.contains("PanelBindSenceSuccess")) {
            // A key was bound on the scene list, which was shown over this screen and hidden again.
            mModel.fetchDeviceList();
            return;
        }
        if (!data.contains("GetDbDevList")) {
            return;
        }
        DeviceListEntity entity = GsonUtils.fromJson(data, DeviceListEntity.class);
        // The method is compared exactly because the text test above also matches "GetDbDevList"
        // anywhere in the message.
        if (entity == null || !"GetDbDevList".equals(entity.getMethod()) || entity.getData() == null
                || entity.getData().getList() == null) {
            return;
        }
        // The first device whose sn matches wins and the loop stops there. If the view has no sn,
        // or no device matches, the view is not updated.
        for (DeviceListEntity.DataEntity.ListEntity device : entity.getData().getList()) {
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
        // Visibility changes only when at least one of the two views is visible. If the view hid
        // both, they stay hidden and edit mode cannot be reached by a click.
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
        // The pencil turns edit mode on and the word turns it off.
        showEditMode(view.getId() == R.id.right_group_pencil);
    }

    /**
     * The ids of the scenes bound to the keys (PanelBindSence), as the host's device list gives them.
     */
    static List<String> scenesOfKey(List<DeviceListEntity.DataEntity.ListEntity.Panelkeys> keys) {
        List<String> ids = new ArrayList<>();
        // A null key list, or a key with no scenes, adds nothing. Ids keep their order and repeats
        // are kept: keys [A{s1,s2}, B{null}, C{s1}] give [s1, s2, s1].
        for (int i = 0; keys != null && i < keys.size(); i++) {
            if (keys.get(i).getSences() != null) {
                for (PanelSceneEntity.ParamBean.SencesBean scene : keys.get(i).getSences()) {
                    ids.add(scene.getSenceid());
                }
            }
        }
        return ids;
    }

    private void runScene(List<DeviceListEntity.DataEntity.ListEntity.Panelkeys> keys) {
        List<String> scenes = scenesOfKey(keys);
        if (scenes.isEmpty()) {
            // The hint is the only effect for an unbound key, because the loop below then has
            // nothing to run.
            getView().showHint(getView().getString(R.string.not_bind_scene));
        }
        for (String scene : scenes) {
            // Each id is sent on its own, so a scene listed twice is run twice.
            mModel.onClickScene(scene);
        }
    }

    @Override
    public void onItemClick(View v, int position, List<DeviceListEntity.DataEntity.ListEntity.Panelkeys> keys) {
        if (!mEditMode) {
            runScene(keys);
            return;
        }
        // The device comes from DeviceDataManager by sn. When it is unknown, the product name
        // falls back to the view's.
        DeviceListEntity.DataEntity.ListEntity device = DeviceDataManager.getInstance().getDeviceDataBySn(getView().getSn());
        Bundle bundle = new Bundle();
        // The keys go into a new ArrayList because the Bundle needs a Serializable value; a null
        // list becomes an empty one.
        bundle.putSerializable("panelKeys", (Serializable) (keys == null ? new ArrayList<>() : new ArrayList<>(keys)));
        // The key position travels as text under "way", so position 3 becomes "3".
        bundle.putString("way", String.valueOf(position));
        bundle.putString("sn", getView().getSn());
        bundle.putString("productname", device == null ? getView().getProductName() : device.getProductname());
        RxBus.INSTANCE.send(new SwitchFragmentEvent(getView(), ShowSceneListFragment.getInstance(bundle)));
    }
}
