/*
 * Binds each device entry in the list to a row that shows the entry's name. The add icon is hidden
 * when the name contains the fixed success marker text and shown otherwise.
 */
package com.ixretix.polyhome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixretix.corelib.adapter.JumperBaseAdapter;
import com.ixretix.corelib.utils.UI;
import com.ixretix.corelib.utils.common.ResourceUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.tcp_udp.AddDeviceListEntity;

import java.util.List;

public class NewDeviceListAdapter extends JumperBaseAdapter<AddDeviceListEntity.DataBean.ListBean> {

    public NewDeviceListAdapter(Context context, List<AddDeviceListEntity.DataBean.ListBean> mDataList) {
        super(context, mDataList);
    }

    @Override
    protected View inflate(LayoutInflater inflater, int position) {
        return inflater.inflate(R.layout.item_room_item_layout, null);
    }

    @Override
    protected void onBindView(int position, View convertView, ViewGroup parent, UI ui) {
        TextView tvName = (TextView) ui.getHolderView(R.id.tv_room);
        ImageView ivAdd = (ImageView) ui.getHolderView(R.id.iv_right_icon);

        AddDeviceListEntity.DataBean.ListBean item = getItem(position);
        String name = item.getName();
        tvName.setText(name);
        // Both branches set the icon's visibility because rows are recycled. A row that hid the
        // icon must show it again when it is rebound to another entry. The name must not be null
        // here.
        if (name.contains("入网成功")) {
            ivAdd.setVisibility(View.GONE);
        } else {
            ivAdd.setVisibility(View.VISIBLE);
            ivAdd.setImageDrawable(ResourceUtils.getDrawableRes(R.mipmap.icon_add));
        }
    }
}
