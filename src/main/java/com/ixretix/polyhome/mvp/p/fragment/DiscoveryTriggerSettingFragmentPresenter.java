/*
 * Presenter for a screen where the user picks a lower bound, an upper bound or both for a device
 * trigger from wheel values. Most getters and setters pass straight through to the model, which
 * holds the title, wheel data, unit, current bounds and the trigger's device context. initData has
 * the model set up its bounds before the view reads them. On confirm it checks which bounds the
 * view reports as valid, rejects a min that is not below the max, encodes the choice as a
 * condition code, posts a DiscoveryTriggerEvent on RxBus and closes the view.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.view.View;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.basic.NumberUtil;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.event.DiscoveryTriggerEvent;
import com.ixretix.polyhome.entity.tcp_udp.SaveSceneEntity;
import com.ixretix.polyhome.mvp.m.DiscoveryTriggerSettingFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.DiscoveryTriggerSettingFragment;

import java.util.List;

public class DiscoveryTriggerSettingFragmentPresenter extends AppBaseFragmentPresenter<DiscoveryTriggerSettingFragment> implements View.OnClickListener {
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_SUFFIX = "key_suffix";
    public static final String KEY_MIN = "key_min";
    public static final String KEY_MAX = "key_max";
    public static final String KEY_STEP = "key_step";
    public static final String KEY_TYPE = "key_type";
    public static final String KEY_PARAMTYPE = "key_paramtype";
    public static final String TYPE_FLOAT = "type_float";
    public static final String TYPE_INT = "type_int";

    private DiscoveryTriggerSettingFragmentModel mModel;

    public DiscoveryTriggerSettingFragmentPresenter() {
        mModel = new DiscoveryTriggerSettingFragmentModel(this);
    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The current min and max must be set up here, before the view asks for them through
        // getCurrentMin and getCurrentMax.
        mModel.initMinAndMax();

    }

    public String getTitle() {
        return mModel.getTitle();
    }

    public List<String> getWheelDatas() {
        return mModel.getWheelDatas();
    }

    public String getSuffix() {
        return mModel.getSuffix();

    }

    public String getCurrentMin() {
        return mModel.getCurrentMin();
    }

    public String getCurrentMax() {
        return mModel.getCurrentMax();
    }

    public void updateCurrentMin(String data) {
        mModel.setCurrentMin(data);
    }

    public void updateCurrentMax(String data) {
        mModel.setCurrentMax(data);
    }

    /**
     * Does nothing at all unless the view reports at least one bound as valid, so an empty
     * selection leaves the screen open without a hint.
     */
    public void onTitleRightClick() {
        boolean isSelectEmpty = getView().minIsValid();
        boolean isSelectMax = getView().maxIsValid();

        if (isSelectEmpty || isSelectMax) {
            String min = mModel.getCurrentMin();
            String max = mModel.getCurrentMax();
            String conditon = "";

            // Condition codes are "2" for both bounds, "1" for only max and "0" for only min. For
            // example, with min valid and max not, the first two tests fail and !isSelectMax gives
            // "0".
            if (isSelectEmpty && isSelectMax) {
                // Returning here keeps the screen open with a hint, so no event is sent for an
                // inverted range.
                if (minGreaterThanMax()){
                    getView().showHint(getView().getResources().getString(R.string.min_greater_than_max));
                    return;
                }
                conditon = "2";
            } else if (!isSelectEmpty) {
                conditon = "1";
            } else if (!isSelectMax) {
                conditon = "0";
            }

            // With device data present, the trigger at the model's position chooses the last event
            // argument: a non-null num gives the fixed label string, otherwise null.
            if (null != mModel.getDeviceData()) {
                // The model's position must be a valid index into the device list, or get throws.
                SaveSceneEntity.ParamBean.TriggerBean triggerBean = mModel.getDeviceData().get(mModel.getPosition());
                if (null != triggerBean.getNum()) {
                    RxBus.INSTANCE.send(new DiscoveryTriggerEvent(min, max, conditon, mModel.getParamtype(), mModel.getSn(), mModel.getWay(), mModel.getPosition(), "温湿度"));
                } else {
                    RxBus.INSTANCE.send(new DiscoveryTriggerEvent(min, max, conditon, mModel.getParamtype(), mModel.getSn(), mModel.getWay(), mModel.getPosition(), null));
                }
            } else {
                RxBus.INSTANCE.send(new DiscoveryTriggerEvent(min, max, conditon, mModel.getParamtype(), mModel.getSn(), mModel.getWay(), mModel.getPosition(), null));
            }
            getView().back();
        }
    }

    /**
     * 判断输入的min是否大于max
     */
    private boolean minGreaterThanMax() {
        // Result starts true, so a type other than TYPE_FLOAT or TYPE_INT counts as min >= max and
        // blocks saving.
        boolean result = true;
        String min = mModel.getCurrentMin();
        String max = mModel.getCurrentMax();
        switch (mModel.getType()) {
            case TYPE_FLOAT:
                // Text that cannot be parsed falls back to 0.
                float f_min = NumberUtil.convertTofloat(min, 0f);
                float f_max = NumberUtil.convertTofloat(max, 0f);
                // Equal values are rejected as well: "25.0" and "25.0" give 25.0 >= 25.0, which is
                // true.
                result = (f_min >= f_max);
                break;
            case TYPE_INT:
                int i_min = NumberUtil.convertToint(min, 0);
                int i_max = NumberUtil.convertToint(max, 0);
                result = (i_min >= i_max);
                break;
        }

        return result;
    }

    @Override
    public void onClick(View v) {

        int i = v.getId();
        // Only the confirm button triggers saving; other views routed here are ignored.
        if (i == R.id.btn_sure) {
            onTitleRightClick();
        }
    }

    public String getParamType() {
        return mModel.getParamtype();
    }

    public String getUnit() {
        return mModel.getUnit();
    }
}
