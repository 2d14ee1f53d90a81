/*
 * Shows a list of rooms, each with a grid of devices the user can tick or untick for a custom
 * scene. The outer adapter receives one device list per row, labels the row with the room of its
 * first device, and hands the whole list to a new inner grid adapter. The inner adapter binds each
 * device's name and checkbox. Checkbox changes are reported through the two listener interfaces,
 * which the host sets with registerListener. The inner adapter reads those listeners from the
 * outer instance when a change happens, not when the row is bound.
 */
package com.ixretix.polyhome.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixretix.corelib.adapter.JumperBaseAdapter;
import com.ixretix.corelib.utils.UI;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.lightwidget.girdview.NonScrollGridView;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.manager.RoomDataManager;

import java.util.List;

public class CustomSceneDeviceAdapter extends JumperBaseAdapter<List<DeviceListEntity.DataEntity.ListEntity>> {

    /**
     * Called when a device checkbox turns on; may be null, in which case turning a box on neither
     * notifies anyone nor updates the device's checked flag.
     */
    private IChooseDeviceListener mIChooseEquipmentListener;
    private IDontChooseDeviceListener mIDontChooseDeviceListener;

    public CustomSceneDeviceAdapter(Context context, List<List<DeviceListEntity.DataEntity
            .ListEntity>> dataList) {
        super(context, dataList);
    }

    @Override
    protected View inflate(LayoutInflater inflater, int position) {
        return inflater.inflate(R.layout.item_room_lv_with_equipment, null);
    }

    @Override
    protected void onBindView(int position, View view, ViewGroup viewGroup, UI ui) {
        // The room label is taken from the first device alone; the other devices in the row do not
        // affect it.
        List<DeviceListEntity.DataEntity.ListEntity> item = getItem(position);
        // An empty list skips the label, so the row keeps whatever room name its view last showed,
        // but an empty grid is still bound below.
        if (item.size() != 0) {
            DeviceListEntity.DataEntity.ListEntity listEntity = item.get(0);
            TextView tvRoomName = (TextView) ui.getHolderView(R.id.tv_room_name);
            // A room of "0" or an empty room both mean the device has no room, and the row shows
            // the unassigned-room string instead of looking up a name.
            if ("0".equals(listEntity.getRoom()) || TextUtils.isEmpty(listEntity.getRoom())) {
                tvRoomName.setText(Utils.appContext.getString(R.string.no_distribute_room));
            } else {
                String roomNameById = RoomDataManager.getInstance().getRoomNameById(listEntity.getRoom());
                tvRoomName.setText(roomNameById);
            }
        }
        NonScrollGridView gvEquipment = (NonScrollGridView) ui.getHolderView(R.id.gv_equipment);
        // A new grid adapter is built on every bind, so a recycled row view never keeps the
        // previous row's devices.
        final CustomSceneDeviceItemAdapter customSceneDeviceItemAdapter = new
                CustomSceneDeviceItemAdapter(mContext, item);
        gvEquipment.setAdapter(customSceneDeviceItemAdapter);
    }

    /**
     * Declared as an inner (non-static) class so its checkbox callbacks can read the outer
     * adapter's listener fields at the moment a box changes.
     */
    public class CustomSceneDeviceItemAdapter extends JumperBaseAdapter<DeviceListEntity.DataEntity.ListEntity> {
        public CustomSceneDeviceItemAdapter(Context context, List<DeviceListEntity.DataEntity.ListEntity> dataList) {
            super(context, dataList);
        }

        @Override
        protected View inflate(LayoutInflater inflater, int position) {
            return inflater.inflate(R.layout.item_room_lv_gv_with_device, null);
        }

        @Override
        protected void onBindView(int position, View view, ViewGroup viewGroup, UI ui) {
            CheckBox cbDevice = (CheckBox) ui.getHolderView(R.id.iv_equipment_icon);
            TextView tvDeviceName = (TextView) ui.getHolderView(R.id.tv_equipment_name);
            final DeviceListEntity.DataEntity.ListEntity deviceListEntity = getItem(position);
            // The displayed name falls back in order: the device name, then the product name, then
            // a fixed placeholder when both are empty.
            if (TextUtils.isEmpty(deviceListEntity.getName())) {
                if (TextUtils.isEmpty(deviceListEntity.getProductname())) {
                    tvDeviceName.setText("未命名");
                } else {
                    tvDeviceName.setText(deviceListEntity.getProductname());
                }
            } else {
                tvDeviceName.setText(deviceListEntity.getName());
            }
            cbDevice.setBackgroundResource(R.drawable.selector_bg_light_choose);
            // The listener is installed before setChecked, so restoring the saved state can itself
            // fire this callback when the reused checkbox held a different value.
            cbDevice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // The device's checked flag changes only when the matching listener is
                    // registered; without one, the flag stays as it was, and the next bind
                    // restores the old state.
                    if (isChecked) {
                        if (mIChooseEquipmentListener != null) {
                            // The index passed out is the device's position within this room's
                            // grid, not its position across the whole outer list.
                            mIChooseEquipmentListener.onChoosedDevice(deviceListEntity, position);
                            deviceListEntity.setIsChecked(true);
                        }
                    } else {
                        if (mIDontChooseDeviceListener != null) {
                            mIDontChooseDeviceListener.onDontChoosedDevice(deviceListEntity, position);
                            deviceListEntity.setIsChecked(false);
                        }
                    }
                }
            });
            cbDevice.setChecked(deviceListEntity.isChecked());
        }
    }

    public interface IChooseDeviceListener {
        void onChoosedDevice(DeviceListEntity.DataEntity.ListEntity device, int index);
    }

    public interface IDontChooseDeviceListener {
        void onDontChoosedDevice(DeviceListEntity.DataEntity.ListEntity device, int index);
    }

    /**
     * Replaces both listeners at once; passing null for either turns off that direction's
     * callbacks and its checked-flag updates.
     */
    public void registerListener(IChooseDeviceListener chooseEquipmentListener, IDontChooseDeviceListener
            dontChooseDeviceListener) {
        this.mIChooseEquipmentListener = chooseEquipmentListener;
        this.mIDontChooseDeviceListener = dontChooseDeviceListener;
    }
}
