/*
 * A fragment screen that shows a camera plan's remind times in a non-scrolling list. The presenter
 * named in the annotation pushes lists of remind-time entries in through onDataReceive. That
 * method copies them into a list the fragment keeps, then creates the adapter on the first call or
 * refreshes it on later calls. Clicks on the title bar go back, and close finishes the hosting
 * activity.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.lightwidget.listview.NonScrollListView;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.LeChengCameraOtherSetupPlanRemindTimeAdapter;
import com.ixretix.polyhome.entity.LeChengCameraRemindTimeEntity;
import com.ixretix.polyhome.mvp.p.fragment.LeChengCameraOtherSetupPlanRemindTimeFragmentPresenter;

import java.util.ArrayList;
import java.util.List;

@Presenter(LeChengCameraOtherSetupPlanRemindTimeFragmentPresenter.class)
public class LeChengCameraOtherSetupPlanRemindTimeFragment extends AppBaseFragment<LeChengCameraOtherSetupPlanRemindTimeFragmentPresenter> {
    public static LeChengCameraOtherSetupPlanRemindTimeFragment getInstance() {
        LeChengCameraOtherSetupPlanRemindTimeFragment instance = new LeChengCameraOtherSetupPlanRemindTimeFragment();
        return instance;
    }

    private LeChengCameraOtherSetupPlanRemindTimeAdapter adapter;
    @Bind(R.id.remind_time_list)
    NonScrollListView remind_time_list;
    /**
     * The same list object is given to the adapter when it is created. After that it is only
     * cleared and refilled, never replaced, so the adapter keeps seeing current data.
     */
    private List<LeChengCameraRemindTimeEntity> tempList;

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_le_cheng_camera_other_setup_plan_remind_time, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected boolean onTitleRightClick() {

        // Right-side title clicks reach the base handling only while the activity is attached and
        // not finishing.
        return getActivity() != null && !getActivity().isFinishing()
                && super.onTitleRightClick();
    }

    @Override
    public String getTitle() {
        return Utils.appContext.getString(R.string.device_edit_le_camera_setup_plan_remind_time_setup);
    }

    @Override
    protected boolean onTitleLeftClick() {
        // Back is pressed first. The result is true only if the activity is still present and not
        // finishing afterwards, so it is false when that back press finished it.
        getActivity().onBackPressed();
        return getActivity() != null && !getActivity().isFinishing();
    }

    public void close() {
        AcHelper.finish(getActivity());
    }

    /**
     * Replaces the shown remind times with touchList. For example, a first call with three entries
     * creates the adapter over a three-item list. A later call with two entries clears that list,
     * refills it to two, then notifies the adapter. touchList must not be null, since addAll would
     * throw.
     */
    public void onDataReceive(List<LeChengCameraRemindTimeEntity> touchList) {
        if (tempList == null) {
            tempList = new ArrayList<>();
            tempList.addAll(touchList);
        } else {
            tempList.clear();
            tempList.addAll(touchList);
        }

        if (adapter == null) {
            adapter = new LeChengCameraOtherSetupPlanRemindTimeAdapter(getActivity(), tempList, remind_time_list);
            remind_time_list.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
            adapter.updateListHeight();
        }
    }


}
