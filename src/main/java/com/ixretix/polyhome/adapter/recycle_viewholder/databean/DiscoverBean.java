/*
 * Wraps one discovery entry from DiscoverEntity as a recycler row shown by DiscoverViewHolder,
 * which supplies both the layout id and the holder.
 */
package com.ixretix.polyhome.adapter.recycle_viewholder.databean;

import android.view.View;

import com.steve.creact.library.display.BaseDataBean;
import com.steve.creact.library.viewholder.BaseRecyclerViewHolder;
import com.ixretix.polyhome.entity.DiscoverEntity;
import com.ixretix.polyhome.adapter.recycle_viewholder.DiscoverViewHolder;

/**
 * Row of {@link DiscoverViewHolder} (the bean of its @DataBean).
 */
public class DiscoverBean extends BaseDataBean<DiscoverEntity.DataEntity.DiscoveriesEntity, DiscoverViewHolder> {

    public DiscoverBean(DiscoverEntity.DataEntity.DiscoveriesEntity data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return DiscoverViewHolder.LAYOUT_ID;
    }

    @Override
    public BaseRecyclerViewHolder createHolder(View itemView) {
        return new DiscoverViewHolder(itemView);
    }
}
