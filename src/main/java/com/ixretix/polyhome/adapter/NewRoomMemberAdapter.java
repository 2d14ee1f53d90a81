/*
 * Shows rooms as rows, each with the room name and an add icon, and keeps a selection flag for
 * each room keyed by room id. selectAll and unselectAll write the flag for every room in the
 * current data list and then refresh the list. A room whose flag was never written reads as
 * unselected.
 */
package com.ixretix.polyhome.adapter;

import android.app.Activity;
import android.support.v4.util.SimpleArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixretix.corelib.adapter.JumperBaseAdapter;
import com.ixretix.corelib.utils.UI;
import com.ixretix.lib2.utils.PicassoHelper;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.RoomAllQueryEntity;

import java.util.List;

public class NewRoomMemberAdapter extends JumperBaseAdapter<RoomAllQueryEntity.DataEntity.ResultEntity> {
    /**
     * Keyed by room id, so rooms that share an id share one flag. Nothing here removes entries, so
     * flags stay after their rooms leave the data list.
     */
    public SimpleArrayMap<String, Boolean> mStateMap = new SimpleArrayMap<>();

    public NewRoomMemberAdapter(Activity context, List<RoomAllQueryEntity.DataEntity.ResultEntity> mDataList) {
        super(context, mDataList);
    }

    @Override
    protected View inflate(LayoutInflater inflater, int position) {
        View view = inflater.inflate(R.layout.item_room_item_layout, null);
        return view;
    }

    @Override
    protected void onBindView(int position, View convertView, ViewGroup parent, UI ui) {
        RoomAllQueryEntity.DataEntity.ResultEntity entity = getItem(position);
        TextView tv_left = (TextView) ui.getHolderView(R.id.tv_room);
        ImageView iv_right = (ImageView) ui.getHolderView(R.id.iv_right_icon);

        tv_left.setText(entity.getRoom_name());
        PicassoHelper.load(R.mipmap.icon_add).into(iv_right);

    }

    /**
     * Flips a room's flag; a room with no entry yet becomes true.
     */
    private void reverseSelectedState(String room_id) {
        boolean selectState = getSelectState(room_id);
        putSelectState(room_id, !selectState);
    }

    private void putSelectState(String roomId, boolean state) {
        mStateMap.put(roomId, state);
    }

    private boolean getSelectState(String roomId) {
        Boolean aBoolean = mStateMap.get(roomId);
        // The map returns null for a missing key, and that is read as false.
        return aBoolean == null ? false : aBoolean;
    }

    public void selectAll() {
        for (RoomAllQueryEntity.DataEntity.ResultEntity entity : mDataList) {
            putSelectState(entity.getRoom_id(), true);
        }
        notifyDataSetChanged();
    }

    public void unselectAll() {
        for (RoomAllQueryEntity.DataEntity.ResultEntity entity : mDataList) {
            putSelectState(entity.getRoom_id(), false);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list field, not a copy, so changes to it show up after the next
     * refresh.
     */
    public List<RoomAllQueryEntity.DataEntity.ResultEntity> getDataList() {
        return mDataList;
    }

}
