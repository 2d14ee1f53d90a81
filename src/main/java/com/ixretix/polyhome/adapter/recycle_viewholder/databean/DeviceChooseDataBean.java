/*
 * Wraps one device list entry as a vertical-list row for choosing a device: the layout id and the
 * holder both come from DeviceChooseViewHolder.
 */
package com.ixretix.polyhome.adapter.recycle_viewholder.databean;

import android.view.View;

import com.steve.creact.library.display.BaseDataBean;
import com.steve.creact.library.viewholder.BaseRecyclerViewHolder;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.adapter.recycle_viewholder.DeviceChooseViewHolder;

/**
 * Row of {@link DeviceChooseViewHolder} (the bean of its @DataBean).
 */
public class DeviceChooseDataBean extends BaseDataBean<DeviceListEntity.DataEntity.ListEntity, DeviceChooseViewHolder> {

    public DeviceChooseDataBean(DeviceListEntity.DataEntity.ListEntity data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return DeviceChooseViewHolder.LAYOUT_ID;
    }

    @Override
    public BaseRecyclerViewHolder createHolder(View itemView) {
        return new DeviceChooseViewHolder(itemView);
    }
}
