/*
 * Lists devices grouped by room so the user can choose which ones a scene acts on. Each outer row
 * holds one room's device list: its header names the room from the first device, and its grid gets
 * a new inner adapter over that same list. Inner tiles are checkboxes. Ticking or unticking one
 * calls the listeners given to registerListener and records the choice on the device. In timer
 * mode, devices whose product name is in CustomSceneManager's trigger list are disabled instead.
 */
package com.ixretix.polyhome.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixretix.corelib.adapter.JumperBaseAdapter;
import com.ixretix.corelib.utils.UI;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.corelib.utils.window.ToastUtils;
import com.ixretix.lightwidget.girdview.NonScrollGridView;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.manager.CustomSceneManager;
import com.ixretix.polyhome.manager.RoomDataManager;

import java.util.List;

public class SceneEditChooseDeviceAdapter extends JumperBaseAdapter<List<DeviceListEntity.DataEntity.ListEntity>> {

    /**
     * Both fields are replaced on every outer bind, so the getters return the grid and adapter of
     * whichever room row bound last.
     */
    private CustomSceneDeviceItemAdapter adapter;
    private NonScrollGridView gridView;
    /**
     * Timer mode, fixed at construction. When true, it makes trigger-list products unselectable.
     */
    private boolean isDingShi = false;
    private IChooseDeviceListener mIChooseEquipmentListener;
    private IDontChooseDeviceListener mIDontChooseDeviceListener;

    public NonScrollGridView getGridView() {
        return gridView;
    }

    public CustomSceneDeviceItemAdapter getAdapter() {
        return adapter;
    }

    /**
     * The listener fields are read when a checkbox changes, not when rows bind, so registering
     * only has to happen before the user taps a tile.
     */
    public void registerListener(IChooseDeviceListener iChooseEquipmentListener, IDontChooseDeviceListener iDontChooseDeviceListener) {
        this.mIChooseEquipmentListener = iChooseEquipmentListener;
        this.mIDontChooseDeviceListener = iDontChooseDeviceListener;
    }

    public SceneEditChooseDeviceAdapter(Context context, List<List<DeviceListEntity.DataEntity.ListEntity>> mDataList, boolean isDingShi) {
        super(context, mDataList);
        this.isDingShi = isDingShi;
    }

    @Override
    protected View inflate(LayoutInflater inflater, int position) {
        return inflater.inflate(R.layout.item_room_lv_with_equipment, null);
    }

    @Override
    protected void onBindView(int position, View convertView, ViewGroup parent, UI ui) {
        List<DeviceListEntity.DataEntity.ListEntity> listEntities = getItem(position);

        // An empty group leaves the room title as it was but still gets an empty grid below.
        if (listEntities.size() != 0) {
            DeviceListEntity.DataEntity.ListEntity entity = listEntities.get(0);
            TextView textView = (TextView) ui.getHolderView(R.id.tv_room_name);
            // A room id of "0" or empty maps to the unassigned-room label. Any other id is
            // resolved to a name through RoomDataManager.
            if ("0".equals(entity.getRoom()) || TextUtils.isEmpty(entity.getRoom())) {
                textView.setText(Utils.appContext.getString(R.string.no_distribute_room));
            } else {
                String roomNameById = RoomDataManager.getInstance().getRoomNameById(entity.getRoom());
                textView.setText(roomNameById);
            }
        }

        gridView = (NonScrollGridView) ui.getHolderView(R.id.gv_equipment);

        // The inner adapter wraps the group list itself, so checked flags set by tiles land on the
        // same device objects that the outer list holds.
        adapter = new CustomSceneDeviceItemAdapter(mContext, listEntities);
        gridView.setAdapter(adapter);
    }

    public interface IChooseDeviceListener {
        void onChoosedDevice(CheckBox iv, DeviceListEntity.DataEntity.ListEntity entity, int position);
    }

    public interface IDontChooseDeviceListener {
        void onDontChoosedDevice(DeviceListEntity.DataEntity.ListEntity entity, int position);
    }

    public class CustomSceneDeviceItemAdapter extends JumperBaseAdapter<DeviceListEntity.DataEntity.ListEntity> {

        public CustomSceneDeviceItemAdapter(Context context, List<DeviceListEntity.DataEntity.ListEntity> mDataList) {
            super(context, mDataList);
        }

        @Override
        protected View inflate(LayoutInflater inflater, int position) {
            return inflater.inflate(R.layout.item_room_lv_gv_with_device, null);
        }

        @Override
        protected void onBindView(int position, View convertView, ViewGroup parent, UI ui) {
            CheckBox cbDevice = (CheckBox) ui.getHolderView(R.id.iv_equipment_icon);
            TextView tvDeviceName = (TextView) ui.getHolderView(R.id.tv_equipment_name);
            // Reset to enabled first, so a tile that was disabled on an earlier bind becomes
            // selectable again.
            cbDevice.setClickable(true);
            cbDevice.setEnabled(true);
            final DeviceListEntity.DataEntity.ListEntity entity = getItem(position);

            // The label falls back from the name, to the product name, to a fixed placeholder
            // string.
            if (TextUtils.isEmpty(entity.getName())) {
                if (TextUtils.isEmpty(entity.getProductname())) {
                    tvDeviceName.setText("未命名");
                } else {
                    tvDeviceName.setText(entity.getProductname());
                }
            } else {
                tvDeviceName.setText(entity.getName());
            }
            cbDevice.setBackgroundResource(R.drawable.selector_bg_light_choose);
            // The old listener is cleared before setChecked, so restoring the saved state fires no
            // callback and does not change the entity.
            cbDevice.setOnCheckedChangeListener(null);
            cbDevice.setChecked(entity.isChecked());
            List<String> triggerProductNameList = CustomSceneManager.getInstance().getTriggerProductNameList();
            // Every trigger product name is compared. Outside timer mode a match changes nothing.
            // In timer mode the toast shows on every bind of a matching tile.
            for (String productName : triggerProductNameList) {
                if (productName.equals(entity.getProductname())) {
                    if (isDingShi) {
                        ToastUtils.show(Utils.appContext.getString(R.string.already_open_the_timer));
                        cbDevice.setClickable(false);
                        cbDevice.setEnabled(false);
                        // Returns before the listener is set.
                        return;
                    }
                }
            }

            // With no callback registered, the entity's flag stays unchanged, and the next bind
            // restores that old state.
            cbDevice.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    if (mIChooseEquipmentListener != null) {
                        mIChooseEquipmentListener.onChoosedDevice(cbDevice, entity, position);
                        // The flag is set after the callback runs, so the callback still sees the
                        // entity's previous checked state.
                        entity.setIsChecked(true);
                    }
                } else {
                    if (mIDontChooseDeviceListener != null) {
                        mIDontChooseDeviceListener.onDontChoosedDevice(entity, position);
                        entity.setIsChecked(false);
                    }
                }
            });

        }
    }
}
