package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.basic.NumberUtil;
import com.ixretix.polyhome.entity.event.IntelligentLockEvent;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectTriggerDetailIntelligentLockFragment;

/**
 * The opener number (90 to 99) of a smart lock that triggers a new scene. The wheel starts at the
 * number set before; the number shown when the screen is left becomes the trigger
 * (IntelligentLockEvent, state "1": the lock was opened by that user).
 */
public class CustomSceneEffectTriggerDetailIntelligentLockFragmentPresenter
        extends AppBaseFragmentPresenter<CustomSceneEffectTriggerDetailIntelligentLockFragment>
        implements AbstractWheelPicker.OnWheelChangeListener {

    static final int FIRST_NUM = 90;

    private String mNum;

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        int index = wheelIndex(getView().getNum(), FIRST_NUM, 10);
        mNum = String.valueOf(FIRST_NUM + index);
        getView().getPicker().setItemIndex(index);
    }

    /**
     * The row of num on a wheel of count numbers from first; the first row when num is not on it.
     */
    static int wheelIndex(String num, int first, int count) {
        int index = NumberUtil.convertToint(num, first) - first;
        return index >= 0 && index < count ? index : 0;
    }

    @Override
    public void onWheelSelected(int index, String data) {
        mNum = data;
    }

    @Override
    public void onWheelScrolling(float deltaX, float deltaY) {
    }

    @Override
    public void onWheelScrollStateChanged(int state) {
    }

    /**
     * The trigger of a lock opened by user num (state "1").
     */
    static IntelligentLockEvent lockEvent(String lockTrigger, String num, String sn, String way, int position) {
        IntelligentLockEvent event = new IntelligentLockEvent();
        event.setLockTrigger(lockTrigger);
        event.setNum(num);
        event.setSn(sn);
        event.setWay(way);
        event.setState("1");
        event.setPosition(position);
        return event;
    }

    @Override
    public void onDestroyView() {
        if (getView().getActivity() != null && !getView().getActivity().isFinishing()) {
            RxBus.INSTANCE.send(lockEvent(getView().getLockTrigger(), mNum, getView().getSn(), getView().getWay(), getView().getPosition()));
        }
        super.onDestroyView();
    }
}
