/*
 * Lets the user choose how a timed custom-scene trigger repeats: daily, once, or on selected
 * weekdays. initView first restores any earlier choice from the "periodicalTriggerListOld"
 * argument. onClick then switches modes and toggles weekday ticks, keeping three mode flags, a
 * list of display names and a parallel list of week codes (1 = Sunday through 7 = Saturday, per
 * getWeekName) in step. On confirm, sendData posts a RepeatWeekDataEvent on RxBus and the fragment
 * goes back. The bound views must be set by the ViewBinder before initView or onClick run.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.window.ToastUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.event.RepeatWeekDataEvent;
import com.ixretix.polyhome.entity.tcp_udp.SaveSceneEntity;
import com.ixretix.polyhome.mvp.p.fragment.CustomSceneEditTimeRepeatFragmentPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 自定义情景内-定时触发新建-周期设置
 */

@Presenter(CustomSceneEditTimeRepeatFragmentPresenter.class)
public class CustomSceneEditTimeRepeatFragment extends AppBaseFragment<CustomSceneEditTimeRepeatFragmentPresenter> {

    /**
     * The bundle becomes the fragment's arguments; initView reads an optional serializable trigger
     * list from it under the key "periodicalTriggerListOld".
     */
    public static CustomSceneEditTimeRepeatFragment getInstance(Bundle bundle) {
        CustomSceneEditTimeRepeatFragment customSceneEditTimeRepeatFragment = new CustomSceneEditTimeRepeatFragment();
        customSceneEditTimeRepeatFragment.setArguments(bundle);
        return customSceneEditTimeRepeatFragment;
    }


    @Bind(R.id.tv_repeat_time_text)
    TextView mTvRepeatTimeText;


    @Bind(R.id.iv_day_repeat)
    ImageView ivDayRepeat;

    @Bind(R.id.iv_week_repeat)
    ImageView ivWeekRepeat;

    @Bind(R.id.iv_single_repeat)
    ImageView ivSingleRepeat;


    @Bind(R.id.lv_repeat)
    LinearLayout mLvRepeat;//星期的布局


    @Bind(R.id.layout_week_monday)
    RelativeLayout layoutMonday;
    @Bind(R.id.layout_week_tuesday)
    RelativeLayout layoutTuesday;
    @Bind(R.id.layout_week_wednesday)
    RelativeLayout layoutWednesday;
    @Bind(R.id.layout_week_thursday)
    RelativeLayout layoutThursday;
    @Bind(R.id.layout_week_friday)
    RelativeLayout layoutFriday;
    @Bind(R.id.layout_week_saturday)
    RelativeLayout layoutSaturday;
    @Bind(R.id.layout_week_sunday)
    RelativeLayout layoutSunday;

    //显示对钩的图标
    @Bind(R.id.iv_repeat_monday)
    ImageView ivMonday;
    @Bind(R.id.iv_repeat_tuesday)
    ImageView ivTuesday;
    @Bind(R.id.iv_repeat_wednesday)
    ImageView ivWednesday;
    @Bind(R.id.iv_repeat_thursday)
    ImageView ivThursday;
    @Bind(R.id.iv_repeat_friday)
    ImageView ivFriday;
    @Bind(R.id.iv_repeat_saturday)
    ImageView ivSaturday;
    @Bind(R.id.iv_repeat_sunday)
    ImageView ivSunday;


    /**
     * Display names of the checked weekdays, kept in the order they were checked, not in calendar
     * order; the summary text and the event's weeks string are built by joining this list with a
     * comma after each entry.
     */
    private List<String> choosedNameList = new ArrayList<>();
    /**
     * Week codes parallel to choosedNameList ("1" for Sunday up to "7" for Saturday); this list,
     * not the names, is what sendData hands to the event.
     */
    private List<String> weekCodeList = new ArrayList<>();
    /**
     * Triggers of a previously saved scene, used only in initView to restore the mode and ticked
     * days.
     */
    private List<SaveSceneEntity.ParamBean.TriggerBean> periodicalTriggerListOld;

    /**
     * Getters used by initView and onClick when changing visibility or text; they return the
     * fields set by the ViewBinder.
     */
    public LinearLayout getLvRepeat() {
        return mLvRepeat;
    }

    public TextView getTvRepeatTimeText() {
        return mTvRepeatTimeText;
    }


    public ImageView getIvDayRepeat() {
        return ivDayRepeat;
    }

    public ImageView getIvWeekRepeat() {
        return ivWeekRepeat;
    }

    public ImageView getIvSingleRepeat() {
        return ivSingleRepeat;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        // The view is inflated with a null parent, so the layout's root is returned without being
        // attached here.
        View view = inflater.inflate(R.layout.fragment_custom_scene_time_repeat, null);
        return view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {


        // The weekday panel starts hidden; it is shown again only when a restored trigger or a
        // click selects weekly repeat.
        getLvRepeat().setVisibility(View.GONE);

        // Unchecked cast of the serialized argument; a missing key gives null, which the next
        // check treats the same as an empty list and keeps the defaults.
        periodicalTriggerListOld = (List<SaveSceneEntity.ParamBean.TriggerBean>) getArguments().getSerializable("periodicalTriggerListOld");
        if (periodicalTriggerListOld == null || periodicalTriggerListOld.size() == 0) {
            //原来没传集合
        } else {
            // Each trigger is applied in turn, so for daily or once triggers the last one
            // processed decides the mode, while every weekly trigger adds one ticked day.
            for (int i = 0; i < periodicalTriggerListOld.size(); i++) {
                SaveSceneEntity.ParamBean.TriggerBean triggerBean = periodicalTriggerListOld.get(i);

                switch (triggerBean.getType()) {
                    case "periodicaltrigger":                              // 循环触发

                        // type1 carries the repeat kind with the same numbering sendData uses: "0"
                        // daily, "1" weekly, "2" once.
                        switch (triggerBean.getType1()) {
                            case "0":                                  // 每天
                                isDayRepeat = true;
                                isSingleRepeat = false;
                                isWeekRepeat = false;

                                getIvSingleRepeat().setVisibility(View.GONE);
                                getLvRepeat().setVisibility(View.GONE);
                                getIvDayRepeat().setVisibility(View.VISIBLE);
                                getIvWeekRepeat().setVisibility(View.GONE);
                                getTvRepeatTimeText().setText("");
                                break;
                            case "1":                                  // 每周
                                isDayRepeat = false;
                                isSingleRepeat = false;
                                isWeekRepeat = true;

                                getIvSingleRepeat().setVisibility(View.GONE);
                                getLvRepeat().setVisibility(View.VISIBLE);
                                getIvDayRepeat().setVisibility(View.GONE);
                                getIvWeekRepeat().setVisibility(View.VISIBLE);


                                // A weekly trigger holds its day as the text before the first
                                // colon of getTime; that code is recorded in weekCodeList and its
                                // display name in choosedNameList, matching what the weekday
                                // clicks would have added.
                                String[] time = triggerBean.getTime().split(":");
                                weekCodeList.add(time[0]);
                                String name = getWeekName(time[0]);//1-7对应的星期，将其转化为名字
                                choosedNameList.add(name);

                                // Ticks the matching weekday image so a later click on that row
                                // sees it as VISIBLE and unchecks it; an unknown code ticks
                                // nothing, and getWeekName adds an empty name for it.
                                if (time[0].equals("2")) {
                                    ivMonday.setVisibility(View.VISIBLE);
                                }
                                if (time[0].equals("3")) {
                                    ivTuesday.setVisibility(View.VISIBLE);
                                }
                                if (time[0].equals("4")) {
                                    ivWednesday.setVisibility(View.VISIBLE);
                                }
                                if (time[0].equals("5")) {
                                    ivThursday.setVisibility(View.VISIBLE);
                                }
                                if (time[0].equals("6")) {
                                    ivFriday.setVisibility(View.VISIBLE);
                                }
                                if (time[0].equals("7")) {
                                    ivSaturday.setVisibility(View.VISIBLE);
                                }
                                // Code "1" is Sunday, consistent with getWeekName and the Sunday
                                // row adding "1".
                                if (time[0].equals("1")) {
                                    ivSunday.setVisibility(View.VISIBLE);
                                }

                                break;
                            // Like the daily case, once clears the summary text; the weekday lists
                            // are untouched, so a later switch back to weekly still shows any
                            // restored days.
                            case "2":                                      //只一次
                                isDayRepeat = false;
                                isSingleRepeat = true;
                                isWeekRepeat = false;
                                getLvRepeat().setVisibility(View.GONE);
                                getIvSingleRepeat().setVisibility(View.VISIBLE);
                                getIvDayRepeat().setVisibility(View.GONE);
                                getIvWeekRepeat().setVisibility(View.GONE);
                                getTvRepeatTimeText().setText("");
                                break;
                        }
                        break;
                }

            }
            //处理显示周几的文字
            if ("periodicaltrigger".equals(periodicalTriggerListOld.get(0).getType()) && "1".equals(periodicalTriggerListOld.get(0).getType1())) {
                // Joins the restored names with a trailing comma after each one, for example Mon
                // and Wed give "Mon,Wed,", and inserts that into the will_during_week format
                // string. This only runs when the first trigger is a weekly one.
                String strings = "";
                for (int i = 0; i < choosedNameList.size(); i++) {
                    String days = choosedNameList.get(i);
                    strings += days + ",";


                }
                mTvRepeatTimeText.setText(String.format(getResources().getString(R.string.will_during_week), strings));
            }
        }


    }

    @Override
    public String getTitle() {
        return getString(R.string.repeat);
    }

    @Override
    protected boolean onTitleLeftClick() {
        // Goes back through the activity, then reports whether the activity still exists and is
        // not finishing.
        getActivity().onBackPressed();
        return getActivity() != null && !getActivity().isFinishing();
    }

    /**
     * One handler for all eleven bound click targets; the ViewBinder sets it as the listener for
     * each of them and the switch below tells them apart by view id.
     */
    @OnClick({R.id.btn_sure, R.id.layout_week_monday, R.id.layout_week_tuesday, R.id.layout_week_wednesday,
            R.id.layout_week_thursday, R.id.layout_week_friday, R.id.layout_week_saturday, R.id.layout_week_sunday,
            R.id.layout_single_repeat, R.id.layout_day_repeat, R.id.layout_week_repeat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sure://完成


                // Confirming in weekly mode with no day ticked shows a toast and stays on the
                // screen. Every other case sends the choice and leaves, so sendData always runs
                // before the back navigation.
                if (isWeekRepeat && choosedNameList.size() == 0) {
                    ToastUtils.show(getResources().getString(R.string.please_choose_cycle));
                } else {
                    sendData();
                    getActivity().onBackPressed();//退出
                }
                break;
            //点击底部的三个布局
            case R.id.layout_single_repeat://  单次重复
                //文字的赋值
                getLvRepeat().setVisibility(View.GONE);


                // Each mode switch sets all three flags and all three mode ticks together, so
                // exactly one mode is active at a time.
                getIvSingleRepeat().setVisibility(View.VISIBLE);
                getIvDayRepeat().setVisibility(View.GONE);
                getIvWeekRepeat().setVisibility(View.GONE);
                getTvRepeatTimeText().setText("");
                isDayRepeat = false;
                isSingleRepeat = true;
                isWeekRepeat = false;
                break;
            case R.id.layout_day_repeat://  每天重复
                //文字的赋值
                getIvSingleRepeat().setVisibility(View.GONE);
                getLvRepeat().setVisibility(View.GONE);


                getIvDayRepeat().setVisibility(View.VISIBLE);
                getIvWeekRepeat().setVisibility(View.GONE);
                getTvRepeatTimeText().setText("");
                isDayRepeat = true;
                isSingleRepeat = false;
                isWeekRepeat = false;
                break;
            // Switching to weekly keeps any days chosen earlier, even after a detour through daily
            // or once, and rebuilds the summary from choosedNameList; with no days chosen the text
            // is cleared.
            case R.id.layout_week_repeat://  周重复
                //文字的赋值
                isDayRepeat = false;
                isSingleRepeat = false;
                isWeekRepeat = true;
                getIvSingleRepeat().setVisibility(View.GONE);
                getLvRepeat().setVisibility(View.VISIBLE);


                getIvDayRepeat().setVisibility(View.GONE);
                getIvWeekRepeat().setVisibility(View.VISIBLE);
                if (choosedNameList == null || choosedNameList.size() == 0) {
                    getTvRepeatTimeText().setText("");
                } else {
                    String week = "";
                    if (choosedNameList.size() > 0) {
                        for (int i = 0; i < choosedNameList.size(); i++) {
                            week += choosedNameList.get(i) + ",";
                        }
                        getTvRepeatTimeText().setText(String.format(getResources().getString(R.string.will_during_week), week));
                    }
                }
                break;
            case R.id.layout_week_monday://周一
                String week = "";
                // The tick's visibility is the selection state: GONE means unchecked, so a click
                // adds the name and code; otherwise both are removed. List.remove(Object) drops
                // only the first equal entry, which keeps the two lists in step as long as each
                // day appears at most once.
                if (ivMonday.getVisibility() == View.GONE) {
                    ivMonday.setVisibility(View.VISIBLE);
                    choosedNameList.add(getResources().getString(R.string.mon));
                    weekCodeList.add("2");
                } else {
                    ivMonday.setVisibility(View.GONE);
                    choosedNameList.remove(getResources().getString(R.string.mon));
                    weekCodeList.remove("2");
                }

                // Rebuilds the whole comma-suffixed string from the current list after every
                // toggle, for example Wed then Mon checked gives "Wed,Mon,", and showDays then
                // chooses the text.
                if (choosedNameList.size() > 0) {
                    for (int i = 0; i < choosedNameList.size(); i++) {
                        week += choosedNameList.get(i) + ",";
                    }
                }
                // The flags are passed in the order showDays expects: day flag first, then week,
                // then single.
                showDays(isDayRepeat, isWeekRepeat, isSingleRepeat, choosedNameList, week);


                break;
            // Same toggle as Monday with the Tuesday tick, name resource and code "3"; the other
            // weekday cases below follow the same pattern with their own codes.
            case R.id.layout_week_tuesday://周二
                String week2 = "";
                if (ivTuesday.getVisibility() == View.GONE) {
                    ivTuesday.setVisibility(View.VISIBLE);
                    choosedNameList.add(getResources().getString(R.string.tue));
                    weekCodeList.add("3");
                } else {
                    ivTuesday.setVisibility(View.GONE);
                    choosedNameList.remove(getResources().getString(R.string.tue));
                    weekCodeList.remove("3");
                }

                if (choosedNameList.size() > 0) {
                    for (int i = 0; i < choosedNameList.size(); i++) {
                        week2 += choosedNameList.get(i) + ",";
                    }
                }
                showDays(isDayRepeat, isWeekRepeat, isSingleRepeat, choosedNameList, week2);
                break;
            case R.id.layout_week_wednesday://周三
                String week3 = "";
                if (ivWednesday.getVisibility() == View.GONE) {
                    ivWednesday.setVisibility(View.VISIBLE);
                    choosedNameList.add(getResources().getString(R.string.wed));
                    weekCodeList.add("4");
                } else {
                    ivWednesday.setVisibility(View.GONE);
                    choosedNameList.remove(getResources().getString(R.string.wed));
                    weekCodeList.remove("4");
                }

                if (choosedNameList.size() > 0) {
                    for (int i = 0; i < choosedNameList.size(); i++) {
                        week3 += choosedNameList.get(i) + ",";
                    }
                }
                showDays(isDayRepeat, isWeekRepeat, isSingleRepeat, choosedNameList, week3);
                break;
            case R.id.layout_week_thursday://周四
                String week4 = "";
                if (ivThursday.getVisibility() == View.GONE) {
                    ivThursday.setVisibility(View.VISIBLE);
                    choosedNameList.add(getResources().getString(R.string.thurs));
                    weekCodeList.add("5");
                } else {
                    ivThursday.setVisibility(View.GONE);
                    choosedNameList.remove(getResources().getString(R.string.thurs));
                    weekCodeList.remove("5");
                }

                if (choosedNameList.size() > 0) {
                    for (int i = 0; i < choosedNameList.size(); i++) {
                        week4 += choosedNameList.get(i) + ",";
                    }
                }
                showDays(isDayRepeat, isWeekRepeat, isSingleRepeat, choosedNameList, week4);
                break;
            case R.id.layout_week_friday://周五
                String week5 = "";
                if (ivFriday.getVisibility() == View.GONE) {
                    ivFriday.setVisibility(View.VISIBLE);
                    choosedNameList.add(getResources().getString(R.string.friday));
                    weekCodeList.add("6");
                } else {
                    ivFriday.setVisibility(View.GONE);
                    choosedNameList.remove(getResources().getString(R.string.friday));
                    weekCodeList.remove("6");
                }

                if (choosedNameList.size() > 0) {
                    for (int i = 0; i < choosedNameList.size(); i++) {
                        week5 += choosedNameList.get(i) + ",";
                    }
                }
                showDays(isDayRepeat, isWeekRepeat, isSingleRepeat, choosedNameList, week5);
                break;
            case R.id.layout_week_saturday://周六
                String week6 = "";
                if (ivSaturday.getVisibility() == View.GONE) {
                    ivSaturday.setVisibility(View.VISIBLE);
                    choosedNameList.add(getResources().getString(R.string.st));
                    weekCodeList.add("7");
                } else {
                    ivSaturday.setVisibility(View.GONE);
                    choosedNameList.remove(getResources().getString(R.string.st));
                    weekCodeList.remove("7");
                }

                if (choosedNameList.size() > 0) {
                    for (int i = 0; i < choosedNameList.size(); i++) {
                        week6 += choosedNameList.get(i) + ",";
                    }
                }
                showDays(isDayRepeat, isWeekRepeat, isSingleRepeat, choosedNameList, week6);
                break;
            // Sunday uses code "1", so the code order does not follow the row order of the weekday
            // buttons.
            case R.id.layout_week_sunday://周日
                String week7 = "";
                if (ivSunday.getVisibility() == View.GONE) {
                    ivSunday.setVisibility(View.VISIBLE);
                    choosedNameList.add(getResources().getString(R.string.sun));
                    weekCodeList.add("1");
                } else {
                    ivSunday.setVisibility(View.GONE);
                    choosedNameList.remove(getResources().getString(R.string.sun));
                    weekCodeList.remove("1");
                }

                if (choosedNameList.size() > 0) {
                    for (int i = 0; i < choosedNameList.size(); i++) {
                        week7 += choosedNameList.get(i) + ",";
                    }
                }
                showDays(isDayRepeat, isWeekRepeat, isSingleRepeat, choosedNameList, week7);
                break;
        }
    }

    /**
     * 吧获取的数据通过RxBus传出去
     */
    private void sendData() {
        // The event's type uses the same numbering as a trigger's type1: 0 daily, 2 once, 1 weekly
        // with codes and names. The checks run in the order day, single, week, and since exactly
        // one flag is true the order does not change the outcome.
        RepeatWeekDataEvent repeatWeekDataEvent = new RepeatWeekDataEvent();
        if (isDayRepeat) {//默认是每天
            repeatWeekDataEvent.setType(0);
        } else if (isSingleRepeat) {//单次
            repeatWeekDataEvent.setType(2);
        } else if (isWeekRepeat) {//几周
            // The codes are in the order the user checked the days, so a receiver that needs
            // calendar order must sort them itself.
            repeatWeekDataEvent.setList(weekCodeList);//将选中的weekcodelist传出去
            repeatWeekDataEvent.setType(1);
            String week = "";
            if (choosedNameList.size() > 0) {
                for (int i = 0; i < choosedNameList.size(); i++) {
                    week += choosedNameList.get(i) + ",";
                }

            }
            // The names keep the trailing comma; showDays strips it for on-screen text, but the
            // event gets it unchanged.
            repeatWeekDataEvent.setWeeks(week);//以****,格式传出去，例如 周一,周三,

        }
        // The result leaves only through RxBus; this fragment does not return a result to its
        // caller in any other way.
        RxBus.INSTANCE.send(repeatWeekDataEvent);//发消息的
    }


    //////////////////===========区分三种重复方式================////////////////////////
    private boolean isDayRepeat = true;//默认每天是选中的
    /**
     * Daily is the default, so confirming without touching anything and without restored triggers
     * sends type 0.
     */
    private boolean isSingleRepeat = false;
    private boolean isWeekRepeat = false;


    //每次切换改变tv_repeat_time_text，表明更改后的区域
    public void showDays(boolean isOnce, boolean isWeek, boolean isDiary, List<String> dates, String finaldays) {
        // The first parameter receives isDayRepeat and the third receives isSingleRepeat from
        // every call here, so daily wins over once, and once wins over weekly.
        if (isOnce) {//每天
            mTvRepeatTimeText.setText(getResources().getString(R.string.day_repeat));
        } else if (isDiary) {//只一次
            mTvRepeatTimeText.setText(getResources().getString(R.string.once_repeat));
        } else if (isWeek) {//一周内
            // An empty selection clears the text instead of trimming, which also keeps the
            // substring below from running on an empty string.
            if (dates.size() == 0) {
                mTvRepeatTimeText.setText("");
            } else {
                // Drops the final comma, for example "Mon,Wed," becomes "Mon,Wed", before
                // inserting it into will_during_x_repeat.
                String text = finaldays.substring(0, finaldays.length() - 1);
                mTvRepeatTimeText.setText(String.format(getResources().getString(R.string.will_during_x_repeat), text));
            }


        }
    }

    //通过weekCode(1-7对应的）来得到对应的文字
    public String getWeekName(String weekCode) {
        String finalDays = "";
        // Maps week codes to localized names, with "1" being Sunday through "7" being Saturday;
        // any other code falls through and returns the empty string.
        switch (weekCode) {
            case "1":
                finalDays = getResources().getString(R.string.sun);
                break;
            case "2":
                finalDays = getResources().getString(R.string.mon);
                break;
            case "3":
                finalDays = getResources().getString(R.string.tue);
                break;
            case "4":
                finalDays = getResources().getString(R.string.wed);
                break;
            case "5":
                finalDays = getResources().getString(R.string.thurs);
                break;
            case "6":
                finalDays = getResources().getString(R.string.friday);
                break;
            case "7":
                finalDays = getResources().getString(R.string.st);
                break;
        }
        return finalDays;

    }

}
