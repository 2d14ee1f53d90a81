/*
 * Presenter for the time-repeat screen; it only creates its model in the constructor, passing
 * itself, and both lifecycle hooks do nothing.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;

import com.ixretix.polyhome.mvp.m.CustomSceneTimeRepeatFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneTimeRepeatFragment;

public class CustomSceneTimeRepeatFragmentPresenter extends AppBaseFragmentPresenter<CustomSceneTimeRepeatFragment> {

    private CustomSceneTimeRepeatFragmentModel mModel;

    public CustomSceneTimeRepeatFragmentPresenter() {
        mModel = new CustomSceneTimeRepeatFragmentModel(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {

    }
}
