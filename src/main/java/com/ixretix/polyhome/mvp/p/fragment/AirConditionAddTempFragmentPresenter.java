/*
 * Turns the chosen mode tab and degree into an infrared key via the remote-control presenter's
 * getKey. It then opens the learning screen for that key, marking that this screen may now close.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixretix.corelib.entity.event.SwitchFragmentEvent;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.m.AirConditionAddTempFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.AirConditionAddTempFragment;
import com.ixretix.polyhome.mvp.v.fragment.InfraredLearnFragment;
import com.ixretix.polyhome.utils.InfraredKeyHelper;
import com.ixretix.polyhome.widget.PolyAirItemView;

import butterknife.OnClick;

/**
 * Adds a temperature key to the air-conditioner remote: the mode (cool, auto, heat) and degree
 * chosen give the key, which is then learned; back from the learning this screen closes itself.
 */
public class AirConditionAddTempFragmentPresenter extends AppBaseFragmentPresenter<AirConditionAddTempFragment> {

    /**
     * Tab order of the mode selector: tab 0 is cool, 1 is auto and 2 is heat.
     */
    private static final PolyAirItemView.Mode[] MODES = {PolyAirItemView.Mode.COLD, PolyAirItemView.Mode.AUTO,
            PolyAirItemView.Mode.HOT};

    private AirConditionAddTempFragmentModel mModel = new AirConditionAddTempFragmentModel(this);
    /**
     * False until the learning screen is requested; it is read through canfinish().
     */
    private boolean mCanFinish;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {

    }

    public boolean canfinish() {
        return mCanFinish;
    }

    public void setCanFinish(boolean canFinish) {
        mCanFinish = canFinish;
    }

    @Nullable
    @OnClick(R.id.btn_sure)
    public void onClick(View view) {
        // The tab index is clamped into 0..2, so -1 maps to cool and 5 maps to heat.
        int index = Math.max(0, Math.min(MODES.length - 1, getView().getTabIndex()));
        int key = AirConditionerRemoteControlFragmentPresenter.getKey(MODES[index], getView().getTemperature());
        // Set before the switch event is sent, so any check made once the learning screen opens
        // already sees true.
        mCanFinish = true;
        RxBus.INSTANCE.send(new SwitchFragmentEvent(this, InfraredLearnFragment.getInstance(key, mModel.getSn(),
                InfraredKeyHelper.INSTANCE.getKeyName(key))));
    }
}
