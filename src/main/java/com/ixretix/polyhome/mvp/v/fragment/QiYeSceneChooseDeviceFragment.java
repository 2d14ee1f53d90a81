/*
 * Shows the devices passed in as fragment arguments as groups in one list, lets the user tick or
 * untick them, and forwards each change to the presenter. getInstance packs the scene name and a
 * serializable device list into the arguments. initView reads them back and calls
 * onDeviceListReceive, which splits the devices by room code into a first group for room "0"
 * followed by one group per other room. It then builds the adapter once and registers this
 * fragment as both its choose and don't-choose listener. The scene name and device list are
 * exposed through getters.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.CustomSceneDeviceAdapter;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.mvp.p.fragment.QiYeSceneChooseDeviceFragmentPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Presenter(QiYeSceneChooseDeviceFragmentPresenter.class)
public class QiYeSceneChooseDeviceFragment extends AppBaseFragment<QiYeSceneChooseDeviceFragmentPresenter>
        implements CustomSceneDeviceAdapter.IChooseDeviceListener, CustomSceneDeviceAdapter.IDontChooseDeviceListener {

    private String sceneName;
    private List<DeviceListEntity.DataEntity.ListEntity> matchedData;

    /**
     * At runtime the second argument must be a List of ListEntity, because initView casts it back
     * to that type.
     */
    public static QiYeSceneChooseDeviceFragment getInstance(String sceneNmae, Serializable matchedData) {
        QiYeSceneChooseDeviceFragment qiYeSceneChooseDeviceFragment = new QiYeSceneChooseDeviceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("QiYeSceneName", sceneNmae);
        bundle.putSerializable("matchedData", matchedData);
        qiYeSceneChooseDeviceFragment.setArguments(bundle);
        return qiYeSceneChooseDeviceFragment;
    }

    @Bind(R.id.room_lv_with_device)
    ListView mLvWithEquipment;
    private CustomSceneDeviceAdapter adapter;


    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_choose_device_qiye, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        sceneName = getArguments().getString("QiYeSceneName");
        Serializable data = getArguments().getSerializable("matchedData");
        // Anything stored under "matchedData" that is not a List fails here with a
        // ClassCastException.
        this.matchedData = (List<DeviceListEntity.DataEntity.ListEntity>)data;
        this.onDeviceListReceive(matchedData);
    }

    @Override
    public String getTitle() {
        return "选择情景设备";
    }

    @Override
    protected boolean onTitleLeftClick() {
        getActivity().onBackPressed();
        return getActivity() != null && !getActivity().isFinishing();
    }

    public List<DeviceListEntity.DataEntity.ListEntity> getMatchedData() {
        return matchedData;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void onDeviceListReceive(List<DeviceListEntity.DataEntity.ListEntity> datas) {

        //初始化 设备列表
        int size = datas.size();
        List<DeviceListEntity.DataEntity.ListEntity> common = new ArrayList<>();
        List<DeviceListEntity.DataEntity.ListEntity> devicesWithRoom = new ArrayList<>();
        List<List<DeviceListEntity.DataEntity.ListEntity>> all = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            // Room code "0" puts a device in the common group, which is always the first group
            // even when it is empty. For example, rooms "0","3","0","5" give groups [d1,d3], [d2],
            // [d4]. The last two groups come in HashMap key order, not input order.
            if ("0".equals(datas.get(i).getRoom())) {
                common.add(datas.get(i));
            } else {
                devicesWithRoom.add(datas.get(i));
            }
        }
        all.add(common);
        Map<String,List<DeviceListEntity.DataEntity.ListEntity>> room = new HashMap<>();
        // keySet is a live view, so when it is iterated below it already holds every room added by
        // the grouping loop.
        Set<String> set = room.keySet();
        for (DeviceListEntity.DataEntity.ListEntity l : devicesWithRoom) {
            if (!room.containsKey(l.getRoom())) {
                room.put(l.getRoom(), new ArrayList<>());
                room.get(l.getRoom()).add(l);
            } else {
                room.get(l.getRoom()).add(l);
            }
        }
        for (String s : set) {
            all.add(room.get(s));
        }
        // Only the first call creates the adapter and registers the listeners, so they are
        // registered once.
        if (adapter == null) {
            adapter = new CustomSceneDeviceAdapter(getActivity(), all);
            mLvWithEquipment.setAdapter(adapter);
            adapter.registerListener((CustomSceneDeviceAdapter.IChooseDeviceListener) this, (CustomSceneDeviceAdapter.IDontChooseDeviceListener) this);
        } else {
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onChoosedDevice(DeviceListEntity.DataEntity.ListEntity deviceListEntity, int pos) {
        // Selection changes are not stored here; the device and its position go straight to the
        // presenter.
        getPresenter().onCheck(deviceListEntity, pos);
    }

    @Override
    public void onDontChoosedDevice(DeviceListEntity.DataEntity.ListEntity deviceListEntity, int pos) {
        getPresenter().onDontCheck(deviceListEntity, pos);
    }
}
