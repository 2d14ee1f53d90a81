package com.ixretix.polyhome.adapter;

import android.content.Context;

import com.ixretix.lightwidget.listview.NonScrollListView;
import com.ixretix.polyhome.entity.tcp_udp.SaveSceneEntity;

import java.util.List;

/**
 * The YX air cleaner actions of a saved scene being edited: the rows of the fresh-air panel's
 * edit list, labelled as in CustomSceneEffectYXAirCleanerAdapter.
 */
public class CustomSceneEditYXAirCleanerAdapter extends CustomSceneEditLanSheTouchAdapter {

    public CustomSceneEditYXAirCleanerAdapter(Context context, List<SaveSceneEntity.ParamBean.DeviceBean> dataList,
                                              NonScrollListView listView) {
        super(context, dataList, listView);
    }

    @Override
    protected String getTouchActionName(String action, String value) {
        return CustomSceneEffectYXAirCleanerAdapter.actionName(action);
    }
}
