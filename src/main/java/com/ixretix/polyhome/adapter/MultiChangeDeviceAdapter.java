/*
 * Tracks which devices are chosen in a recycler list that holds device rows and catalog headers,
 * keying each device by its serial number joined with its way. Listeners are wired per bound
 * holder: device rows report clicks and ask whether to draw themselves checked, and catalog rows
 * report right-side clicks. A device click flips that device's entry in the choice map, redraws
 * the row, then passes the click to an optional outer listener. Callers can preselect devices,
 * count the choices, and collect the chosen devices split into camera and non-camera lists.
 */
package com.ixretix.polyhome.adapter;

import com.steve.creact.library.display.DisplayBean;
import com.steve.creact.library.viewholder.BaseRecyclerViewHolder;
import com.ixretix.polyhome.adapter.recycle_viewholder.DeviceChooseHoriViewHolder;
import com.ixretix.polyhome.adapter.recycle_viewholder.MultiChangeDeviceCatalogWithTextHolder;
import com.ixretix.polyhome.adapter.recycle_viewholder.databean.DeviceChooseHoriDataBean;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiChangeDeviceAdapter extends BaseRecyclerPowerfulAdapter
        implements
        DeviceChooseHoriViewHolder.IDeviceChoose,
        DeviceChooseHoriViewHolder.IDeviceClick,
        MultiChangeDeviceCatalogWithTextHolder.ICataClick {

    public static final String KEY_DEVICE = "key_device";
    public static final String KEY_CAMERA = "key_camera";

    private DeviceChooseHoriViewHolder.IDeviceClick iDeviceClick;
    /**
     * Keys come from getChooseKey, and a missing key means not chosen. An entry set to false stays
     * in the map, so the map's size is not the number of choices.
     */
    private HashMap<String, Boolean> mChooseMap = new HashMap<>();
    private MultiChangeDeviceCatalogWithTextHolder.ICataClick iCataClick;

    /**
     * Registers this adapter as the listener for the holder type passed in. Holders of any other
     * type get no listener.
     */
    @Override
    public void setListener(BaseRecyclerViewHolder holder, DisplayBean bindBean, int position) {
        if (holder instanceof DeviceChooseHoriViewHolder) {
            DeviceChooseHoriViewHolder deviceChooseVH = (DeviceChooseHoriViewHolder) holder;
            deviceChooseVH.registeChooseListener(this);
            deviceChooseVH.setOnDeviceClickListener(this);

        } else if (holder instanceof MultiChangeDeviceCatalogWithTextHolder) {
            MultiChangeDeviceCatalogWithTextHolder cataWithTextVH = (MultiChangeDeviceCatalogWithTextHolder) holder;
            cataWithTextVH.setOnCataClickListener(this);
        }
    }

    /**
     * Device rows ask here whether to draw themselves checked, so a row's checked state comes from
     * the map and not from the row.
     */
    @Override
    public boolean shouldCheckDevice(DeviceListEntity.DataEntity.ListEntity data, int position) {
        return isChoose(data);
    }

    private void reverseChoose(DeviceListEntity.DataEntity.ListEntity device) {
        chooseDevice(device, !isChoose(device));
    }

    private void chooseDevice(DeviceListEntity.DataEntity.ListEntity device, boolean choose) {
        mChooseMap.put(getChooseKey(device), choose);
    }

    private boolean isChoose(DeviceListEntity.DataEntity.ListEntity device) {
        Boolean aBoolean = mChooseMap.get(getChooseKey(device));
        return aBoolean == null ? false : aBoolean;
    }

    /**
     * Joins the serial number and the way as text; for example, sn "AB" and way 3 give "AB3". A
     * device is identified by this string, not by its object.
     */
    private String getChooseKey(DeviceListEntity.DataEntity.ListEntity device) {
        return device.getSn() + device.getWay();
    }

    @Override
    public void onDeviceClick(DeviceChooseHoriViewHolder viewHolder, DeviceListEntity.DataEntity.ListEntity data, int position) {
        // The choice is flipped before updateChoose so the row redraws from the new value, and
        // before the outer listener runs so that listener sees the updated choice.
        reverseChoose(data);
        viewHolder.updateChoose(data);

        if (iDeviceClick != null)
            iDeviceClick.onDeviceClick(viewHolder, data, position);
    }

    public void setOnDeviceClickListener(DeviceChooseHoriViewHolder.IDeviceClick listener) {
        iDeviceClick = listener;
    }

    public void setOnCataClickListener(MultiChangeDeviceCatalogWithTextHolder.ICataClick listener) {
        iCataClick = listener;
    }

    @Override
    public void onCataRightClick(String text, int position) {
        if (iCataClick != null) {
            iCataClick.onCataRightClick(text, position);
        }
    }

    public void checkDevices(List<DeviceListEntity.DataEntity.ListEntity> entity) {
        // A null list does nothing. Otherwise each device is marked chosen, and none is unmarked.
        // Every row is then rebound so the new marks show.
        if (entity != null) {

            for (DeviceListEntity.DataEntity.ListEntity device : entity) {
                chooseDevice(device, true);
            }

            notifyDataSetChanged();
        }
    }

    /**
     * Counts only entries whose value is true, so devices that were chosen and then flipped back
     * are skipped.
     */
    public int getChooseCount() {
        int count = 0;
        for (Map.Entry<String, Boolean> entity : mChooseMap.entrySet()) {
            if (entity.getValue() != null && entity.getValue()) {
                count++;
            }
        }

        return count;
    }

    /**
     * Walks the adapter's display data in order, so each list keeps display order and holds only
     * devices present in the data. Both keys are always present, with empty lists when nothing
     * matches.
     */
    public HashMap<String, List<DeviceListEntity.DataEntity.ListEntity>> getChooseDevices() {

        HashMap<String, List<DeviceListEntity.DataEntity.ListEntity>> chooseMap = new HashMap<>();
        chooseMap.put(KEY_DEVICE, new ArrayList<DeviceListEntity.DataEntity.ListEntity>());
        chooseMap.put(KEY_CAMERA, new ArrayList<DeviceListEntity.DataEntity.ListEntity>());

        for (DisplayBean bean : data) {
            if (bean != null && bean instanceof DeviceChooseHoriDataBean) {
                DeviceChooseHoriDataBean deviceChooseHoriDataBean = (DeviceChooseHoriDataBean) bean;
                DeviceListEntity.DataEntity.ListEntity chooseData = deviceChooseHoriDataBean.getData();
                if (chooseData != null && isChoose(chooseData)) {
                    // isCamera picks the list. The lookup cannot return null, because both keys
                    // were put above.
                    List<DeviceListEntity.DataEntity.ListEntity> deviceList = chooseMap.get(chooseData.isCamera() ? KEY_CAMERA : KEY_DEVICE);
                    deviceList.add(chooseData);
                }
            }
        }

        return chooseMap;
    }
}
