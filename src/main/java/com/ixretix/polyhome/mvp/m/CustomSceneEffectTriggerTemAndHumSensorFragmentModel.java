package com.ixretix.polyhome.mvp.m;

import android.text.TextUtils;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.tcp_udp.SaveSceneEntity;
import com.ixretix.polyhome.manager.GasDetectionStateManager;
import com.ixretix.polyhome.mvp.p.fragment.CustomSceneEffectTriggerTemAndHumSensorFragmentPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomSceneEffectTriggerTemAndHumSensorFragmentModel extends BaseModel<CustomSceneEffectTriggerTemAndHumSensorFragmentPresenter> {

    public static final String TYPE_C02 = "CO2";
    public static final String TYPE_VOC = "VOC";
    public static final String TYPE_PM25 = "PM2.5";
    /**
     * These static initializers run when the class first loads, so Utils.appContext must be set by
     * then.
     */
    public static final String TYPE_ILLUMINATION = Utils.appContext.getString(R.string.type_illumination);
    public static final String TYPE_TEMPERATURE = Utils.appContext.getString(R.string.type_temperature);
    public static final String TYPE_HUMIDITY = Utils.appContext.getString(R.string.type_humidity);
    public static final String TYPE_CH2O = Utils.appContext.getString(R.string.type_ch2o);
    /**
     * Filled only by loadData. The constructor adds nothing.
     */
    private List<String> mTypeList = new ArrayList<>();

    public CustomSceneEffectTriggerTemAndHumSensorFragmentModel(CustomSceneEffectTriggerTemAndHumSensorFragmentPresenter presenter) {
        super(presenter);
    }

    public List<String> getTypeList() {
        return mTypeList;
    }

    public void loadData() {
        // The sensor is looked up by getSn(), which is null when "device_sn" is absent.
        String type=GasDetectionStateManager.getInstance().obtainData(getSn());
        if (!TextUtils.isEmpty(type)) {
            // Keywords are matched as substrings, and labels are added in check order, not in the
            // order they appear in the string. For example, "CO2,Temperature" adds the temperature
            // label, then the carbon dioxide label.
            if (type.contains("PM2.5")) {
                mTypeList.add(Utils.appContext.getResources().getString(R.string.type_pm25));
            }
            if (type.contains("Temperature")) {
                mTypeList.add(Utils.appContext.getResources().getString(R.string.type_temperature));
            }
            if (type.contains("Humidity")) {
                mTypeList.add(Utils.appContext.getResources().getString(R.string.type_humidity));
            }
            if (type.contains("CH2O")) {
                mTypeList.add(Utils.appContext.getResources().getString(R.string.type_ch2o));
            }
            if (type.contains("Lighting")) {
                mTypeList.add(Utils.appContext.getResources().getString(R.string.type_illumination));
            }
            if (type.contains("CO2")) {
                mTypeList.add(Utils.appContext.getResources().getString(R.string.type_carbon_dioxide));
            }
            if (type.contains("VOC")) {
                mTypeList.add(Utils.appContext.getResources().getString(R.string.type_volatile_gas));
            }
        }
        // The presenter is called even when the type is empty and nothing was added. The list is
        // never cleared, so each call appends to the entries from earlier calls.
        getPresenter().onDataReceived(getTypeList());
    }

    public String getSn() {
        // Returns null when "device_sn" is absent. The same holds for "device_way".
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
        // Unchecked cast. It returns null when "discoveryMap" is absent.
        return (HashMap<Integer, SaveSceneEntity.ParamBean.TriggerBean>) getPresenter().getView().getArguments().getSerializable("discoveryMap");
    }
}
