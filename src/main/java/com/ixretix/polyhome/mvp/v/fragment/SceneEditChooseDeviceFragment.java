/*
 * Lets the user pick devices for a scene being edited. initView shows a loading state and copies
 * the currently selected devices (the first entry of each group in EditSceneManager's adapter
 * data) and its trigger entities into deviceList and triggerList. onDeviceListReceive then takes
 * the full device list, splits it into a no-room group followed by one group per room, and drops
 * panel4 entries. It shows the groups in a new adapter, pre-checks every entry whose sn and way
 * match an entry of either list, and ends the loading state. Check and uncheck events from the
 * adapter go to the presenter.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.lightwidget.listview.NonScrollListView;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.SceneEditChooseDeviceAdapter;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.manager.EditSceneManager;
import com.ixretix.polyhome.mvp.p.fragment.SceneEditChooseDeviceFragmentPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@Presenter(SceneEditChooseDeviceFragmentPresenter.class)
public class SceneEditChooseDeviceFragment
        extends AppBaseFragment<SceneEditChooseDeviceFragmentPresenter>
        implements SceneEditChooseDeviceAdapter.IChooseDeviceListener,
        SceneEditChooseDeviceAdapter.IDontChooseDeviceListener {

    @Bind(R.id.room_lv_with_device)
    NonScrollListView mLvWithEquipment;


    private SceneEditChooseDeviceAdapter adapter;
    private List<DeviceListEntity.DataEntity.ListEntity> deviceList = new ArrayList<>();
    private List<DeviceListEntity.DataEntity.ListEntity> triggerList = new ArrayList<>();
    /**
     * Read from the "isDingShi" argument in initView and passed to every adapter built in
     * onDeviceListReceive.
     */
    private boolean isDingShi;

    /**
     * The flag goes into the arguments Bundle, which Android keeps when it re-creates the
     * fragment.
     */
    public static SceneEditChooseDeviceFragment getInstance(boolean isDingShi) {
        SceneEditChooseDeviceFragment fragment = new SceneEditChooseDeviceFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isDingShi", isDingShi);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scene_edit_choose_device, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Requires arguments set by getInstance; getArguments() is read without a null check.
        isDingShi = getArguments().getBoolean("isDingShi");
        // The loading indicator stays up until onDeviceListReceive calls dismissLoading.
        showLoading();
        // Both lists are cleared rather than replaced, so a repeated initView does not pile up
        // duplicates and holders of the getter results keep the same objects.
        if (deviceList == null) {
            deviceList = new ArrayList<>();
        } else {
            deviceList.clear();
        }
        if (triggerList == null) {
            triggerList = new ArrayList<>();
        } else {
            triggerList.clear();
        }

        // Only get(0) of each inner group is taken, so every group in the manager's adapter data
        // must be non-empty.
        for (int i = 0; i < EditSceneManager.getInstance().getAdapterDeviceDataList().size(); i++) {
            DeviceListEntity.DataEntity.ListEntity listEntity = EditSceneManager.getInstance()
                    .getAdapterDeviceDataList().get(i).get(0);
            deviceList.add(listEntity);
        }
        // When there are no trigger entities (null or empty), triggerList stays empty.
        if (EditSceneManager.getInstance().getTriggerListEntities() != null
                && EditSceneManager.getInstance().getTriggerListEntities().size() != 0) {
            for (int i = 0; i < EditSceneManager.getInstance().getTriggerListEntities().size(); i++) {
                triggerList.add(EditSceneManager.getInstance().getTriggerListEntities().get(i));
            }
        }
    }

    /**
     * Returns the live list, not a copy; onDeviceListReceive reads it when deciding which entries
     * start checked.
     */
    public List<DeviceListEntity.DataEntity.ListEntity> getDeviceList() {
        return deviceList;
    }

    public List<DeviceListEntity.DataEntity.ListEntity> getTriggerList() {
        return triggerList;
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.choose_scene_device);
    }

    @Override
    protected boolean onTitleLeftClick() {
        getActivity().onBackPressed();
        // True only if the activity is still attached and not finishing after the back press.
        return getActivity() != null && !getActivity().isFinishing();
    }

    public void onDeviceListReceive(List<DeviceListEntity.DataEntity.ListEntity> entityList) {
        int size = entityList.size();
        List<DeviceListEntity.DataEntity.ListEntity> noRoomData = new ArrayList<>();
        List<DeviceListEntity.DataEntity.ListEntity> haveRoomData = new ArrayList<>();
        List<List<DeviceListEntity.DataEntity.ListEntity>> allData = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            // A room of "0", null or "" counts as no room; TextUtils.isEmpty covers null.
            if ("0".equals(entityList.get(i).getRoom()) || TextUtils.isEmpty(entityList.get(i).getRoom())) {
                noRoomData.add(entityList.get(i));
            } else {
                haveRoomData.add(entityList.get(i));
            }
        }
        // The no-room group always sits at index 0 of allData, even when it is empty.
        allData.add(noRoomData);
        // Room groups are added in HashMap iteration order, not in the order rooms appear in
        // entityList.
        Map<String, List<DeviceListEntity.DataEntity.ListEntity>> map = new HashMap<>();
        for (DeviceListEntity.DataEntity.ListEntity listEntity : haveRoomData) {
            // Groups by room id: rooms "2", "5", "2" for devices a, b, c give "2" → [a, c] and "5"
            // → [b].
            if (!map.containsKey(listEntity.getRoom())) {
                map.put(listEntity.getRoom(), new ArrayList<>());
                map.get(listEntity.getRoom()).add(listEntity);
            } else {
                map.get(listEntity.getRoom()).add(listEntity);
            }
        }
        for (String s : map.keySet()) {
            allData.add(map.get(s));
        }

        // Drops every entry whose product name is "panel4". Iterator.remove avoids a
        // ConcurrentModificationException. Groups left empty stay in allData.
        for (List<DeviceListEntity.DataEntity.ListEntity> listEntityList : allData) {
            if (listEntityList.size() != 0) {
                for (Iterator<DeviceListEntity.DataEntity.ListEntity> it = listEntityList.iterator();
                     it.hasNext(); ) {
                    DeviceListEntity.DataEntity.ListEntity listEntity = it.next();
                    if ("panel4".equals(listEntity.getProductname())) {
                        it.remove();
                    }
                }
            }
        }
        // A new adapter is built on each call, and this fragment is registered as both its choose
        // and don't-choose listener.
        adapter = new SceneEditChooseDeviceAdapter(getActivity(), allData, isDingShi);
        mLvWithEquipment.setAdapter(adapter);

        adapter.registerListener(this, this);

        // Marks entries in place after the adapter holds them. A match needs both sn and way
        // equal, so sn "A1" with way "2" checks only an entry with sn "A1" and way "2". getSn()
        // and getWay() of received entries must not be null.
        for (int i = 0; i < allData.size(); i++) {
            List<DeviceListEntity.DataEntity.ListEntity> listList = allData.get(i);
            for (int j = 0; j < listList.size(); j++) {
                DeviceListEntity.DataEntity.ListEntity listEntity = listList.get(j);
                String sn = listEntity.getSn();
                String way = listEntity.getWay();

                for (int k = 0; k < deviceList.size(); k++) {
                    String sn1 = deviceList.get(k).getSn();
                    String way1 = deviceList.get(k).getWay();
                    if (sn.equals(sn1) && way.equals(way1)) {
                        listEntity.setIsChecked(true);
                    }
                }
                for (int l = 0; l < triggerList.size(); l++) {
                    String sn1 = triggerList.get(l).getSn();
                    String way1 = triggerList.get(l).getWay();
                    if (sn.equals(sn1) && way.equals(way1)) {
                        listEntity.setIsChecked(true);
                    }
                }
            }
        }
        dismissLoading();
    }


    @Override
    public void onChoosedDevice(CheckBox checkBox, DeviceListEntity.DataEntity.ListEntity entity, int position) {
        // For nightlight devices the state is cleared before the presenter sees the entity.
        if ("nightlight".equals(entity.getProductname())) {
            entity.setState(null);
        }
        getPresenter().onCheck(entity, position);
    }

    @Override
    public void onDontChoosedDevice(DeviceListEntity.DataEntity.ListEntity entity, int position) {
        // Forwards the unchecked entity and its adapter position to the presenter.
        getPresenter().onDontCheck(entity, position);
    }
}
