/*
 * Shows each room as a single plain row: each bind reads the item at its position and writes the
 * room name into the row's text view, with no icons or per-page state.
 */
package com.ixretix.polyhome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixretix.corelib.adapter.JumperBaseAdapter;
import com.ixretix.corelib.utils.UI;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.RoomAllQueryEntity;

import java.util.List;

public class RoomAllQueryInDeviceFragmentAdapter extends JumperBaseAdapter<RoomAllQueryEntity.DataEntity.ResultEntity> {
    public RoomAllQueryInDeviceFragmentAdapter(Context context, List<RoomAllQueryEntity.DataEntity.ResultEntity> mDataList) {
        super(context, mDataList);
    }

    @Override
    protected View inflate(LayoutInflater inflater, int position) {
        // Uses its own row layout, inflated with no parent, so the root's layout parameters are
        // not applied.
        return inflater.inflate(R.layout.item_room_device_list_layout, null);
    }

    @Override
    protected void onBindView(int position, View convertView, ViewGroup parent, UI ui) {
        RoomAllQueryEntity.DataEntity.ResultEntity item = getItem(position);

        TextView textView = (TextView) ui.getHolderView(R.id.tv_room);
        textView.setText(item.getRoom_name());
    }
}
