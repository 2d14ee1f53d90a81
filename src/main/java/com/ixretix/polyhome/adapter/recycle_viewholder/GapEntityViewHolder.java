/*
 * Renders a blank spacer row whose height comes from the GapEntity, so lists can put gaps of any
 * size between sections.
 */
package com.ixretix.polyhome.adapter.recycle_viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.steve.creact.annotation.DataBean;
import com.steve.creact.library.viewholder.BaseRecyclerViewHolder;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.GapEntity;

@DataBean(beanName = "GapEntityDataBean", data = GapEntity.class)
public class GapEntityViewHolder extends BaseRecyclerViewHolder<GapEntity> {

    public static final int LAYOUT_ID = R.layout.item_gap;

    public GapEntityViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(GapEntity data) {
        if (data == null) return;
        View view = getView(R.id.space);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The entity's height goes straight into LayoutParams, which are in pixels. It is
        // rewritten only when it changed, which avoids a needless relayout when a recycled spacer
        // is rebound.
        if (layoutParams.height != data.getHeight()) {
            layoutParams.height = data.getHeight();
            view.setLayoutParams(layoutParams);
        }

    }
}
