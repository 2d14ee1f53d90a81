/*
 * Presenter for ChuangTouDengSettingFragment. Both initData and onViewInited are empty, so all of
 * its behaviour comes from AppBaseFragmentPresenter.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;

import com.ixretix.polyhome.mvp.v.fragment.ChuangTouDengSettingFragment;

public class ChuangTouDengSettingFragmentPresenter extends AppBaseFragmentPresenter<ChuangTouDengSettingFragment> {
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {

    }
}
