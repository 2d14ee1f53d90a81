/*
 * Reuses the panel row binding with a different row layout, and in edit mode replaces the
 * top-right icon with a help icon.
 */
package com.ixretix.polyhome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixretix.corelib.utils.UI;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.widget.PolyModeView;

import java.util.List;

public class Panel4Adapter extends PanelAdapter {
    private boolean flag;

    public Panel4Adapter(Context context, List<List<DeviceListEntity.DataEntity.ListEntity.Panelkeys>> mDataList) {
        super(context, mDataList);
    }

    @Override
    protected View inflate(LayoutInflater inflater, int position) {
        return inflater.inflate(R.layout.item_home_fragment, null);
    }

    @Override
    protected void onBindView(int position, View convertView, ViewGroup parent, UI ui) {
        // The parent clears the top-right icon by passing 0, so the edit-mode icon must be set
        // after this call or it would be wiped.
        super.onBindView(position, convertView, parent, ui);
        if (flag) {
            PolyModeView polyView = (PolyModeView) ui.getHolderView(R.id.view_poly);
            polyView.setRightTopIcon(R.mipmap.icon_help_2);
        }
    }

    /**
     * Only stores the flag. Rows change the next time the list rebinds them, for example after
     * notifyDataSetChanged.
     */
    public void setIsEditMode(boolean flag) {
        this.flag = flag;
    }
}
