/*
 * Stand-in for the "creact" library (no registry serves it): the view helper behind
 * BaseRecyclerViewHolder. Finds views of an item by id (once each) and sets them.
 */
package com.steve.creact.library.viewholder;

import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolderAPI {

    private final View mItemView;
    private final SparseArray<View> mViews = new SparseArray<>();

    ViewHolderAPI(View itemView) {
        mItemView = itemView;
    }

    public View getView(int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = mItemView.findViewById(id);
            mViews.put(id, view);
        }
        return view;
    }

    public void setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
    }

    public void setImageBitmap(int id, Bitmap bitmap) {
        ((ImageView) getView(id)).setImageBitmap(bitmap);
    }

    public void setImageSrc(int id, int resId) {
        ((ImageView) getView(id)).setImageResource(resId);
    }

    public void setVisibility(int id, int visibility) {
        getView(id).setVisibility(visibility);
    }

    public void setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
    }
}
