package com.ixretix.polyhome.adapter;

import android.content.Context;

import com.ixretix.corelib.utils.Utils;
import com.ixretix.lightwidget.listview.NonScrollListView;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.tcp_udp.SaveSceneEntity;

import java.util.List;

/**
 * The YX air cleaner actions of a scene being created: the same rows as the fresh-air panel
 * (label, delay switch, delay picker, delete), labelled with the cleaner's modes and timer.
 */
public class CustomSceneEffectYXAirCleanerAdapter extends CustomSceneEffectLanSheTouchAdapter {

    public CustomSceneEffectYXAirCleanerAdapter(Context context, List<SaveSceneEntity.ParamBean.DeviceBean> dataList,
                                                NonScrollListView listView, boolean isCustom) {
        super(context, dataList, listView, isCustom);
    }

    @Override
    protected String getTouchActionName(String action, String value) {
        return actionName(action);
    }

    /**
     * The label of one cleaner action, as YXAirCleanerSceneManager words it: model1 standby,
     * model2 smart, model3 sleep, model4 manual, open/close the timer; null for anything else.
     */
    static String actionName(String action) {
        int mode;
        switch (action) {
            case "model1":
                mode = R.string.yx_air_cleaner_model_standby;
                break;
            case "model2":
                mode = R.string.yx_air_cleaner_model_smart;
                break;
            case "model3":
                mode = R.string.yx_air_cleaner_model_sleep;
                break;
            case "model4":
                mode = R.string.yx_air_cleaner_model_manual;
                break;
            case "open":
                return String.format(Utils.appContext.getString(R.string.yx_air_cleaner_timing_setup),
                        Utils.appContext.getString(R.string.yx_air_cleaner_timing_open));
            case "close":
                return String.format(Utils.appContext.getString(R.string.yx_air_cleaner_timing_setup),
                        Utils.appContext.getString(R.string.yx_air_cleaner_timing_close));
            default:
                return null;
        }
        return String.format(Utils.appContext.getString(R.string.yx_air_cleaner_manual_model), Utils.appContext.getString(mode));
    }
}
