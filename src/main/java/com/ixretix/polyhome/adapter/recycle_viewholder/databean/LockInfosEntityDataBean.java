/*
 * Wraps one lock record entry from LockRecordEntity as a recycler row. LockInfosEntityViewHolder
 * provides both its layout id and the holder built around each item view.
 */
package com.ixretix.polyhome.adapter.recycle_viewholder.databean;

import android.view.View;

import com.steve.creact.library.display.BaseDataBean;
import com.steve.creact.library.viewholder.BaseRecyclerViewHolder;
import com.ixretix.polyhome.entity.LockRecordEntity;
import com.ixretix.polyhome.adapter.recycle_viewholder.LockInfosEntityViewHolder;

/**
 * Row of {@link LockInfosEntityViewHolder} (the bean of its @DataBean).
 */
public class LockInfosEntityDataBean extends BaseDataBean<LockRecordEntity.DataEntity.LockInfosEntity, LockInfosEntityViewHolder> {

    public LockInfosEntityDataBean(LockRecordEntity.DataEntity.LockInfosEntity data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return LockInfosEntityViewHolder.LAYOUT_ID;
    }

    @Override
    public BaseRecyclerViewHolder createHolder(View itemView) {
        return new LockInfosEntityViewHolder(itemView);
    }
}
