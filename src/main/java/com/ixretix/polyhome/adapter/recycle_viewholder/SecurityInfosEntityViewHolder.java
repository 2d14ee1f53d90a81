/*
 * Binds a security event to a row showing its time and a sentence built from the device name and
 * its state text.
 */
package com.ixretix.polyhome.adapter.recycle_viewholder;

import android.view.View;

import com.steve.creact.annotation.DataBean;
import com.steve.creact.library.viewholder.BaseRecyclerViewHolder;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.SecurityRecordEntity;

/**
 * 功能: item_security_record
 */
@DataBean(beanName = "SecurityInfosEntityDataBean",
        data = SecurityRecordEntity.DataEntity.SecurityInfosEntity.class)
public class SecurityInfosEntityViewHolder extends BaseRecyclerViewHolder<SecurityRecordEntity.DataEntity.SecurityInfosEntity> {

    public static final int LAYOUT_ID = R.layout.item_security_record;

    public SecurityInfosEntityViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(SecurityRecordEntity.DataEntity.SecurityInfosEntity data) {
        if (data != null) {
            setText(R.id.tv_time, data.getTime());
            // A null state marks a triggered event, whose text comes from a format string taking
            // the name. An "on" state appends the turned-on string, and any other non-null value,
            // including an unrecognised one, appends the turned-off string.
            if (data.getState() != null) {
                // The comparison is exact and case-sensitive, so "ON" falls to the turned-off
                // branch.
                if ("on".equals(data.getState())) {
                    setText(R.id.tv_content, data.getName() + Utils.appContext.getString(R.string.turned_on));
                } else {
                    setText(R.id.tv_content, data.getName() + Utils.appContext.getString(R.string.turned_off));
                }
            } else {
                //触发
                setText(R.id.tv_content, String.format(Utils.appContext.getString(R.string.triggered), data.getName()));
            }
        }
    }
}
