/*
 * Binds one lock record by showing its time and a sentence built from the lock_record_triggered
 * template. The template is filled in order with the opener type label, the opener name and the
 * lock's name. The lock is looked up by the record's sn in DeviceDataManager, and when no device
 * matches, the generic lock string stands in for its name.
 */
package com.ixretix.polyhome.adapter.recycle_viewholder;

import android.text.TextUtils;
import android.view.View;

import com.steve.creact.annotation.DataBean;
import com.steve.creact.library.viewholder.BaseRecyclerViewHolder;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.LockRecordEntity;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.manager.DeviceDataManager;

@DataBean(beanName = "LockInfosEntityDataBean", data = LockRecordEntity.DataEntity.LockInfosEntity.class)
public class LockInfosEntityViewHolder extends BaseRecyclerViewHolder<LockRecordEntity.DataEntity.LockInfosEntity> {

    public static final int LAYOUT_ID = R.layout.item_security_record;

    public LockInfosEntityViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(LockRecordEntity.DataEntity.LockInfosEntity data) {
        if (data == null) return;
        setText(R.id.tv_time, data.getTime());

        String showName;
        DeviceListEntity.DataEntity.ListEntity deviceData = DeviceDataManager.getInstance().getDeviceDataBySn(data.getSn());

        // Opener name rules: empty input gives an empty name, and input without a comma is shown
        // as is. With a comma, the second part is preferred, so "3,Dad" shows "Dad". When there is
        // no second part the first part is used, so "12," shows "12" because split drops trailing
        // empty strings. A lone "," yields no parts and gives an empty name.
        if (TextUtils.isEmpty(data.getOpenernum())) {
            showName = "";
        } else if (data.getOpenernum().contains(",")) {
            // prefer the part after the comma, fall back to the part before it
            String arr[] = data.getOpenernum().split(",");
            if (arr.length > 1 && !TextUtils.isEmpty(arr[1])) {
                showName = arr[1];
            } else {
                showName = arr.length > 0 ? arr[0] : "";
            }
        } else {
            showName = data.getOpenernum();
        }
        // An opentype of "8" picks the manager-user label, and any other value, including null,
        // picks the common-user label.
        setText(R.id.tv_content, String.format(Utils.appContext.getString(R.string.lock_record_triggered), "8".equals(data.getOpentype()) ? Utils.appContext.getString(R.string.lock_record_user_type_manage) : Utils.appContext.getString(R.string.lock_record_user_type_common), TextUtils.isEmpty(showName) ? "" : showName, deviceData == null ? getContext().getResources().getString(R.string.lock) : deviceData.getName()));
    }
}
