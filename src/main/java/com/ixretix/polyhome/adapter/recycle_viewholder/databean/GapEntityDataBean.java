/*
 * Wraps a GapEntity as a recycler row drawn by GapEntityViewHolder, which gives both the layout id
 * and the holder.
 */
package com.ixretix.polyhome.adapter.recycle_viewholder.databean;

import android.view.View;

import com.steve.creact.library.display.BaseDataBean;
import com.steve.creact.library.viewholder.BaseRecyclerViewHolder;
import com.ixretix.polyhome.entity.GapEntity;
import com.ixretix.polyhome.adapter.recycle_viewholder.GapEntityViewHolder;

/**
 * Row of {@link GapEntityViewHolder} (the bean of its @DataBean).
 */
public class GapEntityDataBean extends BaseDataBean<GapEntity, GapEntityViewHolder> {

    public GapEntityDataBean(GapEntity data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return GapEntityViewHolder.LAYOUT_ID;
    }

    @Override
    public BaseRecyclerViewHolder createHolder(View itemView) {
        return new GapEntityViewHolder(itemView);
    }
}
