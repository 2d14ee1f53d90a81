/*
 * Wraps one record entry of the camera module's QueryLocalRecordsResponseEntity as a recycler row.
 * QueryLocalRecordsResponseViewHolder supplies its layout id and is built around each item view by
 * createHolder, so the app's generic recycler adapter can show camera records.
 */
package com.ixretix.polyhome.adapter.recycle_viewholder.databean;

import android.view.View;

import com.steve.creact.library.display.BaseDataBean;
import com.steve.creact.library.viewholder.BaseRecyclerViewHolder;
import com.ixretix.lechengcamera.polyhome.entity.QueryLocalRecordsResponseEntity;
import com.ixretix.polyhome.adapter.recycle_viewholder.QueryLocalRecordsResponseViewHolder;

/**
 * Row of {@link QueryLocalRecordsResponseViewHolder} (the bean of its @DataBean).
 */
public class QueryLocalRecordsResponseEntityDataBean extends BaseDataBean<QueryLocalRecordsResponseEntity.DataEntity.RecordsEntity, QueryLocalRecordsResponseViewHolder> {

    public QueryLocalRecordsResponseEntityDataBean(QueryLocalRecordsResponseEntity.DataEntity.RecordsEntity data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return QueryLocalRecordsResponseViewHolder.LAYOUT_ID;
    }

    @Override
    public BaseRecyclerViewHolder createHolder(View itemView) {
        return new QueryLocalRecordsResponseViewHolder(itemView);
    }
}
