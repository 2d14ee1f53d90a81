/*
 * Drives a light panel screen. The lights come from the host's QueryLi_LnlightDataCmd reply over
 * TCP, and the panel's two scene keys come from the device list. One TCP subscription sends every
 * host message through onHostData, which dispatches on the method name. The screen switches
 * between a normal mode, where taps switch lights or run scenes, and an edit mode, where taps open
 * editors. Returning to the screen reloads both lights and keys.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.ixretix.corelib.entity.event.SwitchFragmentEvent;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.corelib.utils.system.VibrateUtil;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.tcp_udp.BaseReceiveEntity;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.entity.tcp_udp.WayStatusSnEntity;
import com.ixretix.polyhome.interfaces.IAbsClick;
import com.ixretix.polyhome.mvp.m.LnLightPanelFragmentMode;
import com.ixretix.polyhome.mvp.v.activity.LnPanelLightEditActivity;
import com.ixretix.polyhome.mvp.v.fragment.LnLightPanelFragment;
import com.ixretix.polyhome.mvp.v.fragment.ShowSceneListFragment;
import com.ixretix.polyhome.net.tcp_udp.TcpClientSubscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import butterknife.OnClick;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Light panel: its lights (QueryLi_LnlightDataCmd) and its two scene keys (ways 1 and 2). A light
 * is switched on or off (ControlDevCmd) and follows the panel's own reports; a key runs the scene
 * of its name. In edit mode (the pencil, the family's manager only) a light opens its editor and
 * a key the list of scenes to bind to it.
 */
public class LnLightPanelFragmentPresenter extends AppBaseFragmentPresenter<LnLightPanelFragment>
        implements IAbsClick<DeviceListEntity.DataEntity.ListEntity> {

    /**
     * Read by the lights' adapter to badge the lights in edit mode.
     */
    public static boolean mIsEditMode;

    private LnLightPanelFragmentMode mModel = new LnLightPanelFragmentMode(this);
    /**
     * The lights of this panel only, taken from the last light-list reply; empty until that
     * arrives.
     */
    private List<DeviceListEntity.DataEntity.ListEntity> mDatas = new ArrayList<>();
    /**
     * Key bindings, each tied to way "1" or "2"; a way may have several entries.
     */
    private List<DeviceListEntity.DataEntity.ListEntity.Panelkeys> mPanelKeys = new ArrayList<>();
    /**
     * False until the first onResume, which skips the reload because onViewInited has already
     * asked for the lights.
     */
    private boolean mShown;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        // The cached device record seeds the keys until the host's device list arrives.
        DeviceListEntity.DataEntity.ListEntity device = mModel.getDeviceDataBySn();
        if (device != null && device.getPanelLists() != null) {
            mPanelKeys = device.getPanelLists();
        }
        getView().setPanelData(mPanelKeys);
        // Always starts in normal mode, which also resets the shared static flag.
        showEditMode(false);
        addSubscription(RxBus.INSTANCE.asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TcpClientSubscribe() {
                    @Override
                    public void onTcpDataReceived(String ip, int port, String data) {
                        // Messages are skipped once the fragment's view is gone.
                        if (hasView() && getView().getView() != null) {
                            onHostData(data);
                        }
                    }
                }));
        mModel.getPanelDatas();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from a light's editor or a key's scenes: both are read again.
        if (mShown) {
            mModel.getPanelDatas();
            mModel.fetchDeviceList();
        }
        mShown = true;
    }

    @Override
    public void onDestroyView() {
        // The flag is static, so it is cleared here; otherwise the next panel screen's adapter
        // would start in edit mode.
        mIsEditMode = false;
        super.onDestroyView();
    }

    public String getTitle() {
        return TextUtils.isEmpty(mModel.getDeviceName()) ? mModel.getProductName() : mModel.getDeviceName();
    }

    public void updateData(List<DeviceListEntity.DataEntity.ListEntity> datas) {
        getView().updateData(datas);
    }

    void onHostData(String data) {
        BaseReceiveEntity entity = GsonUtils.fromJson(data, BaseReceiveEntity.class);
        // Acknowledgements ("ReciveOK") and messages without a method are ignored.
        if (entity == null || entity.getMethod() == null || "ReciveOK".equalsIgnoreCase(entity.getMsg())) {
            return;
        }
        // Only a reply with code "0" triggers the reload of the device list.
        if ("PanelBindSence".equals(entity.getMethod()) && "0".equals(entity.getCode())) {
            // A key was bound on the scene list, which was shown over this screen and hidden again.
            mModel.fetchDeviceList();
        } else if ("QueryLi_LnlightDataCmd".equals(entity.getMethod())) {
            DeviceListEntity lights = GsonUtils.fromJson(data, DeviceListEntity.class);
            if (lights != null && lights.getData() != null && lights.getData().getList() != null) {
                mDatas = new ArrayList<>();
                for (DeviceListEntity.DataEntity.ListEntity light : lights.getData().getList()) {
                    // The reply may list other devices, so only lights with this panel's serial
                    // are kept. A missing state defaults to online and off ("0").
                    if (mModel.getSn().equals(light.getSn())) {
                        if (light.getOnlinestate() == null) light.setOnlinestate("online");
                        if (light.getEleState() == null) light.setEleState("0");
                        mDatas.add(light);
                    }
                }
                updateData(mDatas);
            }
        } else if ("DeviceLocalTriggerReport".equalsIgnoreCase(entity.getMethod())) {
            WayStatusSnEntity report = GsonUtils.fromJson(data, WayStatusSnEntity.class);
            // Reports that arrive before the lights are loaded are dropped; the model applies them
            // to mDatas.
            if (report != null && report.getData() != null && !mDatas.isEmpty()) {
                mModel.updatePanelDeviceToList(report, mDatas);
            }
        } else if ("GetDbDevList".equals(entity.getMethod())) {
            DeviceListEntity list = GsonUtils.fromJson(data, DeviceListEntity.class);
            if (list != null && list.getData() != null && list.getData().getList() != null) {
                for (DeviceListEntity.DataEntity.ListEntity device : list.getData().getList()) {
                    // The first matching device with keys wins, and the return ends the scan.
                    if (mModel.getSn().equals(device.getSn()) && device.getPanelLists() != null) {
                        mPanelKeys = device.getPanelLists();
                        getView().setPanelData(mPanelKeys);
                        return;
                    }
                }
            }
        }
    }

    private void showEditMode(boolean edit) {
        mIsEditMode = edit;
        // If both icons are already GONE they stay hidden, so this method never reveals editing
        // controls that were hidden.
        if (getView().getRightGroupPencil().getVisibility() != View.GONE
                || getView().getRightGroupWord().getVisibility() != View.GONE) {
            getView().getRightGroupPencil().setVisibility(edit ? View.GONE : View.VISIBLE);
            getView().getRightGroupWord().setVisibility(edit ? View.VISIBLE : View.GONE);
        }
        getView().resetRightIcon(edit);
        // Redraws the lights so the adapter picks up the new mode.
        if (!mDatas.isEmpty()) {
            updateData(mDatas);
        }
    }

    @Nullable
    @OnClick({R.id.right_group_pencil, R.id.right_group_word, R.id.panel_1, R.id.panel_2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_group_pencil:
                showEditMode(true);
                break;
            case R.id.right_group_word:
                showEditMode(false);
                break;
            case R.id.panel_1:
                onKeyClick("1");
                break;
            case R.id.panel_2:
                onKeyClick("2");
                break;
            default:
                break;
        }
    }

    private void onKeyClick(String way) {
        // Collects every binding of the tapped key, in list order.
        List<DeviceListEntity.DataEntity.ListEntity.Panelkeys> keys = new ArrayList<>();
        for (DeviceListEntity.DataEntity.ListEntity.Panelkeys key : mPanelKeys) {
            if (way.equals(key.getWay())) {
                keys.add(key);
            }
        }
        if (mIsEditMode) {
            Bundle bundle = new Bundle();
            // The cast holds because keys is an ArrayList.
            bundle.putSerializable("panelKeys", (Serializable) keys);
            bundle.putString("way", way);
            bundle.putString("sn", mModel.getSn());
            bundle.putString("productname", mModel.getProductName());
            RxBus.INSTANCE.send(new SwitchFragmentEvent(getView(), ShowSceneListFragment.getInstance(bundle)));
            return;
        }
        List<String> scenes = LcdPanelFragmentPresenter.scenesOfKey(keys);
        // An unbound key shows a hint, and the loop below then runs nothing.
        if (scenes.isEmpty()) {
            getView().showHint(getView().getString(R.string.not_bind_scene));
        }
        for (String scene : scenes) {
            // Each bound scene is run separately.
            mModel.onClickScene(scene);
        }
    }

    @Override
    public void onItemClick(View v, int position, DeviceListEntity.DataEntity.ListEntity light) {
        if (mIsEditMode) {
            Bundle extra = new Bundle();
            extra.putString("device_sn", light.getSn());
            extra.putString("device_way", light.getWay());
            extra.putString("device_name", light.getName());
            extra.putString("device_product_name", light.getProductname());
            new AcHelper.Builder(getView().getActivity()).target(LnPanelLightEditActivity.class).extra(extra).start();
            return;
        }
        // "1" counts as on, and anything else as off. The command sends the opposite state,
        // falling back to the panel's product name when the light has none.
        boolean on = "1".equals(light.getEleState());
        VibrateUtil.vibrate(40L);
        mModel.ctrlDeviece(TextUtils.isEmpty(light.getProductname()) ? mModel.getProductName() : light.getProductname(),
                light.getSn(), on ? "off" : "on", light.getWay());
        // The local state flips before any reply; with "1" it sends "off" and stores "0". Later
        // panel reports can overwrite this.
        light.setEleState(on ? "0" : "1");
        updateData(mDatas);
    }
}
