/*
 * Adds a right-hand title button. A tap closes the keyboard and takes the trimmed scene name, or a
 * default one when it is empty. It then asks, through the bus, for the device-choosing fragment
 * built with that name.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.ixretix.corelib.entity.event.SwitchFragmentEvent;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.window.KeyboardUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.v.fragment.MultiQiYeSceneChooseDeviceFragment;
import com.ixretix.polyhome.mvp.v.fragment.NewSceneQiYeMoShiFragment;
import com.ixretix.polyhome.utils.TitleHelper;

/**
 * Names the scene made from the night-walk template; "Next" goes on to choosing its night lights
 * and wall lights.
 */
public class NewSceneQiYeMoShiFragmentPresenter extends AppBaseFragmentPresenter<NewSceneQiYeMoShiFragment> {

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        TitleHelper.setTitleRightOnlyText(getView().getView(), true, getView().getString(R.string.next_step), v -> next());
    }

    private void next() {
        // Closed before the switch, while the edit field is still on screen.
        KeyboardUtils.closeKeyboard(getView().getSceneNameEdit());
        String name = getView().getSceneNameEdit().getText().toString().trim();
        // An empty or all-space name, e.g. "  ", is replaced by the qiye_moshi string rather than
        // refused.
        if (TextUtils.isEmpty(name)) {
            name = getView().getString(R.string.qiye_moshi);
        }
        RxBus.INSTANCE.send(new SwitchFragmentEvent(getView(), MultiQiYeSceneChooseDeviceFragment.getInstance(name)));
    }
}
