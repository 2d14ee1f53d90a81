/*
 * Binds a group header by setting the catalog name and giving it a top margin that depends on
 * where it sits in the list.
 */
package com.ixretix.polyhome.adapter.recycle_viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.steve.creact.annotation.DataBean;
import com.steve.creact.library.viewholder.BaseRecyclerViewHolder;
import com.ixretix.corelib.utils.common.RuleUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.CatalogEntity;

/**
 * 分组栏Viewholder
 */
@DataBean(beanName = "CatalogBean", data = CatalogEntity.class)
public class CatalogViewHolder extends BaseRecyclerViewHolder<CatalogEntity> {

    public static final int LAYOUT_ID = R.layout.item_catalog;

    public CatalogViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(CatalogEntity data) {
        if (data == null) return;
        // Spacing is chosen from the layout position, not the data: the first header sits flush at
        // the top, and every later one gets a 25dp gap from the section above.
        int position = getLayoutPosition();
        TextView tvCata = (TextView) getView(R.id.tv_catalog);
        ViewGroup.LayoutParams layoutParams = tvCata.getLayoutParams();
        // When the params carry no margins, the spacing step is skipped and only the name is set.
        if (layoutParams != null && layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            int value = position == 0 ? 0 : RuleUtils.dp2Px(25);
            // The params are written back only when the margin actually differs, so rebinding a
            // recycled holder with the same margin doesn't request another layout pass.
            if (marginLayoutParams.topMargin != value) {
                marginLayoutParams.topMargin = value;
                tvCata.setLayoutParams(marginLayoutParams);
            }
        }

        tvCata.setText(data.getName());
    }
}
