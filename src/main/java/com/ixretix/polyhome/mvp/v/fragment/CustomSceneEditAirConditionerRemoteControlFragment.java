/*
 * Shows the air conditioner remote control screen for a scene: open and close buttons, a hint
 * line, and a list of remote controls filled by onAirDataReceive. The presenter listens to the
 * list adapter and also reports the learn mode that decides the hint. updataState dims or lights
 * one button and, when it lights one, refreshes the hint from that learn mode.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.lightwidget.listview.NonScrollListView;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.AirConditionAdapter;
import com.ixretix.polyhome.entity.AirConditionEntity;
import com.ixretix.polyhome.mvp.p.fragment.CustomSceneEditAirConditionerRemoteControlFragmentPresenter;

import java.util.List;

@Presenter(CustomSceneEditAirConditionerRemoteControlFragmentPresenter.class)
public class CustomSceneEditAirConditionerRemoteControlFragment extends AppBaseFragment<CustomSceneEditAirConditionerRemoteControlFragmentPresenter> {

    @Bind(R.id.tv_open)
    TextView tv_open;
    @Bind(R.id.tv_close)
    TextView tv_close;
    @Bind(R.id.tv_hint)
    TextView mTvHint;
    @Bind(R.id.lv)
    NonScrollListView mLv;

    private int comeFrom;

    /**
     * Only the device serial goes into the arguments, under "device_sn". The comeFrom value read
     * in initView then comes back as 0, which is Bundle's default for a missing int.
     */
    public static CustomSceneEditAirConditionerRemoteControlFragment getInstance(String sn) {
        CustomSceneEditAirConditionerRemoteControlFragment f = new CustomSceneEditAirConditionerRemoteControlFragment();
        Bundle b = new Bundle();
        b.putString("device_sn", sn);
        f.setArguments(b);
        return f;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_custom_scene_air_conditioner_remote_control, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        comeFrom = getArguments().getInt("comeFrom");
        mLv.setFocusable(false);
        // Both buttons start dimmed to 0.4 alpha; because clickAble is false, the hint is not
        // touched here.
        updataState(false, false);
        updataState(true, false);


    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.air_conditioner_remote_control);
    }

    @Override
    protected boolean showTitleLeft() {
        return true;
    }

    @Override
    public boolean onTitleLeftClick() {
        getActivity().onBackPressed();
        return true;
    }

    private AirConditionAdapter mAdapter;


    /**
     * @param dataList 空调遥控器列表
     */
    public void onAirDataReceive(List<AirConditionEntity> dataList) {
        // Data that arrives after the activity is gone or finishing is dropped.
        if (getActivity() == null || getActivity().isFinishing())
            return;
        // Once an adapter is attached, later calls only refresh it. The dataList passed on those
        // calls is not handed over, so new entries show only if they are in the list the adapter
        // was built with.
        if (mAdapter != null && mLv.getAdapter() != null) {
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter = new AirConditionAdapter(getActivity(), dataList);
            mAdapter.setOnAirConditionListener(getPresenter());
            mLv.setAdapter(mAdapter);
        }
    }

    /**
     * A false learnModel clears the hint to an empty string.
     */
    public void updateHint(boolean learnModel) {
        String s = learnModel ? getLearnModeHintText() : "";
        mTvHint.setText(s);
    }

    private String getLearnModeHintText() {
        return getPresenter().isLearnedSwitch(false) ? getString(R.string.hint_learn_temperature) : getString(R.string.hint_learn_temperature);
    }

    /**
     * open selects the open button, otherwise the close button. clickAble true sets alpha 1 and
     * refreshes the hint; false sets alpha 0.4 and leaves the hint unchanged.
     */
    public void updataState(boolean open, boolean clickAble) {
        if (open) {
            if (clickAble) {
                tv_open.setAlpha(1);
                updateHint(getPresenter().isLearnMode());
            } else {
                tv_open.setAlpha(0.4f);
            }
        } else {
            if (clickAble) {
                tv_close.setAlpha(1);
                updateHint(getPresenter().isLearnMode());
            } else {
                tv_close.setAlpha(0.4f);
            }
        }
    }

    public int getComeFrom() {
        return comeFrom;
    }
}
