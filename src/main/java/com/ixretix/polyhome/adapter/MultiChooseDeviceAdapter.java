/*
 * Shows devices in a four-column grid under full-width catalog headers and lets the user toggle
 * each device on or off. The checked state lives in a map keyed by serial number joined with way,
 * not in the rows, so each bound row's toggle is reset from the map. Toggling a row updates the
 * map, shows or clears a tick image and tells an optional listener. Callers can preselect devices,
 * uncheck one by position and read back the checked devices. The nested span lookup gives headers
 * the full row width.
 */
package com.ixretix.polyhome.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.steve.creact.library.display.DisplayBean;
import com.steve.creact.library.viewholder.BaseRecyclerViewHolder;
import com.ixretix.lib2.utils.PicassoHelper;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.recycle_viewholder.databean.CatalogBean;
import com.ixretix.polyhome.adapter.recycle_viewholder.databean.DeviceChooseDataBean;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiChooseDeviceAdapter extends BaseRecyclerPowerfulAdapter {

    /**
     * The number of grid columns, which is also the span a header takes in the lookup below.
     */
    public static final int SPAN_COUNT = 4;

    /**
     * A missing key means unchecked, the same as false.
     */
    private Map<String, Boolean> mCheckedMap = new HashMap<>();
    private IMultiChooseDeviceAdapter iMultiChooseDeviceAdapter;

    @Override
    public void setListener(BaseRecyclerViewHolder holder, DisplayBean bindBean, final int position) {
        // Every item that is not a CatalogBean is cast to DeviceChooseDataBean, so any other item
        // type bound here has to be that class.
        if (!(bindBean instanceof CatalogBean)) {
            final ToggleButton tb = (ToggleButton) holder.getView(R.id.tb_device_bg);
            final ImageView ivTick = (ImageView) holder.getView(R.id.iv_choose_device);
            // The listener is removed before setChecked so that restoring a recycled row's state
            // from the map does not fire the previous listener and write that state onto another
            // device.
            tb.setOnCheckedChangeListener(null);
            final DeviceChooseDataBean deviceChooseDataBean = (DeviceChooseDataBean) bindBean;
            boolean checked = getChecked(deviceChooseDataBean);
            tb.setChecked(checked);
            updateCheckImage(ivTick, checked);
            tb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The map is updated before the listener is told, so a listener that calls
                    // getChooseDevices already sees this change.
                    changeCheck(deviceChooseDataBean, isChecked);
                    updateCheckImage(ivTick, isChecked);

                    if (iMultiChooseDeviceAdapter != null) {
                        // The position passed is the one captured when this listener was set.
                        iMultiChooseDeviceAdapter.onDeviceChoose(isChecked, deviceChooseDataBean.getData(), position);
                    }
                }
            });
        }

    }

    /**
     * A checked row loads the green tick without a fade-in, and an unchecked row clears the image
     * by setting a null bitmap.
     */
    private void updateCheckImage(ImageView iv, boolean checked) {
        if (checked) {
            PicassoHelper.load(R.mipmap.icon_tick_circle_green).noFade().into(iv);
        } else {
            iv.setImageBitmap(null);
        }
    }

    private boolean getChecked(DeviceChooseDataBean dataBean) {
        boolean checked = false;
        DeviceListEntity.DataEntity.ListEntity device = dataBean.getData();
        // A bean with no device always reads as unchecked.
        if (device != null) {
            Boolean aBoolean = mCheckedMap.get(getDeviceKey(device));
            checked = aBoolean != null
                    ? aBoolean
                    : false;
        }

        return checked;
    }

    /**
     * Skips beans without a device, so no key is built from a null device.
     */
    private void changeCheck(DeviceChooseDataBean dataBean, boolean checked) {
        DeviceListEntity.DataEntity.ListEntity device = dataBean.getData();
        if (device != null) {
            changeCheck(device, checked);
        }
    }

    private void changeCheck(DeviceListEntity.DataEntity.ListEntity dataBean, boolean checked) {
        mCheckedMap.put(getDeviceKey(dataBean), checked);
    }

    /**
     * The same key rule as getChecked, so a device preselected through checkDevices matches its
     * row here.
     */
    private String getDeviceKey(DeviceListEntity.DataEntity.ListEntity device) {
        return device.getSn() + device.getWay();
    }

    public void setOnCheckedListener(IMultiChooseDeviceAdapter listener) {
        this.iMultiChooseDeviceAdapter = listener;
    }

    /**
     * Visits every adapter item by index, so the result follows display order. A checked device
     * that is no longer among the items is left out.
     */
    public List<DeviceListEntity.DataEntity.ListEntity> getChooseDevices() {
        int count = getItemCount();
        List<DeviceListEntity.DataEntity.ListEntity> chooseList = new ArrayList<>();
        DisplayBean item;
        for (int i = 0; i < count; i++) {
            item = getItem(i);
            if (item instanceof DeviceChooseDataBean) {
                DeviceChooseDataBean deviceChooseDataBean = (DeviceChooseDataBean) item;
                if (getChecked(deviceChooseDataBean)) {
                    DeviceListEntity.DataEntity.ListEntity device = deviceChooseDataBean.getData();
                    chooseList.add(device);
                }
            }
        }

        return chooseList;
    }

    /**
     * Positions that are not device items, such as headers, are ignored. Only that one row is
     * rebound, and this method does not call the choose listener itself.
     */
    public void uncheckDevice(int position) {
        DisplayBean item = getItem(position);
        if (item instanceof DeviceChooseDataBean) {
            DeviceChooseDataBean deviceChooseDataBean = (DeviceChooseDataBean) item;
            changeCheck(deviceChooseDataBean, false);
            notifyItemChanged(position);
        }
    }

    /**
     * A null or empty list changes nothing and causes no refresh. Otherwise devices are only
     * marked checked, never unchecked.
     */
    public void checkDevices(List<DeviceListEntity.DataEntity.ListEntity> deviceList) {
        if (deviceList != null && deviceList.size() != 0) {
            for (DeviceListEntity.DataEntity.ListEntity device : deviceList) {
                changeCheck(device, true);
            }
            notifyDataSetChanged();
        }
    }

    public interface IMultiChooseDeviceAdapter {
        void onDeviceChoose(boolean isChecked, DeviceListEntity.DataEntity.ListEntity entity, int position);
    }

    /**
     * Gives the grid its layout: device cells take one column and headers take the full row.
     */
    public static class MultiChooseDeviceSpaSizenLookup extends GridLayoutManager.SpanSizeLookup {

        private MultiChooseDeviceAdapter mAdapter;

        public MultiChooseDeviceSpaSizenLookup(MultiChooseDeviceAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public int getSpanSize(int position) {
            // The default is the full width, which is used for headers, null items and positions
            // past the data. Each device cell takes one column, so with SPAN_COUNT 4 four devices
            // fill a row.
            int res = SPAN_COUNT;
            List<DisplayBean> dataList = mAdapter.getData();
            if (dataList != null && position < dataList.size()) {
                DisplayBean displayBean = dataList.get(position);
                if (displayBean != null && !(displayBean instanceof CatalogBean)) {
                    res = 1;
                }
            }

            return res;
        }
    }
}
