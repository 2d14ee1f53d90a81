/*
 * Shows the keys of a four-way panel device in a grid. initView takes the device entity passed in
 * the arguments under "DeviceListEntity" and keeps its serial, name and product name. It then
 * feeds the entity's key list to onPanelDataReceive, which sorts keys into four groups by their
 * way value and hands the groups to a Panel4Adapter whose clicks go to the presenter. For users
 * who are not admins, the pencil and word views on the right are hidden. notifyAdapter switches
 * the adapter in or out of edit mode and redraws it.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.lightwidget.girdview.ScrollListenerHeaderGridView;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.Panel4Adapter;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.interfaces.IAbsClick;
import com.ixretix.polyhome.mvp.p.fragment.Panel4FragmentPresenter;
import com.ixretix.polyhome.user.UserManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Presenter(Panel4FragmentPresenter.class)
public class Panel4Fragment extends AppBaseFragment<Panel4FragmentPresenter> {

    @Bind(R.id.gv)
    ScrollListenerHeaderGridView mGv;
    @Bind(R.id.right_group_pencil)
    View mRightGroupPencil;
    @Bind(R.id.right_group_word)
    View mRightGroupWord;
    private Panel4Adapter adapter;
    private String deviceName;
    private String sn;
    private DeviceListEntity.DataEntity.ListEntity listEntity;
    private List<DeviceListEntity.DataEntity.ListEntity.Panelkeys> panelDatas;
    private String productName;

    public static Panel4Fragment getInstance(Bundle extras) {
        Panel4Fragment fragment = new Panel4Fragment();
        fragment.setArguments(extras);
        return fragment;

    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_panel_4, null);
        return view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Precondition: the arguments carry a DeviceListEntity.DataEntity.ListEntity under this
        // key, supplied through the extras given to getInstance.
        Serializable entity = getArguments().getSerializable("DeviceListEntity");
        listEntity = (DeviceListEntity.DataEntity.ListEntity) entity;
        sn = listEntity.getSn();
        deviceName = listEntity.getName();
        productName = listEntity.getProductname();
        panelDatas = listEntity.getPanelLists();
        onPanelDataReceive(panelDatas);

        boolean b = UserManager.INSTANCE.isAdmin();
        if (!b) {
            mRightGroupPencil.setVisibility(View.GONE);
            mRightGroupWord.setVisibility(View.GONE);
        }
    }

    public Panel4Adapter getAdapter() {
        return adapter;
    }

    public ScrollListenerHeaderGridView getGv() {
        return mGv;
    }

    /**
     * Does nothing if no adapter exists yet, which is only the case before onPanelDataReceive has
     * run.
     */
    public void notifyAdapter(boolean isEdit) {
        if (adapter != null) {
            adapter.setIsEditMode(isEdit);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public String getTitle() {
        // Falls back to the product name when the device name is null or empty. For example, name
        // "" with product name "P" gives "P".
        return TextUtils.isEmpty(deviceName) ? productName : deviceName;
    }

    @Override
    protected boolean showTitleRight() {
        return super.showTitleRight();
    }

    public View getRightGroupPencil() {
        return mRightGroupPencil;
    }

    public View getRightGroupWord() {
        return mRightGroupWord;
    }

    @Override
    protected boolean onTitleLeftClick() {
        getActivity().onBackPressed();
        return (getActivity() != null && !getActivity().isFinishing());
    }

    public String getSn() {
        return sn;
    }

    /**
     * Holds the four way groups. The same list object is cleared and refilled on later calls, and
     * it is the one handed to the adapter on the first call.
     */
    private List<List<DeviceListEntity.DataEntity.ListEntity.Panelkeys>> tempData;

    public void onPanelDataReceive(List<DeviceListEntity.DataEntity.ListEntity.Panelkeys> panelDatas) {

        // one key list per way (0-3)
        List<List<DeviceListEntity.DataEntity.ListEntity.Panelkeys>> list = new ArrayList<>();
        // Four groups are created even when there are no keys, so the grouped data always has four
        // entries.
        for (int i = 0; i < 4; i++) {
            list.add(new ArrayList<DeviceListEntity.DataEntity.ListEntity.Panelkeys>());
        }
        if (null != panelDatas && panelDatas.size() != 0) {
            for (int i = 0; i < panelDatas.size(); i++) {
                String way = panelDatas.get(i).getWay();
                // way must parse as an integer from 0 to 3. For example, a key with way "2" lands
                // in the third group, while a non-numeric or out-of-range value throws.
                list.get(Integer.parseInt(way)).add(panelDatas.get(i));
            }
        }
        if (tempData == null) {
            tempData = new ArrayList<>();
            tempData.addAll(list);
        } else {
            tempData.clear();
            tempData.addAll(list);
        }
        // The adapter is created once, on the first call. Later calls only ask it to refresh after
        // tempData has been refilled.
        if (adapter == null) {
            adapter = new Panel4Adapter(getActivity(), tempData);
            mGv.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // The click listener is set on every call, so the presenter must implement IAbsClick or
        // this cast throws.
        adapter.setOnAbsClick((IAbsClick) getPresenter());

    }
}
