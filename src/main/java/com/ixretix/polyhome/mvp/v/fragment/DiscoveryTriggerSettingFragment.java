/*
 * Screen for setting a numeric trigger: the user picks a value on a wheel and marks it as a lower
 * or upper bound by tapping one of two rows, and exactly one row's check icon is visible at a
 * time. getInstance packs the settings into the arguments. The presenter supplies the title, wheel
 * items, unit and parameter type, and it receives the wheel selection and the confirm click.
 * initView wires the views and defaults to the upper bound, then restores the bound and wheel
 * index if the map already holds a trigger at this position.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;
import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.utils.common.ResourceUtils;
import com.ixretix.corelib.utils.common.RuleUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.tcp_udp.SaveSceneEntity;
import com.ixretix.polyhome.mvp.p.fragment.DiscoveryTriggerSettingFragmentPresenter;

import java.util.HashMap;

@Presenter(DiscoveryTriggerSettingFragmentPresenter.class)
public class DiscoveryTriggerSettingFragment extends AppBaseFragment<DiscoveryTriggerSettingFragmentPresenter> {

    @Bind(R.id.layout_max)
    RelativeLayout mLayoutMax;
    @Bind(R.id.layout_min)
    RelativeLayout mLayoutMin;
    @Bind(R.id.iv_max)
    ImageView mIvMax;
    @Bind(R.id.iv_min)
    ImageView mIvMin;
    @Bind(R.id.wp_min)
    WheelCurvedPicker mWpMin;
    @Bind(R.id.btn_sure)
    TextView mBtnSure;
    @Bind(R.id.tv_unit)
    TextView mTvUnit;

    /**
     * Key of the trigger being edited in deviceData, read from the arguments in initView.
     */
    private int position;
    /**
     * Saved triggers keyed by position; initView replaces this empty map with the one from the
     * arguments, which leaves it null when none was passed.
     */
    private HashMap<Integer, SaveSceneEntity.ParamBean.TriggerBean> deviceData = new HashMap<>();

    /**
     * Argument keys do not match parameter names: unit goes under key_suffix, param_type under
     * key_type and param under key_paramtype, so readers of the bundle must use the keys written
     * here.
     */
    public static DiscoveryTriggerSettingFragment getInstance(String title, String minValue, String maxValue, String unit, String param_type,
                                                              String step, String param, String sn, String way, int position,
                                                              HashMap<Integer, SaveSceneEntity.ParamBean.TriggerBean> deviceData) {
        DiscoveryTriggerSettingFragment fragment = new DiscoveryTriggerSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_title", title);
        bundle.putString("key_min", minValue);
        bundle.putString("key_max", maxValue);
        bundle.putString("key_suffix", unit);
        bundle.putString("key_type", param_type);
        bundle.putString("key_step", step);
        bundle.putString("key_paramtype", param);
        bundle.putString("device_sn", sn);
        bundle.putString("device_way", way);
        bundle.putInt("position", position);
        bundle.putSerializable("deviceData", deviceData);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_discovery_trigger_setting, null);
    }

    @Override
    protected boolean onTitleLeftClick() {
        if (getActivity() != null && !getActivity().isFinishing()) getActivity().onBackPressed();
        return true;
    }

    @Override
    public String getTitle() {
        return getPresenter().getTitle();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initWheelPicker();
        initListener();

        // Defaults to the upper bound; showOldData runs later and overrides this when a saved
        // trigger exists.
        init();

        position = getArguments().getInt("position");
        // Unchecked cast that yields null when the arguments carry no deviceData; the int position
        // is boxed for the lookup, so the map must be keyed by the same integers passed to
        // getInstance.
        deviceData = (HashMap<Integer, SaveSceneEntity.ParamBean.TriggerBean>) getArguments().getSerializable("deviceData");
        if (deviceData != null && deviceData.size() != 0 && deviceData.get(position) != null) {
            showOldData();
        }
    }

    private void initWheelPicker() {
        mWpMin.setData(getPresenter().getWheelDatas());
        mWpMin.setTextColor(ResourceUtils.getColorResource(R.color.color_596b7d));
        mWpMin.setCurrentTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
        // 22sp is converted to pixels with the current display metrics and cast to an int for
        // setTextSize.
        mWpMin.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, getResources().getDisplayMetrics()));
        mWpMin.setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {

            @Override
            public void onWheelScrolling(float deltaX, float deltaY) {
            }

            @Override
            public void onWheelSelected(int position, String data) {
                // The same item is sent as both the current lower and upper value, so the
                // presenter holds it whichever bound the check icons select; this position
                // parameter shadows the field.
                getPresenter().updateCurrentMin(data);
                getPresenter().updateCurrentMax(data);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
            }
        });
        // Five items are shown at once, spaced 10dp apart after conversion to pixels.
        mWpMin.setItemCount(5);
        mWpMin.setItemSpace(RuleUtils.dp2Px(10));
        mTvUnit.setText(getPresenter().getUnit());
    }

    private void initListener() {
        // The presenter itself handles the confirm click.
        mBtnSure.setOnClickListener(getPresenter());
        setLayoutClickListener(mLayoutMax);
        setLayoutClickListener(mLayoutMin);
    }

    public void setLayoutClickListener(View rootView) {
        // One shared listener chooses by view id, showing one check icon and hiding the other, so
        // the two rows act like a pair of radio buttons; views with other ids change nothing.
        rootView.setOnClickListener(v -> {
            if (v.getId() == R.id.layout_max) {
                mIvMax.setVisibility(View.VISIBLE);
                mIvMin.setVisibility(View.GONE);
            } else if (v.getId() == R.id.layout_min) {
                mIvMin.setVisibility(View.VISIBLE);
                mIvMax.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Icon visibility is the only record of which bound is chosen.
     */
    public boolean minIsValid() {
        return mIvMin.getVisibility() == View.VISIBLE;
    }

    public boolean maxIsValid() {
        return mIvMax.getVisibility() == View.VISIBLE;
    }

    public void back() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().onBackPressed();
        }
    }

    private void init() {
        // Default choice before any saved trigger is restored.
        mIvMax.setVisibility(View.VISIBLE);
        mIvMin.setVisibility(View.GONE);
    }

    // Restores the saved condition and wheel position of the trigger at this position
    private void showOldData() {
        SaveSceneEntity.ParamBean.TriggerBean bean = deviceData.get(position);
        String condition = bean.getCondition();
        String paramType = bean.getParamtype();
        String values = bean.getValue();
        int index = 0;
        // Nothing is restored when the saved parameter type differs from the presenter's, so the
        // wheel keeps its default item. The value must hold enough colon-separated parts, with a
        // number where a part is read, or split and parseInt throw. In each branch condition 0
        // selects the lower bound and 1 the upper, and any other condition leaves the icons as
        // they are.
        if (getPresenter().getParamType().equals(paramType)) {
            String[] value = values.split(":");
            if ("2".equals(paramType)) {
                if ("0".equals(condition)) {
                    mIvMin.setVisibility(View.VISIBLE);
                    mIvMax.setVisibility(View.GONE);

                    // Type 2 shifts the stored number up by 10, so 5 becomes index 15 and -3
                    // becomes index 7.
                    index = Integer.parseInt(value[1]) + 10;
                } else if ("1".equals(condition)) {
                    mIvMax.setVisibility(View.VISIBLE);
                    mIvMin.setVisibility(View.GONE);

                    index = Integer.parseInt(value[1]) + 10;
                }
            } else if ("5".equals(paramType)) {
                if ("0".equals(condition)) {
                    mIvMin.setVisibility(View.VISIBLE);
                    mIvMax.setVisibility(View.GONE);

                    // Type 5 steps by 50 with integer division, so 250 gives index 5 and 275 also
                    // gives 5.
                    index = Integer.parseInt(value[1]) / 50;
                } else if ("1".equals(condition)) {
                    mIvMax.setVisibility(View.VISIBLE);
                    mIvMin.setVisibility(View.GONE);

                    index = Integer.parseInt(value[1]) / 50;
                }
            } else if ("1".equals(paramType)) {
                if ("0".equals(condition)) {
                    mIvMin.setVisibility(View.VISIBLE);
                    mIvMax.setVisibility(View.GONE);
                } else if ("1".equals(condition)) {
                    mIvMax.setVisibility(View.VISIBLE);
                    mIvMin.setVisibility(View.GONE);
                }

                // Type 1 steps by 50 up to index 10, then quotients 20, 30 and 40 map to indexes
                // 11 to 13; for example 1500 / 50 = 30 gives 12, while any other quotient above 10
                // leaves index 0.
                int num = Integer.parseInt(value[1]) / 50;

                if (num <= 10) {
                    index = num;
                } else if (num == 20) {
                    index = 11;
                } else if (num == 30) {
                    index = 12;
                } else if (num == 40) {
                    index = 13;
                }
            } else if ("0".equals(paramType)) {
                if ("0".equals(condition)) {
                    mIvMin.setVisibility(View.VISIBLE);
                    mIvMax.setVisibility(View.GONE);
                } else if ("1".equals(condition)) {
                    mIvMax.setVisibility(View.VISIBLE);
                    mIvMin.setVisibility(View.GONE);
                }

                // Type 0 steps by 10 up to index 20, then quotients 25 and 30 map to 21 and 22;
                // for example 250 gives 21, and any other quotient above 20 leaves index 0.
                int num = Integer.parseInt(value[1]) / 10;

                if (num <= 20) {
                    index = num;
                } else if (num == 25) {
                    index = 21;
                } else if (num == 30) {
                    index = 22;
                }
            } else if ("4".equals(paramType)) {
                if ("0".equals(condition)) {
                    mIvMin.setVisibility(View.VISIBLE);
                    mIvMax.setVisibility(View.GONE);
                } else if ("1".equals(condition)) {
                    mIvMax.setVisibility(View.VISIBLE);
                    mIvMin.setVisibility(View.GONE);
                }

                // Type 4 steps by 10 up to index 10, then quotients 15 and 20 map to 11 and 12;
                // for example 200 gives 12.
                int num = Integer.parseInt(value[1]) / 10;
                if (num <= 10) {
                    index = num;
                } else if (num == 15) {
                    index = 11;
                } else if (num == 20) {
                    index = 12;
                }

            } else {
                if ("0".equals(condition)) {
                    mIvMin.setVisibility(View.VISIBLE);
                    mIvMax.setVisibility(View.GONE);

                    // Other types read the second part for a lower bound but the first part for an
                    // upper bound, each divided by 10, so "30:80" gives index 8 for condition 0
                    // and 3 for condition 1.
                    index = Integer.parseInt(value[1]) / 10;
                } else if ("1".equals(condition)) {
                    mIvMax.setVisibility(View.VISIBLE);
                    mIvMin.setVisibility(View.GONE);

                    index = Integer.parseInt(value[0]) / 10;
                }
            }

            // Reached for every matching type, so where index is set only inside the condition
            // checks, a condition other than 0 or 1 moves the wheel to index 0.
            mWpMin.setItemIndex(index);
        }
    }
}
