/*
 * Shows one existing scene for editing. getInstance packs the scene's id, name, security value,
 * type, delay time and its trigger, device and action lists into the fragment's arguments.
 * initView reads them back, shows the name, hides the devices row and records whether the scene
 * has any devices. Views come from the fragment_scene_edit layout through the @Bind fields, and
 * public getters hand those views and the argument values to other classes. The title bar does the
 * rest: the left button clears CustomSceneManager's triggers and devices and asks before leaving,
 * and the right button asks the presenter to delete the scene.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.aigestudio.wheelpicker.widget.curved.WheelTimePicker;
import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.utils.window.DialogUtils;
import com.ixretix.lightwidget.ratio.RatioRelativeLayout;
import com.ixretix.lightwidget.scroll.ListenerScrollView;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.tcp_udp.SceneListEntity;
import com.ixretix.polyhome.manager.CustomSceneManager;
import com.ixretix.polyhome.mvp.p.fragment.SceneEditFragmentPresenter;
import com.ixretix.polyhome.mvp.v.activity.SceneEditActivity;
import com.ixretix.polyhome.utils.TitleHelper;
import com.ixretix.polyhome.widget.SwitchButton;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Presenter(SceneEditFragmentPresenter.class)
public class SceneEditFragment extends AppBaseFragment<SceneEditFragmentPresenter> {

    @Bind(R.id.tv_scene_name)
    TextView tvSceneName;
    @Bind(R.id.layout_scene_name)
    RatioRelativeLayout layoutSceneName;
    @Bind(R.id.tv_already_choose)
    TextView tvAlreadyChoose;
    @Bind(R.id.layout_scene_devices)
    RatioRelativeLayout layoutSceneDevices;
    /**
     * Despite the tv prefix, this holds the view with id btn_save_change, typed as TextView.
     */
    @Bind(R.id.btn_save_change)
    TextView tvSaveChange;
    @Bind(R.id.layout_timing_)
    LinearLayout layoutTiming_;
    @Bind(R.id.layout_timing)
    RelativeLayout layoutTiming;
    @Bind(R.id.switch_button_timing)
    SwitchButton sbTiming;
    @Bind(R.id.layout_trigger_time)
    RelativeLayout layoutTriggerTime;
    @Bind(R.id.tv_trigger_time)
    TextView tvTriggerTime;
    @Bind(R.id.layout_wheel_view)
    RelativeLayout layoutWheelView;
    @Bind(R.id.time_picker)
    WheelTimePicker timePicker;
    @Bind(R.id.layout_repeat)
    RelativeLayout layoutRepeat;
    @Bind(R.id.tv_repeat)
    TextView tvRepeat;
    @Bind(R.id.lv_trigger_list)
    ListView lvTriggerList;
    @Bind(R.id.lv_device_list)
    ListView lvDeviceList;
    @Bind(R.id.shadow)
    View mShadow;
    @Bind(R.id.sv)
    ListenerScrollView mSv;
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

    /**
     * The fields from here to layoutTimingInterval__ form a second timing block that parallels
     * sbTiming, tvTriggerTime, timePicker and tvRepeat above, each bound to its own _interval id.
     */
    @Bind(R.id.switch_button_timing_interval)
    SwitchButton sbTimingInterval;
    @Bind(R.id.time_rg)
    RadioGroup mRg;
    @Bind(R.id.time_up)
    RadioButton mTimeUp;
    @Bind(R.id.time_down)
    RadioButton mTimeDown;

    @Bind(R.id.tv_repeat_interval)
    TextView tvRepeatInterval;
    @Bind(R.id.repeat_interval)
    TextView repeatInterval;
    @Bind(R.id.tv_trigger_time_interval)
    TextView tvTriggerTimeInterval;
    @Bind(R.id.layout_timing_interval)
    AutoRelativeLayout layoutTimingInterval;
    @Bind(R.id.layout_repeat_interval)
    AutoRelativeLayout layoutRepeatInterval;

    @Bind(R.id.layout_trigger_time_interval)
    AutoRelativeLayout layoutTriggerTimeInterval;
    @Bind(R.id.time_picker_interval)
    WheelTimePicker timePickerInterval;
    @Bind(R.id.layout_wheel_view_interval)
    AutoRelativeLayout layoutWheelViewInterval;
    @Bind(R.id.layout_timing_interval__)
    AutoLinearLayout layoutTimingInterval__;

    @Bind(R.id.repeat)
    TextView repeat;
    @Bind(R.id.do_mean_will)
    SwitchButton doMeanWill;
    @Bind(R.id.layout_toggle_condition)
    AutoLinearLayout layoutToggleCondition;

    /**
     * These five strings are filled from the arguments in initView; they are null before it runs,
     * or when the matching argument was not given.
     */
    private String sceneName;
    private String sceneId;
    private String sceneType;
    private String securitydelaytime;
    private String security;

    /**
     * Puts every input into the arguments Bundle, and the keys written here must match the ones
     * read in initView: for example, the id goes in under "sceneId" and comes back from
     * getString("sceneId"). The three lists must be Serializable lists of the matching bean types,
     * because initView casts them back without checking. A fragment created any other way has null
     * arguments, and initView then fails.
     */
    public static SceneEditFragment getInstance(String id, Serializable triggerList, Serializable deviceList, Serializable actionList, String sceneName, String security, String sceneType, String securitydelaytime) {
        SceneEditFragment fragment = new SceneEditFragment();
        Bundle bundle = new Bundle();
        bundle.putString("sceneId", id);
        bundle.putString("sceneName", sceneName);
        bundle.putString("security", security);
        bundle.putSerializable("triggerList", triggerList);
        bundle.putSerializable("deviceList", deviceList);
        bundle.putSerializable("actionList", actionList);
        bundle.putString("sceneType", sceneType);
        bundle.putString("securitydelaytime", securitydelaytime);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * These start as empty lists, but initView replaces them with whatever the arguments hold,
     * which is null if a list was not passed.
     */
    private List<SceneListEntity.DataBean.SenceListBean.TriggerBean> triggerBean = new ArrayList<>();
    private List<SceneListEntity.DataBean.SenceListBean.AddConditionsBean> addConditionsBean = new ArrayList<>();
    private List<SceneListEntity.DataBean.SenceListBean.DeviceBean> deviceBean = new ArrayList<>();

    /**
     * Defaults to true and is only ever set to false, in initView, when the device list is null or
     * empty.
     */
    private boolean hasDevice = true;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The trash icon on the title's right side goes with showTitleRight returning true and
        // onTitleRightClick deleting the scene.
        TitleHelper.setRightIcon(mViewRoot, R.mipmap.icon_trash);

        sceneId = getArguments().getString("sceneId");
        sceneName = getArguments().getString("sceneName");
        security = getArguments().getString("security");
        sceneType = getArguments().getString("sceneType");
        securitydelaytime = getArguments().getString("securitydelaytime");

        // The devices row is hidden here, and nothing in this class makes it visible again.
        layoutSceneDevices.setVisibility(View.GONE);

        // These clears act on the lists held before the assignments below; those assignments
        // replace the references outright, so the cleared lists are dropped rather than refilled.
        triggerBean.clear();
        deviceBean.clear();
        addConditionsBean.clear();
        // The casts are unchecked: getSerializable returns whatever was stored under the key, so
        // element types are only checked when elements are actually read.
        triggerBean = (List<SceneListEntity.DataBean.SenceListBean.TriggerBean>) getArguments().getSerializable("triggerList");
        deviceBean = (List<SceneListEntity.DataBean.SenceListBean.DeviceBean>) getArguments().getSerializable("deviceList");
        addConditionsBean = (List<SceneListEntity.DataBean.SenceListBean.AddConditionsBean>) getArguments().getSerializable("actionList");
        tvSceneName.setText(sceneName);
        // Example: a deviceList argument that is null or an empty list sets hasDevice to false,
        // while a list with one device leaves it true.
        if (deviceBean == null || deviceBean.size() == 0) {
            hasDevice = false;
        }
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout's root layout_ attributes are not resolved
        // against a parent at this point.
        return inflater.inflate(R.layout.fragment_scene_edit, null);
    }

    /**
     * Reports the flag set in initView, so it only means something after initView has run; before
     * that it returns the default, true.
     */
    public boolean isHasDevice() {
        return hasDevice;
    }


    @Override
    public String getTitle() {
        return getString(R.string.scene_detail);
    }

    /**
     * The clear on CustomSceneManager runs before the dialog is shown, so it takes effect whether
     * the user confirms or cancels. Only the positive button leaves, through
     * SceneEditActivity.back(), which requires the host activity to be a SceneEditActivity or the
     * cast fails.
     */
    @Override
    protected boolean onTitleLeftClick() {
        CustomSceneManager.getInstance().clearTriggerAndDevices();
        DialogUtils.getBuilder(getActivity())
                .content(R.string.confirm_exit_scene)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .onAny((dialog, which) -> {
                    switch (which) {
                        case POSITIVE: {
                            ((SceneEditActivity) getActivity()).back();
                            break;
                        }
                        // Any other button does nothing here, so the user stays on the scene
                        // screen.
                        default: {
                            break;
                        }
                    }
                })
                .show();
        return true;
    }

    @Override
    protected boolean onTitleRightClick() {
        // Deletes straight away with the id read from the arguments; unlike the left button, no
        // confirmation dialog is shown, and a null sceneId is passed on unchanged.
        getPresenter().deleteScene(sceneId);
        return true;
    }

    @Override
    protected boolean showTitleRight() {
        return true;
    }

    public String getSceneName() {
        return sceneName;
    }

    /**
     * Returns the bound view itself, which is null before binding and after unbind.
     */
    public TextView getTvSceneName() {
        return tvSceneName;
    }

    public String getSecurity() {
        return security;
    }

    /**
     * Returns the field's list itself, not a copy, so changes a caller makes are seen by this
     * fragment and by later calls; the result is null if no deviceList argument was given.
     */
    public List<SceneListEntity.DataBean.SenceListBean.DeviceBean> getDeviceBean() {
        return deviceBean;
    }

    public List<SceneListEntity.DataBean.SenceListBean.TriggerBean> getTriggerBean() {
        return triggerBean;
    }

    public String getSceneType() {
        return sceneType;
    }

    public String getSecuritydelaytime() {
        return securitydelaytime;
    }

    /**
     * The view getters from here down return the bound fields directly and give null if called
     * before binding or after unbind.
     */
    public LinearLayout getLayoutTiming_() {
        return layoutTiming_;
    }

    public LinearLayout getLayoutDelayTimeSecu() {
        return layoutDelayTimeSecu;
    }

    public SwitchButton getSwitchButtonDelay() {
        return switchButtonDelay;
    }

    public RelativeLayout getLayoutDelayTimeSecu_() {
        return layoutDelayTimeSecu_;
    }

    public WheelCurvedPicker getPickerHour() {
        return pickerHour;
    }

    public WheelCurvedPicker getPickerMins() {
        return pickerMins;
    }

    public ListView getLvDeviceList() {
        return lvDeviceList;
    }

    public ListView getLvTriggerList() {
        return lvTriggerList;
    }

    public View getShadow() {
        return mShadow;
    }

    public ListenerScrollView getSv() {
        return mSv;
    }

    public SwitchButton getSbTiming() {
        return sbTiming;
    }

    public RelativeLayout getLayoutTriggerTime() {
        return layoutTriggerTime;
    }

    public TextView getTvTriggerTime() {
        return tvTriggerTime;
    }

    public RelativeLayout getLayoutWheelView() {
        return layoutWheelView;
    }

    public WheelTimePicker getTimePicker() {
        return timePicker;
    }

    public RelativeLayout getLayoutRepeat() {
        return layoutRepeat;
    }

    public TextView getTvRepeat() {
        return tvRepeat;
    }

    public String getSceneId() {
        return sceneId;
    }

    /**
     * Returns the double-underscore field layoutTimingInterval__, not layoutTimingInterval, typed
     * as LinearLayout.
     */
    public LinearLayout getLayoutTimingInterval_() {
        return layoutTimingInterval__;
    }

    /**
     * The getters with a lowercase letter after "get" return views from the interval timing block.
     */
    public SwitchButton getsbTimingInterval() {
        return sbTimingInterval;
    }

    public AutoRelativeLayout getlayoutTimingInterval() {
        return layoutTimingInterval;
    }

    public AutoRelativeLayout getlayoutRepeatInterval() {
        return layoutRepeatInterval;
    }

    public AutoRelativeLayout getlayoutTriggerTimeInterval() {
        return layoutTriggerTimeInterval;
    }

    public AutoRelativeLayout getlayoutWheelViewInterval() {
        return layoutWheelViewInterval;
    }

    public WheelTimePicker gettimePickerInterval() {
        return timePickerInterval;
    }

    public TextView gettvRepeatInterval() {
        return tvRepeatInterval;
    }

    public RadioGroup getRg() {
        return mRg;
    }

    public RadioButton getTimeUp() {
        return mTimeUp;
    }

    public RadioButton getTimeDown() {
        return mTimeDown;
    }

    public TextView getTvTriggerTimeInterval() {
        return tvTriggerTimeInterval;
    }

    /**
     * Returns the list read from the "actionList" argument, which is kept in addConditionsBean;
     * like the other lists, it can be null.
     */
    public List<SceneListEntity.DataBean.SenceListBean.AddConditionsBean> getActionBean() {
        return addConditionsBean;
    }
}
