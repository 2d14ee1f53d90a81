/*
 * Zone picker for a custom scene: it lists the rooms reported by an aux device and puts a refresh
 * icon on the right of the title bar. Room data arrives through onDataUpdate, which builds the
 * adapter once with the presenter as its zone click listener and only refreshes it after that.
 * Right-title clicks are passed on to the base class handler.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.lightwidget.listview.NonScrollListView;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.AuxZoneAdapter;
import com.ixretix.polyhome.entity.AuxDeviceReportEntity;
import com.ixretix.polyhome.mvp.p.fragment.CustomSceneAuxZonesFragmentPresenter;
import com.ixretix.polyhome.utils.TitleHelper;

import java.util.List;

@Presenter(CustomSceneAuxZonesFragmentPresenter.class)
public class CustomSceneAuxZonesFragment extends AppBaseFragment<CustomSceneAuxZonesFragmentPresenter> {


    @Bind(R.id.lv_zone_list)
    NonScrollListView mLvZoneList;
    private AuxZoneAdapter mAdapter;

    public static CustomSceneAuxZonesFragment getInstance() {
        CustomSceneAuxZonesFragment customInAuxFragment = new CustomSceneAuxZonesFragment();
        return customInAuxFragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_aux_zone, null);
        return view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Makes the right title slot visible and sets its icon; showTitleRight also returns true.
        TitleHelper.showOrHideRight(mViewRoot, true);
        TitleHelper.setRightIcon(mViewRoot, R.mipmap.icon_refresh);
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.select_the_partition);
    }


    public void onDataUpdate(List<AuxDeviceReportEntity.DataBean.AuxRoomEntityBean> mFamilyList) {

        // Later calls never hand mFamilyList to the adapter and only notify it, so the first list
        // must be updated in place for new rooms to appear.
        if (mAdapter != null && mLvZoneList.getAdapter() != null) {
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter = new AuxZoneAdapter(getActivity(), mFamilyList);
            mAdapter.setIZoneOnClick(getPresenter());
            mLvZoneList.setAdapter(mAdapter);
        }
    }

    @Override
    protected boolean onTitleLeftClick() {
        getActivity().onBackPressed();
        // True only if the back press left the activity alive and not finishing.
        return getActivity() != null && !getActivity().isFinishing();

    }


    @Override
    protected boolean onTitleRightClick() {
        return super.onTitleRightClick();
    }

    @Override
    protected boolean showTitleRight() {
        return true;
    }
}
