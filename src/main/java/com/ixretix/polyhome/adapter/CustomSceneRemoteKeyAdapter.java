/*
 * Turns each RemoteDeviceTempEntity device into a key row. onBindView resolves the row's label
 * from the key number, points the picker at the shared DELAYS list on the row of the stored delay,
 * and wires four callbacks. Each callback reads a field that one register method sets and that is
 * checked for null when the event fires. Listeners are taken off before the picker and switch get
 * their stored state and put back afterwards, so binding a recycled row reports nothing to the
 * previous item. delayIndex is the one mapping from a delay in seconds to a picker row.
 */
package com.ixretix.polyhome.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;
import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.ixretix.corelib.adapter.JumperBaseAdapter;
import com.ixretix.corelib.utils.UI;
import com.ixretix.corelib.utils.basic.NumberUtil;
import com.ixretix.corelib.utils.common.ResourceUtils;
import com.ixretix.corelib.utils.common.RuleUtils;
import com.ixretix.lightwidget.listview.NonScrollListView;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.RemoteDeviceTempEntity;
import com.ixretix.polyhome.utils.InfraredKeyHelper;
import com.ixretix.polyhome.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

/**
 * The infrared keys a scene sends: one row per key with its remote and key name, a delay switch,
 * the delay picker (seconds; shown while the switch is on) and a delete area. The rows are the
 * fresh-air panel's key rows; the list (a NonScrollListView) grows with them. Every action goes
 * to the registered listeners.
 */
public class CustomSceneRemoteKeyAdapter extends JumperBaseAdapter<RemoteDeviceTempEntity.ParamBean.DeviceBean> {

    /** 0 to 60 seconds one by one, then 65 to 90 in fives. */
    private static final List<String> DELAYS = new ArrayList<>();

    static {
        // Builds 67 entries: 61 from "0" to "60", then "65", "70", "75", "80", "85" and "90".
        // Index 66 is the last one.
        for (int i = 0; i <= 90; i++) {
            if (i <= 60 || i % 5 == 0) {
                DELAYS.add(String.valueOf(i));
            }
        }
    }

    /**
     * All four are null until their register method runs, and each bound callback checks for null,
     * so events with no listener are dropped.
     */
    private onDeleteLayoutClick mDeleteClick;
    private onSwitchButtonClick mSwitchClick;
    private onRemoteLayoutClick mRemoteClick;
    private onPickerChoosed mPickerChoosed;

    public CustomSceneRemoteKeyAdapter(Context context, List<RemoteDeviceTempEntity.ParamBean.DeviceBean> dataList,
                                       NonScrollListView listView) {
        super(context, dataList);
    }

    /**
     * The picker row of a delay in seconds, e.g. "45" is row 45 and "70" row 62.
     */
    public static int delayIndex(String seconds) {
        // A value that does not parse counts as 0, and negative values clamp to row 0. Above 60,
        // each full step of 5 seconds adds one row and the result is capped at the last row. For
        // example, "67" gives 60 + 7/5 = 61 ("65", rounded down), and "200" gives 88, which is
        // capped to 66 ("90").
        int s = NumberUtil.convertToint(seconds, 0);
        return s <= 60 ? Math.max(s, 0) : Math.min(60 + (s - 60) / 5, DELAYS.size() - 1);
    }

    @Override
    protected View inflate(LayoutInflater inflater, int position) {
        return inflater.inflate(R.layout.item_lan_she_touch_key, null);
    }

    @Override
    protected void onBindView(int position, View convertView, ViewGroup parent, UI ui) {
        RemoteDeviceTempEntity.ParamBean.DeviceBean item = getItem(position);
        TextView name = ui.getHolderView(R.id.lan_touch_scene_action_name);
        SwitchButton delaySwitch = ui.getHolderView(R.id.lan_touch_scene_switch);
        WheelCurvedPicker picker = ui.getHolderView(R.id.lan_touch_scene_picker_picker);
        LinearLayout pickerLayout = ui.getHolderView(R.id.lan_touch_scene_picker_layout);
        View delete = ui.getHolderView(R.id.lan_touch_scene_delate);

        // When the item has no remote name, the remote is looked up from the key number. trim
        // drops the joining space when one of the two parts is empty.
        int key = NumberUtil.convertToint(item.getKey(), 0);
        String remote = TextUtils.isEmpty(item.getRemoteName())
                ? InfraredKeyHelper.INSTANCE.getRemoteControlByKey(key) : item.getRemoteName();
        name.setText((remote + " " + InfraredKeyHelper.INSTANCE.getKeyName(key)).trim());

        // Detached before the data and index are reset, in case the reset reports a selection. A
        // recycled row's old listener holds the item and position it was bound with.
        picker.setOnWheelChangeListener(null);
        picker.setData(DELAYS);
        picker.setTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
        picker.setCurrentTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
        // 22sp is converted to pixels for the picker. It shows four rows, 20dp apart, all in the
        // same colour.
        picker.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, mContext.getResources().getDisplayMetrics()));
        picker.setItemCount(4);
        picker.setItemSpace(RuleUtils.dp2Px(20));
        // A stored "70" selects row 62, and a missing or unreadable delay selects row 0 ("0").
        picker.setItemIndex(delayIndex(item.getPickerData()));
        // Captures this bind's item and position and passes on the picker's index and string as
        // they are. Storing the new delay on the item is left to the listener.
        picker.setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolling(float deltaX, float deltaY) {
            }

            @Override
            public void onWheelSelected(int index, String data) {
                if (mPickerChoosed != null) {
                    mPickerChoosed.onPickerChoose(item, index, data, position);
                }
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
            }
        });

        // A key with a delay shows the switch on and its picker; set before the listener so
        // binding reports nothing.
        boolean delayed = NumberUtil.convertToint(item.getPickerData(), 0) != 0;
        delaySwitch.setOnCheckedChangeListener(null);
        delaySwitch.setChecked(delayed);
        // Only the stored delay sets the visibility here. A later toggle does not change it in the
        // adapter.
        pickerLayout.setVisibility(delayed ? View.VISIBLE : View.GONE);
        // The listener gets the picker and its layout so it can show or hide them and reset the
        // delay itself.
        delaySwitch.setOnCheckedChangeListener((button, isChecked) -> {
            if (mSwitchClick != null) {
                mSwitchClick.onSwitchButtonClick(isChecked, position, item, picker, pickerLayout);
            }
        });
        delete.setOnClickListener(v -> {
            if (mDeleteClick != null) {
                mDeleteClick.onDeleteLayoutClicked(item, position);
            }
        });
        // Taps on the name label, not on the whole row, go to the remote listener.
        name.setOnClickListener(v -> {
            if (mRemoteClick != null) {
                mRemoteClick.onRemoteLayoutClick(item, position);
            }
        });
    }

    /**
     * Each register call replaces the earlier listener, and null stops that kind of event from
     * being reported.
     */
    public void registerOnDeleteLayoutClick(onDeleteLayoutClick listener) {
        mDeleteClick = listener;
    }

    public void registerOnSwitchButtonClick(onSwitchButtonClick listener) {
        mSwitchClick = listener;
    }

    public void registerOnRemoteLayoutClick(onRemoteLayoutClick listener) {
        mRemoteClick = listener;
    }

    public void registerOnPickerChoosed(onPickerChoosed listener) {
        mPickerChoosed = listener;
    }

    public interface onDeleteLayoutClick {
        void onDeleteLayoutClicked(RemoteDeviceTempEntity.ParamBean.DeviceBean item, int position);
    }

    public interface onSwitchButtonClick {
        void onSwitchButtonClick(boolean isChecked, int position, RemoteDeviceTempEntity.ParamBean.DeviceBean item,
                                 WheelCurvedPicker picker, LinearLayout pickerLayout);
    }

    public interface onRemoteLayoutClick {
        void onRemoteLayoutClick(RemoteDeviceTempEntity.ParamBean.DeviceBean item, int position);
    }

    public interface onPickerChoosed {
        void onPickerChoose(RemoteDeviceTempEntity.ParamBean.DeviceBean item, int index, String data, int position);
    }
}
