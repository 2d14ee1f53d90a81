/*
 * Wraps a CatalogEntity as a recycler row drawn by CatalogViewHolder, whose layout id and
 * constructor supply the two methods.
 */
package com.ixretix.polyhome.adapter.recycle_viewholder.databean;

import android.view.View;

import com.steve.creact.library.display.BaseDataBean;
import com.steve.creact.library.viewholder.BaseRecyclerViewHolder;
import com.ixretix.polyhome.entity.CatalogEntity;
import com.ixretix.polyhome.adapter.recycle_viewholder.CatalogViewHolder;

/**
 * Row of {@link CatalogViewHolder} (the bean of its @DataBean).
 */
public class CatalogBean extends BaseDataBean<CatalogEntity, CatalogViewHolder> {

    public CatalogBean(CatalogEntity data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return CatalogViewHolder.LAYOUT_ID;
    }

    @Override
    public BaseRecyclerViewHolder createHolder(View itemView) {
        return new CatalogViewHolder(itemView);
    }
}
