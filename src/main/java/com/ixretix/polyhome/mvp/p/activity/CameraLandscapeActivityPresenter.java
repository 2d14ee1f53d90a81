/*
 * Presenter with empty hooks, extending the base presenter as a raw type with no view type.
 */
package com.ixretix.polyhome.mvp.p.activity;

import android.os.Bundle;

public class CameraLandscapeActivityPresenter extends AppBaseActivityPresenter {

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {

    }
}
