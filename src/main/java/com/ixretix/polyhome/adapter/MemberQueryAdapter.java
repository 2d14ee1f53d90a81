/*
 * Lists family members by username, and each row has a trailing icon set by one shared mode flag.
 * When the flag is set, the icon is a delete icon; otherwise it is a right arrow.
 * onDeletePencilClick only stores the flag, so visible rows switch icons only when they are bound
 * again.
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
import com.ixretix.polyhome.entity.FamilyUserQueryUsersEntity;

import java.util.List;

public class MemberQueryAdapter extends JumperBaseAdapter<FamilyUserQueryUsersEntity.DataEntity.UsersEntity> {
    /**
     * Shared by all rows; it is false until onDeletePencilClick sets it.
     */
    private boolean click;

    public MemberQueryAdapter(Activity context, List<FamilyUserQueryUsersEntity.DataEntity.UsersEntity> mDataList) {
        super(context, mDataList);
    }

    @Override
    protected View inflate(LayoutInflater inflater, int position) {
        View view = inflater.inflate(R.layout.item_member_item_layout, null);
        return view;


    }

    @Override
    protected void onBindView(int position, View convertView, ViewGroup parent, UI ui) {
        ImageView iv_right = (ImageView) ui.getHolderView(R.id.iv_right_icon);
        FamilyUserQueryUsersEntity.DataEntity.UsersEntity entity = getItem(position);
        TextView holderView1 = (TextView) ui.getHolderView(R.id.tv_member_room_data);
        TextView member_name = (TextView) ui.getHolderView(R.id.tv_member_name);
        String username = entity.getUsername();
        // Joining the username to an empty string turns a null username into the text "null"
        // instead of passing null to setText.
        member_name.setText("" + username);
        if (click) {
            iv_right.setImageDrawable(ResourceUtils.getDrawableRes(R.mipmap.icon_delete));
        } else {
            iv_right.setImageDrawable(ResourceUtils.getDrawableRes(R.mipmap.icon_right_arrow));

        }

    }

    /**
     * This does not refresh the list itself, so the caller has to trigger a rebind, for example
     * with notifyDataSetChanged, before rows show the new icon.
     */
    public void onDeletePencilClick(boolean click) {
        this.click = click;
    }
}
