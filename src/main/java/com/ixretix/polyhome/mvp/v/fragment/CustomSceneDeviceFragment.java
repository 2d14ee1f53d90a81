/*
 * Shows the devices a user can pick for a custom scene, as a list of groups. initView reads the
 * scene name and a security value from the fragment arguments. onDeviceListReceive splits the
 * devices into groups, removes some of them, and hands the groups to a new
 * CustomSceneDeviceAdapter. The adapter reports picks and unpicks through the two listener
 * methods, which pass the device and its position straight to the presenter. initView shows the
 * loading indicator and onDeviceListReceive dismisses it.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.CustomSceneDeviceAdapter;
import com.ixretix.polyhome.entity.RoomAllQueryEntity;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.mvp.p.fragment.CustomSceneDeviceFragmentPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@Presenter(CustomSceneDeviceFragmentPresenter.class)
public class CustomSceneDeviceFragment extends AppBaseFragment<CustomSceneDeviceFragmentPresenter> implements CustomSceneDeviceAdapter.IChooseDeviceListener, CustomSceneDeviceAdapter.IDontChooseDeviceListener {

    @Bind(R.id.room_lv_with_device)
    ListView mLvWithEquipment;
    private CustomSceneDeviceAdapter adapter;

    private String mSceneName;
    private String security;

    /**
     * No arguments are set here, so the caller must call setArguments before the fragment's view
     * is built, because initView reads them without a null check.
     */
    public static CustomSceneDeviceFragment getInstance() {
        return new CustomSceneDeviceFragment();

    }

    public CustomSceneDeviceAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_custom_scene_choose_device, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The loading indicator stays up until onDeviceListReceive finishes building the list.
        showLoading();
        Bundle arguments = getArguments();
        String sceneName_temp = arguments.getString("SceneName");
        // A missing or empty SceneName falls back to a fixed default name, while a missing
        // security value simply stays null.
        if (TextUtils.isEmpty(sceneName_temp)) {
            mSceneName = "未命名";
        } else {
            mSceneName = sceneName_temp;
        }
        security = arguments.getString("security");
    }


    public String getSceneName() {
        return mSceneName;
    }

    @Override
    public String getTitle() {
        return "选择情景设备";
    }

    @Override
    protected boolean onTitleLeftClick() {

        getActivity().onBackPressed();

        // Returns true only while the activity is still present and not finishing after the back
        // press.
        return getActivity() != null && !getActivity().isFinishing();
    }

    public void onRoomDataReceive(RoomAllQueryEntity dataList) {
    }

    public String getSecurity() {
        return security;
    }

    private void qufenScene() {
    }

    /**
     * Every device whose room is "0" goes into the first group, and each other room value gets its
     * own group. The other groups follow in HashMap key order, not input order. Example: devices
     * d1 to d4 with rooms 0, 3, 0, 5 give [[d1, d3], [d2], [d4]], and the last two groups may come
     * in either order. The first group is added even when it is empty. A device with a null room
     * matches no "0" check and lands in a group keyed by null.
     */
    public void onDeviceListReceive(List<DeviceListEntity.DataEntity.ListEntity> dataList) {

        qufenScene();
        int size = dataList.size();

        List<DeviceListEntity.DataEntity.ListEntity> temp_withRoom = new ArrayList<>();
        List<DeviceListEntity.DataEntity.ListEntity> temp_withoutRoom = new ArrayList<>();

        List<List<DeviceListEntity.DataEntity.ListEntity>> lastData = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            if ("0".equals(dataList.get(i).getRoom())) {
                temp_withoutRoom.add(dataList.get(i));
            } else {
                temp_withRoom.add(dataList.get(i));
            }
        }
        lastData.add(temp_withoutRoom);
        //将有房间的设备根据房间号分离出来
        Map<String, List<DeviceListEntity.DataEntity.ListEntity>> temp_withGroup = new HashMap<>();
        for (DeviceListEntity.DataEntity.ListEntity i : temp_withRoom) {
            if (!temp_withGroup.containsKey(i.getRoom())) {
                temp_withGroup.put(i.getRoom(), new ArrayList<>());
                temp_withGroup.get(i.getRoom()).add(i);
            } else {
                temp_withGroup.get(i.getRoom()).add(i);

            }
        }
        for (String key : temp_withGroup.keySet()) {
            lastData.add(temp_withGroup.get(key));
        }
        Iterator<List<DeviceListEntity.DataEntity.ListEntity>> iterator1 = lastData.iterator();
        while (iterator1.hasNext()) {
            List<DeviceListEntity.DataEntity.ListEntity> next = iterator1.next();
            // Groups left empty are skipped here but stay in lastData. Any device whose product
            // name is "panel4" is removed through the iterator, so removing during the walk does
            // not throw ConcurrentModificationException.
            if (next.size() == 0)
                continue;
            Iterator<DeviceListEntity.DataEntity.ListEntity> iterator = next.iterator();
            while (iterator.hasNext()) {
                DeviceListEntity.DataEntity.ListEntity next1 = iterator.next();
                if ("panel4".equals(next1.getProductname())) {
                    iterator.remove();
                }
            }
        }

        // The adapter and its listeners are set up on every call, so the list shows the newly
        // grouped data.
        if (adapter == null) {
            adapter = new CustomSceneDeviceAdapter(getActivity(), lastData);
            mLvWithEquipment.setAdapter(adapter);
            // Registering this fragment for both callbacks sends picks to onChoosedDevice and
            // unpicks to onDontChoosedDevice.
            adapter.registerListener(this, this);
        } else {
            adapter = new CustomSceneDeviceAdapter(getActivity(), lastData);
            mLvWithEquipment.setAdapter(adapter);
            adapter.registerListener(this, this);
        }
        dismissLoading();
    }

    /**
     * Forwards a pick from the adapter to the presenter unchanged; onDontChoosedDevice does the
     * same for an unpick.
     */
    @Override
    public void onChoosedDevice(DeviceListEntity.DataEntity.ListEntity devive, int position) {
        getPresenter().onCheck(devive, position);

    }

    @Override
    public void onDontChoosedDevice(DeviceListEntity.DataEntity.ListEntity devive, int position) {
        getPresenter().onDontCheck(devive, position);
    }

}
