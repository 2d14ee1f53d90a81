/*
 * Adds a second tile type to DeviceAdapter. An entry whose sn is "-99" becomes an add tile with
 * its own layout, and tapping it calls IDeviceAdd instead of IAbsClick. Every other entry binds as
 * a normal device tile, and while the static DevicePageFragmentPresenter.sIsEditMode flag is set,
 * its top-right icon becomes icon_help_2.
 */
package com.ixretix.polyhome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixretix.corelib.utils.UI;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.mvp.p.fragment.DevicePageFragmentPresenter;
import com.ixretix.polyhome.widget.PolyModeView;

import java.util.List;

public class DeviceAddAdapter extends DeviceAdapter {

    private IDeviceAdd iDeviceAdd;

    public DeviceAddAdapter(Context context, List<DeviceListEntity.DataEntity.ListEntity> mDataList) {
        super(context, mDataList);
    }

    @Override
    protected View inflate(LayoutInflater inflater, int position) {
        // The layout follows the view type, so each type always gets the layout its binding
        // expects.
        return getItemViewType(position) == 0 ? inflater.inflate(R.layout.item_home_fragment, null) : inflater.inflate(R.layout.item_poly_mode_plus_2, null);
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two values 0 and 1 that getItemViewType can return, because list views
        // require every type to lie below this count.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // an item with sn "-99" is the "add device" placeholder
        return "-99".equalsIgnoreCase(mDataList.get(position).getSn()) ? 1 : 0;
    }

    @Override
    protected void onBindView(int position, View convertView, ViewGroup parent, UI ui) {
        switch (getItemViewType(position)) {
            case 0:
                super.onBindView(position, convertView, parent, ui);
                // Runs after super.onBindView so the edit-mode icon replaces the state icon the
                // parent just set.
                if (DevicePageFragmentPresenter.sIsEditMode) {
                    PolyModeView view = ui.getHolderView(R.id.view_poly);
                    view.setRightTopIcon(R.mipmap.icon_help_2);
                }
                break;
            case 1:
                // The add tile only gets this listener. None of the device-tile binding runs for
                // it.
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

    public interface IDeviceAdd {
        void onDeviceAddClick();
    }
}
