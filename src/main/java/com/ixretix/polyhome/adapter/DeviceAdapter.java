/*
 * Shows device entries as tiles, each a PolyModeView with a label, a product icon loaded through
 * PicassoHelper and a state icon from TcpDataHelper. All tiles share one click listener, which
 * reads the tile's position from its tag and passes the view, position and entry to the IAbsClick
 * set with setOnAbsClick. Subclasses reuse inflate and onBindView for their device tiles.
 */
package com.ixretix.polyhome.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixretix.corelib.adapter.JumperBaseAdapter;
import com.ixretix.corelib.utils.UI;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.corelib.utils.common.ResourceUtils;
import com.ixretix.lib2.utils.PicassoHelper;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.interfaces.IAbsClick;
import com.ixretix.polyhome.utils.TcpDataHelper;
import com.ixretix.polyhome.widget.PolyModeView;

import java.util.List;

public class DeviceAdapter extends JumperBaseAdapter<DeviceListEntity.DataEntity.ListEntity> {

    private IAbsClick<DeviceListEntity.DataEntity.ListEntity> iAbsClick;

    /**
     * Shared by every tile. The position comes from tag_first, which onBindView stores. With no
     * IAbsClick set, a click does nothing.
     */
    private View.OnClickListener mClickListener = v -> {
        if (iAbsClick != null) {
            int position = (int) v.getTag(R.id.tag_first);
            iAbsClick.onItemClick(v, position, mDataList.get(position));
        }
    };

    public DeviceAdapter(Context context, List<DeviceListEntity.DataEntity.ListEntity> mDataList) {
        super(context, mDataList);
    }

    @Override
    protected View inflate(LayoutInflater inflater, int position) {
        return inflater.inflate(R.layout.item_home_fragment, null);
    }

    @Override
    protected void onBindView(int position, View convertView, ViewGroup parent, UI ui) {
        // Set before the try block, so even a tile whose data fails to bind still gets its
        // alternating background.
        setBackground(convertView, position);
        // redraw the item once the current pass is done
        convertView.post(convertView::invalidate);

        DeviceListEntity.DataEntity.ListEntity data = getItem(position);
        PolyModeView polyView = ui.getHolderView(R.id.view_poly);
        // A NullPointerException (for example from a null item) or an IllegalArgumentException is
        // only logged. The steps after the failing one are skipped, so such a tile may end up
        // without its tag or click listener.
        try {
            // Falls back to the product name when the name is empty, for example name "" and
            // product name "Lamp" shows "Lamp".
            polyView.setText(TextUtils.isEmpty(data.getName()) ? data.getProductname() : data.getName());
            PicassoHelper.load(TcpDataHelper.INSTANCE.getIconByProductName(data)).into(polyView.getIconView());
            polyView.setRightTopIcon(TcpDataHelper.INSTANCE.getStateIcon(data));
            polyView.setTag(R.id.tag_first, position);
            polyView.setOnClickListener(mClickListener);
        } catch (NullPointerException e) {
            JLog.e(e.toString());
        } catch (IllegalArgumentException e) {
            JLog.e(e.toString());
        }
    }

    public void setOnAbsClick(IAbsClick<DeviceListEntity.DataEntity.ListEntity> click) {
        iAbsClick = click;
    }

    /**
     * Picks the background by parity: positions 0, 2 and 4 get the right-corner selector, while 1,
     * 3 and 5 get the left-corner one.
     */
    private void setBackground(View view, int position) {
        if (position % 2 == 0) {
            ResourceUtils.setBackgroundDrawable(view, R.drawable.selector_bg_primary_button_right_corner);
        } else {
            ResourceUtils.setBackgroundDrawable(view, R.drawable.selector_bg_primary_button_left_corner);
        }
    }
}
