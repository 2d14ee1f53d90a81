/*
 * Binds a group header with a tappable right-hand action. It shows the catalog name, sets the
 * right text to the refresh string, and spaces the whole row 17dp below the previous item
 * everywhere except position 0. Tapping the right group calls the registered ICataClick with the
 * current right text and layout position, leaving the action itself to the caller. The listener is
 * checked only when the tap happens, so it can be registered before or after binding.
 */
package com.ixretix.polyhome.adapter.recycle_viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.steve.creact.annotation.DataBean;
import com.steve.creact.library.viewholder.BaseRecyclerViewHolder;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.corelib.utils.common.RuleUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.CatalogEntity;

/**
 * 带右侧文字的分类viewholder
 */

@DataBean(beanName = "MultiChangeDeviceCatalogWithTextBean", data = CatalogEntity.class)
public class MultiChangeDeviceCatalogWithTextHolder extends BaseRecyclerViewHolder<CatalogEntity> {

    public static final int LAYOUT_ID = R.layout.item_catalog_right_text;

    private ICataClick iCataClick;

    public MultiChangeDeviceCatalogWithTextHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(CatalogEntity data) {
        if (data == null) return;
        int position = getLayoutPosition();
        TextView tvCata = (TextView) getView(R.id.tv_catalog);
        TextView tvRightText = (TextView) getView(R.id.tv_right_text);
        View rootView = getView(R.id.layout_root);
        // The margin goes on the root layout rather than on the title, so the title and the
        // right-hand group shift together.
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        if (layoutParams != null && layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            int value = position == 0? 0 : RuleUtils.dp2Px(17);
            if (marginLayoutParams.topMargin != value) {
                marginLayoutParams.topMargin = value;
                rootView.setLayoutParams(marginLayoutParams);
            }
        }

        tvCata.setText(data.getName());
        // The right text is always the refresh string, whatever the entity holds, and the click
        // hands this same text back as its name.
        tvRightText.setText(Utils.appContext.getString(R.string.refresh));

        setOnClickListener(R.id.layout_right_group,v->{
            // The text and the layout position are both read at tap time, so they reflect the
            // holder's state when the user taps, not at bind.
            if(iCataClick != null)
                iCataClick.onCataRightClick(tvRightText.getText().toString(),getLayoutPosition());
        });
    }

    public void setOnCataClickListener(ICataClick iCataClick){
        this.iCataClick = iCataClick;
    }

    public interface ICataClick{
        void onCataRightClick(String name, int layoutPosition);
    }
}
