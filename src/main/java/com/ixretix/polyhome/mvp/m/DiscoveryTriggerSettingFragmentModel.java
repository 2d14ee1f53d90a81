/*
 * Builds the picker wheel values and the unit label for a trigger threshold from fragment
 * arguments, and holds the min and max currently chosen. getWheelDatas picks integer or float
 * generation from key_type; both step from min to max, and the integer path leaves out values
 * between fixed thresholds for some param types. The param type also picks the unit shown with the
 * values.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.utils.basic.NumberUtil;
import com.ixretix.polyhome.entity.tcp_udp.SaveSceneEntity;
import com.ixretix.polyhome.mvp.p.fragment.DiscoveryTriggerSettingFragmentPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DiscoveryTriggerSettingFragmentModel extends BaseModel< DiscoveryTriggerSettingFragmentPresenter > {

    /**
     * The chosen bounds are kept as strings, in the same form as the wheel values.
     */
    private String mCurrentMin;
    private String mCurrentMax;

    public DiscoveryTriggerSettingFragmentModel(DiscoveryTriggerSettingFragmentPresenter presenter) {
        super(presenter);
    }

    public void initMinAndMax() {
        mCurrentMin = getMinValue();
        mCurrentMax = getMinValue();
    }

    public String getTitle() {
        return getPresenter().getView().getArguments().getString("key_title", "");
    }

    public String getMinValue() {
        return getPresenter().getView().getArguments().getString("key_min");
    }

    public String getMaxValue() {
        return getPresenter().getView().getArguments().getString("key_max");
    }

    public String getType() {
        return getPresenter().getView().getArguments().getString("key_type");
    }

    public String getSuffix() {
        return getPresenter().getView().getArguments().getString("key_suffix");
    }

    public String getStep() {
        return getPresenter().getView().getArguments().getString("key_step");
    }

    public String getParamtype() {
        return getPresenter().getView().getArguments().getString("key_paramtype");
    }

    public List< String > getWheelDatas() {
        List< String > list = null;

        switch (getType()) {
            case "type_int":
                list = getIntDataList();
                break;
            case "type_float":
                list = getFloatDataList();
                break;

            default:
                break;
        }
        // Any type other than type_int or type_float gives a one-item list holding an empty
        // string, so the wheel never gets null.
        if (list == null) {
            list = new ArrayList< String >();
            list.add("");
        }
        return list;
    }

    private List< String > getFloatDataList() {
        // Each read passes a fallback to NumberUtil: 0 for min, 1 for max and 0.1 for the step.
        float min = NumberUtil.convertTofloat(getMinValue(), 0f);
        float max = NumberUtil.convertTofloat(getMaxValue(), 1f);
        float step = NumberUtil.convertTofloat(getStep(), 0.1f);
        List< String > list = new ArrayList<>();

        for (float i = min; i <= max; ) {
            // Each value is rounded to two decimals and parsed back before it is stored, so
            // repeated float steps such as 0.1 do not drift into long fractions; a failed parse
            // falls back to max.
            i = NumberUtil.convertTofloat(NumberUtil.format("0.00", i), max);
            list.add(i + "");
            i = i + step;
        }
        return list;
    }

    private List< String > getIntDataList() {
        int min = NumberUtil.convertToint(getMinValue(), 0);
        int max = NumberUtil.convertToint(getMaxValue(), 10);
        int step = NumberUtil.convertToint(getStep(), 1);
        List< String > list = new ArrayList<>();

        // Some ranges thin out the wheel values between fixed thresholds
        switch (getParamtype()) {
            case "0":
                for (int i = min; i <= max; i = i + step) {
                    // E.g. min 0, max 300, step 10 keeps 0 to 200, skips 210 to 240, keeps 250,
                    // skips 260 to 290 and keeps 300, since max itself is never skipped.
                    if (i > 200 && i < 250) {
                        continue;
                    }
                    if (i > 250 && i < max) {
                        continue;
                    }
                    list.add(i + "");
                }
                break;
            case "4":
                for (int i = min; i <= max; i = i + step) {
                    // Same pattern with thresholds 100 and 150: values up to 100, then 150, then
                    // max.
                    if (i > 100 && i < 150) {
                        continue;
                    }
                    if (i > 150 && i < max) {
                        continue;
                    }
                    list.add(i + "");
                }
                break;
            case "2":
                // Param types 2, 3, 5 and 6 list every step from min to max without gaps.
                for (int i = min; i <= max; i = i + step) {
                    list.add(i + "");
                }
                break;
            case "3":
                for (int i = min; i <= max; i = i + step) {
                    list.add(i + "");
                }
                break;

            case "5":
                for (int i = min; i <= max; i = i + step) {
                    list.add(i + "");
                }
                break;
            case "6":
                for (int i = min; i <= max; i = i + step) {
                    list.add(i + "");
                }
                break;
            case "1":
                for (int i = min; i <= max; i = i + step) {
                    // Keeps values up to 500, then 1000, 1500 and max, e.g. step 100 and max 2000
                    // gives 0 to 500, 1000, 1500, 2000.
                    if (i > 500 && i < 1000) {
                        continue;
                    }
                    if (i > 1000 && i < 1500) {
                        continue;
                    }
                    if (i > 1500 && i < max) {
                        continue;
                    }
                    list.add(i + "");
                }
                break;
            default:
                break;
        }
        return list;
    }

    public String getCurrentMin() {
        return mCurrentMin;
    }

    public String getCurrentMax() {
        return mCurrentMax;
    }

    public void setCurrentMin(String data) {
        mCurrentMin = data;
    }

    public void setCurrentMax(String data) {
        mCurrentMax = data;
    }

    public String getSn() {
        return getPresenter().getView().getArguments().getString("device_sn");
    }

    public String getWay() {
        return getPresenter().getView().getArguments().getString("device_way");
    }

    public int getPosition() {
        // Bundle.getInt returns 0 when the position argument is absent.
        return getPresenter().getView().getArguments().getInt("position");
    }

    public HashMap< Integer, SaveSceneEntity.ParamBean.TriggerBean > getDeviceData() {
        // The argument must be a HashMap; its key and value types are not checked at runtime, so a
        // wrongly typed entry fails only where it is used.
        return (HashMap< Integer, SaveSceneEntity.ParamBean.TriggerBean >) getPresenter().getView().getArguments().getSerializable("deviceData");
    }

    public String getUnit() {
        String unit = "";
        // Each param type maps to one unit label; an unknown type gives an empty string.
        switch (getParamtype()) {
            case "0":
                unit = "ug/m^3";
                break;
            case "2":
                unit = "\u2103";
                break;
            case "3":
                unit = "%RH";
                break;
            case "4":
                unit = "ug/m^3";
                break;
            case "5":
                unit = "Lx";
                break;
            case "1":
                unit = "ppm";
                break;
            case "6":
                unit = "ug/m^3";
                break;
            default:
                break;
        }
        return unit;
    }
}
