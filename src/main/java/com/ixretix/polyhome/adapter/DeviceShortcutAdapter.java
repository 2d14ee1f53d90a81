/*
 * Extends DeviceAdapter with an add tile. Any entry with both an empty sn and an empty product
 * name is shown with the add layout, and tapping it calls IDeviceAdd. setEditMode adds or removes
 * one such blank entry at the end of the list, and in edit mode device tiles show icon_delete in
 * the top-right corner.
 */
package com.ixretix.polyhome.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixretix.corelib.utils.UI;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.widget.PolyModeView;

import java.util.List;

public class DeviceShortcutAdapter extends DeviceAdapter {

    private boolean mIsEditMode;

    private IDeviceAdd iDeviceAdd;

    public DeviceShortcutAdapter(Context context, List<DeviceListEntity.DataEntity.ListEntity> mDataList) {
        super(context, mDataList);
    }

    @Override
    protected View inflate(LayoutInflater inflater, int position) {
        return getItemViewType(position) == 0 ? inflater.inflate(R.layout.item_home_fragment, null) : inflater.inflate(R.layout.item_poly_mode_plus_2, null);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a device tile and type 1 is an add tile. For example, an entry with sn "" and
        // product name "" gives 1, while sn "" and product name "Lamp" gives 0.
        return (mDataList.size() != 0 && (!TextUtils.isEmpty(mDataList.get(position).getSn()) || !TextUtils.isEmpty(mDataList.get(position).getProductname()))) ? 0 : 1;
    }

    @Override
    protected void onBindView(int position, View convertView, ViewGroup parent, UI ui) {
        switch (getItemViewType(position)) {
            case 0:
                // Runs after super.onBindView so the delete icon replaces the state icon the
                // parent just set.
                super.onBindView(position, convertView, parent, ui);
                if (mIsEditMode) {
                    PolyModeView view = ui.getHolderView(R.id.view_poly);
                    view.setRightTopIcon(R.mipmap.icon_delete);
                }
                break;
            case 1:
                convertView.setOnClickListener(v -> {
                    if (iDeviceAdd != null) {
                        iDeviceAdd.onDeviceAddClick();
                    }
                });
                break;
        }
    }

    public void setOnDeviceAddClick(IDeviceAdd iDeviceAdd) {
        this.iDeviceAdd = iDeviceAdd;
    }

    /**
     * Changes mDataList in place. With an empty list only the flag changes, so no add tile appears
     * even in edit mode.
     */
    public void setEditMode(boolean editMode) {
        mIsEditMode = editMode;
        if (mDataList != null && mDataList.size() != 0) {
            // The last item is dropped unless it has an sn or a product name. This removes
            // an earlier add tile, so toggling edit mode twice never stacks placeholders.
            DeviceListEntity.DataEntity.ListEntity addData = mDataList.remove(mDataList.size() - 1);
            if (!TextUtils.isEmpty(addData.getSn()) || !TextUtils.isEmpty(addData.getProductname())) {
                mDataList.add(addData);
            }
            // The new blank entry has neither an sn nor a product name, so getItemViewType reports
            // it as an add tile.
            if (mIsEditMode) {
                mDataList.add(new DeviceListEntity.DataEntity.ListEntity());
            }
        }
        // Called even when the list was not changed, so device tiles redraw with or without the
        // delete icon.
        notifyDataSetChanged();
    }

    public interface IDeviceAdd {
        void onDeviceAddClick();
    }
}
