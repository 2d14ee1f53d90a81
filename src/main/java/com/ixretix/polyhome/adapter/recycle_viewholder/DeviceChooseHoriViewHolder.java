/*
 * Shows a device name row with a green tick when that device is chosen, and hands both the choice
 * and the tap to listeners supplied from outside. setData binds the name, wires the row click to
 * IDeviceClick, then calls updateChoose, which asks IDeviceChoose whether this device at this
 * position should be ticked. updateChoose is public, so a caller can refresh just the tick without
 * a full rebind. The choose listener is read at bind time, so it must be registered before setData
 * for the first bind to show the right icon.
 */
package com.ixretix.polyhome.adapter.recycle_viewholder;

import android.view.View;

import com.steve.creact.annotation.DataBean;
import com.steve.creact.library.viewholder.BaseRecyclerViewHolder;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;

@DataBean(beanName = "DeviceChooseHoriDataBean", data = DeviceListEntity.DataEntity.ListEntity.class)
public class DeviceChooseHoriViewHolder extends BaseRecyclerViewHolder<DeviceListEntity.DataEntity.ListEntity> {

    public static final int LAYOUT_ID = R.layout.item_one_device_choose;
    private IDeviceChoose iDeviceChoose;
    private IDeviceClick iDeviceClick;

    public DeviceChooseHoriViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(DeviceListEntity.DataEntity.ListEntity data) {
        if (data == null) return;
        setText(R.id.tv_device_name, data.getName());
        setOnItemClickListener(v -> {
            if(iDeviceClick != null){
                // The click listener is looked up when the tap happens, and the position is read
                // then too, so both reflect the holder's state at tap time rather than at bind.
                iDeviceClick.onDeviceClick(DeviceChooseHoriViewHolder.this,data,getLayoutPosition());
            }
        });

        updateChoose(data);
    }

    public void updateChoose(DeviceListEntity.DataEntity.ListEntity data) {
        // With no choose listener the right icon is cleared, so a recycled holder never keeps a
        // tick from its previous item.
        if(iDeviceChoose == null){
            setImageBitmap(R.id.iv_right_icon, null);
            return;
        }

        // -1 stands for "no icon", and any other value is a drawable resource to show.
        int id = -1;
        if (iDeviceChoose.shouldCheckDevice(data,getLayoutPosition())) {
            id = R.mipmap.icon_tick_circle_green;
        }

        if (id == -1) {
            setImageBitmap(R.id.iv_right_icon, null);
        } else {
            setImageSrc(R.id.iv_right_icon, id);
        }
    }

    public void registeChooseListener(IDeviceChoose iDeviceChoose) {
        this.iDeviceChoose = iDeviceChoose;
    }

    public void setOnDeviceClickListener(IDeviceClick iDeviceClick){
        this.iDeviceClick = iDeviceClick;
    }

    public interface IDeviceChoose {
        boolean shouldCheckDevice(DeviceListEntity.DataEntity.ListEntity data, int position);
    }

    public interface IDeviceClick{
        void onDeviceClick(DeviceChooseHoriViewHolder holder,DeviceListEntity.DataEntity.ListEntity data,int position);
    }

}
