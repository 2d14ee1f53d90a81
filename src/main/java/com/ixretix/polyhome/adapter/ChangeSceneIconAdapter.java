/*
 * Shows scene icons from HomeEntity items, each drawn in a PolyModeView, plus a plus cell for
 * positions whose view type is 1. Every cell gets a corner-shaped background chosen by position
 * parity. Icon clicks report the view and its tagged position, and plus clicks call onPlusClick.
 * Both go through the single IPageAdapterItemClick set by setOnDevicePageItemClickListener, and
 * with no listener set, clicks do nothing.
 */
package com.ixretix.polyhome.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixretix.corelib.adapter.JumperBaseAdapter;
import com.ixretix.corelib.utils.UI;
import com.ixretix.corelib.utils.common.ResourceUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.HomeEntity;
import com.ixretix.polyhome.widget.PolyModeView;

import java.util.List;

public class ChangeSceneIconAdapter extends JumperBaseAdapter<HomeEntity> {


    public ChangeSceneIconAdapter(Activity context, List<HomeEntity> dataList) {
        super(context, dataList);
    }

    @Override
    protected View inflate(LayoutInflater inflater, int position) {
        return inflater.inflate(R.layout.item_infrared_fragment, null);
    }


    private View.OnClickListener onPlusClick = v -> {
        if (this.iItemClick != null) {
            this.iItemClick.onPlusClick();
        }

    };

    /**
     * The position comes from the tag written in onBindView, so the callback index matches the
     * bound item.
     */
    private View.OnClickListener onItemClick = v -> {
        if (this.iItemClick != null) {
            this.iItemClick.onItemClick(v, (Integer) v.getTag(R.id.tag_first));
        }

    };


    public interface IPageAdapterItemClick {

        void onItemClick(View view, int position);

        void onPlusClick();

    }


    private IPageAdapterItemClick iItemClick;

    public void setOnDevicePageItemClickListener(IPageAdapterItemClick click) {
        iItemClick = click;
    }

    @Override
    protected void onBindView(int position, View convertView, ViewGroup parent, UI ui) {
        setBackground(convertView, position);
        // The type-1 cell binds no entity, only the plus handler on its mode view.
        if (getItemViewType(position) == 1) {
            ui.getHolderView(R.id.view_poly_mode).setOnClickListener(onPlusClick);
        } else {
            HomeEntity homeEntity = getItem(position);
            PolyModeView polyView = ui.getHolderView(R.id.view_poly);
            polyView.setIcon(homeEntity.getIconRes());
            polyView.setTag(R.id.tag_first, position);
            polyView.setOnClickListener(onItemClick);
        }
    }

    /**
     * Even positions get the right-corner selector and odd positions get the left-corner one. For
     * example, position 0 uses right and position 3 uses left.
     */
    private void setBackground(View view, int position) {
        if (position %2==0){
            ResourceUtils.setBackgroundDrawable(view, R.drawable.selector_bg_primary_button_right_corner);
        }else {
            ResourceUtils.setBackgroundDrawable(view, R.drawable.selector_bg_primary_button_left_corner);
        }
    }

}
