/*
 * Shows a fixed settings layout titled with the bedlamp_setting string and does no view setup of
 * its own. A tap on the title's left control is turned into an activity back press.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.fragment.ChuangTouDengSettingFragmentPresenter;

@Presenter(ChuangTouDengSettingFragmentPresenter.class)
public class ChuangTouDengSettingFragment extends AppBaseFragment<ChuangTouDengSettingFragmentPresenter> {

    public static ChuangTouDengSettingFragment getInstance() {
        return new ChuangTouDengSettingFragment();
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chuang_tou_deng_setting, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.bedlamp_setting);
    }

    @Override
    protected boolean onTitleLeftClick() {
        // The back press runs first; the return value then reports whether the host activity is
        // still attached and not finishing after it.
        getActivity().onBackPressed();
        return getActivity() != null && !getActivity().isFinishing();
    }
}
