/*
 * Lays out infrared entries as two kinds of rows, picked by HomeTypeEntity.getType(): type 0
 * inflates a PolyModeView item and any other type inflates the plus layout. Normal items show the
 * entity's text and icon and report taps with their position, while the plus item reports a tap
 * with no position. Both kinds of tap go to the single IPageAdapterItemClick set through
 * setOnDevicePageItemClickListener, and a tap is dropped while none is set.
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
import com.ixretix.polyhome.entity.HomeTypeEntity;
import com.ixretix.polyhome.mvp.p.fragment.InfraredListFragmentPresenter;
import com.ixretix.polyhome.widget.PolyModeView;

import java.util.List;

public class InfraredListAdapter extends JumperBaseAdapter<HomeTypeEntity> {

    private InfraredListAdapter.IPageAdapterItemClick iItemClick;

    public InfraredListAdapter(Activity context, List<HomeTypeEntity> mDataList) {
        super(context, mDataList);
    }

    @Override
    protected View inflate(LayoutInflater inflater, int position) {
        View view;
        switch (getItemViewType(position)) {
            case 0:
                view = inflater.inflate(R.layout.item_infrared_fragment, null);
                break;
            default:
                view = inflater.inflate(R.layout.item_poly_mode_plus_2, null);
                break;
        }
        return view;
    }


    public void setOnDevicePageItemClickListener(InfraredListAdapter.IPageAdapterItemClick itemClick) {
        this.iItemClick = itemClick;
    }


    /**
     * ListView expects getItemViewType to return values from 0 to one less than this count, so
     * getType() must return 0 or 1.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType();//根据数据位置返回itemType
    }

    @Override
    protected void onBindView(int position, View convertView, ViewGroup parent, UI ui) {
        setBackground(convertView, position);
        if (getItemViewType(position) == 1) {
            View viewById = ui.getHolderView(R.id.view_poly_mode);
            viewById.setOnClickListener(onPlusClick);
        } else {
            HomeTypeEntity homeEntity = getItem(position);
            PolyModeView polyView = ui.getHolderView(R.id.view_poly);
            polyView.setText(homeEntity.getText());
            polyView.setIcon(homeEntity.getIconRes());
            polyView.setTag(R.id.tag_first, position);
            polyView.setOnClickListener(onItemClick);
            // The presenter's static edit flag is read at bind time, so after it changes, rows
            // show the new corner icon only once they are bound again, e.g. after
            // notifyDataSetChanged.
            if (InfraredListFragmentPresenter.sIsEditMode) {
                polyView.setRightTopIcon(R.mipmap.icon_help_2);
            } else {
                polyView.setRightTopIcon(homeEntity.getIconRightTopRes());
            }


        }
    }

    private void setBackground(View convertView, int position) {
        // Alternates corner backgrounds by position parity, e.g. position 4 gets the right-corner
        // selector and position 5 the left-corner one.
        if (position % 2 == 0) {
            //右上
            ResourceUtils.setBackgroundDrawable(convertView, R.drawable.selector_bg_primary_button_right_corner);

        } else {
            //左上
            ResourceUtils.setBackgroundDrawable(convertView, R.drawable.selector_bg_primary_button_left_corner);
        }
    }


    private View.OnClickListener onPlusClick = v -> {
        if (iItemClick != null) {
            iItemClick.onPlusClick();
        }
    };

    /**
     * The position comes from the tag set in onBindView, which is refreshed on each bind as
     * recycled views move.
     */
    private View.OnClickListener onItemClick = v -> {
        if (iItemClick != null) {
            iItemClick.onItemClick(v, (int) v.getTag(R.id.tag_first));
        }
    };

    public interface IPageAdapterItemClick {

        void onItemClick(View view, int position);

        void onPlusClick();

    }
}
