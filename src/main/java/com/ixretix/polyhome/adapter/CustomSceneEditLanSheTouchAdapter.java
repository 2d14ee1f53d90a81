/*
 * Binds the device actions of a scene as rows, each with an action label, a delay switch, a delay
 * wheel picker and a delete area. Each row fills its picker with the same fixed list of second
 * values. It then maps the item's stored delaytime in milliseconds onto a picker index, or hides
 * the picker when no delay is stored. Picker choices, switch toggles and delete clicks go to host
 * callbacks set through the register methods. The host handles the item and any list change, and
 * it receives the row's picker and layout so it can show or hide them. Two helpers resize the
 * hosting list to show all rows: one measures each row, and the other assumes a fixed row height.
 */
package com.ixretix.polyhome.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;
import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.ixretix.corelib.adapter.JumperBaseAdapter;
import com.ixretix.corelib.utils.UI;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.corelib.utils.common.ResourceUtils;
import com.ixretix.corelib.utils.common.RuleUtils;
import com.ixretix.lightwidget.listview.NonScrollListView;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.tcp_udp.SaveSceneEntity;
import com.ixretix.polyhome.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

public class CustomSceneEditLanSheTouchAdapter extends JumperBaseAdapter<SaveSceneEntity.ParamBean.DeviceBean> {

    /**
     * The list this adapter fills; updateListHeight resizes it and relies on this reference being
     * set in the constructor.
     */
    private NonScrollListView lan_touch_scene_list;
    private onDeleteLayoutClick onDeleteLayoutClick;
    private onSwitchButtonClick onSwitchButtonClick;
    private onPickerChoosed onPickerChoosed;

    public CustomSceneEditLanSheTouchAdapter(Context context, List<SaveSceneEntity.ParamBean.DeviceBean> dataList, NonScrollListView lan_touch_scene_list) {
        super(context, dataList);
        this.lan_touch_scene_list = lan_touch_scene_list;
    }

    @Override
    protected View inflate(LayoutInflater inflater, int position) {
        return inflater.inflate(R.layout.item_lan_she_touch_key, null);
    }

    @Override
    protected void onBindView(final int position, View view, ViewGroup viewGroup, UI ui) {
        final SaveSceneEntity.ParamBean.DeviceBean item = getItem(position);
        TextView tv_touch_action_name = (TextView) ui.getHolderView(R.id.lan_touch_scene_action_name);
        final SwitchButton switchButton = (SwitchButton) ui.getHolderView(R.id.lan_touch_scene_switch);
        final WheelCurvedPicker picker = (WheelCurvedPicker) ui.getHolderView(R.id.lan_touch_scene_picker_picker);
        final LinearLayout layoutPicker = (LinearLayout) ui.getHolderView(R.id.lan_touch_scene_picker_layout);
        RelativeLayout layoutDelete = (RelativeLayout) ui.getHolderView(R.id.lan_touch_scene_delate);
        // The picker's entries are set again on every bind, before the stored delay is turned into
        // an index into those same entries.
        initPickerData(picker, item);
        picker.setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolling(float deltaX, float deltaY) {

            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }

            // The host gets the picked index and its text, for example index 6 with "10", and
            // decides how to store the delay on the item.
            @Override
            public void onWheelSelected(int index, String data) {
                if (onPickerChoosed != null) {
                    onPickerChoosed.onPickerChoose(item, index, data, position);
                }
            }
        });
        layoutDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDeleteLayoutClick != null) {
                    onDeleteLayoutClick.onDeleteLayoutClicked(item, position);
                }
            }
        });
        // The picker and its layout are passed out so the host can show or hide the delay controls
        // when the switch changes.
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (onSwitchButtonClick != null) {
                    onSwitchButtonClick.onSwitchButtonClick(isChecked, position, item, picker, layoutPicker);
                }
            }
        });
        // A null label from an unknown action or value leaves the TextView with the text it had
        // before.
        String name = getTouchActionName(item.getAction(), item.getValue());
        if (!TextUtils.isEmpty(name)) {
            tv_touch_action_name.setText(name);
        }
        // An empty delaytime means the action has no delay, so the switch shows off and the picker
        // is hidden.
        String delaytime = item.getDelaytime();
        if (TextUtils.isEmpty(delaytime)) {
            switchButton.setChecked(false);
            layoutPicker.setVisibility(View.GONE);
        } else {
            switchButton.setChecked(true);
            layoutPicker.setVisibility(View.VISIBLE);
            // delaytime is in milliseconds and is cut down to whole seconds; 7500 gives 7. A
            // non-numeric value makes parseInt throw NumberFormatException.
            int indexOld = Integer.parseInt(delaytime) / 1000;
            int index = 0;
            // Seconds map onto the picker list: 0 to 5 sit at the same index, and larger values
            // use seconds/5+4. For example, 10 s gives index 6 ("10") and 90 s gives 22 ("90").
            // Because of integer division, 7 s gives index 5 ("5").
            if (indexOld <= 5) {
                index = indexOld;
            } else if (indexOld > 5) {
                index = indexOld / 5 + 4;
            }
            picker.setItemIndex(index);
        }
    }

    /**
     * Builds the row label from the action and its value. Switching on a null action throws
     * NullPointerException, and any action or value outside these cases returns null.
     */
    protected String getTouchActionName(String name, String value) {
        switch (name) {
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
                return null;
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
                return null;
            case "model":
                switch (value) {
                    case "0":
                        return Utils.appContext.getString(R.string.turn_off);
                    case "1":
                        return Utils.appContext.getString(R.string.auto_turn_on);
                    case "2":
                        return "手动默认开机";
                    case "3":
                        return "手动防冻开机";
                    case "4":
                        return "手动春秋开机";
                }
                return null;
        }
        return null;
    }

    public void registerOnDeleteLayoutClick(onDeleteLayoutClick onDeleteLayoutClick) {
        this.onDeleteLayoutClick = onDeleteLayoutClick;
    }

    public interface onDeleteLayoutClick {
        void onDeleteLayoutClicked(SaveSceneEntity.ParamBean.DeviceBean item, int position);
    }

    public void registerOnSwitchButtonClick(onSwitchButtonClick onSwitchButtonClick) {
        this.onSwitchButtonClick = onSwitchButtonClick;
    }

    public interface onSwitchButtonClick {
        void onSwitchButtonClick(boolean switchState, int position, SaveSceneEntity.ParamBean.DeviceBean item, WheelCurvedPicker picker, LinearLayout layoutPicker);
    }

    public void registerOnPickerChoosed(onPickerChoosed onPickerChoosed) {
        this.onPickerChoosed = onPickerChoosed;
    }

    public interface onPickerChoosed {
        void onPickerChoose(SaveSceneEntity.ParamBean.DeviceBean item, int index, String data, int position);
    }

    /**
     * Builds the delay choices in seconds: each of 0 to 5, then every multiple of 5 from 10 up to
     * 90, which gives 23 entries in all.
     */
    private void initPickerData(WheelCurvedPicker customPicker, SaveSceneEntity.ParamBean.DeviceBean paramBean) {
        ArrayList<String> secondData = new ArrayList<>();
        // The separate branches for 0 to 5 add every small value; from 6 on, only multiples of 5
        // pass, so 6 to 9 are skipped and 95 is never reached.
        for (int i = 0; i < 95; i++) {
            if (i == 0) {
                secondData.add(i + "");
            } else if (i == 1) {
                secondData.add(i + "");
            } else if (i == 2) {
                secondData.add(i + "");
            } else if (i == 3) {
                secondData.add(i + "");
            } else if (i == 4) {
                secondData.add(i + "");
            } else if (i == 5) {
                secondData.add(i + "");
            } else if (i % 5 == 0) {
                secondData.add(i + "");
            }
        }
        customPicker.setData(secondData);
        customPicker.setTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
        customPicker.setCurrentTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
        customPicker.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22f, mContext.getResources().getDisplayMetrics()));
        // Four items are visible on the wheel at once, spaced 20 dp apart.
        customPicker.setItemCount(4);
        customPicker.setItemSpace(RuleUtils.dp2Px(20));
    }

    /**
     * Sets the list's height to fit every row, so the list shows all rows without scrolling inside
     * its parent. It does this by building each row through the adapter and adding up the measured
     * heights.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        int len = listAdapter.getCount();
        for (int i = 0; i < len; i++) {

            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED for both sizes, so each row reports its natural
            // height rather than one limited by the list's width.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers fall only between rows, hence count minus one; with 3 rows of 95 px and a 2 px
        // divider this gives 285 + 4 = 289.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * Resizes the hosting list on the assumption that every row is exactly 95 dp tall, without
     * measuring the rows.
     */
    public void updateListHeight() {
        int height = 0;
        ListAdapter listAdapter = lan_touch_scene_list.getAdapter();
        if (listAdapter != null) {
            height = listAdapter.getCount() * RuleUtils.dp2Px(95);
            // For 3 rows this gives 3 × dp2Px(95) plus 2 divider heights; with no rows it comes
            // out as minus one divider height.
            height += (listAdapter.getCount() - 1) * lan_touch_scene_list.getDividerHeight();
            // The layout params are replaced only when the height differs from the list's current
            // height, which avoids a layout pass when nothing changed.
            if (height != lan_touch_scene_list.getHeight()) {
                ViewGroup.LayoutParams params = lan_touch_scene_list.getLayoutParams();
                params.height = height;
                lan_touch_scene_list.setLayoutParams(params);
            }
        }
    }
}
