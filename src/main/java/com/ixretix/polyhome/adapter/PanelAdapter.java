/*
 * Shows one tile per group of panel keys, labelled with the first key's name, or with a not-bound
 * text when the group is null or empty. Backgrounds alternate between two corner styles. One
 * shared click listener reads the row index from the tile's tag and passes that group to the
 * registered callback. notifyAdapterChange overrides one row's label with a given name until it is
 * called again.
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
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.interfaces.IAbsClick;
import com.ixretix.polyhome.widget.PolyModeView;

import java.util.List;

public class PanelAdapter extends JumperBaseAdapter<List<DeviceListEntity.DataEntity.ListEntity.Panelkeys>> {

    private IAbsClick<List<DeviceListEntity.DataEntity.ListEntity.Panelkeys>> iAbsClick;
    private String name;
    /**
     * Index of the row whose label name replaces; it starts at 0, but while name is null or empty
     * no row is changed.
     */
    private int pos;

    public PanelAdapter(Context context, List<List<DeviceListEntity.DataEntity.ListEntity.Panelkeys>> mDataList) {
        super(context, mDataList);
    }

    public void setOnAbsClick(IAbsClick<List<DeviceListEntity.DataEntity.ListEntity.Panelkeys>> click) {
        this.iAbsClick = click;
    }
    @Override
    protected View inflate(LayoutInflater inflater, int position) {
        return inflater.inflate(R.layout.item_panel4_fragment, null);
    }

    @Override
    protected void onBindView(int position, View convertView, ViewGroup parent, UI ui) {
        setBackground(convertView, position);
        // Posts an invalidate to the row's queue, so the row is redrawn after this binding
        // returns.
        convertView.post(convertView::invalidate);
        List<DeviceListEntity.DataEntity.ListEntity.Panelkeys> item = getItem(position);
        PolyModeView polyView = (PolyModeView) ui.getHolderView(R.id.view_poly);
        if (item!=null&&item.size()!=0){
            polyView.setText(item.get(0).getName());
        }else{
            polyView.setText(mContext.getResources().getString(R.string.not_bind_scene));
        }
        // Runs after the default label so the override wins. It is skipped for an empty name, so
        // calling notifyAdapterChange with an empty name brings back the default labels.
        if (position == pos && !TextUtils.isEmpty(name)) {
            polyView.setText(name);
        }
        polyView.setIcon(R.mipmap.icon_mode_qiye);
        polyView.setRightTopIcon(0);
        // Stores the position on the tile because one listener serves every row.
        polyView.setTag(R.id.tag_first, position);
        polyView.setOnClickListener(mClickListener);
    }

    private View.OnClickListener mClickListener = v -> {
        // With no callback registered, clicks are ignored.
        if (iAbsClick != null) {
            int position = (int) v.getTag(R.id.tag_first);
            iAbsClick.onItemClick(v, position, mDataList.get(position));
        }
    };

    private void setBackground(View view, int position) {
        // Even rows (0, 2, 4) get the right-corner selector, and odd rows (1, 3) get the
        // left-corner one.
        if (position % 2 == 0) {
            ResourceUtils.setBackgroundDrawable(view, R.drawable.selector_bg_primary_button_right_corner);
        } else {
            ResourceUtils.setBackgroundDrawable(view, R.drawable.selector_bg_primary_button_left_corner);
        }
    }

    public void notifyAdapterChange(String name, int position) {
        pos = position;
        this.name = name;
        notifyDataSetChanged();
    }
}
