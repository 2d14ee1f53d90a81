/*
 * Binds each scene device row to a layout with an address label and value, an on/off switch, a
 * delay wheel picker and a delete area, and reports every user action back through one of four
 * listener interfaces. The host registers listeners through the register methods, and each
 * listener field stays null, so its events are dropped, until then. onBindView fills the picker
 * with delay choices and then turns the row's delaytime in milliseconds into a picker index. The
 * two height methods size a list view that cannot scroll so that all rows show.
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
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class CustomSceneEffectDaIkinAdapter extends JumperBaseAdapter<SaveSceneEntity.ParamBean.DeviceBean> {

    /**
     * Each listener is held alone; registering again replaces the earlier one.
     */
    private onDeleteLayoutClick onDeleteLayoutClick;
    private onSwitchButtonClick onSwitchButtonClick;
    private onPickerChoosed onPickerChoosed;
    private onAddrLayoutClick onAddrLayoutClick;
    /**
     * The list whose height updateListHeight sets from this adapter's row count.
     */
    private NonScrollListView da_ikin_scene_list;
    /**
     * Chooses the bind branch in onBindView; only the custom branch reads the row's state.
     */
    private boolean isCustom;

    public CustomSceneEffectDaIkinAdapter(Context context, List<SaveSceneEntity.ParamBean.DeviceBean> mDataList, NonScrollListView da_ikin_scene_list, boolean isCustom) {
        super(context, mDataList);
        this.da_ikin_scene_list = da_ikin_scene_list;
        this.isCustom = isCustom;
    }

    @Override
    protected View inflate(LayoutInflater inflater, int position) {
        // With a null root, the parent's layout params are not applied to the row when it is
        // inflated.
        return inflater.inflate(R.layout.item_da_ikin_key, null);
    }

    @Override
    protected void onBindView(int position, View convertView, ViewGroup parent, UI ui) {
        final SaveSceneEntity.ParamBean.DeviceBean item = getItem(position);
        final AutoRelativeLayout addrLayout = (AutoRelativeLayout) ui.getHolderView(R.id.da_ikin_scene_addr_layout);
        final TextView addr = (TextView) ui.getHolderView(R.id.da_ikin_scene_addr);
        final TextView addrValue = (TextView) ui.getHolderView(R.id.da_ikin_scene_addr_value);
        SwitchButton touchSwitch = (SwitchButton) ui.getHolderView(R.id.da_ikin_scene_switch);
        final WheelCurvedPicker picker = (WheelCurvedPicker) ui.getHolderView(R.id.da_ikin_scene_picker_picker);
        final AutoLinearLayout pickerLayout = (AutoLinearLayout) ui.getHolderView(R.id.da_ikin_scene_picker_layout);
        AutoRelativeLayout layoutDelete = (AutoRelativeLayout) ui.getHolderView(R.id.da_ikin_scene_delate);
        // The picker data must be set before setItemIndex below, so that the index refers to the
        // 23 delay entries.
        initPickerData(picker, item);
        picker.setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolling(float deltaX, float deltaY) {
            }

            @Override
            public void onWheelSelected(int index, String months) {
                if (CustomSceneEffectDaIkinAdapter.this.onPickerChoosed != null) {
                    // Gives the listener the picked index and its label, for example index 6 with
                    // "10".
                    CustomSceneEffectDaIkinAdapter.this.onPickerChoosed.onPickerChoose(item, index, months, position);//回调
                }
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
            }
        });
        layoutDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteLayoutClick != null) {
                    // The address text is read when the click happens, so the callback gets what
                    // the row shows at that moment.
                    onDeleteLayoutClick.onDeleteLayoutClicked(item, position, addr.getText().toString());//回调
                }
            }
        });
        touchSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (onSwitchButtonClick != null) {
                    onSwitchButtonClick.onSwitchButtonClick(isChecked, position, item, picker, pickerLayout);//回调
                }
            }
        });

        addrLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAddrLayoutClick != null) {
                    onAddrLayoutClick.onAddrLayoutClick(item, addr.getText().toString(), addrValue.getText().toString(), position);//回调
                }
            }
        });
        if (isCustom) {//自定义场景的数据
            String action = item.getAction();
            String value = item.getValue();
            addr.setText(action);
            addrValue.setText(value);
            String state = item.getState();
            // An empty state, "false" and "true" all end up checked and showing the picker; any
            // other state leaves the switch and the picker visibility as they are.
            if (TextUtils.isEmpty(state) || state.equals("false")) {//状态为空或false时,也显示为开机状态
                touchSwitch.setChecked(true);
                pickerLayout.setVisibility(View.VISIBLE);
            } else if (state.equals("true")) {
                touchSwitch.setChecked(true);
                pickerLayout.setVisibility(View.VISIBLE);
            }
            String delayTime = item.getDelaytime();
            if (!TextUtils.isEmpty(delayTime)) {
                // Throws NumberFormatException if delaytime is not a whole number. The value is in
                // milliseconds; integer division gives whole seconds.
                int indexOld = Integer.parseInt(delayTime) / 1000;
                int index = 0;
                // Maps seconds onto the picker list 0,1,2,3,4,5,10,15,…,90. Up to 5 seconds the
                // index equals the seconds; above that it is seconds/5+4. For example, 10000 ms
                // gives 10/5+4=6, which is "10", and 12000 ms also gives 6, so the value rounds
                // down to the nearest entry.
                if (indexOld <= 5) {
                    index = indexOld;
                } else if (indexOld > 5) {
                    index = indexOld / 5 + 4;
                }
                picker.setItemIndex(index);//根据数据回显时间
            }

        } else {
            String action = item.getAction();
            String value = item.getValue();
            addr.setText(action);
            addrValue.setText(value);
            // When the scene is not custom, the saved state is ignored and the switch is always
            // on.
            touchSwitch.setChecked(true);
            pickerLayout.setVisibility(View.VISIBLE);
            String delayTime = item.getDelaytime();
            if (!TextUtils.isEmpty(delayTime)) {
                int indexOld = Integer.parseInt(delayTime) / 1000;
                int index = 0;
                if (indexOld <= 5) {
                    index = indexOld;
                } else if (indexOld > 5) {
                    index = indexOld / 5 + 4;
                }
                picker.setItemIndex(index);//根据数据回显时间
            }
        }
    }


    /**
     * Register before the rows are clicked, because the click handlers read the field when they
     * run.
     */
    public void registerOnDeleteLayoutClick(onDeleteLayoutClick onDeleteLayoutClick) {
        this.onDeleteLayoutClick = onDeleteLayoutClick;
    }

    public interface onDeleteLayoutClick {
        void onDeleteLayoutClicked(SaveSceneEntity.ParamBean.DeviceBean item, int position, String addr);

    }

    public void registerOnSwitchButtonClick(onSwitchButtonClick onSwitchButtonClick) {
        this.onSwitchButtonClick = onSwitchButtonClick;
    }

    public interface onSwitchButtonClick {
        /**
         * The picker and its layout are passed so that the listener can show, hide or reset them
         * when the switch changes.
         */
        void onSwitchButtonClick(boolean isChecked, int position, SaveSceneEntity.ParamBean.DeviceBean item, WheelCurvedPicker picker, LinearLayout pickerLayout);

    }


    public void registerOnPickerChoosed(onPickerChoosed onPickerChoosed) {
        this.onPickerChoosed = onPickerChoosed;
    }

    public interface onPickerChoosed {
        /**
         * index is the position in the picker list, not seconds; months is the label text of that
         * entry.
         */
        void onPickerChoose(SaveSceneEntity.ParamBean.DeviceBean item, int index, String months, int position);
    }

    public void registerOnAddrLayoutClick(onAddrLayoutClick onAddrLayoutClick) {
        this.onAddrLayoutClick = onAddrLayoutClick;
    }

    public interface onAddrLayoutClick {
        void onAddrLayoutClick(SaveSceneEntity.ParamBean.DeviceBean item, String addr, String addrValue, int position);

    }


    //添加数据
    private void initPickerData(WheelCurvedPicker picker, SaveSceneEntity.ParamBean.DeviceBean item) {

        // Builds 23 labels: 0 to 5 one by one, then every multiple of 5 from 10 to 90. The loop
        // stops at 94, so 90 is the last value.
        ArrayList<String> timeData = new ArrayList<>();
        for (int i = 0; i < 95; i++) {
            if (i == 0) {
                timeData.add(i + "");
            } else if (i == 1) {
                timeData.add(i + "");
            } else if (i == 2) {
                timeData.add(i + "");
            } else if (i == 3) {
                timeData.add(i + "");
            } else if (i == 4) {
                timeData.add(i + "");
            } else if (i == 5) {
                timeData.add(i + "");
            } else if (i % 5 == 0) {
                timeData.add(i + "");
            }
        }
        picker.setData(timeData);
        picker.setTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
        picker.setCurrentTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
        // The 22sp size is turned into pixels with the current display density.
        picker.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, mContext.getResources().getDisplayMetrics()));
        // Four rows of the wheel are visible at a time, with 20dp between rows.
        picker.setItemCount(4);
        picker.setItemSpace(RuleUtils.dp2Px(20f));

    }

    /**
     * Measures every row with an unspecified size spec, then sums the row heights and the count-1
     * dividers, so the list is as tall as all its rows together.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();

        if (listAdapter == null) {
            // pre-condition
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0,0) passes UNSPECIFIED for both sides, so each row reports the size it
            // wants.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }


    /**
     * Uses a fixed 95dp per row instead of measuring, so it only matches rows of that height. For
     * example, 3 rows give 3×95dp plus 2 dividers.
     */
    public void updateListHeight() {//决定了listview的高度
        ListAdapter adapter = da_ikin_scene_list.getAdapter();
        if (adapter != null) {
            int height = adapter.getCount() * RuleUtils.dp2Px(95f) + (adapter.getCount() - 1) * da_ikin_scene_list.getDividerHeight();
            // Skips setLayoutParams when the height already matches, which avoids an extra layout
            // request.
            if (height != da_ikin_scene_list.getHeight()) {
                ViewGroup.LayoutParams params = da_ikin_scene_list.getLayoutParams();
                params.height = height;
                da_ikin_scene_list.setLayoutParams(params);
            }
        }
    }

}
