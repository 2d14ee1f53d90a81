/*
 * Wraps one security record as a recycler row. The layout id and the created holder both come from
 * SecurityInfosEntityViewHolder, keeping them paired.
 */
package com.ixretix.polyhome.adapter.recycle_viewholder.databean;

import android.view.View;

import com.steve.creact.library.display.BaseDataBean;
import com.steve.creact.library.viewholder.BaseRecyclerViewHolder;
import com.ixretix.polyhome.entity.SecurityRecordEntity;
import com.ixretix.polyhome.adapter.recycle_viewholder.SecurityInfosEntityViewHolder;

/**
 * Row of {@link SecurityInfosEntityViewHolder} (the bean of its @DataBean).
 */
public class SecurityInfosEntityDataBean extends BaseDataBean<SecurityRecordEntity.DataEntity.SecurityInfosEntity, SecurityInfosEntityViewHolder> {

    /**
     * Passes the security record up to BaseDataBean as this row's data.
     */
    public SecurityInfosEntityDataBean(SecurityRecordEntity.DataEntity.SecurityInfosEntity data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        // Takes the holder's LAYOUT_ID so the layout matches the holder created below.
        return SecurityInfosEntityViewHolder.LAYOUT_ID;
    }

    @Override
    public BaseRecyclerViewHolder createHolder(View itemView) {
        // Returns a new holder for the given item view on every call.
        return new SecurityInfosEntityViewHolder(itemView);
    }
}
