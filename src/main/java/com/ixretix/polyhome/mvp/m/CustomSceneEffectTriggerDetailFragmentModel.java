/*
 * Supplies the trigger-detail fragment with four measurement type labels and the arguments it was
 * opened with. The labels are loaded from resources once, in the constructor, and loadData passes
 * that same list to the presenter. The string constants are fixed text, separate from the resource
 * labels.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.tcp_udp.SaveSceneEntity;
import com.ixretix.polyhome.mvp.p.fragment.CustomSceneEffectTriggerDetailFragmentPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomSceneEffectTriggerDetailFragmentModel extends BaseModel<CustomSceneEffectTriggerDetailFragmentPresenter> {
    public static final String TYPE_PM25 = "PM2.5";
    public static final String TYPE_CH2O = "甲醛";
    public static final String TYPE_TEMPERATURE = "温度";
    public static final String TYPE_HUMIDITY = "湿度";
    /**
     * Filled once in the order PM2.5, CH2O, temperature, humidity. Index-based callers depend on
     * that order.
     */
    private List<String> mTypeList = new ArrayList<>();

    public CustomSceneEffectTriggerDetailFragmentModel(CustomSceneEffectTriggerDetailFragmentPresenter presenter) {
        super(presenter);
        mTypeList.add(Utils.appContext.getResources().getString(R.string.type_pm25));
        mTypeList.add(Utils.appContext.getResources().getString(R.string.type_ch2o));
        mTypeList.add(Utils.appContext.getResources().getString(R.string.type_temperature));
        mTypeList.add(Utils.appContext.getResources().getString(R.string.type_humidity));
    }

    public List<String> getTypeList() {
        return mTypeList;
    }

    public void loadData() {
        // Passes the same list object on every call, so the presenter sees later changes to it.
        getPresenter().onDataReceived(getTypeList());
    }

    public String getSn() {
        // Without a default, getString returns null when "device_sn" is absent. The same holds for
        // "device_way".
        return getPresenter().getView().getArguments().getString("device_sn");
    }

    public String getWay() {
        return getPresenter().getView().getArguments().getString("device_way");
    }

    public int getPosition() {
        // Returns 0 when "position" is absent.
        return getPresenter().getView().getArguments().getInt("position");
    }

    public HashMap<Integer, SaveSceneEntity.ParamBean.TriggerBean> getDeviceData() {
        // Unchecked cast. It returns null when "discoveryMap" is absent and throws
        // ClassCastException if another type was stored under that key.
        return (HashMap<Integer, SaveSceneEntity.ParamBean.TriggerBean>) getPresenter().getView().getArguments().getSerializable("discoveryMap");
    }
}
