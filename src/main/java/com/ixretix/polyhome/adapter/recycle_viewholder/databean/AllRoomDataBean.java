/*
 * Wraps one RoomAllQueryEntity result as a recycler row: getLayoutId names AllRoomViewHolder's
 * layout and createHolder builds an AllRoomViewHolder around the item view.
 */
package com.ixretix.polyhome.adapter.recycle_viewholder.databean;

import android.view.View;

import com.steve.creact.library.display.BaseDataBean;
import com.steve.creact.library.viewholder.BaseRecyclerViewHolder;
import com.ixretix.polyhome.entity.RoomAllQueryEntity;
import com.ixretix.polyhome.adapter.recycle_viewholder.AllRoomViewHolder;

/**
 * Row of {@link AllRoomViewHolder} (the bean of its @DataBean).
 */
public class AllRoomDataBean extends BaseDataBean<RoomAllQueryEntity.DataEntity.ResultEntity, AllRoomViewHolder> {

    public AllRoomDataBean(RoomAllQueryEntity.DataEntity.ResultEntity data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return AllRoomViewHolder.LAYOUT_ID;
    }

    @Override
    public BaseRecyclerViewHolder createHolder(View itemView) {
        return new AllRoomViewHolder(itemView);
    }
}
