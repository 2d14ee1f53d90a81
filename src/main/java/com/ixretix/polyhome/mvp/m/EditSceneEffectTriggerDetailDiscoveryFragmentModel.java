/*
 * Supplies the discovery-trigger detail screen with its selectable measurement types and with the
 * arguments it was opened with. The type list is filled once, from string resources, in the
 * constructor. loadData hands that list straight to the presenter, and the getters read the serial
 * number, way, position and trigger map from the fragment's arguments on each call.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.tcp_udp.SaveSceneEntity;
import com.ixretix.polyhome.mvp.p.fragment.EditSceneEffectTriggerDetailDiscoveryFragmentPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EditSceneEffectTriggerDetailDiscoveryFragmentModel
        extends BaseModel<EditSceneEffectTriggerDetailDiscoveryFragmentPresenter> {

    public static final String TYPE_PM25 = "PM2.5";
    public static final String TYPE_CH2O = "甲醛";
    public static final String TYPE_TEMPERATURE = "温度";
    public static final String TYPE_HUMIDITY = "湿度";
    /**
     * Filled in the order of the type_pm25, type_ch2o, type_temperature and type_humidity
     * resources, so list indexes follow that order.
     */
    private List<String> mTypeList = new ArrayList<>();

    public EditSceneEffectTriggerDetailDiscoveryFragmentModel(EditSceneEffectTriggerDetailDiscoveryFragmentPresenter p) {
        super(p);
        mTypeList.add(Utils.appContext.getResources().getString(R.string.type_pm25));
        mTypeList.add(Utils.appContext.getResources().getString(R.string.type_ch2o));
        mTypeList.add(Utils.appContext.getResources().getString(R.string.type_temperature));
        mTypeList.add(Utils.appContext.getResources().getString(R.string.type_humidity));
    }

    public List<String> getTypeList() {
        return mTypeList;
    }

    public void loadData() {
        // Runs synchronously, and the presenter receives this same list object rather than a copy.
        getPresenter().onDataReceived(getTypeList());
    }

    public String getSn() {
        return getPresenter().getView().getArguments().getString("device_sn");
    }

    public String getWay() {
        return getPresenter().getView().getArguments().getString("device_way");
    }

    public int getPosition() {
        // Bundle.getInt gives 0 when the key is missing.
        return getPresenter().getView().getArguments().getInt("position");
    }

    @SuppressWarnings("unchecked")
    public HashMap<Integer, SaveSceneEntity.ParamBean.TriggerBean> getDeviceData() {
        // Unchecked cast of whatever was stored under "discoveryMap"; getSerializable gives null
        // when the key is absent.
        return (HashMap<Integer, SaveSceneEntity.ParamBean.TriggerBean>) getPresenter().getView().getArguments().getSerializable("discoveryMap");
    }

}
