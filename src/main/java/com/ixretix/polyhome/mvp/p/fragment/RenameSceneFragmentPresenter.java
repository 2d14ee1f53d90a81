/*
 * Opens the keyboard on the rename field; on confirm, checks the trimmed name, sends it on the bus
 * and goes back, while the icon button opens the icon chooser for this scene's id.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.ixretix.corelib.entity.event.SwitchFragmentEvent;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.window.KeyboardUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.event.RenameSceneEvent;
import com.ixretix.polyhome.mvp.v.fragment.ChangeSceneIconFragment;
import com.ixretix.polyhome.mvp.v.fragment.RenameSceneFragment;

/**
 * Renames the scene being edited: the new name goes back to the scene editor as a
 * RenameSceneEvent (it is saved with the scene). The icon button opens the scene icon choice.
 */
public class RenameSceneFragmentPresenter extends AppBaseFragmentPresenter<RenameSceneFragment> {

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        KeyboardUtils.showKeyboard(getView().getEtSceneRename());
    }

    @OnClick({R.id.btn_sure, R.id.btn_change_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                String name = getView().getEtSceneRename().getText().toString().trim();
                // Blank or space-only input gets a hint and nothing is sent.
                if (TextUtils.isEmpty(name)) {
                    getView().showHint(getView().getString(R.string.input_name_));
                    return;
                }
                RxBus.INSTANCE.send(new RenameSceneEvent(name));
                KeyboardUtils.closeKeyboard(getView().getEtSceneRename());
                // getActivity() returns null once the fragment is detached, so going back is
                // skipped then and while the activity is finishing.
                if (getView().getActivity() != null && !getView().getActivity().isFinishing()) {
                    getView().getActivity().onBackPressed();
                }
                break;
            case R.id.btn_change_icon:
                RxBus.INSTANCE.send(new SwitchFragmentEvent(getView(), ChangeSceneIconFragment.getInstance(getView().getSceneId())));
                break;
        }
    }
}
