/*
 * Binds each scene device row to a name label, an on/off switch and a delay wheel, and shows the
 * whole list at full height without scrolling. The constructor flag picks the rule for the switch:
 * in custom mode it follows the item's state string, otherwise it is on only when a non-zero delay
 * is set. In both modes a stored delay in milliseconds is mapped to a wheel index. Taps, switch
 * toggles and wheel choices go out through three single-slot listeners set by the register
 * methods. The two height helpers size a list to fit all its rows.
 */
package com.ixretix.polyhome.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;
import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.ixretix.corelib.adapter.JumperBaseAdapter;
import com.ixretix.corelib.utils.UI;
import com.ixretix.corelib.utils.common.ResourceUtils;
import com.ixretix.corelib.utils.common.RuleUtils;
import com.ixretix.lightwidget.listview.NonScrollListView;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.tcp_udp.SaveSceneEntity;
import com.ixretix.polyhome.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

public class CustomSceneEffectLanSheTouchAdapter extends JumperBaseAdapter<SaveSceneEntity.ParamBean.DeviceBean> {
    /**
     * When true, the switch follows the item's state string; when false, it follows whether a
     * non-zero delay is set.
     */
    private boolean isCustom;
    /**
     * The list whose height updateListHeight sets.
     */
    private NonScrollListView lan_touch_scene_list;
    private onDeleteLayoutClick onDeleteLayoutClick;
    private onSwitchButtonClick onSwitchButtonClick;
    private onPickerChoosed onPickerChoosed;
    public CustomSceneEffectLanSheTouchAdapter(Context context, List<SaveSceneEntity.ParamBean.DeviceBean> mDataList, NonScrollListView lan_touch_scene_list,boolean isCustom) {
        super(context, mDataList);
        this.lan_touch_scene_list=lan_touch_scene_list;
        this.isCustom=isCustom;
    }

    @Override
    protected View inflate(LayoutInflater inflater, int position) {
        // With a null parent, the root layout's own layout params from the XML are not applied.
        return inflater.inflate(R.layout.item_lan_she_touch_key, null);
    }

    @Override
    protected void onBindView(int i, View view, ViewGroup viewGroup, UI ui) {
        // Each listener below captures this item and position, so callbacks report the row as it
        // was bound.
        SaveSceneEntity.ParamBean.DeviceBean item = getItem(i);
        final TextView touchActionName = (TextView) ui.getHolderView(R.id.lan_touch_scene_action_name);
        final SwitchButton touchSwitch = (SwitchButton) ui.getHolderView(R.id.lan_touch_scene_switch);
        final WheelCurvedPicker picker = (WheelCurvedPicker) ui.getHolderView(R.id.lan_touch_scene_picker_picker);
        final LinearLayout pickerLayout = (LinearLayout) ui.getHolderView(R.id.lan_touch_scene_picker_layout);
        RelativeLayout layoutDelete = (RelativeLayout)ui.getHolderView(R.id.lan_touch_scene_delate);
        // The wheel data is rebuilt on every bind, before any setItemIndex call below.
        initPickerData(picker, item);
        picker.setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolling(float deltaX, float deltaY) {

            }

            @Override
            public void onWheelSelected(int index, String s) {
                if (onPickerChoosed!=null){
                    onPickerChoosed.onPickerChoose(item,index,s,i);
                }
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });
        layoutDelete.setOnClickListener(view1 -> {
            if (onDeleteLayoutClick!=null){
                onDeleteLayoutClick.onDeleteLayoutClicked(item,i);
            }
        });
        // Cleared first so that the setChecked calls below do not fire the previous row's listener
        // on a reused view; a new listener is attached at the end.
        touchSwitch.setOnCheckedChangeListener(null);

        if (isCustom) {
            String touchActionnameStr = getTouchActionName(item.getAction(), item.getValue());
            if (!TextUtils.isEmpty(touchActionnameStr)) {
                touchActionName.setText(touchActionnameStr);
            }
            String state = item.getState();
            // Any other non-empty value leaves the switch and picker layout as the reused view had
            // them.
            if (!TextUtils.isEmpty(state)&&!state.equals("false")) {
                if (state.equals("true")) {
                    touchSwitch.setChecked(true);
                    pickerLayout.setVisibility(View.VISIBLE);
                }

            }else {
                touchSwitch.setChecked(false);
                pickerLayout.setVisibility(View.GONE);
            }
            String delaytime = item.getDelaytime();
            if (!TextUtils.isEmpty(delaytime)) {
                // picker holds 0..5 one by one, then steps of 5
                int s = Integer.parseInt(delaytime)/1000;
                int index=0;
                if (s<=5){
                     index = s;
                }else if (s>5){
                     // Above 5 seconds the wheel steps by 5 from index 6 ("10"), so index = 4 +
                     // s/5. For 30000 ms: s = 30, index 10, label "30". For 12 s the result is
                     // index 6, "10", because the remainder is dropped.
                     index = 4+s/5;
                }

                picker.setItemIndex(index);
            }
        }else{
            String touchActionnameStr = getTouchActionName(item.getAction(), item.getValue());
            if (!TextUtils.isEmpty(touchActionnameStr)) {
                touchActionName.setText(touchActionnameStr);
            }

            String delayTime = item.getDelaytime();
            // Here an empty delay or "0" means the delay is off, so the switch and picker are
            // hidden.
            if (!TextUtils.isEmpty(delayTime) && !delayTime.equals("0")) {
                touchSwitch.setChecked(true);
                pickerLayout.setVisibility(View.VISIBLE);
                int s = Integer.parseInt(delayTime)/1000;
                int index=0;
                if (s<=5){
                    index = s;
                }else if (s>5){
                    index = 4+s/5;
                }

                picker.setItemIndex(index);
            } else {
                touchSwitch.setChecked(false);
                pickerLayout.setVisibility(View.GONE);
            }
        }
        // The picker and its layout are passed along so the receiver can show or hide them and
        // read the wheel.
        touchSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            if (onSwitchButtonClick!=null){
                onSwitchButtonClick.onSwitchButtonClick(b,i,item,picker,pickerLayout);
            }
        });
    }

    /**
     * Maps an action code and a numeric value string to a label. An unknown pair returns null, and
     * the caller then leaves the text view unchanged. A null action makes the String switch throw
     * NullPointerException.
     */
    protected String getTouchActionName(String action, String value) {
        switch (action) {
            case "model":
                switch (value) {
                    case "0":
                        return "关机";
                    case "1":
                        return "自动开机";
                    case "2":
                        return "手动默认开机";
                    case "3":
                        return "手动防冻开机";
                    case "4":
                        return "手动春秋开机";
                }
                break;
            case "blowing":
                switch (value) {
                    case "0":
                        return "送风关闭";
                    case "1":
                        return "送风低风";
                    case "2":
                        return "送风中风";
                    case "3":
                        return "送风高风";
                }
                break;
            case "exhaust":
                switch (value) {
                    case "0":
                        return "排风关闭";
                    case "1":
                        return "排风低风";
                    case "2":
                        return "排风中风";
                    case "3":
                        return "排风高风";
                }
                break;
        }
        return null;
    }

    /**
     * Each register method replaces the single stored listener; passing null stops callbacks of
     * that kind.
     */
    public void registerOnDeleteLayoutClick(onDeleteLayoutClick onDeleteLayoutClick){
        this.onDeleteLayoutClick =onDeleteLayoutClick;
    }
    public void registerOnSwitchButtonClick(onSwitchButtonClick onSwitchButtonClick){
        this.onSwitchButtonClick =onSwitchButtonClick;
    }
    public void registerOnPickerChoosed(onPickerChoosed onPickerChoosed){
        this.onPickerChoosed = onPickerChoosed;
    }
    private void initPickerData(WheelCurvedPicker timePicker, SaveSceneEntity.ParamBean.DeviceBean item) {
        List<String> timeData = new ArrayList<>();
        // The loop produces 23 labels: 0 through 5, then 10, 15 and on up to 90. The last label,
        // "90", sits at index 22.
        for (int i = 0; i < 95; i++) {
            if (i == 0) {
                timeData.add("" + i);
            } else if (i == 1) {
                timeData.add("" + i);
            } else if (i == 2) {
                timeData.add("" + i);
            } else if (i == 3) {
                timeData.add("" + i);
            } else if (i == 4) {
                timeData.add("" + i);
            } else if (i == 5) {
                timeData.add("" + i);
            } else if (i % 5 == 0) {
                timeData.add("" + i);
            }
        }
        timePicker.setData(timeData);
        timePicker.setTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
        timePicker.setCurrentTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
        // Converts 22sp to pixels with the current display metrics.
        timePicker.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, mContext.getResources().getDisplayMetrics()));
        // Sets the wheel to show four items at a time.
        timePicker.setItemCount(4);
        timePicker.setItemSpace(RuleUtils.dp2Px(20));
    }

    /**
     * Measures every row by building a fresh view through getView, which runs onBindView for it.
     * It then sums their unspecified-size heights, adds one divider between each pair of rows and
     * writes the total as the list height.
     */
    public  void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        final int len = listAdapter.getCount();
        for (int i = 0; i < len ; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            // Measuring with (0, 0) means UNSPECIFIED in both directions, so each row reports its
            // natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * Assumes a fixed 95dp per row instead of measuring. For example, 3 rows at density 2 with 2px
     * dividers give 190×3 + 2×2 = 574px.
     */
    public void updateListHeight() {
        ListAdapter listAdapter = lan_touch_scene_list.getAdapter();
        if (listAdapter == null)
            return;
        int listHeight = RuleUtils.dp2Px(95) * listAdapter.getCount() + (listAdapter.getCount() - 1) * lan_touch_scene_list.getDividerHeight();
        // Layout params are only reset when the height differs. Before the first layout
        // getHeight() is 0, so the first call always applies.
        if (listHeight != lan_touch_scene_list.getHeight()) {
            ViewGroup.LayoutParams params = lan_touch_scene_list.getLayoutParams();
            params.height = listHeight;
            lan_touch_scene_list.setLayoutParams(params);
        }
    }

    public interface onDeleteLayoutClick {
        /**
         * Receives the bound item and its list position when the delete area is tapped.
         */
        void onDeleteLayoutClicked(SaveSceneEntity.ParamBean.DeviceBean item, int i);
    }
    public interface onSwitchButtonClick {
        /**
         * Sends the new checked state with the row position, the item, and that row's picker and
         * picker layout.
         */
        void onSwitchButtonClick(boolean isChecked, int i, SaveSceneEntity.ParamBean.DeviceBean item, WheelCurvedPicker picker, LinearLayout pickerLayout);
    }
    public interface onPickerChoosed {
        /**
         * i is the wheel index and s its label; position is the list row.
         */
        void onPickerChoose(SaveSceneEntity.ParamBean.DeviceBean item, int i, String s, int position);
    }
}
