/*
 * Wraps a CatalogEntity for MultiChangeDeviceCatalogWithTextHolder, a third row form for catalog
 * data besides CatalogBean and MultiChangeDeviceCatalogBean.
 */
package com.ixretix.polyhome.adapter.recycle_viewholder.databean;

import android.view.View;

import com.steve.creact.library.display.BaseDataBean;
import com.steve.creact.library.viewholder.BaseRecyclerViewHolder;
import com.ixretix.polyhome.entity.CatalogEntity;
import com.ixretix.polyhome.adapter.recycle_viewholder.MultiChangeDeviceCatalogWithTextHolder;

/**
 * Row of {@link MultiChangeDeviceCatalogWithTextHolder} (the bean of its @DataBean).
 */
public class MultiChangeDeviceCatalogWithTextBean extends BaseDataBean<CatalogEntity, MultiChangeDeviceCatalogWithTextHolder> {

    public MultiChangeDeviceCatalogWithTextBean(CatalogEntity data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return MultiChangeDeviceCatalogWithTextHolder.LAYOUT_ID;
    }

    @Override
    public BaseRecyclerViewHolder createHolder(View itemView) {
        return new MultiChangeDeviceCatalogWithTextHolder(itemView);
    }
}
