/*
 * Stand-in for the "creact" library's BaseRecyclerViewHolder (no registry serves it): a
 * RecyclerView holder that binds one item of type T through setData.
 */
package com.steve.creact.library.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseRecyclerViewHolder<T> extends RecyclerView.ViewHolder {

    protected final ViewHolderAPI holderAPI;

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
        holderAPI = new ViewHolderAPI(itemView);
    }

    /** Shows data in the item's views. */
    public abstract void setData(T data);

    public Context getContext() {
        return itemView.getContext();
    }

    public View getView(int id) {
        return holderAPI.getView(id);
    }

    public void setText(int id, CharSequence text) {
        holderAPI.setText(id, text);
    }

    public void setImageBitmap(int id, Bitmap bitmap) {
        holderAPI.setImageBitmap(id, bitmap);
    }

    public void setImageSrc(int id, int resId) {
        holderAPI.setImageSrc(id, resId);
    }

    public void setOnClickListener(int id, View.OnClickListener listener) {
        holderAPI.setOnClickListener(id, listener);
    }

    /** Listener for a click anywhere on the item. */
    public void setOnItemClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }
}
