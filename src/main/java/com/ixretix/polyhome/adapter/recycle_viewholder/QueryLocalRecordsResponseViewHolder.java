/*
 * Binds a local camera recording to a row showing its begin time, a duration and its record id,
 * and on tap posts an event carrying the whole record on RxBus. A row whose duration is zero and
 * whose id is empty is hidden.
 */
package com.ixretix.polyhome.adapter.recycle_viewholder;

import android.view.View;

import com.steve.creact.annotation.DataBean;
import com.steve.creact.library.viewholder.BaseRecyclerViewHolder;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.common.DateUtils;
import com.ixretix.lechengcamera.polyhome.entity.QueryLocalRecordsResponseEntity;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.event.LeChengCameraQueryLocalRecordsEvent;

/**
 * 功能: item_security_record
 */
@DataBean(beanName = "QueryLocalRecordsResponseEntityDataBean",
        data = QueryLocalRecordsResponseEntity.DataEntity.RecordsEntity.class)
public class QueryLocalRecordsResponseViewHolder extends BaseRecyclerViewHolder<QueryLocalRecordsResponseEntity.DataEntity.RecordsEntity> {

    public static final int LAYOUT_ID = R.layout.item_security_record;
    private final String FORMAT = "yyyy-MM-dd HH:mm:ss";

    public QueryLocalRecordsResponseViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(QueryLocalRecordsResponseEntity.DataEntity.RecordsEntity data) {
        if (data != null) {
            // Visibility is restored first because a recycled row may have been hidden by an
            // earlier bind.
            holderAPI.setVisibility(R.id.layout_unbind_host, View.VISIBLE);
            // The duration is the end time minus the begin time, both parsed with FORMAT, and is
            // shown with an s suffix, so a difference of 30 reads as the begin time, three spaces,
            // then 30s.
            String d_value = String.valueOf(DateUtils.parseTime(FORMAT, data.getEndTime()) - DateUtils.parseTime(FORMAT, data.getBeginTime()));
            setText(R.id.tv_time, data.getBeginTime() + "   " + d_value + "s");
            setText(R.id.tv_content, data.getRecordId());
            // Both conditions must hold, so a zero duration with an id, or an empty id with a
            // nonzero duration, still shows the row.
            if (d_value.equals("0") && data.getRecordId().equals("")) holderAPI.setVisibility(R.id.layout_unbind_host, View.GONE);
            setOnItemClickListener(v -> {
                RxBus.INSTANCE.send(new LeChengCameraQueryLocalRecordsEvent(data));
            });
        }
    }
}
