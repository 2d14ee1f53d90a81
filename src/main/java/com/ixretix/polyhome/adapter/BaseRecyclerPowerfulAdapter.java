package com.ixretix.polyhome.adapter;

import com.steve.creact.library.adapter.CommonRecyclerAdapter;
import com.steve.creact.library.display.DisplayBean;
import com.steve.creact.library.viewholder.BaseRecyclerViewHolder;

/**
 * Recycler adapter over DisplayBeans that lets the subclass add its listeners to each row once
 * the row's bean has shown its data.
 */
public abstract class BaseRecyclerPowerfulAdapter extends CommonRecyclerAdapter {

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        setListener(holder, getItem(position), position);
    }

    /**
     * Called on every bind, after the bean has filled the holder.
     */
    public abstract void setListener(BaseRecyclerViewHolder holder, DisplayBean displayBean, int position);
}
