/*
 * Binds a device row: the name plus an icon that TcpDataHelper resolves from the product name and
 * PicassoHelper loads into the image view.
 */
package com.ixretix.polyhome.adapter.recycle_viewholder;

import android.view.View;
import android.widget.ImageView;

import com.steve.creact.annotation.DataBean;
import com.steve.creact.library.viewholder.BaseRecyclerViewHolder;
import com.ixretix.lib2.utils.PicassoHelper;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.utils.TcpDataHelper;

@DataBean(beanName = "DeviceChooseDataBean", data = DeviceListEntity.DataEntity.ListEntity.class)
public class DeviceChooseViewHolder extends BaseRecyclerViewHolder<DeviceListEntity.DataEntity.ListEntity> {

    public static final int LAYOUT_ID = R.layout.item_device_choose;

    public DeviceChooseViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(DeviceListEntity.DataEntity.ListEntity data) {
        if (data == null) return;
        int deviceIcon = TcpDataHelper.INSTANCE.getIconByProductName(data, true);
        PicassoHelper.getDefault().load(deviceIcon).into((ImageView)getView(R.id.iv_device_icon));
        // For "lnlightpanel" and "lightpanel" products a second load with the generic light icon
        // targets the same ImageView, and Picasso replaces the earlier request with it, so these
        // panels end up showing the light icon.
        if("lnlightpanel".equals(data.getProductname()) || "lightpanel".equals(data.getProductname())){
            PicassoHelper.getDefault().load(R.mipmap.icon_device_light)
                    .into((ImageView)getView(R.id.iv_device_icon));
        }
        setText(R.id.tv_device_name, data.getName());
    }

}
