/*
 * Scene-effect editing screen: it gathers the trigger devices and target devices chosen elsewhere,
 * plus timing, repeat, delay and time-range options, and exposes them through getters for the
 * presenter to build a scene. Arguments supply the scene name and a "no"/"secu" security mode, and
 * that mode decides which timing sections are visible. Device picking and repeat editing open
 * other fragments through RxBus SwitchFragmentEvents. When control returns, showData refreshes the
 * lists from the presenter or CustomSceneManager. Wheel listeners write their selections into
 * string fields that getValue, getAction, getDelayTime and getDelayTimeSecurity read later.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;
import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.aigestudio.wheelpicker.widget.curved.WheelTimePicker;
import com.ixretix.corelib.entity.event.SwitchFragmentEvent;
import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.common.ResourceUtils;
import com.ixretix.corelib.utils.common.RuleUtils;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.lightwidget.abstracts.IScrollChange;
import com.ixretix.lightwidget.scroll.ListenerScrollView;
import com.ixretix.lightwidget.utils.ScrollUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.CustomSceneEffectDeviceAdapter;
import com.ixretix.polyhome.adapter.CustomSceneEffectTriggerAdapter;
import com.ixretix.polyhome.entity.CustomSceneAddConditionEntity;
import com.ixretix.polyhome.entity.event.DingShiEvent;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.entity.tcp_udp.SaveSceneEntity;
import com.ixretix.polyhome.manager.CustomSceneManager;
import com.ixretix.polyhome.manager.DaJinAirSceneManager;
import com.ixretix.polyhome.manager.LanSheTouchSceneTriggerManager;
import com.ixretix.polyhome.manager.RemoteKeyDataManager;
import com.ixretix.polyhome.manager.YXAirCleanerSceneTriggerManager;
import com.ixretix.polyhome.mvp.p.fragment.CustomSceneEffectFragmentPresenter;
import com.ixretix.polyhome.widget.AuxdioPopuWindow;
import com.ixretix.polyhome.widget.SwitchButton;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The annotation ties this view to CustomSceneEffectFragmentPresenter, which getPresenter()
 * returns. The trigger list, the periodical trigger list and the raw trigger beans all come from
 * it.
 */
@Presenter(value = CustomSceneEffectFragmentPresenter.class)
public class CustomSceneEffectFragment extends AppBaseFragment<CustomSceneEffectFragmentPresenter>
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, AbstractWheelPicker.OnWheelChangeListener {


    /**
     * These fields are filled by the generated view binder after inflation. They must stay
     * non-private so the binder can assign them, and they are null before binding and after
     * unbinding.
     */
    @Bind(R.id.lv_trigger_list)
    ListView mTriggerLv;
    @Bind(R.id.lv_device_list)
    ListView mDeviceLv;
    @Bind(R.id.layout_add_trigger_device)
    AutoRelativeLayout mLayoutAddTriggerDevice;
    @Bind(R.id.layout_add_device)
    AutoRelativeLayout mLayoutAddDevice;
    @Bind(R.id.shadow)
    View mShadow;
    @Bind(R.id.sv)
    ListenerScrollView mSv;
    @Bind(R.id.layout_timing__)
    LinearLayout layoutTiming__;
    @Bind(R.id.layout_timing)
    RelativeLayout layoutTiming;
    @Bind(R.id.switch_button_timing)
    SwitchButton sbTiming;
    @Bind(R.id.tv_trigger_time)
    TextView tvTriggerTime;
    @Bind(R.id.layout_trigger_time)
    RelativeLayout layoutTriggerTime;
    @Bind(R.id.time_picker)
    WheelTimePicker timePicker;
    @Bind(R.id.layout_wheel_view)
    RelativeLayout layoutWheelView;
    @Bind(R.id.tv_repeat)
    TextView tvRepeat;
    @Bind(R.id.layout_repeat)
    RelativeLayout layoutRepeat;
    @Bind(R.id.tv_trigger_condition)
    TextView tvTriggerCondition;                                              //触发条件
    @Bind(R.id.layout_delaytime_secu)
    LinearLayout layoutDelayTimeSecu;
    @Bind(R.id.switch_button_delay)
    SwitchButton switchButtonDelay;
    @Bind(R.id.layout_delaytime_secu_)
    RelativeLayout layoutDelayTimeSecu_;
    @Bind(R.id.picker_hour)
    WheelCurvedPicker pickerHour;
    @Bind(R.id.picker_min)
    WheelCurvedPicker pickerMins;
    @Bind(R.id.switch_button_timing_interval)
    SwitchButton sbTimingInterval;
    @Bind(R.id.layout_timing_interval)
    AutoRelativeLayout layoutTimingInterval;
    @Bind(R.id.tv_trigger_time_interval)
    TextView tvTriggerTimeInterval;
    @Bind(R.id.layout_trigger_time_interval)
    AutoRelativeLayout layoutTriggerTimeInterval;
    @Bind(R.id.time_picker_interval)
    WheelTimePicker timePickerInterval;
    @Bind(R.id.layout_wheel_view_interval)
    AutoRelativeLayout layoutWheelViewInterval;
    @Bind(R.id.repeat_interval)
    TextView repeatInterval;
    @Bind(R.id.tv_repeat_interval)
    TextView tvRepeatInterval;
    @Bind(R.id.layout_repeat_interval)
    AutoRelativeLayout layoutRepeatInterval;
    @Bind(R.id.layout_timing_interval__)
    AutoLinearLayout layoutTimingInterval__;
    @Bind(R.id.repeat)
    TextView repeat;
    @Bind(R.id.do_mean_will)
    SwitchButton doMeanWill;

    @Bind(R.id.layout_toggle_condition)
    AutoLinearLayout layoutToggleCondition;
    @Bind(R.id.time_rg)
    RadioGroup mRg;
    @Bind(R.id.time_up)
    RadioButton mTimeUp;
    @Bind(R.id.time_down)
    RadioButton mTimeDown;

    /**
     * Both lists are created lazily on the first showTrigger or showDevice call and then reused.
     * The adapters hold these same instances, so the lists are cleared and refilled in place
     * rather than replaced.
     */
    private List<DeviceListEntity.DataEntity.ListEntity> triggerList;
    private List<DeviceListEntity.DataEntity.ListEntity> deviceList;
    private CustomSceneEffectTriggerAdapter customSceneEffectTriggerAdapter;
    private CustomSceneEffectDeviceAdapter customSceneEffectDeviceAdapter;
    /**
     * Set only by the timing switch handler: true while the timing switch is on.
     * getSwitchButtonFlag and isDingShi both return it.
     */
    private boolean isDingShi;
    private String mSceneName;
    /**
     * Copied from the "security" argument. Only "no" and "secu" change which sections are shown,
     * and any other value leaves the layout's default visibility.
     */
    private String security;
    /**
     * Last value chosen on the main time wheel. It stays null until the wheel fires a selection,
     * and an empty selection becomes "00".
     */
    private String delayTime;
    /**
     * Raw strings from the hour and minute wheels. getDelayTimeSecurity treats null or empty as
     * "0".
     */
    private String pickerDelayTimeHour;
    private String pickerDelayTimeMins;
    /**
     * Labels for the time-condition popup, indexed by the same position that becomes mAction.
     * Indices 2 and 3 are the two-bound cases that use both firstTime and lastTime.
     */
    private String mAcions[] = {"大于", "小于", "区间", "两端"};
    /**
     * Time-condition code as a string "0" to "3", equal to the selected popup index. It defaults
     * to "0", a single-time condition.
     */
    private String mAction = "0";
    /**
     * Start and end of the time condition, in the format the interval wheel delivers. getValue
     * appends ":00" to these and compares their hour and minute parts numerically.
     */
    private String firstTime = "00:00";
    private String lastTime = "00:00";
    /**
     * Last chosen popup index, passed back to the popup so it opens with the previous choice.
     */
    private int mPosition;




    /**
     * Same value as isDingShi(); both accessors return the timing switch state.
     */
    public boolean getSwitchButtonFlag() {
        return isDingShi;
    }

    public String getDelayTime() {
        return delayTime;
    }


    public List<DeviceListEntity.DataEntity.ListEntity> getTriggerList() {
        return triggerList;
    }

    public List<DeviceListEntity.DataEntity.ListEntity> getDeviceList() {
        return deviceList;
    }


    /**
     * Returns a fresh instance with no arguments. Callers must set arguments with "SceneName" and
     * "security" before the fragment is shown, because initData reads the argument bundle
     * directly.
     */
    public static CustomSceneEffectFragment getInstance() {
        CustomSceneEffectFragment fragment = new CustomSceneEffectFragment();
        return fragment;
    }

    public TextView getRepeatTime() {
        return tvRepeat;
    }


    public CustomSceneEffectDeviceAdapter getCustomSceneEffectDeviceAdapter() {
        return customSceneEffectDeviceAdapter;
    }

    public CustomSceneEffectTriggerAdapter getCustomSceneEffectTriggerAdapter() {
        return customSceneEffectTriggerAdapter;
    }


    public ListView getTriggerLv() {
        return mTriggerLv;
    }


    public ListView getDeviceLv() {
        return mDeviceLv;
    }

    public String getSceneName() {
        return mSceneName;
    }

    public String getSecurity() {
        return security;
    }

    public SwitchButton getSbTimingInterval() {
        return sbTimingInterval;
    }

    public LinearLayout getLayoutTiming__() {
        return layoutTiming__;
    }

    public boolean isDingShi() {
        return isDingShi;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        // Inflates without a parent, so the root's layout params from the XML are not applied by
        // this call.
        return inflater.inflate(R.layout.fragment_custom_scene_effect, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Listeners and wheel styling are set up before the security-based visibility below. The
        // argument read at the end of initData is what getSecurity returns here.
        initData();
        mSv.setOnScrollListener(new IScrollChange() {
            @Override
            public void onBottom(boolean b) {
                // Guards against the scroll callback arriving after unbind has cleared the shadow
                // view.
                if (mShadow != null) {
                    // The shadow is visible while more content lies below and hidden once the
                    // scroll view reports the bottom.
                    mShadow.setVisibility(b ? View.GONE : View.VISIBLE);
                }
            }
        });
        // In non-security mode both timing sections are shown. In security mode they are hidden
        // and the delay section is shown instead.
        if ("no".equals(getSecurity())) {//不布防
            getLayoutTiming__().setVisibility(View.VISIBLE);
            layoutTimingInterval__.setVisibility(View.VISIBLE);
        } else if ("secu".equals(getSecurity())) {//布防
            getLayoutTiming__().setVisibility(View.GONE);
            layoutTimingInterval__.setVisibility(View.GONE);
            layoutDelayTimeSecu.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        // The fragment is the shared click, check-change and main-wheel listener, and onClick and
        // onCheckedChanged dispatch by view id. The hour, minute and interval wheels get their own
        // inner listeners so their selections go to separate fields.
        layoutTiming.setOnClickListener(this);
        sbTiming.setOnCheckedChangeListener(this);
        layoutTriggerTime.setOnClickListener(this);
        layoutWheelView.setOnClickListener(this);
        timePicker.setOnWheelChangeListener(this);
        layoutRepeat.setOnClickListener(this);
        switchButtonDelay.setOnCheckedChangeListener(this);
        pickerHour.setOnWheelChangeListener(new PickerHour());
        pickerMins.setOnWheelChangeListener(new PickerMins());
        sbTimingInterval.setOnCheckedChangeListener(this);
        layoutTimingInterval.setOnClickListener(this);
        layoutRepeatInterval.setOnClickListener(this);
        layoutTriggerTimeInterval.setOnClickListener(this);
        layoutWheelViewInterval.setOnClickListener(this);
        timePickerInterval.setOnWheelChangeListener(new PickerInterval());
        mLayoutAddTriggerDevice.setOnClickListener(this);
        mLayoutAddDevice.setOnClickListener(this);
        // Entries "0" through "59" serve as data for both the hour and the minute wheels.
        List<String> pickerData = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            pickerData.add("" + i);
        }

        //时间滚轮
        timePicker.setTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
        timePicker.setCurrentTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
        // Converts 24sp to pixels using the activity's display metrics. getActivity() must be
        // non-null here, which holds during initView.
        timePicker.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, getActivity().getResources().getDisplayMetrics()));
        timePicker.setItemCount(5);
        timePicker.setItemSpace(RuleUtils.dp2Px(28));
        timePicker.setLabelColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
        //倒计时滚轮
        pickerHour.setTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
        pickerHour.setCurrentTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
        pickerHour.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, getActivity().getResources().getDisplayMetrics()));
        pickerHour.setItemCount(5);
        pickerHour.setItemSpace(RuleUtils.dp2Px(28));
        pickerHour.setData(pickerData);

        pickerMins.setTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
        pickerMins.setCurrentTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
        pickerMins.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, getActivity().getResources().getDisplayMetrics()));
        pickerMins.setItemCount(5);
        pickerMins.setItemSpace(RuleUtils.dp2Px(28));
        pickerMins.setData(pickerData);
        //区间滚轮
        timePickerInterval.setTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
        timePickerInterval.setCurrentTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
        timePickerInterval.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, getActivity().getResources().getDisplayMetrics()));
        timePickerInterval.setItemCount(5);
        timePickerInterval.setItemSpace(RuleUtils.dp2Px(28));
        timePickerInterval.setLabelColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));

        // Requires arguments to be set. An empty or missing scene name falls back to the localized
        // "no name" string, so mSceneName is never empty after this.
        Bundle bundle = getArguments();
        String sceneName = bundle.getString("SceneName");
        if (TextUtils.isEmpty(sceneName)) {
            mSceneName = getResources().getString(R.string.no_name);
        } else {
            mSceneName = sceneName;
        }
        security = bundle.getString("security");
    }

    @Override
    public String getTitle() {
        return getString(R.string.scene_effect);
    }

    @Override
    protected boolean onTitleLeftClick() {
        // Pressing back abandons the edit: every manager's staged triggers and devices are cleared
        // before navigating back, so the next scene edit starts empty.
        RemoteKeyDataManager.getInstance().clearList();
        LanSheTouchSceneTriggerManager.getInstance().clearList();
        YXAirCleanerSceneTriggerManager.getInstance().clearList();
        DaJinAirSceneManager.getInstance().clearSceneList();
        CustomSceneManager.getInstance().clearTriggerAndDevices();
        getActivity().onBackPressed();
        // Reports the click as handled only if the activity is still present and not finishing
        // after the back press.
        return getActivity() != null && !getActivity().isFinishing();
    }

    public void showData(String tag) {
        // Any tag other than "trigger" refreshes the device list.
        if ("trigger".equals(tag)) {
            showTrigger(getPresenter().getTriggerList());
        } else {
            showDevice(CustomSceneManager.getInstance().getDevicesList());
        }
    }


    public void showTrigger(List<DeviceListEntity.DataEntity.ListEntity> mTriggersList) {
        // The existing list is kept because the adapter holds this reference.
        if (triggerList == null) {
            triggerList = new ArrayList<>();
        } else {
            triggerList.clear();
        }

        // Passing the entries through a HashSet removes duplicates according to the entity's
        // equals/hashCode. HashSet iteration order is unspecified, so the displayed order can
        // differ from the input order.
        Set<DeviceListEntity.DataEntity.ListEntity> triggerListEntityHashSet = new HashSet<DeviceListEntity.DataEntity.ListEntity>(mTriggersList);
        triggerList.clear();
        triggerList.addAll(triggerListEntityHashSet);

        if (customSceneEffectTriggerAdapter == null) {
            // The first call creates the adapter and attaches it. The delayed notify lets the list
            // lay out first, and the shadow is then shown if the content no longer fits above the
            // scroll bottom.
            customSceneEffectTriggerAdapter = new CustomSceneEffectTriggerAdapter(getActivity(), triggerList, mTriggerLv);

            mTriggerLv.setAdapter(customSceneEffectTriggerAdapter);
            mTriggerLv.postDelayed(() -> {
                if (customSceneEffectTriggerAdapter != null) {
                    customSceneEffectTriggerAdapter.notifyDataSetChanged();
                    if (mSv != null && !ScrollUtils.isReachBottom(mSv)) {
                        mShadow.setVisibility(View.VISIBLE);
                    }
                }
            }, 100);
        } else {
            // Later calls only notify and let the adapter recompute the list height, which the
            // scroll view needs to size its content.
            customSceneEffectTriggerAdapter.notifyDataSetChanged();
            customSceneEffectTriggerAdapter.updateListHeight();
        }
    }

    private void showDevice(List<DeviceListEntity.DataEntity.ListEntity> mDevicesList) {
        // Mirrors showTrigger for target devices: reuse the list, remove duplicates through a
        // HashSet, then attach the adapter or refresh it.
        if (deviceList == null) {
            deviceList = new ArrayList<>();
        } else {
            deviceList.clear();
        }
        Set<DeviceListEntity.DataEntity.ListEntity> triggerListEntityHashSet = new HashSet<DeviceListEntity.DataEntity.ListEntity>(mDevicesList);
        deviceList.clear();
        deviceList.addAll(triggerListEntityHashSet);

        if (customSceneEffectDeviceAdapter == null) {
            customSceneEffectDeviceAdapter = new CustomSceneEffectDeviceAdapter(getActivity(), deviceList, mDeviceLv);
            mDeviceLv.setAdapter(customSceneEffectDeviceAdapter);
            mDeviceLv.postDelayed(() -> {
                if (customSceneEffectDeviceAdapter != null) {
                    customSceneEffectDeviceAdapter.notifyDataSetChanged();
                    if (mSv != null && !ScrollUtils.isReachBottom(mSv)) {
                        mShadow.setVisibility(View.VISIBLE);
                    }
                }
            }, 100);
        } else {
            customSceneEffectDeviceAdapter.notifyDataSetChanged();
            customSceneEffectDeviceAdapter.updateListHeight();
        }

    }

    @Override
    public void onClick(View v) {
        // Add-row clicks open MultiChooseDeviceFragment with the scene name and a mode string,
        // "trigger_device" or "device". The chosen items reach this screen later through showData.
        switch (v.getId()) {
            case R.id.layout_add_trigger_device:
                SwitchFragmentEvent chooseTriggerEvent = new SwitchFragmentEvent(this
                        , MultiChooseDeviceFragment.getInstance(mSceneName, "trigger_device"));
                RxBus.INSTANCE.send(chooseTriggerEvent);
                break;
            case R.id.layout_add_device:
                SwitchFragmentEvent chooseDeviceEvent = new SwitchFragmentEvent(this
                        , MultiChooseDeviceFragment.getInstance(mSceneName, "device"));
                RxBus.INSTANCE.send(chooseDeviceEvent);
                break;

            // Tapping the row toggles the interval wheel between GONE and VISIBLE.
            case R.id.layout_trigger_time_interval://控制触发时间
                if (layoutWheelViewInterval.getVisibility() == View.GONE) {
                    layoutWheelViewInterval.setVisibility(View.VISIBLE);
                } else {
                    layoutWheelViewInterval.setVisibility(View.GONE);

                }
                break;
            case R.id.layout_repeat_interval://重复间隔
                // Opens the popup that sets mAction and shows or hides the up/down radio group.
                showAcions("请选择时间条件");
                break;
            case R.id.layout_trigger_time:
                if (layoutWheelView.getVisibility() == View.GONE) {
                    layoutWheelView.setVisibility(View.VISIBLE);
                } else {
                    layoutWheelView.setVisibility(View.GONE);

                }
                break;
            case R.id.layout_repeat:
                Bundle bundle = new Bundle();
                // Passes the presenter's periodical trigger list to the repeat editor. The cast
                // requires the list's runtime type to be Serializable.
                bundle.putSerializable("data", (Serializable) getPresenter().getPeriodicalTriggerList());
                SwitchFragmentEvent event = new SwitchFragmentEvent(getActivity()
                        , CustomSceneTimeRepeatFragment.getInstance(bundle));
                RxBus.INSTANCE.send(event);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The three switches share this handler and are told apart by id.
        if (buttonView.getId() == R.id.switch_button_timing) {
            if (isChecked) {
                // Posts a DingShiEvent so other subscribers learn that timing was switched on.
                isDingShi = true;
                RxBus.INSTANCE.send(new DingShiEvent());
                layoutTriggerTime.setVisibility(View.VISIBLE);
                layoutRepeat.setVisibility(View.VISIBLE);
                if ("no".equals(getSecurity())) {//不布防
                    // In non-security mode, turning timing on empties the shown trigger list when
                    // it has entries. It also removes every presenter trigger bean whose type is
                    // "nightlight", collected first in temp so the list is not modified while it
                    // is being iterated.
                    if (!(triggerList == null || triggerList.size() == 0)) {
                        triggerList.clear();
                        List<SaveSceneEntity.ParamBean.TriggerBean> temp = new ArrayList<>();
                        if (!(getPresenter().getTrigger() == null || getPresenter().getTrigger().size() == 0)) {
                            for (int i = 0; i < getPresenter().getTrigger().size(); i++) {
                                if ("nightlight".equals(getPresenter().getTrigger().get(i).getType())) {
                                    temp.add(getPresenter().getTrigger().get(i));
                                }
                            }
                            getPresenter().getTrigger().removeAll(temp);
                        }
                        if (customSceneEffectTriggerAdapter != null) {
                            customSceneEffectTriggerAdapter.notifyDataSetChanged();
                            customSceneEffectTriggerAdapter.updateListHeight();
                        }

                    }
                } else if ("secu".equals(getSecurity())) {//布防

                }
            } else {
                // Turning timing off also collapses the time wheel, so it doesn't reappear
                // expanded the next time timing is enabled.
                isDingShi = false;
                layoutTriggerTime.setVisibility(View.GONE);
                layoutRepeat.setVisibility(View.GONE);
                layoutWheelView.setVisibility(View.GONE);
            }
        }
        //布防后的定时
        else if (buttonView.getId() == R.id.switch_button_delay) {

            // The delay switch only toggles the hour/minute picker area. The picked values stay in
            // their fields either way.
            if (isChecked) {
                layoutDelayTimeSecu_.setVisibility(View.VISIBLE);
            } else {
                layoutDelayTimeSecu_.setVisibility(View.GONE);
            }

        } else if (buttonView.getId() == R.id.switch_button_timing_interval) {

            // Turning the interval switch off also hides the interval wheel, as the timing switch
            // does.
            if (isChecked) {
                layoutTriggerTimeInterval.setVisibility(View.VISIBLE);
                layoutRepeatInterval.setVisibility(View.VISIBLE);
            } else {
                layoutTriggerTimeInterval.setVisibility(View.GONE);
                layoutRepeatInterval.setVisibility(View.GONE);
                layoutWheelViewInterval.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onWheelScrolling(float deltaX, float deltaY) {

    }

    @Override
    public void onWheelSelected(int index, String data) {
        // Handles the main time wheel only. An empty selection is stored and shown as "00".
        if (TextUtils.isEmpty(data)) {
            delayTime = "00";
        } else {
            delayTime = data;
        }

        tvTriggerTime.setText(delayTime);
    }

    @Override
    public void onWheelScrollStateChanged(int state) {

    }

    /**
     * 区间控制指令
     */

    private void showAcions(String title) {
        // mPosition preselects the last choice. After a pick, mAction, the radio group's
        // visibility, the label and mPosition are all updated before the popup closes.
        AuxdioPopuWindow bottomPopupOption = new AuxdioPopuWindow(getActivity(), title, mPosition);
        bottomPopupOption.setItemText(mAcions);
        bottomPopupOption.showPopupWindow();
        // For positions 0 and 1 the up/down group is hidden, because only firstTime applies. For 2
        // and 3 it is shown so the user can choose which bound the wheel edits.
        bottomPopupOption.setItemClickListener(position -> {
            switch (position) {
                case 0:
                    mAction = "0";
                    mRg.setVisibility(View.GONE);
                    break;
                case 1:
                    mAction = "1";
                    mRg.setVisibility(View.GONE);
                    break;
                case 2:
                    mAction = "2";
                    mRg.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    mAction = "3";
                    mRg.setVisibility(View.VISIBLE);
                    break;
            }
            // Position indexes mAcions directly, so the popup must offer exactly these four
            // entries.
            tvRepeatInterval.setText(mAcions[position]);
            mPosition = position;
            bottomPopupOption.dismiss();
        });
    }


    public String getAction() {
        return mAction;
    }


    public String getValue() {
        String s = "";
        // For "0" or "1" the result is just firstTime with seconds appended, for example "08:30"
        // becomes "08:30:00".
        if (mAction.equals("0") || mAction.equals("1")) {
            s = this.firstTime + ":00";
        } else {
            CustomSceneAddConditionEntity entity = new CustomSceneAddConditionEntity();
            // Splits both times into hour and minute strings so they can be compared as numbers,
            // and orders the bounds so valuel is the earlier time.
            String[] strs1 = this.firstTime.split(":");
            String[] strs2 = this.lastTime.split(":");
            // Example: firstTime "18:30" and lastTime "07:15" gives 18 > 7, so valuel is
            // "07:15:00" and valueh is "18:30:00". When the hour strings match, the minutes decide
            // instead, so "08:40" and "08:10" are also swapped.
            if (Integer.parseInt(strs1[0]) > Integer.parseInt(strs2[0]))
            {
                //交换
                entity.setValuel(this.lastTime + ":00");
                entity.setValueh(this.firstTime + ":00");
            } else if (strs1[0].equals(strs2[0]) && Integer.parseInt(strs1[1]) > (Integer.parseInt(strs2[1]))) {
                //交换
                entity.setValuel(this.lastTime + ":00");
                entity.setValueh(this.firstTime + ":00");
            } else {
                entity.setValuel(this.firstTime + ":00");
                entity.setValueh(this.lastTime + ":00");
            }
            // The two-bound result is the entity serialized to JSON, unlike the plain string
            // returned for single-time actions.
            s = GsonUtils.toJson(entity);
        }


        return s;
    }

    /**
     * Stores the hour wheel's selection for getDelayTimeSecurity. No other state is touched.
     */
    private class PickerHour implements AbstractWheelPicker.OnWheelChangeListener {
        @Override
        public void onWheelScrolling(float deltaX, float deltaY) {

        }

        @Override
        public void onWheelSelected(int index, String data) {

            pickerDelayTimeHour = data;
        }

        @Override
        public void onWheelScrollStateChanged(int state) {

        }
    }

    private class PickerMins implements AbstractWheelPicker.OnWheelChangeListener {
        @Override
        public void onWheelScrolling(float deltaX, float deltaY) {

        }

        @Override
        public void onWheelSelected(int index, String data) {
            pickerDelayTimeMins = data;
        }

        @Override
        public void onWheelScrollStateChanged(int state) {

        }
    }

    /**
     * Missing selections count as 0. Example: hour "2" and mins "5" give 2*60*1000 + 5*1000 =
     * 125000, returned as the string "125000".
     */
    public String getDelayTimeSecurity() {
        String hour = TextUtils.isEmpty(pickerDelayTimeHour) ? "0" : pickerDelayTimeHour;
        int timeHour = Integer.parseInt(hour);
        String mins = TextUtils.isEmpty(pickerDelayTimeMins) ? "0" : pickerDelayTimeMins;
        int timeMins = Integer.parseInt(mins);

        int timeSum = timeHour * 60 * 1000 + timeMins * 1000;
        return timeSum + "";
    }


    /**
     * Listener for the interval wheel. Its effect depends on mAction and on which radio button is
     * checked.
     */
    private class PickerInterval implements AbstractWheelPicker.OnWheelChangeListener {

        @Override
        public void onWheelScrolling(float deltaX, float deltaY) {

        }

        @Override
        public void onWheelSelected(int index, String data) {
            // For the two-bound actions "2" and "3", the checked time_up button routes the value
            // to firstTime and otherwise to lastTime. The label then shows both bounds, for
            // example "08:00; 18:00".
            if (mAction != null && !mAction.equals("0") && !mAction.equals("1") && firstTime != null) {
                if (mAction.equals("2") || mAction.equals("3")) {
                    if (mTimeUp.isChecked()) {
                        firstTime = data;
                    } else {
                        lastTime = data;
                    }
                    tvTriggerTimeInterval.setText(firstTime + "; " + lastTime);
                }
            } else {
                // For single-time actions only firstTime changes, and lastTime keeps whatever
                // value it had before.
                firstTime = data;
                tvTriggerTimeInterval.setText(firstTime);
            }


        }

        @Override
        public void onWheelScrollStateChanged(int state) {

        }
    }
}
