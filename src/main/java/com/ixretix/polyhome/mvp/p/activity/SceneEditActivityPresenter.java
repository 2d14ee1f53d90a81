/*
 * Presenter for the scene-edit activity; both lifecycle hooks are empty, so it adds nothing to
 * AppBaseActivityPresenter.
 */
package com.ixretix.polyhome.mvp.p.activity;

import android.os.Bundle;

import com.ixretix.polyhome.mvp.v.activity.SceneEditActivity;

public class SceneEditActivityPresenter extends AppBaseActivityPresenter<SceneEditActivity> {
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {

    }


}
