/*
 * Edits the user number of a voice-lock trigger in a saved scene. onViewInited fills the three
 * digit pickers from the stored number and keeps the returned digits in mDigits. onDestroyView
 * turns those digits into a SpeechLockEvent that updates the editor's trigger row and is broadcast
 * on RxBus.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.polyhome.entity.event.SpeechLockEvent;
import com.ixretix.polyhome.manager.EditSceneManager;
import com.ixretix.polyhome.mvp.v.fragment.EditSceneEffectTriggerDetailSpeechLockFragment;

/**
 * The user number of a voice lock that triggers a saved scene, being edited: as for a new scene,
 * and the scene editor's trigger row takes the number too.
 */
public class EditSceneEffectTriggerDetailSpeechLockFragmentPresenter
        extends AppBaseFragmentPresenter<EditSceneEffectTriggerDetailSpeechLockFragment> {

    /**
     * Digits returned by showDigits; onDestroyView builds the number from them, so it relies on
     * onViewInited having run first.
     */
    private char[] mDigits;

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        mDigits = CustomSceneEffectTriggerDetailSpeechLockFragmentPresenter.showDigits(getView().getNum(),
                getView().getPickerFirst(), getView().getPickerSecond(), getView().getPickerThird());
    }

    @Override
    public void onDestroyView() {
        if (getView().getActivity() != null && !getView().getActivity().isFinishing()) {
            SpeechLockEvent event = new SpeechLockEvent();
            event.setLockTrigger(getView().getLockTrigger());
            // The digits are joined in order: {'0','1','2'} gives "012".
            event.setNum(new String(mDigits));
            event.setSn(getView().getSn());
            event.setWay(getView().getWay());
            // The state is "1" for every saved trigger, whatever number was picked.
            event.setState("1");
            event.setPosition(getView().getPosition());
            EditSceneManager.getInstance().updateTriggerDetailData(event.getPosition(), event);
            RxBus.INSTANCE.send(event);
        }
        super.onDestroyView();
    }
}
