/*
 * Shows one list of router devices keyed by serial number. onDataReceive replaces the list
 * contents. When isFirstRefresh is true, it first copies locally kept fields from old entries onto
 * new entries with the same serial. It creates the adapter only once the list is non-empty.
 * onCommitDataReceive folds a submit result into the list, re-renders it through onDataReceive,
 * then sets each entry's chosen state on the adapter.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.DongleToxxAdapter;
import com.ixretix.polyhome.entity.tcp_udp.GetIndividualizationNetRouterDevicesEntity;
import com.ixretix.polyhome.mvp.p.fragment.DongleToxxFragmentPresenter;

import java.util.ArrayList;
import java.util.List;

@Presenter(DongleToxxFragmentPresenter.class)
public class DongleToxxFragment extends AppBaseFragment<DongleToxxFragmentPresenter> {

    @Bind(R.id.lv)
    ListView mLv;

    private DongleToxxAdapter mAdapter;
    /**
     * Null until onDataReceive is called with isFirstRefresh false or onCommitDataReceive runs.
     * After that it is cleared and refilled rather than replaced.
     */
    private List<GetIndividualizationNetRouterDevicesEntity.DataBean.ListBean> mDataList;

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_doogle_to_xx, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    //第一次进入或者刷新
    public void onDataReceive(List<GetIndividualizationNetRouterDevicesEntity.DataBean.ListBean> entity, boolean isFirstRefresh) {

        // While mDataList is still null, a call with isFirstRefresh true matches neither branch
        // and is ignored.
        if (mDataList != null && isFirstRefresh) {
            for (GetIndividualizationNetRouterDevicesEntity.DataBean.ListBean oldData : mDataList) {
                for (GetIndividualizationNetRouterDevicesEntity.DataBean.ListBean newData : entity) {
                    if (oldData.getSn().equals(newData.getSn())) {
                        newData.setFirstReceive(oldData.isFirstReceive());
                        newData.setIschange(oldData.ischange());
                        newData.setName(oldData.getName());
                        newData.setProductname(oldData.getProductname());
                        newData.setMac(oldData.getMac());
                        newData.setType(oldData.getType());
                        break;
                    }
                }
            }
            mDataList.clear();
            mDataList.addAll(entity);
            // The adapter is created only for a non-empty list. An empty result only notifies an
            // existing adapter, and if no adapter exists yet the list stays without one.
            if (mDataList != null && mDataList.size() != 0) {
                if (mAdapter == null) {
                    mAdapter = new DongleToxxAdapter(getActivity(), mDataList);
                    mLv.setAdapter(mAdapter);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
            } else if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        } else if (!isFirstRefresh) {
            if (mDataList == null) {
                mDataList = new ArrayList<>();
                mDataList.addAll(entity);
            } else {
                mDataList.clear();
                mDataList.addAll(entity);
            }
            if (mDataList != null && mDataList.size() != 0) {
                if (mAdapter == null) {
                    mAdapter = new DongleToxxAdapter(getActivity(), mDataList);
                    mLv.setAdapter(mAdapter);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
            } else if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }

    }

    public DongleToxxAdapter getAdapter() {
        return mAdapter;
    }

    //提交后的回显(全量更新)
    public void onCommitDataReceive(List<GetIndividualizationNetRouterDevicesEntity.DataBean.ListBean> entity) {

        // With no previous data, the committed list itself becomes mDataList, so no flags are
        // updated on this path.
        if (mDataList == null) {
            mDataList = entity;
        } else {
            for (GetIndividualizationNetRouterDevicesEntity.DataBean.ListBean netherData : mDataList) {
                for (GetIndividualizationNetRouterDevicesEntity.DataBean.ListBean listBean : entity) {
                    String newSn = listBean.getSn();
                    String netherSn = netherData.getSn();
                    if (netherSn.equals(newSn)) {
                        netherData.setIschange(listBean.ischange());
                        netherData.setFirstReceive(false);
                    }
                }
            }
        }
        // Copied because onDataReceive clears mDataList before adding. When mDataList is entity,
        // the copy also keeps that list's contents from being lost.
        List<GetIndividualizationNetRouterDevicesEntity.DataBean.ListBean> netherDataNew = new ArrayList<>();
        netherDataNew.addAll(mDataList);
        onDataReceive(netherDataNew, false);
        // If the list is empty, onDataReceive may leave mAdapter null, but the loop then has no
        // entries and never touches it. Entries that were received before and are flagged as
        // changed are unchosen; all others are chosen.
        for (GetIndividualizationNetRouterDevicesEntity.DataBean.ListBean chooseNether : mDataList) {
            if (!chooseNether.isFirstReceive() && chooseNether.ischange()) {
                mAdapter.notChoose(chooseNether);
            } else
                mAdapter.choose(chooseNether);
        }
    }
}
