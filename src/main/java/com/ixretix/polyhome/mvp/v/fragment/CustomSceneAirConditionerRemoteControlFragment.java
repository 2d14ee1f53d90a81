/*
 * Air-conditioner remote-control screen for a custom scene. The open and close labels use their
 * opacity to show whether each command has been learned, a hint text covers learn mode, and a list
 * shows the condition entries. The presenter feeds entries through onAirDataReceive and calls
 * updataState as learning progresses. updataState in turn asks the presenter for learn mode and
 * sets the hint through updateHint. The adapter is created once with the presenter as its listener
 * and is only refreshed after that.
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
import com.ixretix.polyhome.mvp.p.fragment.CustomSceneAirConditionerRemoteControlFragmentPresenter;

import java.util.List;

@Presenter(CustomSceneAirConditionerRemoteControlFragmentPresenter.class)
public class CustomSceneAirConditionerRemoteControlFragment extends AppBaseFragment<CustomSceneAirConditionerRemoteControlFragmentPresenter> {


    @Bind(R.id.tv_open)
    TextView tv_open;
    @Bind(R.id.tv_close)
    TextView tv_close;
    @Bind(R.id.tv_hint)
    TextView mTvHint;
    @Bind(R.id.lv)
    NonScrollListView mLv;

    private AirConditionAdapter mAdapter;
    private int comeFrom;

    /**
     * Stores sn under "device_sn"; no "comeFrom" entry is written here.
     */
    public static CustomSceneAirConditionerRemoteControlFragment getInstance(String sn) {
        CustomSceneAirConditionerRemoteControlFragment fragment = new CustomSceneAirConditionerRemoteControlFragment();
        Bundle bundle = new Bundle();
        bundle.putString("device_sn", sn);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_scene_air_conditioner_remote_control, null);
        return view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Bundle.getInt yields 0 when "comeFrom" is absent, as it is with arguments built by
        // getInstance.
        comeFrom = getArguments().getInt("comeFrom");
        mLv.setFocusable(false);
        // Both labels start dimmed to 0.4 alpha, close first and then open, and the hint is left
        // unchanged.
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

    public void onAirDataReceive(List<AirConditionEntity> dataList) {
        // Skips updates that arrive after the activity is gone or finishing.
        if (getActivity() == null || getActivity().isFinishing()) return;
        if (mAdapter != null && mLv.getAdapter() != null) {
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter = new AirConditionAdapter(getActivity(), dataList);
            mAdapter.setOnAirConditionListener(getPresenter());
            mLv.setAdapter(mAdapter);
        }
    }

    /**
     * Outside learn mode the hint is cleared to an empty string.
     */
    public void updateHint(boolean isLearnMode) {
        String hint = "";
        if (isLearnMode) {
            hint = getLearnModeHintText();
        }

        mTvHint.setText(hint);
    }

    /**
     * Queries the presenter's learned state and returns the temperature-learning hint string.
     */
    private String getLearnModeHintText() {
        boolean isLearn = getPresenter().isLearnedSwitch(false);
        if (isLearn) {
            return getString(R.string.hint_learn_temperature);
        } else {
            return getString(R.string.hint_learn_temperature);
        }

    }

    /**
     * isOpen picks the open or the close label. When isLearn is true the label gets full opacity
     * and the hint is refreshed from the presenter's learn mode. When it is false the label is
     * dimmed to 0.4 and the hint stays as it is. For example, (false, true) makes tv_close opaque.
     */
    public void updataState(boolean isOpen, boolean isLearn) {

        if (isOpen) {
            if (isLearn) { //已经学习
                tv_open.setAlpha(1.0f);
                updateHint(getPresenter().isLearnMode());
            } else { //未学习

                tv_open.setAlpha(0.4f);

            }

        } else {
            if (isLearn) {
                tv_close.setAlpha(1.0f);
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
