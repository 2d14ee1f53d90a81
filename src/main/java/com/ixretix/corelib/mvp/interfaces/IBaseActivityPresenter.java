/*
 * Adds data setup, bind and unbind hooks, a view-ready callback and a link to the owning
 * BaseActivity to the activity presenter contract.
 */
package com.ixretix.corelib.mvp.interfaces;

import android.os.Bundle;

import com.ixretix.corelib.ui.activity.BaseActivity;

public interface IBaseActivityPresenter<View> extends IActivityPresenter<View> {
    void initData(Bundle savedInstanceState);

    void bind();

    void unBind();

    void onViewInited(Bundle savedInstanceState);

    void setActivity(BaseActivity activity);
}
