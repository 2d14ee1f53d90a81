package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;

import com.ixretix.corelib.utils.window.KeyboardUtils;
import com.ixretix.polyhome.mvp.m.RenameMemberFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.RenameMemberFragment;

/**
 * Presenter for renaming a member. When the view is ready, it only opens the keyboard on the
 * rename field.
 */
public class RenameMemberFragmentPresenter extends AppBaseFragmentPresenter<RenameMemberFragment> {
    private RenameMemberFragmentModel mModel;

    public RenameMemberFragmentPresenter() {
        mModel = new RenameMemberFragmentModel(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        KeyboardUtils.showKeyboard(getView().getEtMemberRename());
    }
}
