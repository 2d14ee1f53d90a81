/*
 * Wraps one device list entry for DeviceChooseHoriViewHolder. It carries the same data as
 * DeviceChooseDataBean, but the row is drawn with that holder's own layout and class.
 */
package com.ixretix.polyhome.adapter.recycle_viewholder.databean;

import android.view.View;

import com.steve.creact.library.display.BaseDataBean;
import com.steve.creact.library.viewholder.BaseRecyclerViewHolder;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.adapter.recycle_viewholder.DeviceChooseHoriViewHolder;

/**
 * Row of {@link DeviceChooseHoriViewHolder} (the bean of its @DataBean).
 */
public class DeviceChooseHoriDataBean extends BaseDataBean<DeviceListEntity.DataEntity.ListEntity, DeviceChooseHoriViewHolder> {

    public DeviceChooseHoriDataBean(DeviceListEntity.DataEntity.ListEntity data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return DeviceChooseHoriViewHolder.LAYOUT_ID;
    }

    @Override
    public BaseRecyclerViewHolder createHolder(View itemView) {
        return new DeviceChooseHoriViewHolder(itemView);
    }
}
