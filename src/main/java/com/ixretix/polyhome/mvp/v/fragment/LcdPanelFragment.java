/*
 * Shows a scene panel as a grid of twelve fixed slots. initView reads the device entity from the
 * DeviceListEntity argument and builds one placeholder key per slot, with a fixed name and a way
 * from "0" to "11". It then overlays the device's own keys by way through onPanelDataReceive. Each
 * later call rebuilds from those placeholders, refills the shared tempData list and refreshes the
 * adapter, which is created only once. Non-admin users lose the right-side edit groups.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.lightwidget.girdview.ScrollListenerHeaderGridView;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.Panel4Adapter;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.interfaces.IAbsClick;
import com.ixretix.polyhome.mvp.p.fragment.LcdPanelFragmentPresenter;
import com.ixretix.polyhome.user.UserManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Presenter(LcdPanelFragmentPresenter.class)
public class LcdPanelFragment extends AppBaseFragment<LcdPanelFragmentPresenter> {
    @Bind(R.id.gv)
    ScrollListenerHeaderGridView mGv;

    private Panel4Adapter adapter;
    private String mSn;
    private String deviceName;
    private String productName;
    private List<DeviceListEntity.DataEntity.ListEntity.Panelkeys> panelDatas;
    private DeviceListEntity.DataEntity.ListEntity mListEntity;
    /**
     * Twelve slots, each a one-element list holding a default key. They are filled once in
     * initView and only copied afterwards.
     */
    private List<List<DeviceListEntity.DataEntity.ListEntity.Panelkeys>> initPanelList = new ArrayList<>();

    @Bind(R.id.right_group_pencil)
    View mRightGroupPencil;
    @Bind(R.id.right_group_word)
    View mRightGroupWord;
    /**
     * Grid data of the last onPanelDataReceive, one list per slot in way order.
     */
    private List<List<DeviceListEntity.DataEntity.ListEntity.Panelkeys>> tempData;

    public static LcdPanelFragment getInstance(Bundle bundle) {
        LcdPanelFragment f = new LcdPanelFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_panel_4, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // The argument must hold a DeviceListEntity.DataEntity.ListEntity under this key. A
        // missing bundle or entry leads to a NullPointerException, and another type to a
        // ClassCastException.
        Serializable entity = arguments.getSerializable("DeviceListEntity");
        mListEntity = (DeviceListEntity.DataEntity.ListEntity) entity;
        mSn = mListEntity.getSn();
        deviceName = mListEntity.getName();
        productName = mListEntity.getProductname();
        panelDatas = mListEntity.getPanelLists();
        JLog.e("panelDatas:" + panelDatas);

        // Each slot's way equals its index as a string, which is what onPanelDataReceive parses to
        // place real keys.
        for (int i = 0; i < 12; i++) {
            List<DeviceListEntity.DataEntity.ListEntity.Panelkeys> t = new ArrayList<>();
            DeviceListEntity.DataEntity.ListEntity.Panelkeys panelkeys = new DeviceListEntity.DataEntity.ListEntity.Panelkeys();
            t.add(panelkeys);
            initPanelList.add(t);
        }
        initPanelList.get(0).get(0).setName("回家情景");
        initPanelList.get(1).get(0).setName("离家情景");
        initPanelList.get(2).get(0).setName("会客情景");
        initPanelList.get(3).get(0).setName("影音情景");
        initPanelList.get(4).get(0).setName("阅读情景");
        initPanelList.get(5).get(0).setName("浪漫情景");
        initPanelList.get(6).get(0).setName("睡眠情景");
        initPanelList.get(7).get(0).setName("起夜情景");
        initPanelList.get(8).get(0).setName("起床情景");
        initPanelList.get(9).get(0).setName("布防情景");
        initPanelList.get(10).get(0).setName("撤防情景");
        initPanelList.get(11).get(0).setName("紧急警报");
        initPanelList.get(0).get(0).setWay("0");
        initPanelList.get(1).get(0).setWay("1");
        initPanelList.get(2).get(0).setWay("2");
        initPanelList.get(3).get(0).setWay("3");
        initPanelList.get(4).get(0).setWay("4");
        initPanelList.get(5).get(0).setWay("5");
        initPanelList.get(6).get(0).setWay("6");
        initPanelList.get(7).get(0).setWay("7");
        initPanelList.get(8).get(0).setWay("8");
        initPanelList.get(9).get(0).setWay("9");
        initPanelList.get(10).get(0).setWay("10");
        initPanelList.get(11).get(0).setWay("11");
        onPanelDataReceive(panelDatas);

        boolean admin = UserManager.INSTANCE.isAdmin();
        if (!admin) {
            mRightGroupPencil.setVisibility(View.GONE);
            mRightGroupWord.setVisibility(View.GONE);
        }
    }

    /**
     * For each received key, parses its way as a slot index, drops that slot's single entry and
     * appends the key. For example, a key with way "3" replaces the placeholder at index 3, and
     * two keys with the same way leave only the later one. A way that is not numeric or lies
     * outside 0 to 11 throws. A null or empty list shows only placeholders.
     */
    public void onPanelDataReceive(List<DeviceListEntity.DataEntity.ListEntity.Panelkeys> panelLists) {
        List<List<DeviceListEntity.DataEntity.ListEntity.Panelkeys>> gvDataList = new ArrayList<>();
        // Each inner list is copied, so initPanelList keeps its placeholders for later calls.
        for (List<DeviceListEntity.DataEntity.ListEntity.Panelkeys> slot : initPanelList) {
            gvDataList.add(new ArrayList<>(slot));
        }


        if (panelLists != null && panelLists.size() != 0) {
            for (int i = 0; i < panelLists.size(); i++) {
                String way = panelLists.get(i).getWay();
                gvDataList.get(Integer.parseInt(way)).remove(0);
                gvDataList.get(Integer.parseInt(way)).add(panelLists.get(i));
            }
        }
        // tempData is refilled in place rather than replaced, so the list handed to the adapter on
        // the first call is the one holding the new data before notifyDataSetChanged.
        if (tempData == null) {
            tempData = new ArrayList<>();
            tempData.addAll(gvDataList);
        } else {
            tempData.clear();
            tempData.addAll(gvDataList);
        }
        JLog.e("tempData:" + tempData);
        if (adapter == null) {
            adapter = new Panel4Adapter(getActivity(), tempData);
            mGv.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // The presenter is cast to IAbsClick and set as click handler on every call, for both new
        // and existing adapters.
        adapter.setOnAbsClick((IAbsClick) getPresenter());
    }

    public Panel4Adapter getAdapter() {
        return adapter;
    }

    public ScrollListenerHeaderGridView getGv() {
        return mGv;
    }

    /**
     * Switches edit mode and redraws, with no effect before the adapter exists.
     */
    public void notifyAdapter(boolean editmode) {
        if (adapter != null) {
            adapter.setIsEditMode(editmode);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public String getTitle() {
        // Falls back to the product name when the device name is null or empty.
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

    /**
     * Returns true only if the activity still exists and is not finishing after its back handling
     * ran.
     */
    @Override
    protected boolean onTitleLeftClick() {
        getActivity().onBackPressed();
        return getActivity() != null && !getActivity().isFinishing();
    }

    public String getSn() {
        return mSn;
    }

    public String getProductName() {
        return productName;
    }
}
