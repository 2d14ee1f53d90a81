/*
 * Wraps a CatalogEntity for MultiChangeDeviceCatalogViewHolder. It holds the same data as
 * CatalogBean, but its row is drawn with that holder's layout and class.
 */
package com.ixretix.polyhome.adapter.recycle_viewholder.databean;

import android.view.View;

import com.steve.creact.library.display.BaseDataBean;
import com.steve.creact.library.viewholder.BaseRecyclerViewHolder;
import com.ixretix.polyhome.entity.CatalogEntity;
import com.ixretix.polyhome.adapter.recycle_viewholder.MultiChangeDeviceCatalogViewHolder;

/**
 * Row of {@link MultiChangeDeviceCatalogViewHolder} (the bean of its @DataBean).
 */
public class MultiChangeDeviceCatalogBean extends BaseDataBean<CatalogEntity, MultiChangeDeviceCatalogViewHolder> {

    public MultiChangeDeviceCatalogBean(CatalogEntity data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return MultiChangeDeviceCatalogViewHolder.LAYOUT_ID;
    }

    @Override
    public BaseRecyclerViewHolder createHolder(View itemView) {
        return new MultiChangeDeviceCatalogViewHolder(itemView);
    }
}
