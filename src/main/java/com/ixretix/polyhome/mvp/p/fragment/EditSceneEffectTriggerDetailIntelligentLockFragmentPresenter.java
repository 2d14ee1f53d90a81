/*
 * Picks the opener number for a lock trigger of a scene being edited. The wheel starts at the
 * stored number, and each selection replaces mNum. When the view is destroyed while its activity
 * stays open, the choice is written into the editor's trigger list at its position and also
 * broadcast on RxBus. The index and event helpers are shared with the new-scene presenter.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.polyhome.entity.event.IntelligentLockEvent;
import com.ixretix.polyhome.manager.EditSceneManager;
import com.ixretix.polyhome.mvp.v.fragment.EditSceneEffectTriggerDetailIntelligentLockFragment;

/**
 * The opener number of a smart lock that triggers a saved scene, being edited: as for a new scene,
 * and the scene editor's trigger row takes the number too.
 */
public class EditSceneEffectTriggerDetailIntelligentLockFragmentPresenter
        extends AppBaseFragmentPresenter<EditSceneEffectTriggerDetailIntelligentLockFragment>
        implements AbstractWheelPicker.OnWheelChangeListener {

    private String mNum;

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        int first = CustomSceneEffectTriggerDetailIntelligentLockFragmentPresenter.FIRST_NUM;
        int index = CustomSceneEffectTriggerDetailIntelligentLockFragmentPresenter.wheelIndex(getView().getNum(), first, 10);
        // mNum is built as first + index, so leaving without scrolling keeps the number the wheel
        // was set to; with index 2, for example, it is first + 2.
        mNum = String.valueOf(first + index);
        getView().getPicker().setItemIndex(index);
    }

    @Override
    public void onWheelSelected(int index, String data) {
        // data is the text of the selected wheel item, kept as the number string.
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
        // When the activity is gone or finishing, nothing is written; otherwise the choice reaches
        // the editor both in its stored list and on the bus.
        if (getView().getActivity() != null && !getView().getActivity().isFinishing()) {
            IntelligentLockEvent event = CustomSceneEffectTriggerDetailIntelligentLockFragmentPresenter.lockEvent(
                    getView().getLockTrigger(), mNum, getView().getSn(), getView().getWay(), getView().getPosition());
            EditSceneManager.getInstance().updateTriggerDetailData(event.getPosition(), event);
            RxBus.INSTANCE.send(event);
        }
        super.onDestroyView();
    }
}
