/*
 * Lists, adds, edits and deletes the rules of a LeCheng camera's alarm plan. loadPlan keeps the
 * reply's data in mPlan and turns each rule, in order, into a LeChengCameraRemindTimeEntity row.
 * Adapter taps and swipes arrive as RxBus events, and a LeChengCameraModifyDeviceAlarmPlanEvent
 * triggers a reload. Adding and editing open the edit screen with the sn, the row, its position
 * and the whole plan. Deleting sends the remaining rules through NetExecutor and reloads on
 * success.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.view.View;

import com.ixretix.corelib.rx.tools.CommonWrap;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.lechengcamera.business.ChannelInfo;
import com.ixretix.lechengcamera.polyhome.LeChengManager;
import com.ixretix.lechengcamera.polyhome.entity.DeviceAlarmPlanResponseEntity;
import com.ixretix.lechengcamera.polyhome.entity.MapResponseEntity;
import com.ixretix.lechengcamera.polyhome.net.LeChengResponseSubscriber;
import com.ixretix.lechengcamera.polyhome.net.NetExecutor;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.LeChengCameraRemindTimeEntity;
import com.ixretix.polyhome.entity.event.LeChengCameraModifyDeviceAlarmPlanEvent;
import com.ixretix.polyhome.entity.event.LeChengCameraOtherSetupRemindTimeAdapterDeleteEvent;
import com.ixretix.polyhome.entity.event.LeChengCameraOtherSetupRemindTimeAdapterEvent;
import com.ixretix.polyhome.entity.event.LeChengCameraSwitchFragmentEvent;
import com.ixretix.polyhome.mvp.m.LeChengCameraOtherSetupPlanRemindTimeFragmentModel;
import com.ixretix.polyhome.mvp.v.activity.LeChengCameraOtherSetupActivity;
import com.ixretix.polyhome.mvp.v.fragment.LeChengCameraOtherSetupPlanRemindTimeEditFragment;
import com.ixretix.polyhome.mvp.v.fragment.LeChengCameraOtherSetupPlanRemindTimeFragment;
import com.ixretix.polyhome.utils.TitleHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The alarm times of a LeCheng camera (its alarm plan's rules, deviceAlarmPlan). The right of
 * the title adds one, a row edits it, a swiped row is deleted (the plan is saved without it);
 * the list is read again after each change.
 */
public class LeChengCameraOtherSetupPlanRemindTimeFragmentPresenter extends AppBaseFragmentPresenter<LeChengCameraOtherSetupPlanRemindTimeFragment> {

    /**
     * The model supplies the sn and the deviceAlarmPlan request.
     */
    private LeChengCameraOtherSetupPlanRemindTimeFragmentModel mModel = new LeChengCameraOtherSetupPlanRemindTimeFragmentModel(this);
    /**
     * mPlan holds the last loaded plan data. It is null before the first reply or when a reply had
     * no data; delete then does nothing and edit passes null.
     */
    private DeviceAlarmPlanResponseEntity.DataEntity mPlan;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        if (LeChengManager.getInstance().find(mModel.getSn()) == null) {
            getView().showHint(getView().getString(R.string.error_to_find_device));
            getView().close();
            return;
        }
        View root = getView().getView();
        TitleHelper.setTitleRightText(root, getView().getString(R.string.le_camera_add_remind_time));
        // Adding opens the edit screen with no row, position 0 and isAdd true.
        root.findViewById(R.id.tv_right_text).setOnClickListener(v -> edit(null, 0, true));
        addSubscription(RxBus.INSTANCE.asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // Events that arrive after the view is gone are dropped.
                    if (!hasView()) {
                        return;
                    }
                    // Other objects on the bus fall through all three tests and are ignored.
                    if (o instanceof LeChengCameraOtherSetupRemindTimeAdapterEvent) {
                        LeChengCameraOtherSetupRemindTimeAdapterEvent event = (LeChengCameraOtherSetupRemindTimeAdapterEvent) o;
                        edit(event.getEntity(), event.getPosition(), false);
                    } else if (o instanceof LeChengCameraOtherSetupRemindTimeAdapterDeleteEvent) {
                        delete(((LeChengCameraOtherSetupRemindTimeAdapterDeleteEvent) o).getPosition());
                    } else if (o instanceof LeChengCameraModifyDeviceAlarmPlanEvent) {
                        loadPlan();
                    }
                }));
        loadPlan();
    }

    public void loadPlan() {
        // Both callbacks dismiss the loading shown here.
        getView().showLoading();
        addSubscription(mModel.deviceAlarmPlan().subscribe(new LeChengResponseSubscriber<DeviceAlarmPlanResponseEntity>() {
            @Override
            public void onResponseReceive(DeviceAlarmPlanResponseEntity response) {
                getView().dismissLoading();
                // mPlan is replaced on every load. Rows are built in rule order, so row i is rule
                // i, which is what delete relies on.
                mPlan = response.getResult().getData();
                List<LeChengCameraRemindTimeEntity> times = new ArrayList<>();
                if (mPlan != null && mPlan.getRules() != null) {
                    for (DeviceAlarmPlanResponseEntity.DataEntity.RulesEntity rule : mPlan.getRules()) {
                        times.add(toRemindTime(rule));
                    }
                }
                getView().onDataReceive(times);
            }

            @Override
            public void onResponseReceiveError(String code) {
                if (hasView()) {
                    getView().dismissLoading();
                    getView().showHint(getView().getString(R.string.error_load_data) + (code == null ? "" : ": " + code));
                }
            }
        }));
    }

    /**
     * A rule as the edit screen reads it: "begin~end", with the date for a "once" rule and only
     * hours and minutes for a repeating one ("08:30:00" shows as "08:30").
     */
    static LeChengCameraRemindTimeEntity toRemindTime(DeviceAlarmPlanResponseEntity.DataEntity.RulesEntity rule) {
        // A null period becomes "", because showPlan switches on the string and would fail on
        // null. An empty period gives an empty label.
        String plan = rule.getPeriod() == null ? "" : rule.getPeriod();
        LeChengCameraRemindTimeEntity entity = new LeChengCameraRemindTimeEntity();
        entity.setPlan(plan);
        if ("once".equals(plan)) {
            // A once rule keeps its begin and end values whole.
            entity.setTime(rule.getBeginTime() + "~" + rule.getEndTime());
        } else {
            // A repeating rule is cut to hours and minutes: "08:30:00" and "18:00:00" show as
            // "08:30~18:00".
            entity.setTime(hourMinute(rule.getBeginTime()) + "~" + hourMinute(rule.getEndTime()));
        }
        entity.setShowPlan(showPlan(plan));
        return entity;
    }

    private static String hourMinute(String time) {
        // Values of five characters or fewer are returned as they are.
        return time != null && time.length() > 5 ? time.substring(0, 5) : time;
    }

    /**
     * The label of a plan code: once, everyday, workday, or the weekdays it names.
     */
    static String showPlan(String plan) {
        switch (plan) {
            case "once":
                return Utils.appContext.getString(R.string.device_edit_le_camera_setup_plan_remind_time_setup_edit_zhou_details_once);
            case "everyday":
                return Utils.appContext.getString(R.string.device_edit_le_camera_setup_plan_remind_time_setup_edit_zhou_details_day);
            case "workday":
                return Utils.appContext.getString(R.string.device_edit_le_camera_setup_plan_remind_time_setup_edit_zhou_details_work_day);
            default:
                // Labels follow the Monday-to-Sunday order whatever the order in the code, and
                // each is followed by a comma. "Friday,Monday" gives the Monday label, then the
                // Friday label.
                String[] days = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};
                int[] labels = {R.string.le_mon, R.string.le_tue, R.string.le_wed, R.string.le_thurs, R.string.le_friday,
                        R.string.le_st, R.string.le_sun};
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < days.length; i++) {
                    if (plan.contains(days[i])) {
                        builder.append(Utils.appContext.getString(labels[i])).append(",");
                    }
                }
                return builder.toString();
        }
    }

    private void edit(LeChengCameraRemindTimeEntity entity, int position, boolean isAdd) {
        LeChengCameraOtherSetupPlanRemindTimeEditFragment target = LeChengCameraOtherSetupPlanRemindTimeEditFragment.getInstance();
        // A fresh Bundle is used, so the edit screen gets only these keys and none of this
        // screen's other arguments.
        Bundle args = new Bundle();
        args.putString("sn", mModel.getSn());
        args.putBoolean("isAdd", isAdd);
        args.putInt("position", position);
        args.putSerializable("entity", entity);
        // The whole loaded plan goes along with the row.
        args.putSerializable("dataEntity", mPlan);
        target.setArguments(args);
        RxBus.INSTANCE.send(new LeChengCameraSwitchFragmentEvent(target, getView().getClass().getName(),
                ((LeChengCameraOtherSetupActivity) getView().getActivity()).fm.beginTransaction()));
    }

    /**
     * The plan is saved whole, so the rule is deleted by saving all the others.
     */
    private void delete(int position) {
        // Nothing is sent when no plan is loaded or the position is past the last rule.
        if (mPlan == null || mPlan.getRules() == null || position >= mPlan.getRules().size()) {
            return;
        }
        JSONArray rules = new JSONArray();
        try {
            for (int i = 0; i < mPlan.getRules().size(); i++) {
                // Every rule except the one at position is copied: rules [r0, r1, r2] with
                // position 1 send [r0, r2].
                if (i != position) {
                    DeviceAlarmPlanResponseEntity.DataEntity.RulesEntity rule = mPlan.getRules().get(i);
                    rules.put(new JSONObject().put("beginTime", rule.getBeginTime()).put("period", rule.getPeriod())
                            .put("endTime", rule.getEndTime()));
                }
            }
        } catch (JSONException e) {
            // On a JSON error nothing is sent and no hint is shown.
            return;
        }
        // The channel index comes from the ChannelInfo that LeChengManager finds for this sn and
        // is sent as text.
        ChannelInfo channel = LeChengManager.getInstance().find(mModel.getSn());
        getView().showLoading();
        addSubscription(NetExecutor.modifyDeviceAlarmPlan(mModel.getSn(), String.valueOf(channel.getIndex()), rules.toString())
                .compose(CommonWrap.<MapResponseEntity>wrap())
                .subscribe(new LeChengResponseSubscriber<MapResponseEntity>() {
                    @Override
                    public void onResponseReceive(MapResponseEntity response) {
                        getView().showHintShort(getView().getString(R.string.success_delete));
                        // Loading is not dismissed here; loadPlan shows it again and its reply
                        // dismisses it.
                        loadPlan();
                    }

                    @Override
                    public void onResponseReceiveError(String code) {
                        if (hasView()) {
                            getView().dismissLoading();
                            getView().showHint(getView().getString(R.string.error_operate_no_reason) + (code == null ? "" : ": " + code));
                        }
                    }
                }));
    }
}
