/*
 * Shows each string as a simple row with grey text and a right arrow. Each bound row and its
 * position are passed to the base class's item-click handling.
 */
package com.ixretix.polyhome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixretix.corelib.adapter.JumperBaseAdapter;
import com.ixretix.corelib.utils.UI;
import com.ixretix.corelib.utils.common.ResourceUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.widget.PolyHorizontalView;

import java.util.List;

public class PolySimpleListAdapter extends JumperBaseAdapter<String> {

    public PolySimpleListAdapter(Context context, List<String> mDataList) {
        super(context, mDataList);
    }

    @Override
    protected View inflate(LayoutInflater inflater, int position) {
        return inflater.inflate(R.layout.item_poly_simple_list, null);
    }

    @Override
    protected void onBindView(int position, View convertView, ViewGroup parent, UI ui) {
        // Text, arrow and color are set on every bind, so a recycled row keeps nothing from its
        // previous item.
        PolyHorizontalView phv = (PolyHorizontalView) ui.findById(R.id.phv);
        String data = getItem(position);
        phv.setText(data);
        phv.setRightIcon(R.mipmap.icon_right_arrow);
        phv.setTextColor(ResourceUtils.getColorResource(R.color.color_95a1ad));
        setOnItemClick(convertView, position);
    }
}
