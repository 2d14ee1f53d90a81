/*
 * Binds a camera screenshot record to a row showing its creation time and screenshot URL; a tap
 * posts that URL on RxBus as an event.
 */
package com.ixretix.polyhome.adapter.recycle_viewholder;

import android.view.View;

import com.steve.creact.annotation.DataBean;
import com.steve.creact.library.viewholder.BaseRecyclerViewHolder;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.common.DateUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.SecurityCameraPhotoGraphRecordEntity;
import com.ixretix.polyhome.entity.event.CameraPhotoGraphItemRecordEvent;

/**
 * 功能: item_security_record
 */
@DataBean(beanName = "SecurityCameraPhotoGraphRecordEntityDataBean",
        data = SecurityCameraPhotoGraphRecordEntity.DataEntity.ScreenshotsEntity.class)
public class SecurityCameraPhotoGraphRecordEntityViewHolder extends BaseRecyclerViewHolder<SecurityCameraPhotoGraphRecordEntity.DataEntity.ScreenshotsEntity> {

    public static final int LAYOUT_ID = R.layout.item_security_record;

    public SecurityCameraPhotoGraphRecordEntityViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(SecurityCameraPhotoGraphRecordEntity.DataEntity.ScreenshotsEntity data) {
        if (data != null) {
            int t = data.getCreated();
            // The seconds value is widened to long before multiplying by 1000, since a value like
            // 1600000000 times 1000 is far above the int maximum of 2147483647 and would wrap.
            long t_ = (long) t * 1000;
            String time = DateUtils.formatTime("yyyy-MM-dd HH:mm:ss", t_);
            setText(R.id.tv_time, time);
            // The content line shows the URL as text rather than loading an image.
            setText(R.id.tv_content, data.getScreenshot_url());
            setOnItemClickListener(v -> {
                RxBus.INSTANCE.send(new CameraPhotoGraphItemRecordEvent(data.getScreenshot_url()));
            });
        }
    }
}
