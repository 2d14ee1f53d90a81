/*
 * Fills tiles from DaJinAirListShowEntity items. Each tile shows the unit's name or, if it has
 * none, its address and position, plus the product icon coloured by the unit's connection state
 * and the badge for its current state. One click listener is shared by all tiles. It finds its row
 * through the position stored in the tile's tag and reads the entity from the adapter's list when
 * the tap happens. Taps are passed to the IAbsClick set through setOnAbsClick.
 */
package com.ixretix.polyhome.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixretix.corelib.adapter.JumperBaseAdapter;
import com.ixretix.corelib.utils.UI;
import com.ixretix.corelib.utils.common.ResourceUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.DaJinAirListShowEntity;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.interfaces.IAbsClick;
import com.ixretix.polyhome.utils.TcpDataHelper;
import com.ixretix.polyhome.widget.PolyModeView;

import java.util.List;

/**
 * Grid of the indoor units of one Daikin gateway, in the device tiles of the device grid: the
 * unit's name, the air conditioner icon, and the state badge of TcpDataHelper.getDaJinAirStateIcon.
 */
public class DaJinAirDeviceAdapter extends JumperBaseAdapter<DaJinAirListShowEntity> {

    private IAbsClick<DaJinAirListShowEntity> iAbsClick;

    /**
     * Made once and set on every tile. The position comes from the tag written in onBindView, and
     * the list is read at tap time, so a list replaced without a fresh bind can give a different
     * entity.
     */
    private View.OnClickListener mClickListener = v -> {
        if (iAbsClick != null) {
            int position = (int) v.getTag(R.id.tag_first);
            iAbsClick.onItemClick(v, position, mDataList.get(position));
        }
    };

    public DaJinAirDeviceAdapter(Context context, List<DaJinAirListShowEntity> dataList) {
        super(context, dataList);
    }

    @Override
    protected View inflate(LayoutInflater inflater, int position) {
        return inflater.inflate(R.layout.item_home_fragment, null);
    }

    @Override
    protected void onBindView(int position, View convertView, ViewGroup parent, UI ui) {
        // Alternates backgrounds by position: positions 0, 2, 4 get the right-corner selector and
        // positions 1, 3 get the left-corner one.
        if (position % 2 == 0) {
            ResourceUtils.setBackgroundDrawable(convertView, R.drawable.selector_bg_primary_button_right_corner);
        } else {
            ResourceUtils.setBackgroundDrawable(convertView, R.drawable.selector_bg_primary_button_left_corner);
        }
        DaJinAirListShowEntity data = getItem(position);
        PolyModeView polyView = ui.getHolderView(R.id.view_poly);
        // An unnamed unit at address A and position P shows "A-P".
        polyView.setText(TextUtils.isEmpty(data.getName()) ? data.getAddr() + "-" + data.getPosition() : data.getName());
        // A throwaway ListEntity carries only the product name, because the icon lookup takes a
        // device list entry. Only connectstate "1" asks for the online icon.
        DeviceListEntity.DataEntity.ListEntity device = new DeviceListEntity.DataEntity.ListEntity();
        device.setProductname(data.getProductname());
        polyView.setIcon(TcpDataHelper.INSTANCE.getIconByProductName(device, "1".equals(data.getConnectstate())));
        polyView.setRightTopIcon(TcpDataHelper.INSTANCE.getDaJinAirStateIcon(data));
        // The tag and listener go on the PolyModeView, not on the convert view, so taps on the
        // tile are the ones reported.
        polyView.setTag(R.id.tag_first, position);
        polyView.setOnClickListener(mClickListener);
    }

    /**
     * With no listener set, taps on units do nothing.
     */
    public void setOnAbsClick(IAbsClick<DaJinAirListShowEntity> click) {
        iAbsClick = click;
    }
}
