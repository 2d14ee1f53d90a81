/*
 * Shows ImageEntity items as PolyLargeImageView tiles, each with its local image resource and its
 * text.
 */
package com.ixretix.polyhome.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixretix.corelib.adapter.JumperBaseAdapter;
import com.ixretix.corelib.utils.UI;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.ImageEntity;
import com.ixretix.polyhome.widget.PolyLargeImageView;

import java.util.List;

public class DiscoverAdapter extends JumperBaseAdapter<ImageEntity> {

    public DiscoverAdapter(Activity context, List<ImageEntity> mDataList) {
        super(context, mDataList);
    }

    @Override
    protected View inflate(LayoutInflater inflater, int position) {
        return inflater.inflate(R.layout.item_poly_image, null);
    }

    @Override
    protected void onBindView(int position, View convertView, ViewGroup parent, UI ui) {
        PolyLargeImageView view = ui.findById(R.id.view_poly_image);
        ImageEntity entity = getItem(position);
        // The image comes from a local resource taken from the entity, and the text is set right
        // after it. Both are reapplied on every bind.
        view.loadImage(entity.getLocalImageRes());
        view.setText(entity.getText());
    }
}
