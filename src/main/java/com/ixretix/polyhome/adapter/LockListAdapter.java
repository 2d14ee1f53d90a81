/*
 * Lists a community unit's door locks by name and passes a tapped row's position and lock entity
 * to an optional callback. The row's position is stored on the view as a tag while binding, and
 * the shared click listener reads it back.
 */
package com.ixretix.polyhome.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixretix.corelib.adapter.JumperBaseAdapter;
import com.ixretix.corelib.utils.UI;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.tcp_udp.LockListEntity;
import com.ixretix.polyhome.interfaces.IAbsClick;
import com.ixretix.polyhome.mvp.v.activity.IntelligentCommunityActivity;

import java.util.List;

/**
 * The constructor takes the community activity specifically, which it hands to the base adapter as
 * the context.
 */
public class LockListAdapter extends JumperBaseAdapter<LockListEntity.DataBean.UnitLocksBean> {

    private IAbsClick<LockListEntity.DataBean.UnitLocksBean> iAbsClick;

    public LockListAdapter(IntelligentCommunityActivity context, List<LockListEntity.DataBean.UnitLocksBean> dataList) {

        super(context, dataList);
    }

    @Override
    protected View inflate(LayoutInflater inflater, int position) {
        return inflater.inflate(R.layout.item_lock_layout, null);
    }

    @Override
    protected void onBindView(int position, View convertView, ViewGroup parent, UI ui) {
        TextView tvName = (TextView)ui.getHolderView(R.id.tv_room);
        LockListEntity.DataBean.UnitLocksBean item = getItem(position);
        String lock_name = item.getLock_name();
        tvName.setText(lock_name);
        convertView.setTag(R.id.tag_second, position);
        convertView.setOnClickListener(mClickListener);
    }

    private View.OnClickListener mClickListener = v -> {
        // The tag holds the position from the row's most recent bind, so it stays correct when
        // views are recycled.
        int position = (int) v.getTag(R.id.tag_second);
        LockListEntity.DataBean.UnitLocksBean entity = getItem(position);
        // Every row is rebound before the callback runs. The entity is fetched first, so the
        // callback gets the item that was tapped.
        notifyDataSetChanged();
        if (iAbsClick != null) {
            iAbsClick.onItemClick(v, position, entity);
        }
    };

    public void setOnListItemClick(IAbsClick<LockListEntity.DataBean.UnitLocksBean> listItemClick) {
        this.iAbsClick = listItemClick;
    }
}
