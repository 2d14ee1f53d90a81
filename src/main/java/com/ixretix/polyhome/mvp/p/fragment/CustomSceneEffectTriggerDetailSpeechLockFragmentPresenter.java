package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;
import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.polyhome.entity.event.SpeechLockEvent;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectTriggerDetailSpeechLockFragment;

/**
 * The three-digit user number of a voice lock that triggers a new scene, one wheel a digit; the
 * number shown when the screen is left becomes the trigger (SpeechLockEvent, state "1").
 */
public class CustomSceneEffectTriggerDetailSpeechLockFragmentPresenter
        extends AppBaseFragmentPresenter<CustomSceneEffectTriggerDetailSpeechLockFragment> {

    private char[] mDigits;

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        mDigits = showDigits(getView().getNum(), getView().getPickerFirst(), getView().getPickerSecond(), getView().getPickerThird());
    }

    /**
     * Puts each digit of num (three digits; "000" when num is not such a number) on its wheel and
     * keeps the returned digits in step with the wheels.
     */
    static char[] showDigits(String num, WheelCurvedPicker... pickers) {
        char[] digits = (num != null && num.matches("\\d{3}") ? num : "000").toCharArray();
        for (int i = 0; i < pickers.length; i++) {
            final int digit = i;
            pickers[i].setItemIndex(digits[i] - '0');
            pickers[i].setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
                @Override
                public void onWheelScrolling(float deltaX, float deltaY) {
                }

                @Override
                public void onWheelSelected(int index, String data) {
                    digits[digit] = data.charAt(0);
                }

                @Override
                public void onWheelScrollStateChanged(int state) {
                }
            });
        }
        return digits;
    }

    @Override
    public void onDestroyView() {
        if (getView().getActivity() != null && !getView().getActivity().isFinishing()) {
            SpeechLockEvent event = new SpeechLockEvent();
            event.setLockTrigger(getView().getLockTrigger());
            event.setNum(new String(mDigits));
            event.setSn(getView().getSn());
            event.setWay(getView().getWay());
            event.setState("1");
            event.setPosition(getView().getPosition());
            RxBus.INSTANCE.send(event);
        }
        super.onDestroyView();
    }
}
