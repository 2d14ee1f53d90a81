/*
 * Builds the room picker list and marks the current room. The constructor edits the given list in
 * place. It drops the last entry when RoomDataManager.isAllRoom accepts its id, then appends a new
 * entry with an empty id and the all-devices label. Binding tints the row whose id matches the
 * current room id. When the current id is "0" or empty, the rows with a "0" or empty id are tinted
 * instead.
 */
package com.ixretix.polyhome.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixretix.corelib.adapter.JumperBaseAdapter;
import com.ixretix.corelib.utils.UI;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.RoomAllQueryEntity;
import com.ixretix.polyhome.manager.RoomDataManager;

import java.util.List;

public class RoomListAdapter extends JumperBaseAdapter<RoomAllQueryEntity.DataEntity.ResultEntity> {

private String mCurrentRoomId;

    public RoomListAdapter(Activity context, List<RoomAllQueryEntity.DataEntity.ResultEntity> mDataList, String currentRoomId) {
        super(context, mDataList);
        // Only the last element is tested. An empty list skips this step and just receives the
        // appended entry.
        if (mDataList.size() > 0) {
            RoomAllQueryEntity.DataEntity.ResultEntity remove = mDataList.remove(mDataList.size() - 1);
            if (!RoomDataManager.getInstance().isAllRoom(remove.getRoom_id())) {
                mDataList.add(remove);
            }
        }
        RoomAllQueryEntity.DataEntity.ResultEntity data = new RoomAllQueryEntity.DataEntity.ResultEntity();
        data.setRoom_id("");
        data.setRoom_name(Utils.appContext.getString(R.string.all_device));
        mDataList.add(data);
        this.mCurrentRoomId = currentRoomId;
    }

    @Override
    protected View inflate(LayoutInflater inflater, int position) {
        return inflater.inflate(R.layout.item_home_list_layout, null);
    }

    @Override
    protected void onBindView(int position, View convertView, ViewGroup parent, UI ui) {
        TextView textView = (TextView) ui.getHolderView(R.id.tv_home_list_name);
        RoomAllQueryEntity.DataEntity.ResultEntity data = getItem(position);
        if (mCurrentRoomId.equals(data.getRoom_id())) {
            // The colour string is ARGB, with alpha 0x20. Every other path sets a fully
            // transparent #00000000, so a row never keeps a tint from an earlier bind.
            textView.setBackgroundColor(Color.parseColor("#2037A991"));
        } else if (mCurrentRoomId.equals("0") || TextUtils.isEmpty(mCurrentRoomId)) {
            if (data.getRoom_id().equals("0") || TextUtils.isEmpty(data.getRoom_id())) {
                textView.setBackgroundColor(Color.parseColor("#2037A991"));
            } else {
                textView.setBackgroundColor(Color.parseColor("#00000000"));
            }
        } else {
            textView.setBackgroundColor(Color.parseColor("#00000000"));
        }

        String room_name = data.getRoom_name();
        textView.setText(room_name);
    }
}
