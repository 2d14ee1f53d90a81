/*
 * Picks a two-digit lock user number on a 100-row wheel and sends it as a YaleLockEvent when the
 * view is destroyed. onViewInited uses the shared wheelIndex, which maps any number outside 0 to
 * 99 to row 0, to place the wheel at the saved number. onWheelSelected then keeps the text of the
 * row shown, and onDestroyView sends that text unless the activity is finishing.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.polyhome.entity.event.YaleLockEvent;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectTriggerDetailYaleLockFragment;

/**
 * The user number ("00" to "99") of a Yale lock that triggers a new scene; the number shown when
 * the screen is left becomes the trigger (YaleLockEvent, state "1").
 */
public class CustomSceneEffectTriggerDetailYaleLockFragmentPresenter
        extends AppBaseFragmentPresenter<CustomSceneEffectTriggerDetailYaleLockFragment>
        implements AbstractWheelPicker.OnWheelChangeListener {

    /**
     * The number to send. It is set from the starting row, so it is never null even if the wheel
     * is never turned.
     */
    private String mNum;

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        // Example: "7" gives row 7 and "07"; "150" is outside 0 to 99 and gives row 0 and "00".
        int index = CustomSceneEffectTriggerDetailIntelligentLockFragmentPresenter.wheelIndex(getView().getNum(), 0, 100);
        mNum = yaleNum(index);
        getView().getPicker().setItemIndex(index);
    }

    /** Two digits, as the wheel shows them. */
    static String yaleNum(int index) {
        // Example: 7 gives "07" and 42 gives "42", matching the text the wheel hands to
        // onWheelSelected.
        return index < 10 ? "0" + index : String.valueOf(index);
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

    @Override
    public void onDestroyView() {
        // No event is sent while the whole activity is finishing, so closing the scene adds no
        // trigger.
        if (getView().getActivity() != null && !getView().getActivity().isFinishing()) {
            YaleLockEvent event = new YaleLockEvent();
            event.setLockTrigger(getView().getLockTrigger());
            event.setNum(mNum);
            event.setSn(getView().getSn());
            event.setWay(getView().getWay());
            event.setState("1");
            event.setPosition(getView().getPosition());
            RxBus.INSTANCE.send(event);
        }
        super.onDestroyView();
    }
}
