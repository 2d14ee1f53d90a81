/*
 * Presenter for Panel4Activity; its two lifecycle hooks are empty, so it adds no behaviour of its
 * own.
 */
package com.ixretix.polyhome.mvp.p.activity;

import android.os.Bundle;

import com.ixretix.polyhome.mvp.v.activity.Panel4Activity;

public class Panel4ActivityPresenter extends AppBaseActivityPresenter<Panel4Activity> {

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {

    }
}
