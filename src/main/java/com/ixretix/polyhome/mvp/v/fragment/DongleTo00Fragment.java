/*
 * Shows two lists of devices keyed by serial number, a top list and a nether list, each with its
 * own data list and adapter. onTopDataReceive and onNetherDataReceive replace a list's contents.
 * On a refresh they first copy locally kept fields from the old entries onto new entries with the
 * same serial, so those values survive a reload. onCommitDataReceive applies a submit result to
 * both lists, re-renders them through the receive methods and then sets each entry's chosen state
 * on the adapters. changeNoRouterDevice clears the change flag of every listed device.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.lightwidget.listview.NonScrollListView;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.DongleTo00NetherAdapter;
import com.ixretix.polyhome.adapter.DongleTo00TopAdapter;
import com.ixretix.polyhome.entity.tcp_udp.GetDefaultNetDevicesList;
import com.ixretix.polyhome.entity.tcp_udp.GetIndividualizationNetRouterDevicesEntity;
import com.ixretix.polyhome.mvp.p.fragment.DongleTo00FragmentPresenter;

import java.util.ArrayList;
import java.util.List;

@Presenter(DongleTo00FragmentPresenter.class)
public class DongleTo00Fragment extends AppBaseFragment<DongleTo00FragmentPresenter> {

    @Bind(R.id.lv_new_device)
    NonScrollListView mLvNewDevice;
    @Bind(R.id.lv_old_device)
    NonScrollListView mLvOldDevice;
    /**
     * Updates clear and refill this same list object, which was passed to the adapter's
     * constructor, instead of assigning a new list.
     */
    private List<GetDefaultNetDevicesList.DataBean.ListBean> mTopDataList = new ArrayList<>();
    private List<GetDefaultNetDevicesList.DataBean.ListBean> mNetherDataList = new ArrayList<>();
    private DongleTo00TopAdapter mTopAdapter;
    private DongleTo00NetherAdapter mNetherAdapter;


    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_doogle_to_00, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    /**
     * With isFirstRefresh true, matching old fields are merged into entity before the replace.
     * With false, entity replaces the list as it is. Both paths then create the adapter or notify
     * it.
     */
    public void onTopDataReceive(List<GetDefaultNetDevicesList.DataBean.ListBean> entity, boolean isFirstRefresh) {
        //刷新时，回显
        if (mTopDataList != null && isFirstRefresh) {
            // For each old entry, finds the first new entry with an equal serial and copies six
            // fields onto it. Example: old [A named Hall] and new [A unnamed, B] gives a new A
            // named Hall, while B keeps its own values. An old entry with a null serial throws
            // here.
            for (GetDefaultNetDevicesList.DataBean.ListBean oldData : mTopDataList) {
                for (GetDefaultNetDevicesList.DataBean.ListBean newData : entity) {
                    if (oldData.getSn().equals(newData.getSn())) {
                        newData.setFirstReceive(oldData.isFirstReceive());
                        newData.setIschange(oldData.ischange());
                        newData.setName(oldData.getName());
                        newData.setIsbattery(oldData.isIsbattery());
                        newData.setIssource(oldData.isIssource());
                        newData.setType(oldData.getType());

                        break;
                    }
                }
            }
            // Clears before adding, so entity must not be mTopDataList itself; otherwise the clear
            // would empty both and the list would end up empty.
            mTopDataList.clear();
            mTopDataList.addAll(entity);
            if (mTopAdapter == null) {
                mTopAdapter = new DongleTo00TopAdapter(getActivity(), mTopDataList);
                mLvNewDevice.setAdapter(mTopAdapter);
            } else {
                mTopAdapter.notifyDataSetChanged();
            }
        }
        //是否刚进入时
        else if (!isFirstRefresh) {
            if (mTopDataList == null) {
                mTopDataList = new ArrayList<>();
                mTopDataList.addAll(entity);
            } else {
                mTopDataList.clear();
                mTopDataList.addAll(entity);
            }
            if (mTopAdapter == null) {
                mTopAdapter = new DongleTo00TopAdapter(getActivity(), mTopDataList);
                mLvNewDevice.setAdapter(mTopAdapter);
            } else {
                mTopAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Same merge-or-replace logic as onTopDataReceive, applied to the nether list and its adapter.
     */
    public void onNetherDataReceive(List<GetDefaultNetDevicesList.DataBean.ListBean> entity, boolean isFirstRefresh) {

        if (mNetherDataList != null && isFirstRefresh) {
            for (GetDefaultNetDevicesList.DataBean.ListBean oldData : mNetherDataList) {
                for (GetDefaultNetDevicesList.DataBean.ListBean newData : entity) {
                    if (oldData.getSn().equals(newData.getSn())) {
                        newData.setFirstReceive(oldData.isFirstReceive());
                        newData.setIschange(oldData.ischange());
                        newData.setName(oldData.getName());
                        newData.setIsbattery(oldData.isIsbattery());
                        newData.setIssource(oldData.isIssource());
                        newData.setType(oldData.getType());
                        break;
                    }
                }
            }
            mNetherDataList.clear();
            mNetherDataList.addAll(entity);

            if (mNetherAdapter == null) {
                mNetherAdapter = new DongleTo00NetherAdapter(getActivity(), mNetherDataList);
                mLvOldDevice.setAdapter(mNetherAdapter);
            } else {
                mNetherAdapter.notifyDataSetChanged();
            }
        } else if (!isFirstRefresh) {
            if (mNetherDataList == null) {
                mNetherDataList = new ArrayList<>();
                mNetherDataList.addAll(entity);
            } else {
                mNetherDataList.clear();
                mNetherDataList.addAll(entity);
            }
            if (mNetherAdapter == null) {
                mNetherAdapter = new DongleTo00NetherAdapter(getActivity(), mNetherDataList);
                mLvOldDevice.setAdapter(mNetherAdapter);
            } else {
                mNetherAdapter.notifyDataSetChanged();
            }
        }

    }

    public DongleTo00TopAdapter getTopAdapter() {
        return mTopAdapter;
    }

    public DongleTo00NetherAdapter getNetherAdapter() {
        return mNetherAdapter;
    }

    //走全量更新:提交成功后的回显
    public void onCommitDataReceive(List<GetIndividualizationNetRouterDevicesEntity.DataBean.ListBean> entity) {
        // Every nether entry whose serial appears in the committed list takes the committed change
        // flag and loses its first-receive flag. Entries that are not in the committed list keep
        // their flags.
        for (GetDefaultNetDevicesList.DataBean.ListBean netherData : mNetherDataList) {
            for (GetIndividualizationNetRouterDevicesEntity.DataBean.ListBean listBean : entity) {
                String newSn = listBean.getSn();
                String netherSn = netherData.getSn();
                if (netherSn.equals(newSn)) {
                    netherData.setIschange(listBean.ischange());
                    netherData.setFirstReceive(false);
                }
            }
        }
        // Copied into a new list because onNetherDataReceive clears mNetherDataList before adding.
        // Passing mNetherDataList itself would leave it empty.
        List<GetDefaultNetDevicesList.DataBean.ListBean> netherDataNew = new ArrayList<>();
        netherDataNew.addAll(mNetherDataList);
        onNetherDataReceive(netherDataNew, false);
        // onNetherDataReceive with false has just created mNetherAdapter if it was missing, so it
        // is non-null here. An entry that was received before and is flagged as changed is
        // unchosen; every other entry, including those still on first receive, is chosen.
        for (GetDefaultNetDevicesList.DataBean.ListBean chooseNether : mNetherDataList) {
            if (!chooseNether.isFirstReceive() && chooseNether.ischange()) {
                mNetherAdapter.notChoose(chooseNether);
            } else
                mNetherAdapter.choose(chooseNether);
        }


        // Repeats the flag update, copy, re-render and choose steps for the top list.
        for (GetDefaultNetDevicesList.DataBean.ListBean topData : mTopDataList) {
            for (GetIndividualizationNetRouterDevicesEntity.DataBean.ListBean listBean : entity) {
                String newSn = listBean.getSn();
                String netherSn = topData.getSn();
                if (netherSn.equals(newSn)) {
                    topData.setIschange(listBean.ischange());
                    topData.setFirstReceive(false);
                }
            }
        }
        List<GetDefaultNetDevicesList.DataBean.ListBean> topDataNew = new ArrayList<>();
        topDataNew.addAll(mTopDataList);
        onTopDataReceive(topDataNew, false);
        for (GetDefaultNetDevicesList.DataBean.ListBean chooseTop : mTopDataList) {
            if (!chooseTop.isFirstReceive() && chooseTop.ischange()) {
                mTopAdapter.notChoose(chooseTop);
            } else
                mTopAdapter.choose(chooseTop);
        }
    }

    //发现异常设备
    public void changeNoRouterDevice(List<GetIndividualizationNetRouterDevicesEntity.DataBean.ListBean> list) {

        // For each reported serial, clears the change flag on the first matching top entry, then
        // does the same for the nether list. No adapter is notified here.
        for (GetIndividualizationNetRouterDevicesEntity.DataBean.ListBean unCommit : list) {
            String sn = unCommit.getSn();

            for (GetDefaultNetDevicesList.DataBean.ListBean top : mTopDataList) {
                String topSn = top.getSn();
                if (sn.equals(topSn)) {
                    top.setIschange(false);
                    break;
                }
            }
        }

        for (GetIndividualizationNetRouterDevicesEntity.DataBean.ListBean unCommit : list) {
            String sn = unCommit.getSn();

            for (GetDefaultNetDevicesList.DataBean.ListBean top : mNetherDataList) {
                String netherSn = top.getSn();
                if (sn.equals(netherSn)) {
                    top.setIschange(false);
                    break;
                }
            }
        }

    }
}
