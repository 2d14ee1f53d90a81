/*
 * Drives the fresh-air system screen, which has a status text, an on/off check box with its label,
 * two wind-speed tiles and three circulation-mode tiles. The presenter named in @Presenter
 * supplies the title, serial number and way, and getInstance puts sn and way into the arguments
 * under "device_sn" and "device_way". updateSwitch pushes a new on/off value through
 * TcpDataHelper, posts a DeviceStateUpdateEvent on RxBus and redraws the switch area. The other
 * update methods keep at most one tile selected in the wind group and in the circulation group.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.event.DeviceStateUpdateEvent;
import com.ixretix.polyhome.mvp.p.fragment.FreshAirSystemFragmentPresenter;
import com.ixretix.polyhome.utils.TcpDataHelper;

@SuppressWarnings("ALL")
@Presenter(FreshAirSystemFragmentPresenter.class)
public class FreshAirSystemFragment extends AppBaseFragment<FreshAirSystemFragmentPresenter> {

    @Bind(R.id.tv_new_fresh_air_text)
    TextView mTvText;
    @Bind(R.id.cb_fresh_air_switch)
    CheckBox mCbSwitch;
    @Bind(R.id.tv_open_close_switch)
    TextView mTvOpenClose;
    @Bind(R.id.layout_wind_small)
    FrameLayout mLayoutWindSmall;
    @Bind(R.id.layout_wind_big)
    FrameLayout mLayoutWindBig;
    @Bind(R.id.layout_cycle_in)
    FrameLayout mLayoutCycleIn;
    @Bind(R.id.layout_cycle_out)
    FrameLayout mLayoutCycleOut;
    @Bind(R.id.layout_cycle_mix)
    FrameLayout mLayoutCycleMix;

    public TextView getTvText() {
        return mTvText;
    }

    public CheckBox getCbSwitch() {
        return mCbSwitch;
    }

    public TextView getTvOpenClose() {
        return mTvOpenClose;
    }

    public FrameLayout getLayoutWindSmall() {
        return mLayoutWindSmall;
    }

    public FrameLayout getLayoutWindBig() {
        return mLayoutWindBig;
    }

    public FrameLayout getLayoutCycleIn() {
        return mLayoutCycleIn;
    }

    public FrameLayout getLayoutCycleOut() {
        return mLayoutCycleOut;
    }

    public FrameLayout getLayoutCycleMix() {
        return mLayoutCycleMix;
    }

    /**
     * The framework keeps arguments across fragment re-creation, so the two values outlive a
     * rotation, unlike constructor parameters would.
     */
    public static FreshAirSystemFragment getInstance(String sn , String way) {
        FreshAirSystemFragment fragment = new FreshAirSystemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("device_sn" , sn);
        bundle.putString("device_way" , way);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fresh_air_system, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    public String getTitle() {
        return getPresenter().getTitle();
    }

    @Override
    public boolean onTitleLeftClick() {
        // Returns true only while the activity is still attached and not finishing after the back
        // press; if back closed the activity the result is false.
        getActivity().onBackPressed();
        return !(getActivity() == null || getActivity().isFinishing());
    }

    public void updateSmallWind(boolean isClick) {
        getLayoutWindSmall().setSelected(isClick);
        getLayoutWindBig().setSelected(false);
    }

    public void updateSwitch(boolean isChecked) {
        String sn = getPresenter().getSn();
        String way = getPresenter().getWay();
        // The sent value is inverted from the flag: checked sends "0" and unchecked sends "1".
        String isOpen = isChecked ? "0" : "1";
        TcpDataHelper.INSTANCE.updateDeviceState(sn, way, isOpen);
        RxBus.INSTANCE.send(new DeviceStateUpdateEvent());

        // The presenter's listeners are detached before the check box is set in code and
        // re-attached right after, so they are not active during that setChecked.
        getPresenter().unregister();
        getCbSwitch().setChecked(!isChecked);
        getPresenter().initListener();
        // Example: isChecked true sets the label to turn_on in #37a991 and the tip to
        // fresh_air_standby; false gives turn_off in #d43a2d and fresh_air_running.
        String openOrClose = isChecked ? getString(R.string.turn_on) : getString(R.string.turn_off);
        int state = isChecked ? Color.parseColor("#37a991") : Color.parseColor("#d43a2d");
        String tip = isChecked ? getString(R.string.fresh_air_standby) : getString(R.string.fresh_air_running);
        getTvOpenClose().setText(openOrClose);
        getTvOpenClose().setTextColor(state);
        getTvText().setText(tip);

        // The checked case also clears both tile groups: updateSmallWind(false) unselects small
        // and big, and updateIn(false) unselects in, mix and out.
        if (isChecked) {
            updateSmallWind(false);
            updateIn(false);
        }
    }

    /**
     * Each cycle method selects its own tile by the flag and always unselects the other two, so
     * passing false leaves the group empty.
     */
    public void updateIn(boolean isClick) {
        getLayoutCycleIn().setSelected(isClick);
        getLayoutCycleMix().setSelected(false);
        getLayoutCycleOut().setSelected(false);

    }

    public void updateMix(boolean isClick) {
        getLayoutCycleMix().setSelected(isClick);
        getLayoutCycleIn().setSelected(false);
        getLayoutCycleOut().setSelected(false);

    }

    public void updateOut(boolean isClick) {
        getLayoutCycleOut().setSelected(isClick);
        getLayoutCycleMix().setSelected(false);
        getLayoutCycleIn().setSelected(false);

    }

    public void updateBigWind(boolean isClick) {
        getLayoutWindBig().setSelected(isClick);
        getLayoutWindSmall().setSelected(false);
    }

}
