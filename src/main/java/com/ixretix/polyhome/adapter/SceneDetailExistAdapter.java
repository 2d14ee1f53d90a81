/*
 * Shows the devices that already belong to a scene as tiles. Each tile's label is the device name,
 * falling back to the product name when the name is empty. The icon is chosen from the product
 * name: night lights and wall lights get their own round icons, and all other products get a
 * generic one.
 */
package com.ixretix.polyhome.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixretix.corelib.adapter.JumperBaseAdapter;
import com.ixretix.corelib.utils.UI;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.widget.PolyModeView;

import java.util.List;

public class SceneDetailExistAdapter extends JumperBaseAdapter<DeviceListEntity.DataEntity.ListEntity> {

    public SceneDetailExistAdapter(Activity context, List<DeviceListEntity.DataEntity.ListEntity> mDataList) {
        super(context, mDataList);
    }

    @Override
    protected View inflate(LayoutInflater inflater, int position) {
        View view = inflater.inflate(R.layout.item_scene_detail, null);
        return view;
    }

    @Override
    protected void onBindView(int position, View convertView, ViewGroup parent, UI ui) {
        DeviceListEntity.DataEntity.ListEntity entity = getItem(position);
        PolyModeView view = (PolyModeView) ui.getHolderView(R.id.view_poly_mode);
        // TextUtils.isEmpty treats null and "" alike, so both fall back to the product name.
        if (TextUtils.isEmpty(entity.getName())) {
            view.setText(entity.getProductname());
        } else {
            view.setText(entity.getName());
        }
        // Product names are compared exactly and case-sensitively. Calling equals on the constant
        // means a null product name simply gets the generic icon.
        if ("nightlight".equals(entity.getProductname())) {
            view.setIcon(R.mipmap.icon_night_light_round);
        } else if ("walllight".equals(entity.getProductname())) {
            view.setIcon(R.mipmap.icon_wall_light_round);
        } else {
            view.setIcon(R.mipmap.icon_qiye_device);
        }

    }
}
