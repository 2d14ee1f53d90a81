/*
 * Edits or adds one alarm-plan rule for the camera whose serial number the model supplies. A rule
 * is a begin time, an end time and a repeat period. initData reads the mode and any existing rule
 * from the model and builds the localized repeat label. onViewInited then wires the switches,
 * wheels and bus, and fills the text views from those fields, so initData has to run first. Wheel
 * callbacks and bus events keep beginTimes, afterTimes, plan and showPlan current. On save,
 * modifyDeviceAlarmPlan turns them into rule strings, merges them into the device's rule list as a
 * JSON array, and sends that array through NetExecutor. A successful reply posts an event and
 * closes the screen.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.OnClick;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.rx.tools.RxUtils;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.corelib.utils.common.DateUtils;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.lechengcamera.business.ChannelInfo;
import com.ixretix.lechengcamera.polyhome.LeChengManager;
import com.ixretix.lechengcamera.polyhome.entity.DeviceAlarmPlanResponseEntity;
import com.ixretix.lechengcamera.polyhome.entity.MapResponseEntity;
import com.ixretix.lechengcamera.polyhome.net.NetExecutor;
import com.ixretix.lechengcamera.polyhome.net.NetHelper;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.LeChengCameraRemindTimeEntity;
import com.ixretix.polyhome.entity.event.LeChengCameraModifyDeviceAlarmPlanEvent;
import com.ixretix.polyhome.entity.event.LeChengCameraSwitchFragmentEvent;
import com.ixretix.polyhome.entity.event.LeChengCameraTimeRepeatSetupEvent;
import com.ixretix.polyhome.mvp.m.LeChengCameraOtherSetupPlanRemindTimeEditFragmentModel;
import com.ixretix.polyhome.mvp.v.activity.LeChengCameraOtherSetupActivity;
import com.ixretix.polyhome.mvp.v.fragment.LeChengCameraOtherSetupPlanRemindTimeEditDetailsFragment;
import com.ixretix.polyhome.mvp.v.fragment.LeChengCameraOtherSetupPlanRemindTimeEditFragment;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;

/**
 * Also acts as the listener for the two switches, so that only one time picker panel is open at a
 * time.
 */
public class LeChengCameraOtherSetupPlanRemindTimeEditFragmentPresenter extends AppBaseFragmentPresenter<LeChengCameraOtherSetupPlanRemindTimeEditFragment> implements CompoundButton.OnCheckedChangeListener {

    /**
     * Source of the serial number, the add/edit flag, the rule being edited, the device's current
     * plan and the rule's index.
     */
    LeChengCameraOtherSetupPlanRemindTimeEditFragmentModel mModel = new LeChengCameraOtherSetupPlanRemindTimeEditFragmentModel(this);
    /**
     * Begin time picked by the user, as "HH:mm"; it is split on ":" into hour and minute when
     * saving.
     */
    private String beginTimes;
    /**
     * End time picked by the user, as "HH:mm"; it is handled the same way as beginTimes.
     */
    private String afterTimes;
    /**
     * Period code that is sent as the rule's "period" and compared against existing rules.
     */
    private String plan;
    /**
     * Localized label for plan; it is shown in zhou_state and handed to the repeat details
     * fragment.
     */
    private String showPlan;
    /**
     * Stored range of the edited rule as "begin~end"; for a "once" rule, each side holds a date
     * and a time separated by a space.
     */
    private String time;
    /**
     * Set only when editing a rule whose plan is "once"; it tells loadOldData to strip the dates
     * from time.
     */
    private boolean isOnce = false;
    /**
     * Written in modifyDeviceAlarmPlan when the begin date is moved to tomorrow, and read there to
     * choose the end date.
     */
    private boolean isBegIsAdd = false;
    //当前时间的hour和minute
    private String currentHourAndMinute;
    /**
     * True when creating a new rule, false when editing the rule at position.
     */
    private boolean isAdd;
    /**
     * Device's current plan, which holds the rule list; in add mode it may be null, and then only
     * the new rule is sent.
     */
    private DeviceAlarmPlanResponseEntity.DataEntity dataEntity;
    /**
     * Index of the edited rule within dataEntity.getRules().
     */
    private int position;
    /**
     * Kept so that a second save cancels the request still pending from the first.
     */
    private Subscription modifyDeviceAlarmSub;

    /**
     * All fields are read only when the manager recognizes the serial number as one of its
     * devices; otherwise they keep their defaults. Add mode starts with the "everyday" period and
     * its label.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        if (LeChengManager.getInstance().isLeChengDevice(mModel.getSn())) {
            isAdd = mModel.getIsAdd();
            dataEntity = mModel.getDataEntity();
            position = mModel.getPosition();
            if (isAdd) {
                plan = "everyday";
                showPlan = Utils.appContext.getString(R.string.device_edit_le_camera_setup_plan_remind_time_setup_edit_zhou_details_day);
            } else {
                LeChengCameraRemindTimeEntity entity = mModel.getEntity();
                time = entity.getTime();
                plan = entity.getPlan();
                // The plan codes read here are "once", "everyday", "workday", or a string that
                // names weekdays. Weekday names are matched by contains. Labels come out in Monday
                // to Sunday order, whatever order the stored plan uses, and the labels are separated
                // by commas.
                if (plan.equals("once")) {
                    showPlan = Utils.appContext.getString(R.string.device_edit_le_camera_setup_plan_remind_time_setup_edit_zhou_details_once);
                    isOnce = true;
                } else if (plan.equals("everyday")) {
                    showPlan = Utils.appContext.getString(R.string.device_edit_le_camera_setup_plan_remind_time_setup_edit_zhou_details_day);
                } else if (plan.equals("workday")) {
                    showPlan = Utils.appContext.getString(R.string.device_edit_le_camera_setup_plan_remind_time_setup_edit_zhou_details_work_day);
                } else {
                    StringBuilder builder = new StringBuilder();
                    if (plan.contains("Monday")) {
                        builder.append(Utils.appContext.getString(R.string.le_mon)).append(",");
                    }
                    if (plan.contains("Tuesday")) {
                        builder.append(Utils.appContext.getString(R.string.le_tue)).append(",");
                    }
                    if (plan.contains("Wednesday")) {
                        builder.append(Utils.appContext.getString(R.string.le_wed)).append(",");
                    }
                    if (plan.contains("Thursday")) {
                        builder.append(Utils.appContext.getString(R.string.le_thurs)).append(",");
                    }
                    if (plan.contains("Friday")) {
                        builder.append(Utils.appContext.getString(R.string.le_friday)).append(",");
                    }
                    if (plan.contains("Saturday")) {
                        builder.append(Utils.appContext.getString(R.string.le_st)).append(",");
                    }
                    if (plan.contains("Sunday")) {
                        builder.append(Utils.appContext.getString(R.string.le_sun)).append(",");
                    }
                    // For example, a plan naming Monday and Friday appends two labels, each
                    // followed by a comma, and cutting the last character leaves them joined by
                    // one comma. If no weekday name matched, the builder is empty, and Math.max
                    // keeps the end index at 0, so the result is an empty string rather than an
                    // exception.
                    showPlan = builder.toString().substring(0, Math.max(0, builder.toString().length() - 1));
                }

            }
        }
    }

    /**
     * The bus subscription is registered through addSubscription, so it belongs to this
     * presenter's subscription set. loadOldData runs last, after both wheels have been
     * initialized, and it overwrites the detail texts with the stored or default times.
     */
    @Override
    public void onViewInited(Bundle savedInstanceState) {
        addSubscription(RxBus.INSTANCE.asObservable().subscribe(this::onRxBusEvent));
        getView().getSwitch(R.id.begin_bt).setOnCheckedChangeListener(this);
        getView().getSwitch(R.id.after_bt).setOnCheckedChangeListener(this);
        getView().getWheel(R.id.begin_picker).setOnWheelChangeListener(new PickerBegin());
        getView().getWheel(R.id.after_picker).setOnWheelChangeListener(new PickerAfter());
        getView().initWheel(getView().getWheel(R.id.begin_picker));
        getView().initWheel(getView().getWheel(R.id.after_picker));
        loadOldData();
    }

    /**
     * Only LeChengCameraTimeRepeatSetupEvent is handled, and every other bus object is ignored.
     * The event replaces both the period code and its label, and the label is shown at once.
     */
    void onRxBusEvent(Object o) {
        if (o instanceof LeChengCameraTimeRepeatSetupEvent) {
            LeChengCameraTimeRepeatSetupEvent event = (LeChengCameraTimeRepeatSetupEvent) o;
            showPlan = event.getplanShow();
            plan = event.getPlan();
            JLog.e(plan);
            getView().getTextView(R.id.zhou_state).setText(showPlan);

        }
    }

    /**
     * Add mode starts both times at "00:00". Edit mode splits time on "~". For a "once" rule,
     * "<date> 08:30:00" is split on a space and then on ":", which keeps "08:30". For other
     * periods, each side is used exactly as stored.
     */
    private void loadOldData() {
        if (isAdd) {
            beginTimes = "00:00";
            afterTimes = "00:00";
            getView().getTextView(R.id.begin_details).setText(beginTimes);
            getView().getTextView(R.id.after_details).setText(afterTimes);
            getView().getTextView(R.id.zhou_state).setText(showPlan);
        } else {
            String beginTime;
            String afterTime;
            String[] times = time.split("~");
            if (isOnce) {
                String[] bes = times[0].split(" ");
                String[] bess = bes[1].split(":");
                beginTime = bess[0] + ":" + bess[1];
                String[] afs = times[1].split(" ");
                String[] afss = afs[1].split(":");
                afterTime = afss[0] + ":" + afss[1];
            } else {
                beginTime = times[0];
                afterTime = times[1];
            }
            beginTimes = beginTime;
            afterTimes = afterTime;
            getView().getTextView(R.id.begin_details).setText(beginTime);
            getView().getTextView(R.id.after_details).setText(afterTime);
            getView().getTextView(R.id.zhou_state).setText(showPlan);
        }
    }

    /**
     * ButterKnife binds this handler to three raw resource ids. The switch acts only on
     * zhou_layout, which opens the repeat chooser, and le_save, which saves; any other id does
     * nothing.
     */
    @OnClick({
            2131690123,
            2131690119,
            2131690108
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.zhou_layout:
                optionFunctionAction();
                break;
            case R.id.le_save:
                modifyDeviceAlarmPlan();
                break;
        }
    }

    /**
     * Throws NumberFormatException when a time part is not numeric, for example if a split leaves
     * an empty or missing piece.
     */
    private int parseInt(String data) {
        return Integer.parseInt(data);
    }

    /**
     * Has three branches. When editing, the rule at position is replaced. When adding with a known
     * plan, the new rule is appended to the existing ones. When adding with no plan, a single-rule
     * array is sent. Each branch builds begTime and aftTime the same way before the network call.
     */
    private void modifyDeviceAlarmPlan() {
        String begTime;
        String aftTime;
        JSONArray array = new JSONArray();
        //获取当前时间
        currentHourAndMinute = DateUtils.formatCurrentTime("HH:mm");
        if (!isAdd) {
            List<DeviceAlarmPlanResponseEntity.DataEntity.RulesEntity> entitys = dataEntity.getRules();
            begTime = "";
            // A "once" rule needs full dates. The begin date is today only if the begin time is
            // strictly later than now; otherwise it is tomorrow. For example, at 14:20 a begin of
            // 09:00 or of 14:20 falls on tomorrow, and a begin of 14:45 falls on today.
            if (plan.equals("once")) {
                String[] currentHourAndMinutes = currentHourAndMinute.split(":");
                String[] beginTimess = beginTimes.split(":");
                String[] afterTimess = afterTimes.split(":");
                String begFor = "";
                if (parseInt(beginTimess[0]) > parseInt(currentHourAndMinutes[0])) {
                    begFor = DateUtils.formatCurrentTime("yyyy-MM-dd");
                    begTime = begFor + " " + beginTimes + ":" + "00";
                    isBegIsAdd = false;
                } else if (parseInt(beginTimess[0]) < parseInt(currentHourAndMinutes[0])) {
                    // The offset of one day is 86,400,000 ms. It fits in an int, so adding it to
                    // the long from currentTimeMillis does not overflow.
                    begFor = DateUtils.formatTime("yyyy-MM-dd", System.currentTimeMillis() + (1 * 24 * 60 * 60 * 1000));
                    begTime = begFor + " " + beginTimes + ":" + "00";
                    isBegIsAdd = true;
                } else if (parseInt(beginTimess[0]) == parseInt(currentHourAndMinutes[0])) {
                    if (parseInt(beginTimess[1]) > parseInt(currentHourAndMinutes[1])) {
                        begFor = DateUtils.formatCurrentTime("yyyy-MM-dd");
                        begTime = begFor + " " + beginTimes + ":" + "00";
                        isBegIsAdd = false;
                    } else if (parseInt(beginTimess[1]) <= parseInt(currentHourAndMinutes[1])) {
                        begFor = DateUtils.formatTime("yyyy-MM-dd", System.currentTimeMillis() + (1 * 24 * 60 * 60 * 1000));
                        begTime = begFor + " " + beginTimes + ":" + "00";
                        isBegIsAdd = true;
                    }
                }
                // The end date is the begin date when the end time is later than the begin time.
                // When the end is equal to or earlier than the begin, it is the day after the
                // begin date. For example, begin 22:00 and end 06:00 parse begFor, treat the
                // result as seconds through the 1000L multiplier, and add one day.
                String af = "";
                if (parseInt(afterTimess[0]) > parseInt(beginTimess[0])) {
                    if (isBegIsAdd) {
                        af = begFor;
                    } else {
                        af = DateUtils.formatCurrentTime("yyyy-MM-dd");
                    }
                } else if (parseInt(afterTimess[0]) < parseInt(beginTimess[0])) {
                    af = DateUtils.formatTime("yyyy-MM-dd", DateUtils.parseTime("yyyy-MM-dd", begFor) * 1000L + (1 * 24 * 60 * 60 * 1000));
                } else if (parseInt(afterTimess[0]) == parseInt(beginTimess[0])) {
                    if (parseInt(afterTimess[1]) > parseInt(beginTimess[1])) {
                        if (isBegIsAdd) {
                            af = begFor;
                        } else {
                            af = DateUtils.formatCurrentTime("yyyy-MM-dd");
                        }
                    } else if (parseInt(afterTimess[1]) <= parseInt(beginTimess[1])) {
                        af = DateUtils.formatTime("yyyy-MM-dd", DateUtils.parseTime("yyyy-MM-dd", begFor) * 1000L + (1 * 24 * 60 * 60 * 1000));
                    }
                }
                // An end of "00:00" gets ":00" seconds; any other end gets ":59", so 09:00 becomes
                // "09:00:59", the last second of that minute.
                if (afterTimes.equals("00:00")) {
                    aftTime = af + " " + afterTimes + ":" + "00";
                } else {
                    aftTime = af + " " + afterTimes + ":" + "59";
                }
            } else {
                begTime = beginTimes + ":" + "00";
                if (afterTimes.equals("00:00")) {
                    aftTime = afterTimes + ":" + "00";
                } else {
                    aftTime = afterTimes + ":" + "59";
                }
            }
            // Every existing rule, including the one at position, is compared with the new begin,
            // end and period. Any exact match shows a hint and returns before anything is sent, so
            // saving an edit with no changes also stops here. The rule at position is swapped for
            // the new values, and the others are copied unchanged.
            for (int i = 0; i < entitys.size(); i++) {
                DeviceAlarmPlanResponseEntity.DataEntity.RulesEntity entity = entitys.get(i);
                if ((entity.getBeginTime().equals(begTime)) && (entity.getEndTime().equals(aftTime)) && (entity.getPeriod().equals(plan))) {
                    getView().showHintShort(Utils.appContext.getString(R.string.le_modify_plan_already_exits));
                    return;
                } else if (i == position) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("beginTime", begTime);
                        object.put("period", plan);
                        object.put("endTime", aftTime);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    array.put(object);
                } else {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("beginTime", entity.getBeginTime());
                        object.put("period", entity.getPeriod());
                        object.put("endTime", entity.getEndTime());
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    array.put(object);
                }
            }
        } else if (dataEntity != null) {
            List<DeviceAlarmPlanResponseEntity.DataEntity.RulesEntity> entitys = dataEntity.getRules();
            begTime = "";
            if (plan.equals("once")) {
                String[] currentHourAndMinutes = currentHourAndMinute.split(":");
                String[] beginTimess = beginTimes.split(":");
                String[] afterTimess = afterTimes.split(":");
                String begFor = "";
                if (parseInt(beginTimess[0]) > parseInt(currentHourAndMinutes[0])) {
                    begFor = DateUtils.formatCurrentTime("yyyy-MM-dd");
                    begTime = begFor + " " + beginTimes + ":" + "00";
                    isBegIsAdd = false;
                } else if (parseInt(beginTimess[0]) < parseInt(currentHourAndMinutes[0])) {
                    begFor = DateUtils.formatTime("yyyy-MM-dd", System.currentTimeMillis() + (1 * 24 * 60 * 60 * 1000));
                    begTime = begFor + " " + beginTimes + ":" + "00";
                    isBegIsAdd = true;
                } else if (parseInt(beginTimess[0]) == parseInt(currentHourAndMinutes[0])) {
                    if (parseInt(beginTimess[1]) > parseInt(currentHourAndMinutes[1])) {
                        begFor = DateUtils.formatCurrentTime("yyyy-MM-dd");
                        begTime = begFor + " " + beginTimes + ":" + "00";
                        isBegIsAdd = false;
                    } else if (parseInt(beginTimess[1]) <= parseInt(currentHourAndMinutes[1])) {
                        begFor = DateUtils.formatTime("yyyy-MM-dd", System.currentTimeMillis() + (1 * 24 * 60 * 60 * 1000));
                        begTime = begFor + " " + beginTimes + ":" + "00";
                        isBegIsAdd = true;
                    }
                }
                String af = "";
                if (parseInt(afterTimess[0]) > parseInt(beginTimess[0])) {
                    if (isBegIsAdd) {
                        af = begFor;
                    } else {
                        af = DateUtils.formatCurrentTime("yyyy-MM-dd");
                    }
                } else if (parseInt(afterTimess[0]) < parseInt(beginTimess[0])) {
                    af = DateUtils.formatTime("yyyy-MM-dd", DateUtils.parseTime("yyyy-MM-dd", begFor) * 1000L + (1 * 24 * 60 * 60 * 1000));
                } else if (parseInt(afterTimess[0]) == parseInt(beginTimess[0])) {
                    if (parseInt(afterTimess[1]) > parseInt(beginTimess[1])) {
                        if (isBegIsAdd) {
                            af = begFor;
                        } else {
                            af = DateUtils.formatCurrentTime("yyyy-MM-dd");
                        }
                    } else if (parseInt(afterTimess[1]) <= parseInt(beginTimess[1])) {
                        af = DateUtils.formatTime("yyyy-MM-dd", DateUtils.parseTime("yyyy-MM-dd", begFor) * 1000L + (1 * 24 * 60 * 60 * 1000));
                    }
                }
                if (afterTimes.equals("00:00")) {
                    aftTime = af + " " + afterTimes + ":" + "00";
                } else {
                    aftTime = af + " " + afterTimes + ":" + "59";
                }
            } else {
                begTime = beginTimes + ":" + "00";
                if (afterTimes.equals("00:00")) {
                    aftTime = afterTimes + ":" + "00";
                } else {
                    aftTime = afterTimes + ":" + "59";
                }
            }
            for (int i = 0; i < entitys.size(); i++) {
                DeviceAlarmPlanResponseEntity.DataEntity.RulesEntity entity = entitys.get(i);
                if ((entity.getBeginTime().equals(begTime)) && (entity.getEndTime().equals(aftTime)) && (entity.getPeriod().equals(plan))) {
                    getView().showHintShort(Utils.appContext.getString(R.string.le_modify_plan_already_exits));
                    return;
                } else {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("beginTime", entity.getBeginTime());
                        object.put("period", entity.getPeriod());
                        object.put("endTime", entity.getEndTime());
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    array.put(object);
                }
            }
            JSONObject object = new JSONObject();
            try {
                object.put("beginTime", begTime);
                object.put("period", plan);
                object.put("endTime", aftTime);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            array.put(object);
        } else {
            begTime = "";
            if (plan.equals("once")) {
                String[] currentHourAndMinutes = currentHourAndMinute.split(":");
                String[] beginTimess = beginTimes.split(":");
                String[] afterTimess = afterTimes.split(":");
                String begFor = "";
                if (parseInt(beginTimess[0]) > parseInt(currentHourAndMinutes[0])) {
                    begFor = DateUtils.formatCurrentTime("yyyy-MM-dd");
                    begTime = begFor + " " + beginTimes + ":" + "00";
                    isBegIsAdd = false;
                } else if (parseInt(beginTimess[0]) < parseInt(currentHourAndMinutes[0])) {
                    begFor = DateUtils.formatTime("yyyy-MM-dd", System.currentTimeMillis() + (1 * 24 * 60 * 60 * 1000));
                    begTime = begFor + " " + beginTimes + ":" + "00";
                    isBegIsAdd = true;
                } else if (parseInt(beginTimess[0]) == parseInt(currentHourAndMinutes[0])) {
                    if (parseInt(beginTimess[1]) > parseInt(currentHourAndMinutes[1])) {
                        begFor = DateUtils.formatCurrentTime("yyyy-MM-dd");
                        begTime = begFor + " " + beginTimes + ":" + "00";
                        isBegIsAdd = false;
                    } else if (parseInt(beginTimess[1]) <= parseInt(currentHourAndMinutes[1])) {
                        begFor = DateUtils.formatTime("yyyy-MM-dd", System.currentTimeMillis() + (1 * 24 * 60 * 60 * 1000));
                        begTime = begFor + " " + beginTimes + ":" + "00";
                        isBegIsAdd = true;
                    }
                }
                String af = "";
                if (parseInt(afterTimess[0]) > parseInt(beginTimess[0])) {
                    if (isBegIsAdd) {
                        af = begFor;
                    } else {
                        af = DateUtils.formatCurrentTime("yyyy-MM-dd");
                    }
                } else if (parseInt(afterTimess[0]) < parseInt(beginTimess[0])) {
                    af = DateUtils.formatTime("yyyy-MM-dd", DateUtils.parseTime("yyyy-MM-dd", begFor) * 1000L + (1 * 24 * 60 * 60 * 1000));
                } else if (parseInt(afterTimess[0]) == parseInt(beginTimess[0])) {
                    if (parseInt(afterTimess[1]) > parseInt(beginTimess[1])) {
                        if (isBegIsAdd) {
                            af = begFor;
                        } else {
                            af = DateUtils.formatCurrentTime("yyyy-MM-dd");
                        }
                    } else if (parseInt(afterTimess[1]) <= parseInt(beginTimess[1])) {
                        af = DateUtils.formatTime("yyyy-MM-dd", DateUtils.parseTime("yyyy-MM-dd", begFor) * 1000L + (1 * 24 * 60 * 60 * 1000));
                    }
                }
                if (afterTimes.equals("00:00")) {
                    aftTime = af + " " + afterTimes + ":" + "00";
                } else {
                    aftTime = af + " " + afterTimes + ":" + "59";
                }
            } else {
                begTime = beginTimes + ":" + "00";
                if (afterTimes.equals("00:00")) {
                    aftTime = afterTimes + ":" + "00";
                } else {
                    aftTime = afterTimes + ":" + "59";
                }
            }
            JSONObject object = new JSONObject();
            try {
                object.put("beginTime", begTime);
                object.put("period", plan);
                object.put("endTime", aftTime);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            array.put(object);
        }
        // The channel record found for the serial number supplies the index that is sent as the
        // channel id string. The whole rule array travels as one JSON string.
        ChannelInfo info = LeChengManager.getInstance().find(mModel.getSn());
        // Cancelling the earlier subscription first means only the latest save's reply can post
        // the event and navigate back.
        RxUtils.unsubscribeIfNotNull(modifyDeviceAlarmSub);
        addSubscription((modifyDeviceAlarmSub = NetExecutor.modifyDeviceAlarmPlan(mModel.getSn(), String.valueOf(info.getIndex()), array.toString())
                .subscribe(new Subscriber<MapResponseEntity>() {
                    @Override
                    public void onCompleted() {
                        // Completion is only logged.
                        JLog.e("onCompleted");

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; the screen stays open and no hint is shown.
                        JLog.e(e.toString());
                    }

                    @Override
                    public void onNext(MapResponseEntity mapResponseEntity) {
                        // Only a reply that NetHelper counts as a success posts
                        // LeChengCameraModifyDeviceAlarmPlanEvent to bus subscribers and presses
                        // back. Any other reply leaves the screen as it is.
                        if (NetHelper.isSuccess(mapResponseEntity)) {
                            RxBus.INSTANCE.send(new LeChengCameraModifyDeviceAlarmPlanEvent());
                            getView().getActivity().onBackPressed();
                        }
                    }
                })));
    }


    /**
     * Passes the current label, not the period code, under "plan" to the repeat details fragment.
     * The switch request carries this view's class name and a transaction from the host activity's
     * fm, so the host must be a LeChengCameraOtherSetupActivity, or the cast fails. A chosen
     * repeat comes back to this presenter only as a LeChengCameraTimeRepeatSetupEvent handled in
     * onRxBusEvent.
     */
    private void optionFunctionAction() {
        Bundle bundle = new Bundle();
        bundle.putString("plan", showPlan);
        LeChengCameraOtherSetupPlanRemindTimeEditDetailsFragment to = LeChengCameraOtherSetupPlanRemindTimeEditDetailsFragment.getInstance();
        to.setArguments(bundle);
        LeChengCameraSwitchFragmentEvent event = new LeChengCameraSwitchFragmentEvent(to, getView().getClass().getName(), ((LeChengCameraOtherSetupActivity) getView().getActivity()).fm.beginTransaction());
        RxBus.INSTANCE.send(event);
    }

    /**
     * Checking one switch unchecks the other. That fires this method again with false, which hides
     * the other layout, so at most one picker panel is visible. Unchecking a switch hides only its
     * own panel.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.begin_bt:
                if (isChecked) {
                    getView().getSwitch(R.id.after_bt).setChecked(false);
                    getView().getLayout(R.id.begin_layout).setVisibility(View.VISIBLE);
                    getView().getLayout(R.id.after_layout).setVisibility(View.GONE);
                } else {
                    getView().getLayout(R.id.begin_layout).setVisibility(View.GONE);
                }
                break;
            case R.id.after_bt:
                if (isChecked) {
                    getView().getSwitch(R.id.begin_bt).setChecked(false);
                    getView().getLayout(R.id.begin_layout).setVisibility(View.GONE);
                    getView().getLayout(R.id.after_layout).setVisibility(View.VISIBLE);
                } else {
                    getView().getLayout(R.id.after_layout).setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Keeps beginTimes in step with the begin wheel; the scrolling callbacks are no-ops.
     */
    private class PickerBegin implements AbstractWheelPicker.OnWheelChangeListener {

        @Override
        public void onWheelScrolling(float deltaX, float deltaY) {
        }

        @Override
        public void onWheelSelected(int index, String data) {
            // An empty selection stores "00" instead of a time; any other value is stored and
            // shown as delivered by the wheel.
            if (TextUtils.isEmpty(data)) {
                beginTimes = "00";
            } else {
                beginTimes = data;
            }
            getView().getTextView(R.id.begin_details).setText(beginTimes);
        }

        @Override
        public void onWheelScrollStateChanged(int state) {
        }
    }

    /**
     * Keeps afterTimes in step with the end wheel, in the same way as PickerBegin.
     */
    private class PickerAfter implements AbstractWheelPicker.OnWheelChangeListener {

        @Override
        public void onWheelScrolling(float deltaX, float deltaY) {

        }

        @Override
        public void onWheelSelected(int index, String data) {
            // An empty selection stores "00"; otherwise the wheel's text becomes the end time and
            // is shown in after_details.
            if (TextUtils.isEmpty(data)) {
                afterTimes = "00";
            } else {
                afterTimes = data;
            }
            getView().getTextView(R.id.after_details).setText(afterTimes);
        }

        @Override
        public void onWheelScrollStateChanged(int state) {

        }
    }
}
