/*
 * Shows light-panel devices as PolyModeView tiles, each with the device name, an on or off light
 * icon and a top-right badge. The icon comes from the online state and the power state. The badge
 * comes from the online state, or from the presenter's static edit-mode flag while editing. Tile
 * taps are passed with their position and entity to the optional callback.
 */
package com.ixretix.polyhome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixretix.corelib.adapter.JumperBaseAdapter;
import com.ixretix.corelib.utils.UI;
import com.ixretix.corelib.utils.common.ResourceUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.interfaces.IAbsClick;
import com.ixretix.polyhome.mvp.p.fragment.LnLightPanelFragmentPresenter;
import com.ixretix.polyhome.widget.PolyModeView;

import java.util.List;

public class LnLightPanelAdapter extends JumperBaseAdapter<DeviceListEntity.DataEntity.ListEntity> {

    /**
     * Tap callback; it stays null until setOnAbsClick is set, and taps are ignored until then.
     */
    private IAbsClick<DeviceListEntity.DataEntity.ListEntity> iAbsClick;

    public LnLightPanelAdapter(Context context, List<DeviceListEntity.DataEntity.ListEntity> mDatas) {
        super(context, mDatas);
    }

    @Override
    protected View inflate(LayoutInflater inflater, int position) {
        return inflater.inflate(R.layout.item_home_fragment, null);
    }

    @Override
    protected void onBindView(int position, View convertView, ViewGroup parent, UI ui) {
        // Every row gets the same button selector background; the position argument is not used by
        // setBackground.
        setBackground(convertView, position);
        // Posting the invalidate redraws the row after the current binding pass rather than during
        // it.
        convertView.post(convertView::invalidate);
        DeviceListEntity.DataEntity.ListEntity data = getItem(position);
        PolyModeView view = (PolyModeView) ui.getHolderView(R.id.view_poly);
        view.setText(data.getName());
        // getOnlinestate and getEleState must not be null, since equals is called on them. The
        // icon set here is replaced below according to eleState for online devices, and the badge
        // is replaced in edit mode. The later checks win.
        if (data.getOnlinestate().equals("offline")) {
            view.setIcon(R.mipmap.icon_device_light_close);
            view.setRightTopIcon(R.mipmap.icon_warning);
        } else {
            view.setIcon(R.mipmap.icon_device_light);
            view.setRightTopIcon(0);
        }

        // The final icon is on only for an online device whose eleState is "1". An online device
        // with "0", or any offline device, gets the off icon.
        if (!data.getOnlinestate().equals("offline") && data.getEleState().equals("1")) {
            view.setIcon(R.mipmap.icon_device_light);
        } else {
            view.setIcon(R.mipmap.icon_device_light_close);
        }

        // The static edit-mode flag is read only while binding, so tiles change to the help badge
        // only when they are bound again, for example after notifyDataSetChanged.
        if (LnLightPanelFragmentPresenter.mIsEditMode) {
            view.setRightTopIcon(R.mipmap.icon_help_2);
        } else {
            view.setRightTopIcon(data.getOnlinestate().equals("offline") ? R.mipmap.icon_warning : 0);
        }

        view.setTag(R.id.tag_first, position);
        view.setOnClickListener(mClickListener);
    }

    private View.OnClickListener mClickListener = v -> {
        if (iAbsClick != null) {
            int position = (int) v.getTag(R.id.tag_first);
            // The entity is taken straight from the backing list by the stored position, so that
            // list must not shrink between binding and the tap.
            iAbsClick.onItemClick(v, position, mDataList.get(position));
        }
    };

    public void setOnAbsClick(IAbsClick<DeviceListEntity.DataEntity.ListEntity> listItemClick) {
        this.iAbsClick = listItemClick;
    }

    private void setBackground(View view, int position) {
        ResourceUtils.setBackgroundDrawable(view, R.drawable.selector_bg_primary_button);
    }
}
