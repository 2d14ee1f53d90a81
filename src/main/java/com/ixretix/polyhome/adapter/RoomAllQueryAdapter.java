/*
 * Binds room entries to rows that show the room name and a right-hand icon. Three flags, set
 * through the on... methods, choose that icon for every row the next time rows bind. The flags are
 * checked in a fixed order: delete mode wins over member-detail mode, which wins over new-room
 * member-detail mode, and with none set each row shows an arrow. The setters only assign a flag,
 * so rows must be rebound before a change shows.
 */
package com.ixretix.polyhome.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixretix.corelib.adapter.JumperBaseAdapter;
import com.ixretix.corelib.utils.UI;
import com.ixretix.corelib.utils.common.ResourceUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.RoomAllQueryEntity;

import java.util.List;

public class RoomAllQueryAdapter extends JumperBaseAdapter<RoomAllQueryEntity.DataEntity.ResultEntity> {

    private boolean click = false;

    private boolean isMemberDetailPage = false;

    private boolean isNewRoomMemberDetailPage = false;

    public RoomAllQueryAdapter(Activity context, List<RoomAllQueryEntity.DataEntity.ResultEntity> mDataList) {
        super(context, mDataList);
    }

    @Override
    protected View inflate(LayoutInflater inflater, int position) {
        // Inflated with a null parent, so the inflater does not apply the layout parameters set on
        // the row layout's root.
        View view = inflater.inflate(R.layout.item_room_item_layout, null);
        return view;
    }

    @Override
    protected void onBindView(int position, View convertView, ViewGroup parent, UI ui) {
        RoomAllQueryEntity.DataEntity.ResultEntity entity = getItem(position);

        TextView tv_left = (TextView) ui.getHolderView(R.id.tv_room);
        ImageView iv_right = (ImageView) ui.getHolderView(R.id.iv_right_icon);
        tv_left.setText(entity.getRoom_name());

        // Example: with both click and isMemberDetailPage true, the first branch runs and the
        // delete icon shows. Each branch sets visibility itself, so no earlier state of the row
        // view carries over.
        if (click) {
            iv_right.setVisibility(View.VISIBLE);
            iv_right.setImageDrawable(ResourceUtils.getDrawableRes(R.mipmap.icon_delete));
        } else if (isMemberDetailPage) {
            iv_right.setVisibility(View.GONE);
        } else if (isNewRoomMemberDetailPage) {
            iv_right.setVisibility(View.VISIBLE);
            iv_right.setImageDrawable(ResourceUtils.getDrawableRes(R.mipmap.icon_add));
        } else {
            iv_right.setVisibility(View.VISIBLE);
            iv_right.setImageDrawable(ResourceUtils.getDrawableRes(R.mipmap.icon_right_arrow));
        }
    }

    public void onDeletePencilClick(boolean click) {
        this.click = click;
    }

    public void onMemberDetailPage(boolean isMemberDetailPage) {
        this.isMemberDetailPage = isMemberDetailPage;
    }

    public void onNewRoomMemberDetailPage(boolean isNewRoomMemberDetailPage) {
        this.isNewRoomMemberDetailPage = isNewRoomMemberDetailPage;
    }
}
