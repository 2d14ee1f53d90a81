/*
 * Wraps one camera screenshot record as a recycler row. getLayoutId and createHolder both point to
 * SecurityCameraPhotoGraphRecordEntityViewHolder, so the layout and the holder for it stay paired.
 */
package com.ixretix.polyhome.adapter.recycle_viewholder.databean;

import android.view.View;

import com.steve.creact.library.display.BaseDataBean;
import com.steve.creact.library.viewholder.BaseRecyclerViewHolder;
import com.ixretix.polyhome.entity.SecurityCameraPhotoGraphRecordEntity;
import com.ixretix.polyhome.adapter.recycle_viewholder.SecurityCameraPhotoGraphRecordEntityViewHolder;

/**
 * Row of {@link SecurityCameraPhotoGraphRecordEntityViewHolder} (the bean of its @DataBean).
 */
public class SecurityCameraPhotoGraphRecordEntityDataBean extends BaseDataBean<SecurityCameraPhotoGraphRecordEntity.DataEntity.ScreenshotsEntity, SecurityCameraPhotoGraphRecordEntityViewHolder> {

    /**
     * Passes the screenshot record up to BaseDataBean as this row's data.
     */
    public SecurityCameraPhotoGraphRecordEntityDataBean(SecurityCameraPhotoGraphRecordEntity.DataEntity.ScreenshotsEntity data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        // Uses the holder's own LAYOUT_ID constant, so the layout id and the holder built below
        // cannot drift apart.
        return SecurityCameraPhotoGraphRecordEntityViewHolder.LAYOUT_ID;
    }

    @Override
    public BaseRecyclerViewHolder createHolder(View itemView) {
        // Builds a new holder around the given item view each time it is called.
        return new SecurityCameraPhotoGraphRecordEntityViewHolder(itemView);
    }
}
