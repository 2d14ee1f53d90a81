/*
 * Lets the user pick how a scene trigger repeats: every day, once, or on selected weekdays. On
 * confirm it publishes the choice as a RepeatWeekDataEvent on RxBus. initView first restores the
 * mode and day selection from any triggers passed in the arguments. After that, onClick keeps
 * three mode flags and two parallel lists (display names and weekday codes) in step with the
 * check-mark views. sendData and showDays read that shared state, so every change to a flag or
 * list must also update the matching views.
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
import com.ixretix.polyhome.mvp.p.fragment.CustomSceneTimeRepeatFragmentPresenter;

import java.util.ArrayList;
import java.util.List;

@Presenter(CustomSceneTimeRepeatFragmentPresenter.class)
public class CustomSceneTimeRepeatFragment extends AppBaseFragment<CustomSceneTimeRepeatFragmentPresenter> {

    /**
     * Bundle key under which callers put the previously saved trigger list; initView reads the
     * same key back as a Serializable.
     */
    private static final String EXTRA_WEEK_LIST_OLD = "data";

    /**
     * Factory that only attaches the caller's bundle as arguments; initView expects that bundle to
     * be present.
     */
    public static CustomSceneTimeRepeatFragment getInstance(Bundle data) {
        CustomSceneTimeRepeatFragment fragment = new CustomSceneTimeRepeatFragment();
        fragment.setArguments(data);
        return fragment;
    }

    @Bind(R.id.lv_repeat)
    LinearLayout mLvRepeat;
    @Bind(R.id.iv_week_repeat)
    ImageView ivWeekRepeat;
    @Bind(R.id.iv_day_repeat)
    ImageView ivDayRepeat;
    @Bind(R.id.iv_single_repeat)
    ImageView ivSingleRepeat;
    @Bind(R.id.tv_repeat_time_text)
    TextView mTvRepeatTimeText;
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
    @Bind(R.id.iv_repeat_sunday)
    ImageView ivSunday;
    @Bind(R.id.iv_repeat_monday)
    ImageView ivMonday;
    @Bind(R.id.iv_repeat_tuesday)
    ImageView ivTuesday;
    @Bind(R.id.iv_repeat_wednesday)
    ImageView ivWednesday;
    @Bind(R.id.iv_repeat_thursday)
    ImageView ivThursday;
    @Bind(R.id.iv_repeat_saturday)
    ImageView ivSaturday;
    @Bind(R.id.iv_repeat_friday)
    ImageView ivFriday;

    /**
     * Triggers handed in through the arguments, used only in initView to restore the earlier
     * selection.
     */
    private List<SaveSceneEntity.ParamBean.TriggerBean> periodicalTriggerListOld;

    private List<String> choosedNameList = new ArrayList<>(); // 选择的中文日期名段
    /**
     * The codes run Sunday = "1" through Saturday = "7", the same mapping getWeekName and the
     * weekday click cases use.
     */
    private List<String> weekCodeList = new ArrayList<>(); // 选择的对应星期code: 1,2,3...

    /**
     * onClick and initView set all three flags together so exactly one is true; the default is
     * daily, so a screen opened with no saved triggers sends type 0.
     */
    private boolean isDayRepeat = true;
    private boolean isSingleRepeat = false;
    private boolean isWeekRepeat = false;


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
        // Inflates with no parent, so the layout's root layout parameters are not applied against
        // a container.
        return inflater.inflate(R.layout.fragment_custom_scene_time_repeat, null);
    }

    /**
     * Rebuilds the selection from the saved triggers before the user touches anything. The weekday
     * list starts hidden and is shown only when a weekly trigger is found.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        getLvRepeat().setVisibility(View.GONE);
        Bundle data = getArguments();
        // The unchecked cast trusts the caller to have stored a list of TriggerBean; a bundle
        // without this key yields null and falls into the early return below.
        periodicalTriggerListOld = (List) data.getSerializable(EXTRA_WEEK_LIST_OLD);

        // With no saved triggers the defaults stand: daily mode, nothing selected.
        if (periodicalTriggerListOld == null || periodicalTriggerListOld.size() == 0) {
            return;
        }
        // Each trigger entry is applied in turn, so the mode flags end up set by the last
        // "periodicaltrigger" entry. Weekly entries add to the lists, so several weekly entries
        // restore several days.
        for (int i = 0; i < periodicalTriggerListOld.size(); i++) {
            SaveSceneEntity.ParamBean.TriggerBean triggerBean = periodicalTriggerListOld.get(i);
            switch (triggerBean.getType()) {
                case "periodicaltrigger":
                    String old_type1 = triggerBean.getType1();
                    switch (old_type1) {
                        case "0":// 每天
                            isDayRepeat = true;
                            isSingleRepeat = false;
                            isWeekRepeat = false;
                            getIvSingleRepeat().setVisibility(View.GONE);
                            getLvRepeat().setVisibility(View.GONE);
                            getIvDayRepeat().setVisibility(View.VISIBLE);
                            getIvWeekRepeat().setVisibility(View.GONE);
                            getTvRepeatTimeText().setText("");
                            break;
                        case "1":// 每周
                            isDayRepeat = false;
                            isSingleRepeat = false;
                            isWeekRepeat = true;
                            getIvSingleRepeat().setVisibility(View.GONE);
                            getLvRepeat().setVisibility(View.VISIBLE);
                            getIvDayRepeat().setVisibility(View.GONE);
                            getIvWeekRepeat().setVisibility(View.VISIBLE);
                            // Only the text before the first colon is used as the weekday code;
                            // for example, a time beginning "2:" restores Monday.
                            String[] times = triggerBean.getTime().split(":");
                            // No check for an existing entry is made, so the same code appearing
                            // in two triggers is added twice.
                            weekCodeList.add(times[0]);
                            choosedNameList.add(getWeekName(times[0]));

                            // These checks show the check mark matching the code, keeping the view
                            // state consistent with the lists that the click handlers later
                            // toggle.
                            if (times[0].equals("2")) {
                                ivMonday.setVisibility(View.VISIBLE);
                            }
                            if (times[0].equals("3")) {
                                ivTuesday.setVisibility(View.VISIBLE);
                            }
                            if (times[0].equals("4")) {
                                ivWednesday.setVisibility(View.VISIBLE);
                            }
                            if (times[0].equals("5")) {
                                ivThursday.setVisibility(View.VISIBLE);
                            }
                            if (times[0].equals("6")) {
                                ivFriday.setVisibility(View.VISIBLE);
                            }
                            if (times[0].equals("7")) {
                                ivSaturday.setVisibility(View.VISIBLE);
                            }
                            if (times[0].equals("1")) {
                                ivSunday.setVisibility(View.VISIBLE);
                            }

                            break;
                        case "2":// 单次
                            isDayRepeat = false;
                            isSingleRepeat = true;
                            isWeekRepeat = false;
                            getLvRepeat().setVisibility(View.GONE);
                            getIvSingleRepeat().setVisibility(View.VISIBLE);
                            getIvDayRepeat().setVisibility(View.GONE);
                            getIvWeekRepeat().setVisibility(View.GONE);
                            getTvRepeatTimeText().setText("");
                            break;
                        default:
                            break;
                    }
                    break;
            }
        }

        //复用填充文本框星期
        if ("periodicaltrigger".equals(periodicalTriggerListOld.get(0).getType())
                && "1".equals(periodicalTriggerListOld.get(0).getType1())) {
            String days = "";
            for (int j = 0; j < choosedNameList.size(); j++) {
                String text = choosedNameList.get(j);
                days += text + ",";
            }
            mTvRepeatTimeText.setText(String.format(getResources().getString(R.string.will_during_week), days));
        }
    }


    /**
     * Title text shown by the base fragment's title bar.
     */
    @Override
    public String getTitle() {
        return getString(R.string.repeat);
    }

    /**
     * Goes back first, then reports true only while the activity exists and is not finishing.
     */
    @Override
    protected boolean onTitleLeftClick() {

        getActivity().onBackPressed();
        return getActivity() != null && getActivity().isFinishing() == false;
    }

    /**
     * Single handler for every clickable id wired by the view binder. It switches on the view id
     * to change mode, toggle a weekday, or confirm.
     */
    @OnClick({R.id.layout_single_repeat, R.id.layout_day_repeat, R.id.layout_week_repeat, R.id.layout_week_monday,
                     R.id.layout_week_tuesday, R.id.layout_week_wednesday, R.id.layout_week_thursday,
                     R.id.layout_week_friday, R.id.layout_week_saturday, R.id.layout_week_sunday, R.id.btn_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                // Confirm is refused while weekly mode has no day selected; otherwise the result
                // is published before leaving, so it is sent ahead of the back navigation.
                if (isWeekRepeat && choosedNameList.size() == 0) {
                    ToastUtils.show(getResources().getString(R.string.please_choose_cycle));
                } else {
                    sendData();
                    getActivity().onBackPressed();
                }
                break;

            // Switching mode only hides the day list and clears the text; the chosen days stay in
            // the lists and reappear if weekly mode is picked again.
            case R.id.layout_single_repeat:
                getLvRepeat().setVisibility(View.GONE);
                getIvSingleRepeat().setVisibility(View.VISIBLE);
                getIvDayRepeat().setVisibility(View.GONE);
                getIvWeekRepeat().setVisibility(View.GONE);
                getTvRepeatTimeText().setText("");
                isDayRepeat = false;
                isSingleRepeat = true;
                isWeekRepeat = false;
                break;
            case R.id.layout_day_repeat:
                getIvSingleRepeat().setVisibility(View.GONE);
                getLvRepeat().setVisibility(View.GONE);
                getIvDayRepeat().setVisibility(View.VISIBLE);
                getIvWeekRepeat().setVisibility(View.GONE);
                getTvRepeatTimeText().setText("");
                isDayRepeat = true;
                isSingleRepeat = false;
                isWeekRepeat = false;
                break;
            // Re-entering weekly mode rebuilds the summary from days still selected, using the
            // same comma-after-each format as initView.
            case R.id.layout_week_repeat:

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
                    String days = "";
                    if (choosedNameList.size() > 0) {
                        for (int j = 0; j < choosedNameList.size(); j++) {
                            String text = choosedNameList.get(j);
                            days += text + ",";
                        }
                        getTvRepeatTimeText().setText(String.format(getResources().getString(R.string.will_during_week), days));
                    }
                }

                break;
            // The check mark's visibility is the toggle state. If it is hidden the day is added to
            // both lists; otherwise the day is removed from both.
            case R.id.layout_week_monday:
                if (ivMonday.getVisibility() == View.GONE) {
                    ivMonday.setVisibility(View.VISIBLE);
                    choosedNameList.add(getResources().getString(R.string.mon));
                    weekCodeList.add("2");


                } else {
                    ivMonday.setVisibility(View.GONE);
                    // These are List.remove(Object) calls, so each drops only the first equal
                    // entry from the list.
                    choosedNameList.remove(getResources().getString(R.string.mon));
                    weekCodeList.remove("2");
                }

                // Builds the joined names, e.g. selecting Monday then Wednesday gives "Mon,Wed,"
                // in click order. showDays then removes the trailing comma.
                String days1 = "";
                if (choosedNameList.size() > 0) {
                    for (int j = 0; j < choosedNameList.size(); j++) {
                        String text = choosedNameList.get(j);
                        days1 += text + ",";
                    }
                }
                // Passes the current field values; showDays shows weekday text only when weekly
                // mode is active.
                showDays(isDayRepeat, isWeekRepeat, isSingleRepeat, choosedNameList, days1);
                break;
            // The remaining weekday cases repeat the Monday pattern with their own string resource
            // and code: Tuesday "3" through Saturday "7", and Sunday "1".
            case R.id.layout_week_tuesday:
                if (ivTuesday.getVisibility() == View.GONE) {
                    ivTuesday.setVisibility(View.VISIBLE);
                    choosedNameList.add(getResources().getString(R.string.tue));
                    weekCodeList.add("3");

                } else {
                    ivTuesday.setVisibility(View.GONE);
                    choosedNameList.remove(getResources().getString(R.string.tue));
                    weekCodeList.remove("3");
                }


                String days2 = "";
                if (choosedNameList.size() > 0) {
                    for (int j = 0; j < choosedNameList.size(); j++) {
                        String text = choosedNameList.get(j);
                        days2 += text + ",";
                    }
                }
                showDays(isDayRepeat, isWeekRepeat, isSingleRepeat, choosedNameList, days2);
                break;
            case R.id.layout_week_wednesday:
                if (ivWednesday.getVisibility() == View.GONE) {
                    ivWednesday.setVisibility(View.VISIBLE);
                    choosedNameList.add(getResources().getString(R.string.wed));
                    weekCodeList.add("4");

                } else {
                    ivWednesday.setVisibility(View.GONE);
                    choosedNameList.remove(getResources().getString(R.string.wed));
                    weekCodeList.remove("4");
                }
                String days3 = "";
                if (choosedNameList.size() > 0) {
                    for (int j = 0; j < choosedNameList.size(); j++) {
                        String text = choosedNameList.get(j);
                        days3 += text + ",";
                    }
                }
                showDays(isDayRepeat, isWeekRepeat, isSingleRepeat, choosedNameList, days3);
                break;
            case R.id.layout_week_thursday:
                if (ivThursday.getVisibility() == View.GONE) {
                    ivThursday.setVisibility(View.VISIBLE);
                    choosedNameList.add(getResources().getString(R.string.thurs));
                    weekCodeList.add("5");

                } else {
                    ivThursday.setVisibility(View.GONE);
                    choosedNameList.remove(getResources().getString(R.string.thurs));
                    weekCodeList.remove("5");
                }
                String days4 = "";
                if (choosedNameList.size() > 0) {
                    for (int j = 0; j < choosedNameList.size(); j++) {
                        String text = choosedNameList.get(j);
                        days4 += text + ",";
                    }
                }
                showDays(isDayRepeat, isWeekRepeat, isSingleRepeat, choosedNameList, days4);
                break;
            case R.id.layout_week_friday:
                if (ivFriday.getVisibility() == View.GONE) {
                    ivFriday.setVisibility(View.VISIBLE);
                    choosedNameList.add(getResources().getString(R.string.friday));
                    weekCodeList.add("6");

                } else {
                    ivFriday.setVisibility(View.GONE);
                    choosedNameList.remove(getResources().getString(R.string.friday));
                    weekCodeList.remove("6");
                }
                String days5 = "";
                if (choosedNameList.size() > 0) {
                    for (int j = 0; j < choosedNameList.size(); j++) {
                        String text = choosedNameList.get(j);
                        days5 += text + ",";
                    }
                }
                showDays(isDayRepeat, isWeekRepeat, isSingleRepeat, choosedNameList, days5);
                break;
            case R.id.layout_week_saturday:
                if (ivSaturday.getVisibility() == View.GONE) {
                    ivSaturday.setVisibility(View.VISIBLE);
                    choosedNameList.add(getResources().getString(R.string.st));
                    weekCodeList.add("7");

                } else {
                    ivSaturday.setVisibility(View.GONE);
                    choosedNameList.remove(getResources().getString(R.string.st));
                    weekCodeList.remove("7");
                }
                String days6 = "";
                if (choosedNameList.size() > 0) {
                    for (int j = 0; j < choosedNameList.size(); j++) {
                        String text = choosedNameList.get(j);
                        days6 += text + ",";
                    }
                }
                showDays(isDayRepeat, isWeekRepeat, isSingleRepeat, choosedNameList, days6);
                break;
            case R.id.layout_week_sunday:
                if (ivSunday.getVisibility() == View.GONE) {
                    ivSunday.setVisibility(View.VISIBLE);
                    choosedNameList.add(getResources().getString(R.string.sun));
                    weekCodeList.add("1");

                } else {
                    ivSunday.setVisibility(View.GONE);
                    choosedNameList.remove(getResources().getString(R.string.sun));
                    weekCodeList.remove("1");
                }
                String days7 = "";
                if (choosedNameList.size() > 0) {
                    for (int j = 0; j < choosedNameList.size(); j++) {
                        String text = choosedNameList.get(j);
                        days7 += text + ",";
                    }
                }
                showDays(isDayRepeat, isWeekRepeat, isSingleRepeat, choosedNameList, days7);
                break;
            default:
                break;

        }
    }

    /**
     * Builds the result event from the current flags: type 0 for daily, 2 for once, and 1 for
     * weekly, matching the type1 values initView reads back. Only weekly mode sets the code list
     * and joined names.
     */
    private void sendData() {

        RepeatWeekDataEvent dataEvent = new RepeatWeekDataEvent();
        if (isDayRepeat) {
            dataEvent.setType(0);
        } else if (isSingleRepeat) {
            dataEvent.setType(2);
        } else if (isWeekRepeat) {
            // The field's own list object is set on the event.
            dataEvent.setList(weekCodeList);
            dataEvent.setType(1);
            String days = "";
            if (choosedNameList.size() > 0) {
                for (int j = 0; j < choosedNameList.size(); j++) {
                    String text = choosedNameList.get(j);
                    days += text + ",";
                }
            }
            // The weeks string keeps the trailing comma, unlike the text showDays puts on screen.
            dataEvent.setWeeks(days);
        }
        // Publishes the event on the app-wide RxBus; whoever subscribes to RepeatWeekDataEvent
        // receives the selection.
        RxBus.INSTANCE.send(dataEvent);
    }

    /**
     * The parameters shadow the fields of the same names, so the result depends only on the values
     * passed in. The flags are checked in order daily, once, weekly.
     */
    public void showDays(boolean isDayRepeat, boolean isWeekRepeat, boolean isSingleRepeat, List<String> choosedNameList, String days) {
        if (isDayRepeat) {
            mTvRepeatTimeText.setText(getResources().getString(R.string.day_repeat));
        } else if (isSingleRepeat) {
            mTvRepeatTimeText.setText(getResources().getString(R.string.once_repeat));
        } else if (isWeekRepeat) {
            if (choosedNameList.size() == 0) {
                mTvRepeatTimeText.setText("");
            } else {
                // Drops the last character, the trailing comma: "Mon,Wed," becomes "Mon,Wed". This
                // needs days to be non-empty whenever the list is non-empty, which the callers'
                // join loop ensures.
                String weeks = days.substring(0, days.length() - 1);
                mTvRepeatTimeText.setText(String.format(getResources().getString(R.string.will_during_x_repeat), weeks));
            }
        }
    }

    /***
     * 将星期code名转为对应的中文
     */
    public String getWeekName(String time) {
        // Any code outside "1" to "7" falls through the switch and returns an empty string.
        String weekCode = "";
        switch (time) {
            case "1":
                weekCode = getResources().getString(R.string.sun);
                break;
            case "2":
                weekCode = getResources().getString(R.string.mon);
                break;
            case "3":
                weekCode = getResources().getString(R.string.tue);
                break;
            case "4":
                weekCode = getResources().getString(R.string.wed);
                break;
            case "5":
                weekCode = getResources().getString(R.string.thurs);
                break;
            case "6":
                weekCode = getResources().getString(R.string.friday);
                break;
            case "7":
                weekCode = getResources().getString(R.string.st);
                break;
        }
        return weekCode;
    }
}
