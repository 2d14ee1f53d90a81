package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.polyhome.entity.event.IntelligentLockEvent;
import com.ixretix.polyhome.manager.EditSceneManager;
import com.ixretix.polyhome.mvp.v.fragment.EditSceneEffectTriggerDetailYaleLockFragment;

/**
 * The user number of a Yale lock that triggers a saved scene, being edited. The scene editor keeps
 * every lock trigger alike (type, sn, way, num, state), so the number goes to its trigger row as a
 * lock event of the editor's kind (IntelligentLockEvent).
 */
public class EditSceneEffectTriggerDetailYaleLockFragmentPresenter
        extends AppBaseFragmentPresenter<EditSceneEffectTriggerDetailYaleLockFragment>
        implements AbstractWheelPicker.OnWheelChangeListener {

    private String mNum;

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        int index = CustomSceneEffectTriggerDetailIntelligentLockFragmentPresenter.wheelIndex(getView().getNum(), 0, 100);
        mNum = CustomSceneEffectTriggerDetailYaleLockFragmentPresenter.yaleNum(index);
        getView().getPicker().setItemIndex(index);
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
        if (getView().getActivity() != null && !getView().getActivity().isFinishing()) {
            IntelligentLockEvent event = CustomSceneEffectTriggerDetailIntelligentLockFragmentPresenter.lockEvent(
                    getView().getLockTrigger(), mNum, getView().getSn(), getView().getWay(), getView().getPosition());
            EditSceneManager.getInstance().updateTriggerDetailData(event.getPosition(), event);
            RxBus.INSTANCE.send(event);
        }
        super.onDestroyView();
    }
}
