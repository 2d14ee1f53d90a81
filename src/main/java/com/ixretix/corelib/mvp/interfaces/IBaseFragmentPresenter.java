/*
 * Fragment presenter contract that adds state-saving hooks (with and without a view), data setup,
 * bind and unbind, a view-ready callback and a link to the owning BaseFragment.
 */
package com.ixretix.corelib.mvp.interfaces;

import android.os.Bundle;

import com.ixretix.corelib.ui.fragment.BaseFragment;

public interface IBaseFragmentPresenter<V> extends IFragmentPresenter<V> {

    void onSaveState(Bundle outState);

    void onSaveStateNoView(Bundle outState);

    void initData(Bundle savedInstanceState);

    void bind(android.view.View savedInstanceState);

    void unBind();

    void onViewInited(Bundle savedInstanceState);

    void setFragment(BaseFragment fragment);
}
