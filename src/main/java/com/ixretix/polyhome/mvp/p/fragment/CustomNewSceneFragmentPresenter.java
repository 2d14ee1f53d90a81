package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;

import com.ixretix.corelib.entity.event.SwitchFragmentEvent;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.window.KeyboardUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.v.fragment.CustomNewSceneFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectFragment;
import com.ixretix.polyhome.utils.TitleHelper;

/**
 * First step of a new scene: its name. "Next" in the title bar goes on to the scene's triggers and
 * devices with the name and the kind of scene ("no" ordinary, "secu" protection).
 */
public class CustomNewSceneFragmentPresenter extends AppBaseFragmentPresenter<CustomNewSceneFragment> {

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        TitleHelper.setTitleRightOnlyText(getView().getView(), true, getView().getString(R.string.next_step), v -> next());
    }

    private void next() {
        KeyboardUtils.closeKeyboard(getView().getSceneNameEdit());
        Bundle bundle = new Bundle();
        // An empty name becomes "no name" on the next screen.
        bundle.putString("SceneName", getView().getSceneNameEdit().getText().toString().trim());
        bundle.putString("security", getView().getSecurity());
        CustomSceneEffectFragment fragment = CustomSceneEffectFragment.getInstance();
        fragment.setArguments(bundle);
        RxBus.INSTANCE.send(new SwitchFragmentEvent(getView(), fragment));
    }
}
