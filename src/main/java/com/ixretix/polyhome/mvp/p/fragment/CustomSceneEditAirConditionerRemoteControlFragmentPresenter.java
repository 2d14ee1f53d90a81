/*
 * Runs the key-picking flow for an edited scene. It reuses the static onLearnedKeys, keyOf and
 * pick of the new-scene presenter, while its own model holds the rows. A reply listing learned
 * keys refills the model and the view, and a failed reply leaves the screen.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.AirConditionAdapter;
import com.ixretix.polyhome.entity.AirConditionEntity;
import com.ixretix.polyhome.mvp.m.CustomSceneEditAirConditionerRemoteControlFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEditAirConditionerRemoteControlFragment;
import com.ixretix.polyhome.utils.InfraredKeyHelper;

/**
 * Picks an air conditioner key for a saved scene's remote-forward device, as
 * CustomSceneAirConditionerRemoteControlFragmentPresenter does for a new scene.
 */
public class CustomSceneEditAirConditionerRemoteControlFragmentPresenter
        extends AppBaseFragmentPresenter<CustomSceneEditAirConditionerRemoteControlFragment> implements AirConditionAdapter.IAirCondition {

    private CustomSceneEditAirConditionerRemoteControlFragmentModel mModel = new CustomSceneEditAirConditionerRemoteControlFragmentModel(this);

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        // Subscribed before queryKey is sent, so the host's answer is not missed.
        addSubscription(CustomSceneAirConditionerRemoteControlFragmentPresenter.onLearnedKeys(keys -> {
            getView().dismissLoading();
            if (keys == null) {
                // A null array means the host answered with an error code, so the screen closes.
                getView().onTitleLeftClick();
                return;
            }
            // Cleared on every reply, so the rows reflect only the latest answer.
            mModel.clear();
            for (int key : keys) {
                if (key == InfraredKeyHelper.InfraredAirConditionControlKeySwithOn) {
                    getView().updataState(true, true);
                } else if (key == InfraredKeyHelper.InfraredAirConditionControlKeySwithOff) {
                    getView().updataState(false, true);
                } else if (key > InfraredKeyHelper.InfraredAirConditionControlKeySwithOff
                        && key <= InfraredKeyHelper.InfraredAirConditionControlKeyAutoBase + 16) {
                    mModel.updateInfraredKey(key);
                }
            }
            getView().onAirDataReceive(mModel.loadData());
        }));
        getView().showLoading();
        mModel.queryKey();
    }

    /**
     * Always false, so the view stays in picking mode.
     */
    public boolean isLearnMode() {
        return false;
    }

    public boolean isLearnedSwitch(boolean isOpen) {
        return InfraredKeyHelper.INSTANCE.getLearn(isOpen ? InfraredKeyHelper.InfraredAirConditionControlKeySwithOn
                : InfraredKeyHelper.InfraredAirConditionControlKeySwithOff);
    }

    @OnClick({R.id.tv_open, R.id.tv_close})
    public void onClick(View view) {
        // Any id other than tv_open sends the off key.
        CustomSceneAirConditionerRemoteControlFragmentPresenter.pick(this, view.getId() == R.id.tv_open
                ? InfraredKeyHelper.InfraredAirConditionControlKeySwithOn : InfraredKeyHelper.InfraredAirConditionControlKeySwithOff);
    }

    @Override
    public void onAirItemClick(AirConditionEntity entity, int position) {
        // Hint rows are skipped; pick still rejects an unlearned key with its own hint.
        if (!entity.isShowHint()) {
            CustomSceneAirConditionerRemoteControlFragmentPresenter.pick(this,
                    CustomSceneAirConditionerRemoteControlFragmentPresenter.keyOf(entity));
        }
    }
}
